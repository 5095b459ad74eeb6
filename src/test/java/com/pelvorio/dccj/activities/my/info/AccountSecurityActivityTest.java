/*
 * Walks the account security screen through the gesture password. With no gesture stored, reset
 * shows a notice. After 1478 is stored and the screen is paused and resumed, it shows the close
 * option with a checked toggle. Reset asks for the login password before opening the gesture
 * editor. Switching off requires drawing the stored gesture in the verify screen, after which no
 * gesture is stored and the option reads open again. waitForMessage and draw are shared from the
 * other security tests.
 */
package com.pelvorio.dccj.activities.my.info;

import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.waitForMessage;
import static com.pelvorio.dccj.activities.security.GestureEditActivityTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.security.GestureEditActivity;
import com.pelvorio.dccj.activities.security.GestureVerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 在账户安全中重设与关闭手势密码。
 */
public class AccountSecurityActivityTest extends StandInTestCase {

	@Test
	public void resetsAndSwitchesOffGesture() {
		login(openMain(), PHONE, PASSWORD);
		ActivityController<AccountSecurityActivity> controller = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
		AccountSecurityActivity security = controller.get();
		click(security, R.id.changeGestureRl);
		waitForMessage("您还没有设置手势密码");
		clickDialog("确定");
		LKGestureSharedPreferences.setLKGesturePwd("1478");
		// The value is written straight into preferences, so the screen is paused and resumed to
		// make it show the new state.
		controller.pause().resume();
		assertEquals("关闭手势密码", text(security, R.id.gesture_text));
		assertTrue(((ToggleButton) security.findViewById(R.id.gestureToggle)).isChecked());
		// 重设：先核对登录密码
		click(security, R.id.changeGestureRl);
		enterLoginPassword(PASSWORD);
		openNext(security, GestureEditActivity.class);
		// 关闭：先画对手势
		click(security, R.id.gestureSwitcher);
		waitForMessage("请输入手势密码以关闭");
		clickDialog("确定");
		GestureVerifyActivity verify = openNext(security, GestureVerifyActivity.class);
		// The points 1, 4, 7 and 8 trace the stored pattern 1478; a correct drawing must finish
		// the verify screen and remove the gesture.
		draw(verify, 1, 4, 7, 8);
		assertTrue(verify.isFinishing());
		assertFalse(LKGestureSharedPreferences.hasLKGesturePwd());
		controller.pause().resume();
		assertEquals("开启手势密码", text(security, R.id.gesture_text));
	}
}
