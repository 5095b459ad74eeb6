package com.elvevex.android;

/**
 * 资源文件铸型
 */
public final class R {

	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f040005;
		public static final int slide_in_from_top = 0x7f040006;
		public static final int slide_out_to_bottom = 0x7f040007;
		public static final int slide_out_to_top = 0x7f040008;
	}

	public static final class attr {
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int title_text = 0x7f01001f;
		public static final int right_text = 0x7f010020;
		public static final int left_img = 0x7f010021;
		public static final int img = 0x7f010022;
		public static final int src = 0x7f010023;
		public static final int show_right_text = 0x7f010024;
		public static final int civ_border_width = 0x7f010025;
		public static final int civ_border_color = 0x7f010026;
		public static final int civ_border_overlay = 0x7f010027;
		public static final int civ_fill_color = 0x7f010028;
	}

	public static final class dimen {
		public static final int indicator_right_padding = 0x7f050000;
		public static final int indicator_corner_radius = 0x7f050001;
		public static final int indicator_internal_padding = 0x7f050002;
		public static final int header_footer_left_right_padding = 0x7f050003;
		public static final int header_footer_top_bottom_padding = 0x7f050004;
	}

	public static final class drawable {
		public static final int icon_back = 0x7f02009f;
		public static final int lb_round_btn_background = 0x7f0200af;
		public static final int lbround_while_btn_backgound = 0x7f0200b1;
		public static final int lbround_gary_btn_backgound = 0x7f0200b0;
		public static final int lrb_round_btn_background = 0x7f0200bc;
		public static final int lrbround_while_btn_backgound = 0x7f0200be;
		public static final int lrbround_gary_btn_backgound = 0x7f0200bd;
		public static final int rb_round_btn_background = 0x7f0200ee;
		public static final int rbround_gary_btn_backgound = 0x7f0200ef;
		public static final int rbround_while_btn_backgound = 0x7f0200f0;
		public static final int loading_background = 0x7f0200b8;
		public static final int ic_launcher = 0x7f020074;
		public static final int ic_progress_normal = 0x7f020076;
		public static final int ic_progress_white = 0x7f020078;
		public static final int ic_progress_normal_white = 0x7f020077;
		public static final int while_background = 0x7f020104;
		public static final int gray_background = 0x7f020070;
		public static final int ic_circle_progress = 0x7f020073;
		public static final int shape_radius_rect = 0x7f0200f5;
		public static final int btn_background_while_gray = 0x7f020036;
		public static final int indicator_arrow = 0x7f0200a6;
		public static final int indicator_bg_top = 0x7f0200a8;
		public static final int indicator_bg_bottom = 0x7f0200a7;
		public static final int default_ptr_rotate = 0x7f020067;
		public static final int default_ptr_flip = 0x7f020066;
	}

	public static final class id {
		public static final int title_text = 0x7f060222;
		public static final int right_text = 0x7f060223;
		public static final int left_img = 0x7f060221;
		public static final int title_back = 0x7f06021f;
		public static final int back_img = 0x7f060220;
		public static final int pull_to_refresh_text = 0x7f06021d;
		public static final int pull_to_refresh_image = 0x7f06021b;
		public static final int pull_to_refresh_progress = 0x7f06021c;
		public static final int pull_to_refresh_sub_text = 0x7f06021e;
		public static final int webview = 0x7f060001;
		public static final int gridview = 0x7f060000;
		public static final int scrollview = 0x7f060002;
		public static final int both = 0x7f060003;
		public static final int disabled = 0x7f060004;
		public static final int manualOnly = 0x7f060005;
		public static final int pullDownFromTop = 0x7f060006;
		public static final int pullFromEnd = 0x7f060007;
		public static final int pullFromStart = 0x7f060008;
		public static final int pullUpFromBottom = 0x7f060009;
		public static final int flip = 0x7f06000a;
		public static final int rotate = 0x7f06000b;
		public static final int alert_dialog_tip = 0x7f060158;
		public static final int alert_dialog_btn = 0x7f060159;
		public static final int confirm_dialog_tip = 0x7f06015a;
		public static final int confirm_dialog_no = 0x7f06015b;
		public static final int confirm_dialog_yes = 0x7f06015c;
		public static final int edit_dialog_tip = 0x7f06015d;
		public static final int text_edited = 0x7f06015e;
		public static final int edit_dialog_cancel = 0x7f06015f;
		public static final int edit_dialog_comfirm = 0x7f060160;
		public static final int progress_msg = 0x7f060217;
		public static final int ios_progressbar = 0x7f060216;
		public static final int fl_inner = 0x7f06021a;
	}

	public static final class layout {
		public static final int alert_dialog = 0x7f03002e;
		public static final int confirm_dialog = 0x7f03002f;
		public static final int edit_dialog = 0x7f030030;
		public static final int lk_progress_dialog = 0x7f030057;
		public static final int title_back_view = 0x7f03005c;
		public static final int title_view = 0x7f03005d;
		public static final int pull_to_refresh_header_horizontal = 0x7f03005a;
		public static final int pull_to_refresh_header_vertical = 0x7f03005b;
	}

	public static final class string {
		public static final int pull_to_refresh_pull_label = 0x7f070000;
		public static final int pull_to_refresh_release_label = 0x7f070001;
		public static final int pull_to_refresh_refreshing_label = 0x7f070002;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
		public static final int app_name = 0x7f070006;
	}

	public static final class style {
		public static final int LKProgressBarStyleSmall = 0x7f080001;
		public static final int Dialog = 0x7f080000;
		public static final int AppBaseTheme = 0x7f080005;
		public static final int AppTheme = 0x7f080006;
	}

	public static final class styleable {
		public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int[] lkandroid = { 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028 };
		public static final int lkandroid_title_text = 0;
		public static final int lkandroid_right_text = 1;
		public static final int lkandroid_left_img = 2;
		public static final int lkandroid_img = 3;
		public static final int lkandroid_src = 4;
		public static final int lkandroid_show_right_text = 5;
		public static final int lkandroid_civ_border_width = 6;
		public static final int lkandroid_civ_border_color = 7;
		public static final int lkandroid_civ_border_overlay = 8;
		public static final int lkandroid_civ_fill_color = 9;
	}

}
