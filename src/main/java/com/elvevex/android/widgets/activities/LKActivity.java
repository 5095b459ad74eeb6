/*
 * Base Activity that registers its application context with LKAndroidUtils before the rest of
 * onCreate runs, so helpers that call getApp work from the first screen.
 */
package com.elvevex.android.widgets.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.elvevex.android.utils.LKAndroidUtils;

/**
 * Activity基类
 */
public class LKActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LKAndroidUtils.setApp(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 获取当前上下文
	 * @return 当前Activity
	 */
	public Context getCurrentContext() {
		return this;
	}

}
