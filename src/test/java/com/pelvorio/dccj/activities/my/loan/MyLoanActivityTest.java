/*
 * Checks the loan screen, opened from the second shortcut on the main screen, which shows loans as
 * a stack of cards. The container's last child is the top card. Each swipeTop drags that card
 * right, and the next top card's text is then checked. Once three swipes empty the stack, the
 * cover fl_bg must be visible. A user without loans sees the cover instead, with the container
 * gone.
 */
package com.pelvorio.dccj.activities.my.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 我的贷款：首页快捷按钮打开，卡片堆叠显示借款，划完显示遮盖；没有借款时只显示遮盖。
 */
public class MyLoanActivityTest extends StandInTestCase {

	@Test
	public void showsLoansAsCardStackFromHomeShortcut() {
		MainActivity main = openMain();
		login(main, PHONE, PASSWORD);
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.my_bar_btns_line);
		// Child 1 of the shortcut row must be the loan button, since the next line clicks it by
		// index.
		assertEquals("我的贷款\n", textsOf(buttons.getChildAt(1).findViewById(R.id.my_bar_btn_title)));
		click(buttons.getChildAt(1), R.id.my_bar_btn_img);
		MyLoanActivity loan = openNext(main, MyLoanActivity.class);
		ViewGroup stack = (ViewGroup) loan.findViewById(R.id.container);
		waitUntil("借款卡片", () -> stack.getChildCount() > 0);

		// The last child is the card drawn on top.
		String top = textsOf(stack.getChildAt(stack.getChildCount() - 1));
		assertTrue(top, top.contains("审批通过") && top.contains("¥80000元") && top.contains("申请日期：2025-02-10") && top.contains("车享家黄浦店"));
		swipeTop(stack);
		top = textsOf(stack.getChildAt(stack.getChildCount() - 1));
		assertTrue(top, top.contains("审批拒绝") && top.contains("收入证明不足"));
		// The cover stays hidden while any card remains.
		assertEquals(View.GONE, loan.findViewById(R.id.fl_bg).getVisibility());
		swipeTop(stack);
		swipeTop(stack);
		assertEquals(0, stack.getChildCount());
		assertEquals(View.VISIBLE, loan.findViewById(R.id.fl_bg).getVisibility());
	}

	@Test
	public void showsCoverWhenUserHasNoLoans() {
		login(RuntimeEnvironment.getApplication(), "13900139000", "qwe12345");
		MyLoanActivity loan = open(MyLoanActivity.class);
		waitUntil("遮盖", () -> loan.findViewById(R.id.fl_bg).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, loan.findViewById(R.id.container).getVisibility());
	}


	/**
	 * Overload taking a parent View, so a view inside one shortcut row can be clicked rather than
	 * one looked up in an activity.
	 */
	private static void click(View parent, int id) {
		parent.findViewById(id).performClick();
	}

	/** 把最上面的卡片向右划出 */
	private static void swipeTop(ViewGroup stack) {
		View card = stack.getChildAt(stack.getChildCount() - 1);
		long down = SystemClock.uptimeMillis();
		// DOWN, MOVE and UP share one downTime 200 ms apart and carry x from 100 to 600, moving
		// the card 500 pixels right with a small vertical drift.
		card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, 400, 120, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 600, 140, 0));
	}
}
