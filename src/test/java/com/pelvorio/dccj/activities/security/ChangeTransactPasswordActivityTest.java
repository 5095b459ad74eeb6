/*
 * Covers changing the transaction password. The entry first asks for the login password, and only
 * a correct one opens the change screen. There the old transaction password and the new one's
 * length are checked before saving. The saved value is read back from the server's user record.
 */
package com.pelvorio.dccj.activities.security;

import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.seedUser;
import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.info.AccountSecurityActivity;

import org.junit.Test;

/**
 * 修改交易密码：账户安全 › 修改交易密码（先核对登录密码）。
 */
public class ChangeTransactPasswordActivityTest extends StandInTestCase {

	private static final String NEW_PAY_PASSWORD = "pay65432";

	@Test
	public void changesTransactPasswordAfterLoginPasswordCheck() throws Exception {
		login(openMain(), PHONE, PASSWORD);
		AccountSecurityActivity security = open(AccountSecurityActivity.class);
		click(security, R.id.changetransactpasswprd_accountSecurity);
		// A wrong login password shows an error and opens nothing, so the entry is tapped again
		// below.
		enterLoginPassword("abc1234");
		waitForMessage("密码错误");
		clickDialog("确定");
		click(security, R.id.changetransactpasswprd_accountSecurity);
		enterLoginPassword(PASSWORD);
		ChangeTransactPasswordActivity screen = openNext(security, ChangeTransactPasswordActivity.class);
		fill(screen, PASSWORD, NEW_PAY_PASSWORD);
		click(screen, R.id.next_changetransactpass);
		waitForMessage("交易密码修改成功");
		clickDialog("确定");
		assertTrue(screen.isFinishing());
		// The server record now holds the new pay password.
		assertEquals(NEW_PAY_PASSWORD, seedUser(PHONE).getString("pay_pwd"));
	}

	@Test
	public void refusesShortPasswordAndWrongOldOne() {
		login(openMain(), PHONE, PASSWORD);
		ChangeTransactPasswordActivity screen = open(ChangeTransactPasswordActivity.class);
		fill(screen, PASSWORD, "pay65");
		// A five-character new password keeps the submit button disabled.
		assertFalse(screen.findViewById(R.id.next_changetransactpass).isClickable());
		// A valid new password with an old one that is not current passes the button check, so the
		// refusal comes from the server.
		fill(screen, "pay99999", NEW_PAY_PASSWORD);
		assertTrue(screen.findViewById(R.id.next_changetransactpass).isClickable());
		click(screen, R.id.next_changetransactpass);
		waitForMessage("原交易密码不正确");
		assertFalse(screen.isFinishing());
	}

	private static void fill(ChangeTransactPasswordActivity screen, String old, String newPassword) {
		// Both new-password fields get the same value, so these tests never reach a mismatch.
		typeInto(screen, R.id.prePassword_changetransactpass, old);
		typeInto(screen, R.id.newpassword1_changetransactpass, newPassword);
		typeInto(screen, R.id.newpassword2_changetransactpass, newPassword);
	}
}
