/*
 * Drives LoginActivity as a user would: it reaches the page from the home page's first quick
 * button, types into the fields and taps login. After a successful sign-in, it checks that gesture
 * setup opens with noBack set. The preferences must hold text that differs from the phone and
 * password, while the DccjSharedPreferences getters must still return both values intact. The
 * static helpers openLogin, signIn and waitForMessage are reused by other tests in this package.
 */
package com.pelvorio.dccj.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvevex.android.preferences.LKSharedPreferences;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.security.ForgetLoginPasswordActivity;
import com.pelvorio.dccj.activities.security.GestureEditActivity;
import com.pelvorio.dccj.activities.security.RegiestActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录：/dclogin，加密保存用户名与密码（libencipher），随后打开手势设置；界面上的检查与服务器的拒绝。
 */
public class LoginActivityTest extends StandInTestCase {

	@Before
	public void noPendingLogin() {
		// Static state left by another test in the same run would otherwise carry over.
		LoginActivity.handler = null;
		GestureEditActivity.callback = null;
	}

	@Test
	public void logsInStoresCipheredCredentialsAndOpensGestureSetup() {
		LoginActivity login = openLogin();
		signIn(login, PHONE, PASSWORD);
		assertTrue(openNext(login, GestureEditActivity.class).getIntent().getBooleanExtra("noBack", false));
		assertEquals(PHONE, UserInfo.login_name);
		assertFalse(UserInfo.token.isEmpty());
		// 保存的是密文，经本地库解密后还原
		String storedName = LKSharedPreferences.get(DccjSharedPreferences.DCCJ_LOGIN_NAME);
		String storedPwd = LKSharedPreferences.get(DccjSharedPreferences.DCCJ_PWD);
		// Each stored value must be non-empty and must not contain the plain value, so both blank
		// storage and plain storage fail here.
		assertFalse(storedName.isEmpty() || storedName.contains(PHONE));
		assertFalse(storedPwd.isEmpty() || storedPwd.contains(PASSWORD));
		assertEquals(PHONE, DccjSharedPreferences.getDccjLoginName());
		assertEquals(PASSWORD, DccjSharedPreferences.getDccjPwd());
	}

	@Test
	public void refusesEmptyFieldsAndShowsServerMessageForWrongPassword() {
		LoginActivity login = openLogin();
		click(login, R.id.btn_login);
		// With both fields empty, the password message appears first, so the password is checked
		// before the phone number.
		assertEquals("请输入7-23位任意字符", ShadowToast.getTextOfLatestToast());
		typeInto(login, R.id.edit_password, "wrong-pass");
		click(login, R.id.btn_login);
		assertEquals("请输正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertNull(shownDialog());

		typeInto(login, R.id.edit_phone, PHONE);
		click(login, R.id.btn_login);
		waitForMessage("用户名或密码错误");
		// A rejected login keeps the page open and leaves both the session name and the stored
		// name empty.
		assertFalse(login.isFinishing());
		assertEquals("", UserInfo.login_name);
		assertEquals("", DccjSharedPreferences.getDccjLoginName());
	}

	@Test
	public void showsPasswordClearsPhoneAndOpensRegisterAndForgetPassword() {
		LoginActivity login = openLogin();
		EditText password = (EditText) login.findViewById(R.id.edit_password);
		// Each tap on hindBtn flips the variation between password and visible password while
		// keeping TYPE_CLASS_TEXT.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
		click(login, R.id.hindBtn);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		click(login, R.id.hindBtn);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

		typeInto(login, R.id.edit_phone, PHONE);
		click(login, R.id.clearBtn);
		assertEquals("", text(login, R.id.edit_phone));

		clickText(login.getWindow().getDecorView(), "快速注册");
		openNext(login, RegiestActivity.class);
		clickText(login.getWindow().getDecorView(), "忘记密码？");
		openNext(login, ForgetLoginPasswordActivity.class);
	}

	/** 像用户一样：启动应用，未登录时点首页的快捷按钮“我的惠养车”，打开登录页 */
	public static LoginActivity openLogin() {
		MainActivity main = openMain();
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.my_bar_btns_line);
		// The first quick button needs a login, so with no session this opens LoginActivity
		// instead of that button's own screen.
		buttons.getChildAt(0).findViewById(R.id.my_bar_btn_img).performClick();
		return openNext(main, LoginActivity.class);
	}

	/** 在登录页输入手机号与密码，点登录，等登录页关闭 */
	public static void signIn(LoginActivity login, String phone, String password) {
		typeInto(login, R.id.edit_phone, phone);
		typeInto(login, R.id.edit_password, password);
		click(login, R.id.btn_login);
		// Success is detected by the page finishing, since a rejected login keeps it open.
		waitUntil("登录完成", login::isFinishing);
	}

	/** 等待写着 message 的对话框（加载框关闭之后） */
	public static void waitForMessage(String message) {
		waitUntil(message, () -> shownDialog() != null && textsOf(shownDialog().getWindow().getDecorView()).contains(message));
	}
}
