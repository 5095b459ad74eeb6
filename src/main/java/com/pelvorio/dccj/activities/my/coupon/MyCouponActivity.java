/*
 * Shows the user's coupons as a list fragment under three filter buttons, one per coupon status.
 * onCreate binds the buttons and adds a fragment for the starting status. Each button handler then
 * restyles all three buttons and swaps in a new fragment for its status. The status field is
 * shared by the handlers and the fragment constructor, and it keeps a repeated tap on the selected
 * button from rebuilding the list.
 */
package com.pelvorio.dccj.activities.my.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKFragmentUtil;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.fragments.my.MyCouponListFragment;

/**
 * 我的优惠券页面
 */
public class MyCouponActivity extends UserinfoActivity {

	@Bind(R.id.swith_center_coupon)
	Button centerBtn;

	@Bind(R.id.swith_right_coupon)
	Button rightBtn;

	@Bind(R.id.swith_left_coupon)
	Button leftBtn;

	/**
	 * 优惠券状态
	 */
	private int status = MyCouponListFragment.STATUS_NOTUSED;// 0 左侧按钮；1 中间按钮；2 右侧按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, or the bound ids cannot be found.
		setContentView(R.layout.activity_my_coupon);
		ButterKnife.bind(this);
		// The first fragment uses the initial not-used status, so the list opens on that filter.
		LKFragmentUtil.add(this, R.id.frameCouponList, new MyCouponListFragment(this, status));
	}

	@OnClick(R.id.swith_left_coupon)
	public void leftSwithClicked() {
		// Tapping the already selected button does nothing: with status at not-used, a left tap
		// skips both the restyling and the fragment swap.
		if (status != MyCouponListFragment.STATUS_NOTUSED) {
			status = MyCouponListFragment.STATUS_NOTUSED;
			// The selected button gets its focused drawable and #FFFFFF text, while the other two
			// get their plain drawable and #0472E1 text. The center and right handlers repeat this
			// pattern for their own button.
			leftBtn.setBackgroundResource(R.drawable.left_while_borde_rounded_focused);
			leftBtn.setTextColor(Color.parseColor("#FFFFFF"));
			centerBtn.setBackgroundResource(R.drawable.center_while_borde_rectangle);
			centerBtn.setTextColor(Color.parseColor("#0472E1"));
			rightBtn.setBackgroundResource(R.drawable.right_while_borde_rounded);
			rightBtn.setTextColor(Color.parseColor("#0472E1"));
			// A fresh fragment is built with the new status instead of updating the current one.
			// replaceWithFade puts it into the same container that onCreate filled.
			LKFragmentUtil.replaceWithFade(this, R.id.frameCouponList, new MyCouponListFragment(this, status));
		}
	}

	@OnClick(R.id.swith_center_coupon)
	public void centerSwithClicked() {
		if (status != MyCouponListFragment.STATUS_USED) {
			status = MyCouponListFragment.STATUS_USED;
			leftBtn.setBackgroundResource(R.drawable.left_while_borde_rounded);
			leftBtn.setTextColor(Color.parseColor("#0472E1"));
			centerBtn.setBackgroundResource(R.drawable.center_while_borde_rectangle_focused);
			centerBtn.setTextColor(Color.parseColor("#FFFFFF"));
			rightBtn.setBackgroundResource(R.drawable.right_while_borde_rounded);
			rightBtn.setTextColor(Color.parseColor("#0472E1"));
			LKFragmentUtil.replaceWithFade(this, R.id.frameCouponList, new MyCouponListFragment(this, status));
		}
	}

	@OnClick(R.id.swith_right_coupon)
	public void rightSwithClicked() {
		if (status != MyCouponListFragment.STATUS_OVERDUE) {
			status = MyCouponListFragment.STATUS_OVERDUE;
			leftBtn.setBackgroundResource(R.drawable.left_while_borde_rounded);
			leftBtn.setTextColor(Color.parseColor("#0472E1"));
			centerBtn.setBackgroundResource(R.drawable.center_while_borde_rectangle);
			centerBtn.setTextColor(Color.parseColor("#0472E1"));
			rightBtn.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
			rightBtn.setTextColor(Color.parseColor("#FFFFFF"));
			LKFragmentUtil.replaceWithFade(this, R.id.frameCouponList, new MyCouponListFragment(this, status));
		}
	}

}
