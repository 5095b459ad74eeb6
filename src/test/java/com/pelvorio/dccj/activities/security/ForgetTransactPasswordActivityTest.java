/*
 * Covers resetting a forgotten transaction password with an SMS code sent to the logged-in phone,
 * an ID card number and a repeated new password. On success the change screen it was opened from
 * closes as well. The refusal test corrects one field at a time: the card first, then the password
 * pair, then the code.
 */
package com.pelvorio.dccj.activities.security;

import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.seedUser;
import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import org.junit.Test;

import standin.StandInServer;

/**
 * 忘记交易密码：短信验证码、身份证号与新密码重设。
 */
public class ForgetTransactPasswordActivityTest extends StandInTestCase {

	/**
	 * The refusal test's 14-digit input is the first 14 characters of this number.
	 */
	private static final String ID_CARD = "310101199001011234";
	private static final String NEW_PAY_PASSWORD = "pay76543";

	@Test
	public void resetsForgottenTransactPasswordWithSmsCode() throws Exception {
		login(openMain(), PHONE, PASSWORD);
		ChangeTransactPasswordActivity change = open(ChangeTransactPasswordActivity.class);
		click(change, R.id.forgetText);
		ForgetTransactPasswordActivity screen = openNext(change, ForgetTransactPasswordActivity.class);
		// No phone is typed: the code goes to the logged-in user's phone, shown masked in the
		// dialog.
		click(screen, R.id.getConfirmcode);
		waitForMessage("验证码已发送至138****8000");
		clickDialog("确定");
		fill(screen, ID_CARD, StandInServer.lastCode(PHONE), NEW_PAY_PASSWORD, NEW_PAY_PASSWORD);
		click(screen, R.id.next);
		waitForMessage("交易密码设置成功");
		clickDialog("确定");
		// 修改交易密码页也一并关闭
		assertTrue(screen.isFinishing());
		assertTrue(change.isFinishing());
		assertEquals(NEW_PAY_PASSWORD, seedUser(PHONE).getString("pay_pwd"));
	}

	@Test
	public void refusesWrongIdCardMismatchAndWrongCode() {
		login(openMain(), PHONE, PASSWORD);
		ForgetTransactPasswordActivity screen = open(ForgetTransactPasswordActivity.class);
		// A 14-digit number is refused as an ID card before the other fields matter.
		fill(screen, "31010119900101", "123456", NEW_PAY_PASSWORD, NEW_PAY_PASSWORD);
		click(screen, R.id.next);
		waitForMessage("身份证号码不正确");
		clickDialog("确定");
		// The two passwords differ only in the last digit, enough to be refused as a mismatch.
		fill(screen, ID_CARD, "123456", NEW_PAY_PASSWORD, "pay76544");
		click(screen, R.id.next);
		waitForMessage("两次密码输入不一致");
		clickDialog("确定");
		// No code was requested in this test, so the server refuses 123456 and the screen stays
		// open.
		fill(screen, ID_CARD, "123456", NEW_PAY_PASSWORD, NEW_PAY_PASSWORD);
		click(screen, R.id.next);
		waitForMessage("验证码错误或已过期");
		assertFalse(screen.isFinishing());
	}

	private static void fill(ForgetTransactPasswordActivity screen, String idCard, String code, String new1, String new2) {
		typeInto(screen, R.id.idNumEdit, idCard);
		typeInto(screen, R.id.confirmcodeEdit, code);
		typeInto(screen, R.id.newpassword1_changepaypass, new1);
		typeInto(screen, R.id.newpassword2_changepaypass, new2);
	}
}
