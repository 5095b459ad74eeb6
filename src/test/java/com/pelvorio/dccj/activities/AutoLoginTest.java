/*
 * Checks that an expired login is renewed without showing any screen when credentials are stored.
 * Without them, the login page opens, and the interrupted action resumes after sign-in and gesture
 * setup. Both tests depend on static fields of LoginActivity and GestureEditActivity, which the
 * @Before step clears. The first test keeps one MainActivity alive through its ActivityController
 * and expires the session before each of three triggers in turn: a quick button, the My tab, and a
 * return from background.
 */
package com.pelvorio.dccj.activities;

import static com.pelvorio.dccj.activities.LoginActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.security.GestureEditActivity;
import com.pelvorio.dccj.activities.security.GestureEditActivityTest;
import com.pelvorio.dccj.fragments.main.MyFragment;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 自动登录：有保存的用户名与密码时静默重新登录（从后台回来、“我的”标签、需登录的界面）；
 * 没有时打开登录页，登录（并设好手势密码）后继续原来的操作（LoginActivity.handler）。
 */
public class AutoLoginTest extends StandInTestCase {

	@Before
	public void noPendingLogin() {
		// Both fields are static and outlive a single test, so they are cleared before each one.
		LoginActivity.handler = null;
		GestureEditActivity.callback = null;
	}

	@Test
	public void logsInAgainSilentlyWithStoredCredentials() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		login(main, PHONE, PASSWORD);

		// 登录已过期（超过 5 分钟）：点需登录的快捷按钮先静默登录，再点才打开
		UserInfo.clearUserInfo();
		View upkeep = ((ViewGroup) main.findViewById(R.id.my_bar_btns_line)).getChildAt(0).findViewById(R.id.my_bar_btn_img);
		upkeep.performClick();
		waitUntil("静默登录", () -> PHONE.equals(UserInfo.login_name));
		// The first click only triggers the silent login, and no activity is started until the
		// second click.
		assertNull(nextStarted(main));
		upkeep.performClick();
		openNext(main, MyHuiUpkeepCarActivity.class);

		// “我的”标签
		UserInfo.clearUserInfo();
		click(main, R.id.ll_my);
		waitUntil("我的", () -> PHONE.equals(UserInfo.login_name) && myTabShown(main));
		assertNull(nextStarted(main));

		// 从后台回来
		UserInfo.clearUserInfo();
		// Reporting this package as the only process, with cached importance, makes the activity
		// see itself as in background when it stops, which the reflective read of fromBackground
		// then confirms.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		controller.pause().stop();
		assertTrue(fromBackground(main));
		controller.restart().start().resume();
		waitUntil("从后台回来后静默登录", () -> PHONE.equals(UserInfo.login_name));
		assertNull(nextStarted(main));
		assertNull(shownDialog());
	}

	@Test
	public void withoutStoredCredentialsOpensLoginAndContinuesAfterLogin() {
		MainActivity main = openMain();
		click(main, R.id.ll_my);
		LoginActivity login = openNext(main, LoginActivity.class);
		assertNotNull(LoginActivity.handler);
		assertFalse(myTabShown(main));

		signIn(login, PHONE, PASSWORD);
		GestureEditActivity gesture = openNext(login, GestureEditActivity.class);
		GestureEditActivityTest.draw(gesture, 1, 2, 3, 6);
		GestureEditActivityTest.draw(gesture, 1, 2, 3, 6);
		// Drawing the same four-point pattern twice confirms it and finishes gesture setup.
		assertTrue(gesture.isFinishing());
		// 待处理的操作（打开“我的”）继续
		assertTrue(myTabShown(main));
		assertNull(LoginActivity.handler);
		assertEquals(PHONE, UserInfo.login_name);
	}

	private static boolean myTabShown(MainActivity main) {
		// Idling the main looper first applies pending fragment transactions, so visibility
		// reflects the latest tab click.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MyFragment && fragment.isVisible()) {
				return true;
			}
		}
		return false;
	}

	private static boolean fromBackground(MainActivity main) {
		try {
			// The flag is private on BaseActivity, so it is read by reflection. A missing field
			// becomes an AssertionError, which fails the test without a checked exception.
			java.lang.reflect.Field field = com.pelvorio.dccj.activities.bases.BaseActivity.class.getDeclaredField("fromBackground");
			field.setAccessible(true);
			return field.getBoolean(main);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** 在手势区依次划过各点（九宫格下标从 0 开始） */
}
