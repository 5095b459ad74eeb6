/*
 * Covers changing the login password from account security. A successful change logs in again with
 * the new password, and the server then refuses the old one. A new password that is too short, a
 * mismatched pair or a wrong old password is refused. waitForMessage and seedUser are shared with
 * the sibling tests in this package; seedUser reads a user record straight out of StandInServer's
 * db.
 */
package com.pelvorio.dccj.activities.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.info.AccountSecurityActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import org.json.JSONObject;
import org.junit.Test;

import standin.StandInServer;

/**
 * 修改登录密码：账户安全 › 修改登录密码，改后用新密码重新登录。
 */
public class ChangeLoginPasswordActivityTest extends StandInTestCase {

	/**
	 * Differs from PASSWORD, so a login with the old password can be shown refused after the
	 * change.
	 */
	private static final String NEW_PASSWORD = "xyz98765";

	@Test
	public void changesLoginPasswordAndLogsInWithTheNewOne() {
		Context app = openMain();
		login(app, PHONE, PASSWORD);
		AccountSecurityActivity security = open(AccountSecurityActivity.class);
		click(security, R.id.changelogin_accountSecurity);
		ChangeLoginPasswordActivity screen = openNext(security, ChangeLoginPasswordActivity.class);
		fill(screen, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
		click(screen, R.id.next_changeloginpass);
		waitForMessage("登录密码修改成功");
		clickDialog("确定");
		// 确认后以新密码重新登录，然后关闭
		waitUntil("重新登录", screen::isFinishing);
		assertEquals(PHONE, UserInfo.login_name);
		assertEquals(NEW_PASSWORD, DccjSharedPreferences.getDccjPwd());
		// The refusal is checked through a direct login request, not the login screen.
		assertEquals("用户名或密码错误", loginError(app, PASSWORD));
		login(app, PHONE, NEW_PASSWORD);
	}

	@Test
	public void refusesShortOrMismatchedPasswordsAndWrongOldOne() {
		login(openMain(), PHONE, PASSWORD);
		ChangeLoginPasswordActivity screen = open(ChangeLoginPasswordActivity.class);
		fill(screen, PASSWORD, "short", "short");
		// A five-letter new password leaves the submit button unclickable; a long enough but
		// mismatched pair enables it, and the mismatch is only caught on click.
		assertFalse(screen.findViewById(R.id.next_changeloginpass).isClickable());
		fill(screen, PASSWORD, NEW_PASSWORD, NEW_PASSWORD + "x");
		assertTrue(screen.findViewById(R.id.next_changeloginpass).isClickable());
		click(screen, R.id.next_changeloginpass);
		waitForMessage("两次新密码输入不一致");
		clickDialog("确定");
		fill(screen, "wrong123", NEW_PASSWORD, NEW_PASSWORD);
		click(screen, R.id.next_changeloginpass);
		// The server rejects the wrong old password and the screen stays open.
		waitForMessage("原登录密码不正确");
		assertFalse(screen.isFinishing());
	}

	private static void fill(ChangeLoginPasswordActivity screen, String old, String new1, String new2) {
		typeInto(screen, R.id.prePassword_changeloginpass, old);
		typeInto(screen, R.id.newpassword1_changelonginpass, new1);
		typeInto(screen, R.id.newpassword2_changelonginpass, new2);
	}

	/** 等到对话框显示这条消息 */
	public static void waitForMessage(String message) {
		// shownDialog must be non-null before its window is read; texts come from the whole decor
		// view, so both the title and the body are matched.
		waitUntil(message, () -> shownDialog() != null && textsOf(shownDialog().getWindow().getDecorView()).contains(message));
	}

	/** 用程序的登录调用登录，返回服务器拒绝的消息 */
	private static String loginError(Context context, String password) {
		// The one-element array lets the anonymous handler pass the message out; it stays null
		// until doError runs, and that null is what the wait polls.
		final String[] message = new String[1];
		DccjHzPelvorioAsyncHttpClient.doLogin(context, PHONE, password, new DccjJsonHttpResponseHandlerImpl() {
			@Override
			public void doError(Context context, JSONObject response) {
				message[0] = response.optString("message");
			}
		});
		waitUntil("登录被拒", () -> message[0] != null);
		return message[0];
	}

	/** 替身服务器中这个登录名的用户记录 */
	static JSONObject seedUser(String phone) throws Exception {
		// The server's private db field is read by reflection; get(null) works only because the
		// field is static.
		java.lang.reflect.Field db = StandInServer.class.getDeclaredField("db");
		db.setAccessible(true);
		org.json.JSONArray users = ((JSONObject) db.get(null)).getJSONArray("users");
		// Linear search by login_name; the first matching record is returned.
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("login_name").equals(phone)) {
				return users.getJSONObject(i);
			}
		}
		// An unknown phone fails the test, with the phone as the message.
		throw new AssertionError(phone);
	}
}
