/*
 * Runs the personal info screen from the main screen's my tab, after logging in and storing a
 * gesture. It checks the masked phone number, the confirmed mark, the name and the server avatar,
 * which must stay after an album pick is cancelled. It also checks the QR code and account
 * security entries. Logging out must finish the screen, clear the member id, saved login name,
 * password and gesture, and leave only the home fragment visible.
 */
package com.pelvorio.dccj.activities.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.elvevex.widgets.LKWebViewActivity;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.fragments.main.HomeFragment;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.widgets.CircleImageView;

import org.junit.Test;

/**
 * 个人信息：打码的手机号、姓名、头像、我的二维码、账户安全、退出登录。
 */
public class MyInfoActivityTest extends StandInTestCase {

	@Test
	public void showsMyInfoOpensQrCodeAndSecurityAndLogsOut() {
		MainActivity main = openMain();
		login(main, PHONE, PASSWORD);
		// A gesture is stored first so the logout check can prove it is removed.
		LKGestureSharedPreferences.setLKGesturePwd("1478");
		click(main, R.id.ll_my);
		click(main, R.id.myinfo_my);
		MyInfoActivity info = openNext(main, MyInfoActivity.class);
		// Only the first three and last four digits remain visible.
		assertEquals("138****8000", text(info, R.id.telText));
		assertEquals(View.VISIBLE, info.findViewById(R.id.confirmedView).getVisibility());
		assertEquals("张三", text(info, R.id.userName));
		// 头像从服务器取来（替身给的是 64×64 的图）
		waitUntil("头像", () -> {
			Drawable photo = ((CircleImageView) info.findViewById(R.id.profile_image_myinfo)).getDrawable();
			return photo instanceof BitmapDrawable && ((BitmapDrawable) photo).getBitmap().getWidth() == 64;
		});

		// 打开相册后取消：头像不变
		((View) info.findViewById(R.id.profile_image_myinfo).getParent()).performClick();
		click(info, R.id.click_local);
		// Answering the started intent with RESULT_CANCELED and null data must leave the current
		// drawable unchanged.
		shadowOf(info).receiveResult(nextStarted(info), Activity.RESULT_CANCELED, null);
		Drawable kept = ((CircleImageView) info.findViewById(R.id.profile_image_myinfo)).getDrawable();
		assertTrue(kept instanceof BitmapDrawable && ((BitmapDrawable) kept).getBitmap().getWidth() == 64);

		// The label is matched together with its full-width space and ＞.
		clickText(info.getWindow().getDecorView(), "我的二维码　＞");
		Intent qr = nextStarted(info);
		assertEquals(LKWebViewActivity.class.getName(), qr.getComponent().getClassName());
		assertEquals("我的二维码", qr.getStringExtra("title"));
		// The URL ends with the logged-in user's id, 10001.
		assertTrue(qr.getStringExtra("url").endsWith("/personalCode.html?userId=10001"));
		click(info, R.id.toAccountSecurity);
		openNext(info, AccountSecurityActivity.class);

		clickText(info.getWindow().getDecorView(), "退出登录");
		assertTrue(info.isFinishing());
		assertEquals("", UserInfo.member_id);
		assertTrue(LKStringUtils.isBlank(DccjSharedPreferences.getDccjLoginName()));
		assertTrue(LKStringUtils.isBlank(DccjSharedPreferences.getDccjPwd()));
		assertFalse(LKGestureSharedPreferences.hasLKGesturePwd());
		// 回到首页
		for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment != null) {
				// For each non-null fragment, its visibility must equal whether it is a
				// HomeFragment, so home is shown and every other tab hidden; the class name labels
				// any failure.
				assertEquals(fragment.getClass().getSimpleName(), fragment instanceof HomeFragment, fragment.isVisible());
			}
		}
	}
}
