/*
 * Launches MainActivity and waits until server data fills the home page: the first new car's
 * title, five children in viewGroup, and the second finance rate. It then checks the four quick
 * button titles and switches tabs by click and by the back key. It also checks that My opens the
 * login page while logged out. assertTab checks both which fragment is visible and which drawable
 * the tab button shows.
 */
package com.pelvorio.dccj.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.fragments.main.ChengJinFragment;
import com.pelvorio.dccj.fragments.main.DianCheFragment;
import com.pelvorio.dccj.fragments.main.HomeFragment;

import org.junit.Test;

/**
 * 启动：首页的轮播、新车、理财推荐与快捷按钮，底部四个标签的切换与返回键。
 */
public class MainActivityTest extends StandInTestCase {

	@Test
	public void startsOnHomeWithServerDataAndSwitchesTabs() {
		MainActivity main = openMain();
		waitUntil("首页数据", () -> "大众 朗逸".equals(text(main, R.id.buycar1title))
				&& ((ViewGroup) main.findViewById(R.id.viewGroup)).getChildCount() == 5
				&& !text(main.findViewById(R.id.finance_item2), R.id.finance_rate).isEmpty());
		assertEquals("日供  65", text(main, R.id.buycar1dayrepay));
		assertFalse(text(main, R.id.buycar3title).isEmpty());
		// The percent sign is dropped, so only the rate number is compared.
		assertEquals("8.5", text(main.findViewById(R.id.finance_item1), R.id.finance_rate).replace("%", ""));
		// 版本与服务器一致，不提示
		assertNull(shownDialog());
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.my_bar_btns_line);
		String[] titles = { "我的惠养车", "我的贷款", "我的车辆", "我的优惠券" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], text(buttons.getChildAt(i), R.id.my_bar_btn_title));
		}
		assertTab(main, HomeFragment.class, R.id.btn_home, R.drawable.menu_11);

		click(main, R.id.ll_dianche);
		assertTab(main, DianCheFragment.class, R.id.btn_dianche, R.drawable.menu_13);
		// 音量键不切换标签，也不被吞掉
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTab(main, DianCheFragment.class, R.id.btn_dianche, R.drawable.menu_13);
		back(main);
		assertTab(main, HomeFragment.class, R.id.btn_home, R.drawable.menu_11);
		click(main, R.id.ll_chengjin);
		assertTab(main, ChengJinFragment.class, R.id.btn_chengjin, R.drawable.menu_12);
		back(main);

		// 未登录时“我的”打开登录页
		click(main, R.id.ll_my);
		openNext(main, LoginActivity.class);

		// From the home tab, the first back leaves the activity running and only the second
		// finishes it.
		back(main);
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	static void back(MainActivity main) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void assertTab(MainActivity main, Class<?> fragmentClass, int buttonId, int selectedImage) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// Each non-null fragment must be visible exactly when it is the expected class, and
			// its simple name labels any failure.
			if (fragment != null) {
				assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == fragmentClass, fragment.isVisible());
			}
		}
		ImageView button = (ImageView) main.findViewById(buttonId);
		// The shadow drawable reports the resource id it was loaded from, which identifies the
		// selected icon.
		assertEquals(selectedImage, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
