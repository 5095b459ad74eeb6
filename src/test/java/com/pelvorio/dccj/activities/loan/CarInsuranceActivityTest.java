/*
 * Tests the installment car insurance entry. One seeded user has a bank card, and the web page URL
 * carries that user's profile fields in the query; opening the web screen sets the session token
 * cookie for the insurance domain. The other seeded user has no card and gets a prompt whose
 * confirm button opens MyBankcardActivity.
 */
package com.pelvorio.dccj.activities.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.CookieManager;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.bankcard.MyBankcardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 车险分期：先查银行卡（/bankcard/my/qpay），没有卡时请用户去添加，有卡时打开车险页面（带登录 cookie）。
 */
public class CarInsuranceActivityTest extends StandInTestCase {

	@Test
	public void withACardOpensInsurancePageWithTheSessionCookie() {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		CarInsuranceActivity insurance = open(CarInsuranceActivity.class);
		click(insurance, R.id.insurance_btn_image);
		// The card check is a request, so the test waits for the started intent by peeking without
		// taking it.
		waitUntil("车险页面", () -> shadowOf(insurance).peekNextStartedActivity() != null);
		Intent page = nextStarted(insurance);
		assertEquals(CarInsuranceWebViewActivity.class.getName(), page.getComponent().getClassName());
		String url = page.getStringExtra("url");
		// The query holds the customer number, ID type and number, phone and name of the logged-in
		// user, in that order.
		assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/insurance/html/index\\.html\\?CustomerNo=10001&idType=1"
				+ "&idNum=310101199001011234&phoneNum=13800138000&userName=张三"));
		open(CarInsuranceWebViewActivity.class, page);
		// The cookie is written when the web screen opens, not when the intent is built.
		assertEquals("com.vfsso.cas.token=TK10001a7c3e", CookieManager.getInstance().getCookie(".paysite.example"));
	}

	@Test
	public void withoutACardAsksToAddOne() {
		login(RuntimeEnvironment.getApplication(), "13900139000", "qwe12345");
		CarInsuranceActivity insurance = open(CarInsuranceActivity.class);
		click(insurance, R.id.insurance_btn_image);
		// 查询时的“加载中...”在询问框之后才关闭，所以在显示过的对话框里找
		waitUntil("请添加银行卡", () -> asking() != null);
		// The confirm text is clicked inside the dialog's own view tree.
		clickText(asking().getWindow().getDecorView(), "确定");
		assertEquals(MyBankcardActivity.class.getName(), nextStarted(insurance).getComponent().getClassName());
	}

	/**
	 * Returns the first dialog that is still showing the prompt, or null; waitUntil polls it until
	 * the dialog appears.
	 */
	private static Dialog asking() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && textsOf(dialog.getWindow().getDecorView()).contains("您尚未完成交易信息设置，现在去设置？")) {
				return dialog;
			}
		}
		return null;
	}
}
