/*
 * Base support Fragment whose current context is its host Activity, null while detached.
 */
package com.elvevex.android.widgets.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment基类
 */
public class LKFragmentV4 extends Fragment {

	/**
	 * 获取当前上下文
	 * @return 所在Activity
	 */
	public Context getCurrentContext() {
		return getActivity();
	}

}
