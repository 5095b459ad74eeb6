/*
 * Keeps one static application Context for the library's static helpers, set through setApp or
 * looked up on first use. getApp throws IllegalStateException when no application can be found.
 */
package com.elvevex.android.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * Android工具类
 */
public class LKAndroidUtils {

	/**
	 * 应用上下文
	 */
	private static Context app;

	/**
	 * 登记应用上下文，总是保存ApplicationContext
	 * @param context 任意上下文
	 */
	public static void setApp(Context context) {
		if (context != null) {
			// Keeping the application context avoids holding on to the Activity passed in.
			app = context.getApplicationContext();
		}
	}

	/**
	 * 获取应用上下文。未登记时通过ActivityThread取当前Application。
	 * @return 应用上下文
	 */
	public static Context getApp() {
		if (app == null) {
			try {
				// Looks up the running Application through the hidden
				// ActivityThread.currentApplication by reflection; any reflective failure is
				// rethrown as IllegalStateException.
				Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
				if (application != null) {
					app = (Context) application;
				}
			} catch (Exception e) {
				throw new IllegalStateException("no application", e);
			}
		}
		if (app == null) {
			throw new IllegalStateException("no application");
		}
		return app;
	}

	/**
	 * 获取屏幕
	 * @return 默认屏幕
	 */
	public static Display getScreenDispaly() {
		return ((WindowManager) getApp().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

}
