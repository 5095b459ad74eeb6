/*
 * Covers drawing a gesture password. A pattern of fewer than four points is refused, and the first
 * accepted pattern appears in the preview. A different second drawing is refused, reset clears the
 * preview, and two matching drawings save the pattern and close the screen. The second test
 * reaches setup through a login started from the my tab, then changes the gesture from account
 * security. draw simulates a finger on a 3 by 3 grid; the verify and title bar tests reuse it.
 */
package com.pelvorio.dccj.activities.security;

import static com.pelvorio.dccj.activities.LoginActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.gesture.view.LKGestureView;
import com.elvevex.android.utils.LKAndroidUtils;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.my.info.AccountSecurityActivity;

import org.junit.Test;

/**
 * 设置手势密码：账户安全中开启，同一图案画两遍。
 */
public class GestureEditActivityTest extends StandInTestCase {

	@Test
	public void setsGestureByDrawingTheSamePatternTwice() throws Exception {
		// The static callback could be left over from another test and change what finishing the
		// setup does.
		GestureEditActivity.callback = null;
		login(openMain(), PHONE, PASSWORD);
		AccountSecurityActivity security = open(AccountSecurityActivity.class);
		assertEquals("开启手势密码", text(security, R.id.gesture_text));
		click(security, R.id.gestureSwitcher);
		GestureEditActivity screen = openNext(security, GestureEditActivity.class);
		draw(screen, 1, 2, 3);
		assertTrue(text(screen, R.id.text_tip).contains("最少链接4个点"));
		draw(screen, 1, 2, 3, 6);
		// The preview holds the drawn point numbers in drawing order.
		assertEquals("1236", preview(screen));
		assertEquals("重新设置手势密码", text(screen, R.id.text_reset));
		draw(screen, 1, 2, 3, 9);
		// Only the first three points match the saved pattern, which is refused as a different
		// drawing.
		assertTrue(text(screen, R.id.text_tip).contains("两次次绘制不一样"));
		// 重新设置后换一个图案
		click(screen, R.id.text_reset);
		assertEquals("", preview(screen));
		draw(screen, 1, 4, 7, 8);
		assertFalse(screen.isFinishing());
		// The second identical drawing saves 1478 and closes the screen.
		draw(screen, 1, 4, 7, 8);
		assertTrue(screen.isFinishing());
		assertEquals("1478", LKGestureSharedPreferences.getLKGesturePwd());
	}

	@Test
	public void changesGestureAfterALoginThatOpenedTheMyTab() {
		LoginActivity.handler = null;
		GestureEditActivity.callback = null;
		MainActivity main = openMain();
		click(main, R.id.ll_my);
		LoginActivity login = openNext(main, LoginActivity.class);
		signIn(login, PHONE, PASSWORD);
		// With no gesture saved, signing in hands over to gesture setup.
		GestureEditActivity first = openNext(login, GestureEditActivity.class);
		draw(first, 1, 2, 3, 6);
		draw(first, 1, 2, 3, 6);

		// 账户安全 › 修改手势密码
		AccountSecurityActivity security = open(AccountSecurityActivity.class);
		click(security, R.id.changeGestureRl);
		// Changing an existing gesture first asks for the login password.
		enterLoginPassword(PASSWORD);
		GestureEditActivity change = openNext(security, GestureEditActivity.class);
		draw(change, 1, 4, 7, 8);
		draw(change, 1, 4, 7, 8);
		assertTrue(change.isFinishing());
		assertEquals("1478", LKGestureSharedPreferences.getLKGesturePwd());
	}

	/** 用手指依次划过这些点（点号从1开始按行编号） */
	public static void draw(Activity screen, int... points) {
		ViewGroup pad = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
		// Each cell is a third of the display width, so the pad is taken to be square and as wide
		// as the screen.
		int block = LKAndroidUtils.getScreenDispaly().getWidth() / 3;
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// For point 6 on a 1080-pixel display, block is 360: column (5 % 3) is 2, giving x =
			// 720 + 180 = 900, and row 5 / 3 is 1, giving y = 360 + 180 = 540.
			float x = (points[i] - 1) % 3 * block + block / 2f;
			float y = (points[i] - 1) / 3 * block + block / 2f;
			// Events share one down time and are 50 ms apart; the up follows 20 ms after the last
			// move at the same spot and ends the drawing.
			pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, x, y, 0));
			if (i == points.length - 1) {
				pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50 + 20, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Idling the main looper runs whatever the view posted in reply to the gesture.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String preview(GestureEditActivity screen) throws Exception {
		// The indicator's private pwdStr field holds the previewed pattern and is read by
		// reflection.
		java.lang.reflect.Field pwdStr = LKGestureView.class.getDeclaredField("pwdStr");
		pwdStr.setAccessible(true);
		return String.valueOf(pwdStr.get(screen.findViewById(R.id.lock_indicator)));
	}
}
