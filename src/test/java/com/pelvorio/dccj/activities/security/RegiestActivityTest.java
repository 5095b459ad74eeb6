/*
 * Covers registration. A picture code unlocks the SMS code, and the send starts a countdown. The
 * agreement link opens a web page, and /dcregister creates a user who can then sign in. Other
 * tests show an empty form sends nothing and walk through refusals for a wrong picture code,
 * mismatched passwords, a wrong SMS code and a taken phone. requestSmsCode keeps the
 * picture-then-SMS order every send needs, and each test uses its own phone so codes do not mix.
 */
package com.pelvorio.dccj.activities.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelvorio.dccj.activities.LoginActivityTest.openLogin;
import static com.pelvorio.dccj.activities.LoginActivityTest.signIn;
import static com.pelvorio.dccj.activities.LoginActivityTest.waitForMessage;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elvevex.widgets.LKWebViewActivity;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.utils.UserInfo;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/**
 * 注册：图片验证码、短信验证码与倒计时、协议页、/dcregister；新用户随后能登录。
 */
public class RegiestActivityTest extends StandInTestCase {

	@Before
	public void noPendingLogin() {
		// These static fields outlive a test, so a leftover handler or callback could act on this
		// test's sign-in.
		LoginActivity.handler = null;
		GestureEditActivity.callback = null;
	}

	@Test
	public void registersWithPictureAndSmsCodeThenLogsIn() {
		LoginActivity login = openLogin();
		clickText(login.getWindow().getDecorView(), "快速注册");
		RegiestActivity reg = openNext(login, RegiestActivity.class);

		String phone = "13700137001";
		typeInto(reg, R.id.phone_regiest, phone);
		requestSmsCode(reg, phone);
		waitForMessage("短信验证码已发送");
		clickDialog("确定");
		// 倒计时
		waitUntil("倒计时", () -> text(reg, R.id.resendText).startsWith("重新发送（5"));
		assertFalse(reg.findViewById(R.id.resendText).isClickable());

		clickText(reg.getWindow().getDecorView(), "《点车成金用户服务协议》");
		LKWebViewActivity agreement = openNext(reg, LKWebViewActivity.class);
		// The agreement page is loaded from a URL ending in /yhfwxy.html and titled from the link
		// text.
		assertTrue(agreement.getIntent().getStringExtra("url").endsWith("/yhfwxy.html"));
		assertEquals("点车成金用户服务协议", text(agreement, R.id.title_webview));

		typeInto(reg, R.id.message_confirm, StandInServer.lastCode(phone));
		typeInto(reg, R.id.password_regiest, "new-pass1");
		typeInto(reg, R.id.password2_regiest, "new-pass1");
		assertTrue(reg.findViewById(R.id.regiest_next).isClickable());
		click(reg, R.id.regiest_next);
		waitForMessage("注册成功，请登录");
		clickDialog("确定");
		assertTrue(reg.isFinishing());

		// 新用户登录
		signIn(login, phone, "new-pass1");
		openNext(login, GestureEditActivity.class);
		assertEquals(phone, UserInfo.login_name);
	}

	@Test
	public void registerOnTheEmptyFormSendsNothing() {
		RegiestActivity reg = open(RegiestActivity.class);
		View next = reg.findViewById(R.id.regiest_next);
		long now = SystemClock.uptimeMillis();
		// A raw down and up pair taps the button the way a finger would, clickable or not; no
		// dialog and an open screen show nothing was sent.
		next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shownDialog());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void refusesWrongPictureCodeMismatchWrongSmsCodeAndTakenPhone() {
		openMain();
		RegiestActivity reg = open(RegiestActivity.class);
		String phone = "13700137002";
		typeInto(reg, R.id.phone_regiest, phone);
		typeInto(reg, R.id.password_regiest, "new-pass1");
		// 格式不对时“注册”按钮不可点
		assertFalse(reg.findViewById(R.id.regiest_next).isClickable());

		click(reg, R.id.llResendPic);
		waitUntil("图片验证码", () -> StandInServer.lastCaptcha(phone) != null && shownDialog() == null);
		// The leading x makes the picture code wrong whatever the real one is.
		typeInto(reg, R.id.pic_confirm, "x" + StandInServer.lastCaptcha(phone));
		click(reg, R.id.resendText);
		waitForMessage("图形验证码错误，请重新获取");
		clickDialog("确定");

		requestSmsCode(reg, phone);
		waitForMessage("短信验证码已发送");
		clickDialog("确定");
		String code = StandInServer.lastCode(phone);
		// Picks whichever of two fixed codes differs from the one actually sent.
		typeInto(reg, R.id.message_confirm, code.equals("123456") ? "654321" : "123456");
		typeInto(reg, R.id.password2_regiest, "new-pass2");
		click(reg, R.id.regiest_next);
		waitForMessage("两次密码输入不一致~");
		clickDialog("确定");

		typeInto(reg, R.id.password2_regiest, "new-pass1");
		click(reg, R.id.regiest_next);
		waitForMessage("验证码错误或已过期");
		clickDialog("确定");

		// The code sent to this test's phone is paired with the registered PHONE, and the server
		// answers that the phone is taken.
		typeInto(reg, R.id.phone_regiest, PHONE);
		typeInto(reg, R.id.message_confirm, code);
		click(reg, R.id.regiest_next);
		waitForMessage("该手机号已注册");
		assertFalse(reg.isFinishing());
	}

	/** 取图片验证码（真实图片），照图中的字填写，再取短信验证码 */
	private static void requestSmsCode(RegiestActivity reg, String phone) {
		click(reg, R.id.llResendPic);
		ImageView picture = (ImageView) reg.findViewById(R.id.ivResendPic);
		// Waits until the picture is shown and no dialog remains over it.
		waitUntil("图片验证码", () -> picture.isShown() && shownDialog() == null);
		assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
		// The fallback text hides once the image has loaded.
		assertFalse(reg.findViewById(R.id.resendPicText).isShown());
		// The code is read back from StandInServer for this phone, not from the image.
		typeInto(reg, R.id.pic_confirm, StandInServer.lastCaptcha(phone));
		click(reg, R.id.resendText);
		// 倒计时的第一秒内也不能再点
		assertFalse(reg.findViewById(R.id.resendText).isClickable());
	}

}
