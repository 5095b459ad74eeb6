package com.elvevex.android.utils;

import java.util.Date;

public class LKTimeUtils {

	/**
	 * 判断是否需要刷新
	 * @param refreshTime 刷新时间
	 * @param gapTime 间隔时间
	 */
	public static boolean needRefresh(long refreshTime, long gapTime) {
		long currentTime = new Date().getTime();
		// Both values are in milliseconds, like Date.getTime(). The check is strict: with
		// refreshTime 1000 and gapTime 500, it returns true only once the current time reaches
		// 1501.
		if (currentTime > (refreshTime + gapTime)) {
			return true;
		} else {
			return false;
		}

	}

}
