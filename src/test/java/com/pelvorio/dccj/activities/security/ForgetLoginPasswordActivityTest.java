/*
 * Covers resetting a forgotten login password through the send-code and reset endpoints. The main
 * test registers its own phone with the app's requests, resets the password with an SMS code, then
 * shows the old password refused and the new one accepted. The second test walks the screen's
 * toast checks in the order the screen applies them. It then reaches the server's refusals for an
 * unregistered phone and a wrong code. The before hook clears static state that would otherwise
 * carry over between tests.
 */
package com.pelvorio.dccj.activities.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelvorio.dccj.activities.LoginActivityTest.openLogin;
import static com.pelvorio.dccj.activities.LoginActivityTest.waitForMessage;

import android.content.Context;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.utils.RSAEncrypter4HzPelvorio;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * 忘记登录密码：/loginpwd/find/sendcode、/loginpwd/find/reset，之后只有新密码能登录。
 */
public class ForgetLoginPasswordActivityTest extends StandInTestCase {

	@Before
	public void noPendingLogin() {
		// Both fields are static and outlive a test, so a leftover handler or callback could act
		// on this test's login.
		LoginActivity.handler = null;
		GestureEditActivity.callback = null;
	}

	@Test
	public void resetsPasswordWithSmsCodeThenOnlyNewPasswordLogsIn() {
		LoginActivity login = openLogin();
		// A number used only by this test, so registering it cannot clash with PHONE or other
		// tests' users.
		String phone = "13700137003";
		register(login, phone, "old-pass1");
		clickText(login.getWindow().getDecorView(), "忘记密码？");
		ForgetLoginPasswordActivity forget = openNext(login, ForgetLoginPasswordActivity.class);

		typeInto(forget, R.id.phone_modify, phone);
		click(forget, R.id.getConfirmcode);
		// The send button is disabled with a countdown as soon as it is clicked, before the
		// server's reply dialog.
		assertFalse(forget.findViewById(R.id.getConfirmcode).isClickable());
		assertTrue(text(forget, R.id.getConfirmcode).startsWith("重新发送（"));
		waitForMessage("验证码已发送至");
		clickDialog("确定");
		typeInto(forget, R.id.confirmcode_modify, StandInServer.lastCode(phone));
		typeInto(forget, R.id.newpw1, "new-pass1");
		typeInto(forget, R.id.newpw2, "new-pass1");
		assertTrue(forget.findViewById(R.id.next_modify).isClickable());
		click(forget, R.id.next_modify);
		waitForMessage("登录密码已重置，请重新登录");
		clickDialog("确定");
		// The reset screen closes and hands over to a fresh login screen.
		assertTrue(forget.isFinishing());
		LoginActivity relogin = openNext(forget, LoginActivity.class);

		typeInto(relogin, R.id.edit_phone, phone);
		typeInto(relogin, R.id.edit_password, "old-pass1");
		click(relogin, R.id.btn_login);
		waitForMessage("用户名或密码错误");
		clickDialog("确定");
		typeInto(relogin, R.id.edit_password, "new-pass1");
		click(relogin, R.id.btn_login);
		waitUntil("登录完成", relogin::isFinishing);
		// With no gesture set, a completed login goes on to gesture setup.
		openNext(relogin, GestureEditActivity.class);
		assertEquals(phone, UserInfo.login_name);
	}

	@Test
	public void refusesBadInputWrongCodeAndUnknownPhone() {
		openMain();
		ForgetLoginPasswordActivity forget = open(ForgetLoginPasswordActivity.class);
		typeInto(forget, R.id.phone_modify, "1380013");
		click(forget, R.id.getConfirmcode);
		// A seven-digit phone is refused locally by toast, and the send button stays enabled.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(forget.findViewById(R.id.getConfirmcode).isClickable());

		typeInto(forget, R.id.newpw1, "new-pass1");
		typeInto(forget, R.id.newpw2, "new-pass2");
		// Mismatched passwords keep the reset button disabled; the click that follows still raises
		// the mismatch toast.
		assertFalse(forget.findViewById(R.id.next_modify).isClickable());
		click(forget, R.id.next_modify);
		assertEquals("两次密码输入不一致~", ShadowToast.getTextOfLatestToast());
		typeInto(forget, R.id.newpw2, "new-pass1");
		click(forget, R.id.next_modify);
		// Each correction exposes the next check: first the phone number, then the missing code.
		assertEquals("电话号码输入有误~", ShadowToast.getTextOfLatestToast());
		typeInto(forget, R.id.phone_modify, "13900139001");
		click(forget, R.id.next_modify);
		assertEquals("请输入验证码~", ShadowToast.getTextOfLatestToast());

		// 未注册的手机号
		click(forget, R.id.getConfirmcode);
		waitForMessage("该手机号未注册");
		clickDialog("确定");

		// 验证码不对：密码不变
		typeInto(forget, R.id.phone_modify, PHONE);
		// A wrong code is refused; the login with the old PASSWORD below shows the password was
		// not changed.
		typeInto(forget, R.id.confirmcode_modify, "000000");
		click(forget, R.id.next_modify);
		waitForMessage("验证码错误或已过期");
		login(forget, PHONE, PASSWORD);
		assertEquals(PHONE, UserInfo.login_name);
	}

	/** 用程序自己的接口注册一个只有本测试使用的用户 */
	private static void register(Context context, String phone, String password) {
		// One map serves both code requests, gaining type and word for the second, and is cleared
		// for the registration body.
		Map<String, Object> params = new HashMap<>();
		params.put("phone", phone);
		call(context, "/wcode/code.php", params);
		params.put("type", 1);
		// The picture code request above must come first, or lastCaptcha would have no value for
		// this phone.
		params.put("word", StandInServer.lastCaptcha(phone));
		call(context, "/wcode/sendMobileVerifyCode.php", params);
		params.clear();
		params.put("login_name", phone);
		params.put("code", StandInServer.lastCode(phone));
		// The password is sent encrypted with the app's RSA encrypter, never as plain text.
		params.put("login_pwd", RSAEncrypter4HzPelvorio.encrypt(password));
		params.put("invit_code", "");
		call(context, "/dcregister", params);
	}

	private static void call(Context context, String subUrl, Map<String, Object> params) {
		// done turns true only on a success reply whose success flag is set; any other reply
		// leaves it false, so the wait does not end.
		final boolean[] done = new boolean[1];
		DccjJsonHttpResponseHandlerImpl handler = new DccjJsonHttpResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) {
				done[0] = response.optBoolean("success");
			}
		};
		// Code endpoints under /wcode/ go through invokeDomain and every other path through
		// invokeHzPelvorio.
		if (subUrl.startsWith("/wcode/")) {
			DccjHzPelvorioAsyncHttpClient.invokeDomain(context, subUrl, params, handler);
		} else {
			DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(context, subUrl, params, handler);
		}
		waitUntil(subUrl, () -> done[0]);
	}

}
