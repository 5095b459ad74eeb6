/*
 * Base support FragmentActivity that registers its application context with LKAndroidUtils before
 * the rest of onCreate, the same way LKActivity does.
 */
package com.elvevex.android.widgets.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elvevex.android.utils.LKAndroidUtils;

/**
 * FragmentActivity基类
 */
public class LKFragmentActivityV4 extends FragmentActivity {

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
