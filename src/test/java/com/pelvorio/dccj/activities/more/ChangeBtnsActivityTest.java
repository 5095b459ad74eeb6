/*
 * Tests choosing the four home shortcut buttons. Taps toggle rows in ChangeBtnsActivity, a fifth
 * choice is refused, and fewer than four cannot be confirmed. Confirming saves the titles,
 * comma-joined, under MyBarBtns.SP_KEY. MainActivity is opened first, so the pause and resume that
 * follow make it show the new choice.
 */
package com.pelvorio.dccj.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.MyBarBtns;

import org.junit.Test;

/**
 * 从“更多”选择首页的四个快捷按钮；首页回到前台时按新的选择显示。
 */
public class ChangeBtnsActivityTest extends StandInTestCase {

	@Test
	public void picksFourButtonsAndHomeShowsThem() {
		MainActivity main = openMain();
		FindMoreActivity more = open(FindMoreActivity.class);
		click(more, R.id.toChangeBtns);
		ChangeBtnsActivity change = openNext(more, ChangeBtnsActivity.class);
		ViewGroup list = (ViewGroup) change.findViewById(R.id.myBtnLayout);
		// There is one row for each entry in MyBarBtns.listMyBtns.
		assertEquals(MyBarBtns.listMyBtns.size(), list.getChildCount());

		// Taps toggle: going by the saved result, 我的贷款 was selected and is dropped (4 to 3), and
		// 银行卡 is added (back to 4).
		tap(list, "我的贷款");
		tap(list, "银行卡");
		// 已有四个，再选一个被拒绝
		tap(list, "更多");
		assertTrue(waitForDialog().contains("最多选择4个按钮"));
		shownDialog().dismiss();
		// 只有三个时不能确定
		tap(list, "我的车辆");
		click(change, R.id.confirmBtn);
		assertTrue(waitForDialog().contains("请选择4个按钮"));
		shownDialog().dismiss();
		assertFalse(change.isFinishing());
		tap(list, "更多");
		click(change, R.id.confirmBtn);
		// The fourth choice makes the count right, so confirming closes the screen.
		assertTrue(change.isFinishing());
		assertEquals("我的惠养车,我的优惠券,银行卡,更多", DccjSharedPreferences.get(MyBarBtns.SP_KEY));

		// The pause and resume go through the instrumentation, so the home screen rereads the
		// saved choice on resume.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		waitUntil("首页按钮", () -> "更多".equals(title(main, 3)));
		assertEquals("我的惠养车", title(main, 0));
		assertEquals("我的优惠券", title(main, 1));
		assertEquals("银行卡", title(main, 2));
	}

	/** 点按标题为 title 的一行（行本身接收点按） */
	private static void tap(ViewGroup list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.myBtnTitle)).getText().toString())) {
				list.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("找不到 " + title);
	}

	/**
	 * Reads the title of the i-th button in the home bar, counting from 0.
	 */
	private static String title(MainActivity main, int i) {
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.my_bar_btns_line);
		return ((TextView) buttons.getChildAt(i).findViewById(R.id.my_bar_btn_title)).getText().toString();
	}
}
