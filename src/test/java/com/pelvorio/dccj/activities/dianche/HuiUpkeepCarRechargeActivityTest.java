/*
 * Tests recharging the upkeep balance, reached through HuiUpkeepCarActivity after login. In the
 * online case the recharge screen starts a POST cashier page. The test completes the payment on
 * the server, calls closeWin on the web screen, confirms the dialog, and expects both screens to
 * finish and the balance to rise by 300. The offline case checks the multiple-of-100 rule and the
 * referrer phone checks before an in-store recharge is recorded.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.webviews.HuiUpkeepCarRechargeWebViewActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * 惠养车充值：最低金额整数倍、keepCarRecharge（verifyCode 由替身核对）、收银台页面与 closeWin、余额增加。
 */
public class HuiUpkeepCarRechargeActivityTest extends StandInTestCase {

	@Test
	public void rechargesOnlineThroughTheCashierAndTheBalanceShowsIt() throws Exception {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		// The balance is kept as the shown text and turned into a BigDecimal only at the end.
		String before = balance();
		HuiUpkeepCarRechargeActivity recharge = openRecharge();

		// 300 is a multiple of the 100 minimum, so it passes the amount check.
		typeInto(recharge, R.id.payAmountEdit, "300");
		click(recharge, R.id.btn_next);
		// Peeking waits for the cashier intent without removing it, so nextStarted still gets it
		// on the next line.
		waitUntil("收银台", () -> nextStartedPeek(recharge) != null);
		Intent page = nextStarted(recharge);
		assertEquals(HuiUpkeepCarRechargeWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("POST", page.getStringExtra("method"));
		String url = page.getStringExtra("url");
		assertTrue(url, url.contains("/cashier/page?order="));
		// The web screen is opened with the same intent, so it gets the URL and the POST method.
		HuiUpkeepCarRechargeWebViewActivity web = open(HuiUpkeepCarRechargeWebViewActivity.class, page);

		// 替网页完成支付，再调用页面桥的 closeWin
		assertTrue(post(pageButton(url)).contains("支付成功"));
		closeWin(web);
		assertTrue(waitForDialog().contains("充值结束！~"));
		clickDialog("确定");
		assertTrue(web.isFinishing());
		// Confirming the dialog closes the web screen and the recharge screen together.
		assertTrue(recharge.isFinishing());
		assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal(300)), new java.math.BigDecimal(balance()));
	}

	@Test
	public void checksMultipleAndReferrerAndRecordsOfflineRecharge() throws Exception {
		// 今天是可购买的最后一天
		StandInServer.data().getJSONObject("upkeepInfo").put("endDate", LocalDate.now().toString());
		// With the end date set to today, buying is still allowed, so no dialog appears on
		// opening.
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		HuiUpkeepCarRechargeActivity recharge = openRecharge();
		assertNull(shownDialog());
		typeInto(recharge, R.id.payAmountEdit, "150");
		click(recharge, R.id.btn_next);
		// 150 is not a multiple of 100 and is rejected before any request is made.
		assertTrue(waitForDialog().contains("金额必须是100的倍数"));
		clickDialog("确定");

		// 门店 POS 充值：推荐人手机号必填且须正确
		click(recharge, R.id.offlineRL);
		typeInto(recharge, R.id.payAmountEdit, "200");
		click(recharge, R.id.btn_next);
		assertTrue(waitForDialog().contains("推荐人手机号码为必填项"));
		clickDialog("确定");
		// Ten digits fail the format check; the 11-digit number on the next attempt passes.
		typeInto(recharge, R.id.phoneNumEdit, "1370013700");
		click(recharge, R.id.btn_next);
		assertTrue(waitForDialog().contains("手机号码格式错误"));
		clickDialog("确定");
		typeInto(recharge, R.id.phoneNumEdit, "13700137000");
		click(recharge, R.id.btn_next);
		assertTrue(waitForDialog().contains("充值成功，请等待门店确认~"));
		clickDialog("确定");
		assertTrue(recharge.isFinishing());
	}

	/** 从惠养车的“充值”进入 */
	private static HuiUpkeepCarRechargeActivity openRecharge() {
		HuiUpkeepCarActivity upkeep = open(HuiUpkeepCarActivity.class);
		click(upkeep, R.id.chargebtn_huiyangche);
		HuiUpkeepCarRechargeActivity recharge = openNext(upkeep, HuiUpkeepCarRechargeActivity.class);
		waitUntil("最低金额", () -> "+100".equals(text(recharge, R.id.minAmountView)));
		assertEquals("100", text(recharge, R.id.payAmountEdit));
		assertEquals("该产品仅在合作门店的保养、维修、洗车等汽车消费时享受6.5%的年化折扣收益", text(recharge, R.id.remarkView));
		return recharge;
	}

	private static Intent nextStartedPeek(HuiUpkeepCarRechargeActivity activity) {
		// peekNextStartedActivity leaves the intent queued for the later nextStarted call.
		return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
	}

	private static String balance() {
		MyHuiUpkeepCarActivity mine = open(MyHuiUpkeepCarActivity.class);
		// 布局先显示 0.00；种子用户的余额不为零
		waitUntil("余额", () -> !"0.00".equals(text(mine, R.id.amount_myhui)));
		return text(mine, R.id.amount_myhui);
	}

}
