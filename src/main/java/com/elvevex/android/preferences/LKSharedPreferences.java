package com.elvevex.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvevex.android.utils.LKAndroidUtils;

/**
 * SharedPreferences封装类
 */
public class LKSharedPreferences {

	/**
	 * 文件名
	 */
	private static final String FILE_NAME = "lk_shared_preferences";

	private static SharedPreferences getPreferences() {
		return LKAndroidUtils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 获取值，没有时返回空字符串
	 * @param key 键
	 * @return 值
	 */
	public static String get(String key) {
		return get(key, "");
	}

	/**
	 * 获取值
	 * @param key 键
	 * @param defValue 没有时的默认值
	 * @return 值
	 */
	public static String get(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	/**
	 * 保存值
	 * @param key 键
	 * @param value 值
	 */
	public static void put(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	/**
	 * 删除值
	 * @param key 键
	 */
	public static void remove(String key) {
		getPreferences().edit().remove(key).commit();
	}

}
