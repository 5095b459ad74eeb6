/*
 * Holds the side length of the gesture grid, fixed at three.
 */
package com.elvevex.android.gesture;

/**
 * 手势密码属性配置
 */
public class LKGestureProperties {

	/**
	 * 每行（列）手势点数。点号按一位数字拼成密码，所以不能大于3。
	 */
	private static final int SIZE = 3;

	public static int getSIZE() {
		return SIZE;
	}

}
