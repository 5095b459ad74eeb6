/*
 * Stores the gesture password as a string under one key in a private preferences file, reached
 * through the application context kept by LKAndroidUtils.
 */
package com.elvevex.android.gesture.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvevex.android.utils.LKAndroidUtils;

/**
 * 手势密码存储
 */
public class LKGestureSharedPreferences {

	/**
	 * 文件名
	 */
	private static final String FILE_NAME = "lk_gesture_shared_preferences";

	/**
	 * 键
	 */
	private static final String KEY_GESTURE_PWD = "lkGesturePwd";

	/**
	 * 初始化，登记应用上下文
	 * @param context 上下文
	 */
	public static void init(Context context) {
		// Registering the context here spares getApp its reflective lookup later.
		LKAndroidUtils.setApp(context);
	}

	private static SharedPreferences getPreferences() {
		return LKAndroidUtils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 是否设置了手势密码
	 */
	public static boolean hasLKGesturePwd() {
		String pwd = getLKGesturePwd();
		// The getter defaults to an empty string, so no stored value and an empty stored value
		// both count as unset.
		return pwd != null && pwd.length() > 0;
	}

	/**
	 * 设置手势密码
	 */
	public static void setLKGesturePwd(String pwd) {
		// commit writes synchronously, so a read that follows sees the new value.
		getPreferences().edit().putString(KEY_GESTURE_PWD, pwd).commit();
	}

	/**
	 * 删除手势密码
	 */
	public static void removeLKGesturePwd() {
		getPreferences().edit().remove(KEY_GESTURE_PWD).commit();
	}

	/**
	 * 获取手势密码，没有时返回空字符串
	 */
	public static String getLKGesturePwd() {
		return getPreferences().getString(KEY_GESTURE_PWD, "");
	}

}
