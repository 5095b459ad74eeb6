/*
 * Tests the theme screen with its eight colours. Choosing a colour moves the check mark, colours
 * this screen's title bar, and saves the hex string. FindMoreActivity is built with a controller
 * kept for the whole test, so it can be paused and resumed to show that the title bar reads the
 * saved colour on resume; choosing the first colour brings white back.
 */
package com.pelvorio.dccj.activities.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 主题：八种颜色，所选颜色保存，标题栏在每次回到界面时取用。
 */
public class ChangeThemeActivityTest extends StandInTestCase {

	/**
	 * One check mark per colour, in the order theme1 to theme8, so index 5 is theme6.
	 */
	private static final int[] MARKS = { R.id.chosed1, R.id.chosed2, R.id.chosed3, R.id.chosed4, R.id.chosed5, R.id.chosed6,
			R.id.chosed7, R.id.chosed8 };

	@Test
	public void picksColourSavesItAndTitleBarsTakeItOnResume() {
		// The controller is kept so that the same screen can be paused and resumed later; before
		// any choice its title bar is white.
		ActivityController<FindMoreActivity> moreScreen = Robolectric.buildActivity(FindMoreActivity.class).setup();
		FindMoreActivity more = moreScreen.get();
		assertEquals(Color.WHITE, titleColour(more));
		click(more, R.id.toChangeTheme);
		ChangeThemeActivity theme = openNext(more, ChangeThemeActivity.class);
		assertMarked(theme, 0);

		click(theme, R.id.theme6);
		assertMarked(theme, 5);
		assertEquals(Color.parseColor("#007FFF"), titleColour(theme));
		// The colour is saved as the same hex text that was parsed for the title bar.
		assertEquals("#007FFF", DccjSharedPreferences.getDccjThemeColor());

		// 返回“更多”与打开其他界面时，标题栏取用所选颜色
		moreScreen.pause().resume();
		// Idling the main looper runs work posted during resume before the colour is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.parseColor("#007FFF"), titleColour(more));
		// A screen opened after the choice takes the colour as well.
		assertEquals(Color.parseColor("#007FFF"), titleColour(open(ChangeBtnsActivity.class)));
		ChangeThemeActivity again = open(ChangeThemeActivity.class);
		assertMarked(again, 5);

		// 第一种（白色）即取消所选颜色
		click(again, R.id.theme1);
		assertMarked(again, 0);
		assertEquals(Color.WHITE, titleColour(again));
		moreScreen.pause().resume();
		// Here the white colour is read right after the resume, with no idle.
		assertEquals(Color.WHITE, titleColour(more));
	}

	/**
	 * The title background must be a ColorDrawable, otherwise the cast fails.
	 */
	private static int titleColour(Activity activity) {
		return ((ColorDrawable) activity.findViewById(R.id.title).getBackground()).getColor();
	}

	/**
	 * Exactly the chosen index must show the selected drawable, and every other mark the
	 * unselected one; the failure message numbers the colours from 1.
	 */
	private static void assertMarked(Activity theme, int chosen) {
		for (int i = 0; i < MARKS.length; i++) {
			ImageView mark = (ImageView) theme.findViewById(MARKS[i]);
			assertEquals("颜色 " + (i + 1), i == chosen ? R.drawable.icon_66_019 : R.drawable.icon_66_020,
					shadowOf(mark.getDrawable()).getCreatedFromResId());
		}
	}
}
