/*
 * Checks the My tab of MainActivity for a logged-in seeded user. The first test waits until the
 * card count, car plate, both amounts and the financing entry are filled, and compares the shown
 * figures. It then waits for the avatar to load as a bitmap and taps every row, checking which
 * activity or dialog each one opens. The second test shows that coming back to the tab re-reads
 * the data once MainActivity.refreshTimeMine is old enough.
 */
package com.pelvorio.dccj.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceWebViewActivity;
import com.pelvorio.dccj.activities.more.FindMoreActivity;
import com.pelvorio.dccj.activities.my.bankcard.MyBankcardActivity;
import com.pelvorio.dccj.activities.my.car.MyCarActivity;
import com.pelvorio.dccj.activities.my.coupon.MyCouponActivity;
import com.pelvorio.dccj.activities.my.financing.MyFinancingActivity;
import com.pelvorio.dccj.activities.my.info.MyInfoActivity;
import com.pelvorio.dccj.activities.my.record.MyKeepCarRecordActivity;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;

import org.junit.Test;

/**
 * “我的”标签：姓名、头像、累计金额、默认车牌、银行卡张数、理财入口，以及每一行打开的界面。
 */
public class MyFragmentTest extends StandInTestCase {

	@Test
	public void showsAccountFiguresAndOpensEveryRow() throws Exception {
		MainActivity main = openMain();
		login(main, PHONE, PASSWORD);
		click(main, R.id.ll_my);
		// Waits on every value the assertions below read, so they do not run against a partly
		// loaded screen.
		waitUntil("我的数据", () -> "沪A12345".equals(text(main, R.id.mycarNum)) && "2张".equals(text(main, R.id.countOfCard))
				&& !text(main, R.id.CarServiceAmount_my).isEmpty() && !text(main, R.id.FinancingAmount_my).isEmpty()
				&& main.findViewById(R.id.tomyfinance_my).getVisibility() == View.VISIBLE);
		assertEquals("张三", text(main, R.id.user_text_mine));
		assertEquals(PHONE, text(main, R.id.user_number_mine));
		assertEquals("757.00", text(main, R.id.CarServiceAmount_my));
		assertEquals("15000.00", text(main, R.id.FinancingAmount_my));
		// The avatar is polled on its own until its drawable is a BitmapDrawable, which marks the
		// image as loaded.
		waitUntil("头像", () -> ((ImageView) main.findViewById(R.id.profile_image_my)).getDrawable() instanceof BitmapDrawable);

		// Pairs each row's view id with the activity its click must start; row[0] is unboxed to
		// the int id.
		Object[][] rows = { { R.id.myinfo_my, MyInfoActivity.class }, { R.id.toMyHui_my, MyHuiUpkeepCarActivity.class },
				{ R.id.tomyfinance_my, MyFinancingActivity.class }, { R.id.toMyCoupon, MyCouponActivity.class },
				{ R.id.toMyCar, MyCarActivity.class }, { R.id.yangcheguijirl, MyKeepCarRecordActivity.class },
				{ R.id.toFindMore, FindMoreActivity.class }, { R.id.toBandCards, MyBankcardActivity.class } };
		for (Object[] row : rows) {
			Intent next = clickRow(main, (Integer) row[0]);
			assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
		}
		Intent loan = clickRow(main, R.id.rl_myloan);
		assertEquals(CarInsuranceWebViewActivity.class.getName(), loan.getComponent().getClassName());
		// Only the end of the URL is fixed, since the host and port come before it.
		assertTrue(loan.getStringExtra("url").endsWith("/carInsurance/myLoan.html?unifyUserId=10001"));
		clickRow(main, R.id.to_wodexiaoxi);
		assertTrue(waitForDialog().contains("该功能即将上线"));
	}

	/** 回到“我的”时，距上次刷新超过十分钟就重新读取（以 refreshTimeMine 计） */
	@Test
	public void refreshesWhenShownAgainAfterTenMinutes() {
		MainActivity main = openMain();
		login(main, PHONE, PASSWORD);
		click(main, R.id.ll_my);
		waitUntil("我的数据", () -> "2张".equals(text(main, R.id.countOfCard)));
		click(main, R.id.ll_home);
		// A refresh time of 0 lies far more than ten minutes back, so showing the tab again must
		// re-read.
		MainActivity.refreshTimeMine = 0;
		((TextView) main.findViewById(R.id.countOfCard)).setText("");
		click(main, R.id.ll_my);
		// Showing the tab stamps a new refresh time.
		assertNotEquals(0, MainActivity.refreshTimeMine);
		waitUntil("重新读取", () -> "2张".equals(text(main, R.id.countOfCard)));
	}

	private static Intent clickRow(Activity main, int id) throws Exception {
		// Zeroes MyFragment's private lastClickTime on each MyFragment the activity holds before
		// the click, so every row click starts from a cleared time however soon it follows the
		// previous one.
		java.lang.reflect.Field last = MyFragment.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
			if (f instanceof MyFragment) {
				last.setLong(f, 0);
			}
		}
		click(main, id);
		return nextStarted(main);
	}

}
