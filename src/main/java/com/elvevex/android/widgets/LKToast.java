/*
 * Toasts are shown on the application context from LKAndroidUtils, so callers need no Activity;
 * the default duration is short.
 */
package com.elvevex.android.widgets;

import android.widget.Toast;

import com.elvevex.android.utils.LKAndroidUtils;

public class LKToast {

	public static void show(CharSequence text, int duration) {
		Toast.makeText(LKAndroidUtils.getApp(), text, duration).show();
	}

	public static void show(CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void showError() {
		show("没有请求到数据，请稍后再试！~");
	}

}
