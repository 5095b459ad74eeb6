/*
 * Covers gesture verification. When the app returns from the background with a gesture saved, the
 * verify screen appears, and the right pattern logs back in. Each wrong pattern counts down the
 * tries left. The fifth clears the gesture, the saved password and the login name, then sends the
 * user to the login screen.
 */
package com.pelvorio.dccj.activities.security;

import static com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivityTest.waitForMessage;
import static com.pelvorio.dccj.activities.security.GestureEditActivityTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.activities.my.info.AccountSecurityActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 验证手势密码：从后台回来时要求手势，画对则登录，连续画错5次改用密码登录。
 */
public class GestureVerifyActivityTest extends StandInTestCase {

	@Test
	public void asksForGestureBackFromBackgroundAndLogsInWithTheRightOne() {
		login(openMain(), PHONE, PASSWORD);
		LKGestureSharedPreferences.setLKGesturePwd("1478");
		ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
		// 应用退到后台
		ActivityManager manager = (ActivityManager) security.get().getSystemService(Context.ACTIVITY_SERVICE);
		// An empty process list makes the app look backgrounded when the activity stops.
		shadowOf(manager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
		security.pause().stop();
		// With user info cleared, the login name checked at the end can only come from the gesture
		// login.
		UserInfo.clearUserInfo();
		// Restarting the activity is what brings up the gesture check.
		security.restart();
		GestureVerifyActivity screen = openNext(security.get(), GestureVerifyActivity.class);
		draw(screen, 1, 2, 3, 6);
		// One wrong pattern leaves four of the five tries.
		assertEquals("输入错误，您还有4次机会。", text(screen, R.id.text_tip));
		draw(screen, 1, 4, 7, 8);
		waitUntil("手势登录", screen::isFinishing);
		assertEquals(PHONE, UserInfo.login_name);
	}

	@Test
	public void fiveWrongPatternsForceAPasswordLogin() {
		login(openMain(), PHONE, PASSWORD);
		LKGestureSharedPreferences.setLKGesturePwd("1478");
		GestureVerifyActivity screen = open(GestureVerifyActivity.class);
		// Four wrong patterns leave one try; the fifth below forces a password login.
		for (int i = 0; i < 4; i++) {
			draw(screen, 1, 2, 3, 6);
		}
		assertEquals("输入错误，您还有1次机会。", text(screen, R.id.text_tip));
		draw(screen, 1, 2, 3, 6);
		waitForMessage("连续输入错误5次，请重新登录！~");
		clickDialog("确定");
		openNext(screen, LoginActivity.class);
		assertTrue(screen.isFinishing());
		// The forced login wipes the gesture, the saved password and the login name.
		assertFalse(LKGestureSharedPreferences.hasLKGesturePwd());
		assertTrue(LKStringUtils.isBlank(DccjSharedPreferences.getDccjPwd()));
		assertEquals("", UserInfo.login_name);
	}
}
