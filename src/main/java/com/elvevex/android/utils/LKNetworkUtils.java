/*
 * Returns true only when ConnectivityManager exists and reports an active network that is
 * connected; a missing service or no active network gives false.
 */
package com.elvevex.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class LKNetworkUtils {

	/**
	 * 网络是否可用
	 * @param context 上下文
	 * @return 有已连接的网络时为true
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
