/*
 * Walks the purchase flow from a product detail to the pay screen, the agreement page, and the
 * cashier web screen. The test plays the page's role there by posting its button and calling
 * closeWin. The second test covers the share count controls, the dialogs they raise, and a server
 * refusal for zero shares. openDetail returns only after the buy button and the remaining amount
 * are shown.
 */
package com.pelvorio.dccj.activities.chengjin;

import static com.pelvorio.dccj.activities.chengjin.FinancingDetailActivityTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvevex.widgets.LKWebViewActivity;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.financing.MyFinancingActivity;
import com.pelvorio.dccj.activities.webviews.FinancingPayWebViewActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 购买：份数规则、协议页、financingPay（MD5 校验码）、收银台页面的 closeWin 打开我的理财。
 */
public class FinancingPayActivityTest extends StandInTestCase {

	@Test
	public void buysSharesThroughCashierAndLandsOnMyFinancing() throws Exception {
		login(RuntimeEnvironment.getApplication(), "13900139000", "qwe12345");
		FinancingDetailActivity detail = openDetail();
		// remaining is kept as text so the later check can subtract the bought amount exactly with
		// BigDecimal.
		String remaining = text(detail, R.id.remainingAmountText);
		click(detail, R.id.btn_buy);
		FinancingPayActivity pay = openNext(detail, FinancingPayActivity.class);
		assertEquals("呈锦1号 90天", text(pay, R.id.titleView));
		assertEquals(remaining + "万", text(pay, R.id.remainingAmountView));
		assertEquals("1000.00", text(pay, R.id.financingPayAmount));
		typeInto(pay, R.id.quantityView, "3");
		assertEquals("3000.00", text(pay, R.id.financingPayAmount));
		// 3000 × 8.5% × 90 / 365，向上取整到分
		assertEquals("62.88元", text(pay, R.id.predictBenifitText));

		click(pay, R.id.agreementLink);
		assertTrue(openNext(pay, LKWebViewActivity.class).getIntent().getStringExtra("url").endsWith("/fwxy.html?userId=10002&financingId=F001"));

		click(pay, R.id.nextBtn);
		// A one-element array lets the lambda store the intent it saw, since captured locals must
		// be effectively final.
		Intent[] cashier = new Intent[1];
		waitUntil("收银台", () -> (cashier[0] = nextStarted(pay)) != null);
		FinancingPayWebViewActivity web = open(FinancingPayWebViewActivity.class, cashier[0]);
		// 页面的角色：付款，然后调用桥的 closeWin
		String url = cashier[0].getStringExtra("url");
		assertTrue(post(pageButton(url)).contains("支付成功"));
		closeWin(web);
		assertTrue(web.isFinishing() && pay.isFinishing() && detail.isFinishing());

		MyFinancingActivity mine = openNext(web, MyFinancingActivity.class);
		// 种子的 3000 + 1000，加上刚买的 3000
		waitUntil("投资总额", () -> "7000.00".equals(text(mine, R.id.discountIncome)));
		FinancingDetailActivity again = openDetail();
		// The remaining amount is shown in 万, and 3000 bought is 0.3 of that unit, so a remaining
		// 50 must become 49.7.
		assertEquals(new BigDecimal(remaining).subtract(new BigDecimal("0.3")).toPlainString(), text(again, R.id.remainingAmountText));
	}

	@Test
	public void shareCountRulesAndServerRefusal() {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		FinancingDetailActivity detail = openDetail();
		click(detail, R.id.btn_buy);
		FinancingPayActivity pay = openNext(detail, FinancingPayActivity.class);
		// Minus at one share stays at one, and with 1000.00 per share, plus makes 2000.00.
		click(pay, R.id.minusBtn);
		assertEquals("1", text(pay, R.id.quantityView));
		click(pay, R.id.plusBtn);
		assertEquals("2000.00", text(pay, R.id.financingPayAmount));
		// 限购 100 份
		typeInto(pay, R.id.quantityView, "200");
		assertTrue(waitForDialog().contains("最大可购买份数：100"));
		clickDialog("确定");
		assertEquals("100", text(pay, R.id.quantityView));
		assertEquals("100000.00", text(pay, R.id.financingPayAmount));
		click(pay, R.id.plusBtn);
		// At the 100-share limit, plus has no effect.
		assertEquals("100", text(pay, R.id.quantityView));
		// 清空份数
		typeInto(pay, R.id.quantityView, "");
		assertTrue(waitForDialog().contains("只能输入整数"));
		clickDialog("确定");
		assertEquals("1", text(pay, R.id.quantityView));
		// 0 份：屏幕放行，服务器拒绝并给出原因
		typeInto(pay, R.id.quantityView, "0");
		click(pay, R.id.nextBtn);
		// String.valueOf avoids a null pointer error while no toast has been shown yet.
		waitUntil("服务器的拒绝", () -> "购买份数超出可购份数".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The refusal leaves the pay screen without starting the cashier.
		assertNull(nextStarted(pay));
	}

	private FinancingDetailActivity openDetail() {
		FinancingDetailActivity detail = open(FinancingDetailActivity.class, product(FinancingDetailActivity.class, "F001"));
		waitUntil("详情", () -> "购买".equals(text(detail, R.id.btn_buy)) && !text(detail, R.id.remainingAmountText).isEmpty());
		return detail;
	}

}
