package com.elvevex.android.gesture.funcs;

/**
 * 手势密码校验回调
 */
public interface LKGestureCheckCallBack {

	/**
	 * 手势密码不一致
	 */
	void onCheckedError();

	/**
	 * 手势密码一致
	 */
	void onCheckedSuccess();

}
