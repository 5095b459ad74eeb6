/*
 * Covers changing the bound phone number in two steps. The old phone is proven by an SMS code or,
 * through the lost-phone link, by an ID card number, and the new phone then receives its own code.
 * The first test logs out and signs in with the new number to show the same member follows it. The
 * second shows a bad card refused and a number already in use denied a code. Codes come from
 * StandInServer by phone, so each lastCode call must follow its send.
 */
package com.pelvorio.dccj.activities.security;

import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.seedUser;
import static com.pelvorio.dccj.activities.LoginActivityTest.openLogin;
import static com.pelvorio.dccj.activities.LoginActivityTest.signIn;
import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.my.info.AccountSecurityActivity;
import com.pelvorio.dccj.activities.my.info.MyInfoActivity;
import com.pelvorio.dccj.utils.UserInfo;

import org.junit.Test;

import standin.StandInServer;

/**
 * 修改手机号：原手机验证码（或身份证号）验证，再用新手机的验证码改号。
 */
public class ChangePhoneActivityTest extends StandInTestCase {

	/**
	 * Appears masked as 136****5678 in the send dialog.
	 */
	private static final String NEW_PHONE = "13612345678";

	@Test
	public void changesPhoneWithCodesToOldAndNewPhone() throws Exception {
		MainActivity main = openMain();
		login(main, PHONE, PASSWORD);
		AccountSecurityActivity security = open(AccountSecurityActivity.class);
		// The masked form keeps the first three and the last four digits of PHONE.
		assertEquals("138****8000", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
		click(security, R.id.changephone_accountSecurity);
		ChangePhoneActivity screen = openNext(security, ChangePhoneActivity.class);
		// Ten digits, one short of a mobile number, so sending is refused before any request.
		typeInto(screen, R.id.phoneEdit, "1380013800");
		click(screen, R.id.getConfirmcode_changephone);
		waitForMessage("请输入正确的手机号码");
		clickDialog("确定");
		typeInto(screen, R.id.phoneEdit, PHONE);
		click(screen, R.id.getConfirmcode_changephone);
		waitForMessage("验证码已发送至138****8000");
		clickDialog("确定");
		// lastCode gives the code most recently sent to that phone, so it is read only after the
		// send dialog has appeared.
		typeInto(screen, R.id.confirmcode_changephone, StandInServer.lastCode(PHONE));
		click(screen, R.id.next);
		// Passing the check closes this screen and opens the screen for the new phone.
		waitUntil("验证原手机", screen::isFinishing);
		SetNewPhoneActivity setNew = openNext(screen, SetNewPhoneActivity.class);
		typeInto(setNew, R.id.phoneEdit, NEW_PHONE);
		click(setNew, R.id.getConfirmcode);
		waitForMessage("验证码已发送至136****5678");
		clickDialog("确定");
		typeInto(setNew, R.id.confirmcode, StandInServer.lastCode(NEW_PHONE));
		click(setNew, R.id.submitBtn);
		waitForMessage("手机号修改成功");
		clickDialog("确定");
		assertTrue(setNew.isFinishing());
		// The app's user info and the server record must both carry the new number; the record is
		// still found by PHONE because the login name is unchanged.
		assertEquals(NEW_PHONE, UserInfo.verify_mobile);
		assertEquals(NEW_PHONE, seedUser(PHONE).getString("verify_mobile"));

		// 我的 › 个人信息 › 退出登录，再用新手机号登录
		click(main, R.id.ll_my);
		click(main, R.id.myinfo_my);
		MyInfoActivity info = openNext(main, MyInfoActivity.class);
		clickText(info.getWindow().getDecorView(), "退出登录");
		// After logout the old password signs in with the new phone, and member id 10001 shows it
		// is the same account.
		LoginActivity login = openLogin();
		signIn(login, NEW_PHONE, PASSWORD);
		assertEquals("10001", UserInfo.member_id);
	}

	@Test
	public void idCardRouteChecksTheCardAndRefusesATakenPhone() {
		login(openMain(), PHONE, PASSWORD);
		ChangePhoneActivity screen = open(ChangePhoneActivity.class);
		click(screen, R.id.phoneLost);
		// The lost-phone link swaps the code field for the ID number field.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.idNumRL).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.codeFL).getVisibility());
		// Matches the accepted card except for the last four digits.
		typeInto(screen, R.id.idNumEdit, "310101199001019999");
		click(screen, R.id.next);
		waitForMessage("身份证号码不正确");
		clickDialog("确定");
		typeInto(screen, R.id.idNumEdit, "310101199001011234");
		click(screen, R.id.next);
		waitUntil("验证身份证", screen::isFinishing);
		SetNewPhoneActivity setNew = openNext(screen, SetNewPhoneActivity.class);
		typeInto(setNew, R.id.phoneEdit, "13900139000");
		click(setNew, R.id.getConfirmcode);
		// The server refuses to send a code to a number that already belongs to an account.
		waitForMessage("该手机号已被使用");
	}
}
