package com.elvevex.android.gesture.funcs;

/**
 * 手势密码输入回调
 */
public interface LKGestureInitCallBack {

	/**
	 * 输入完成
	 * @param pwd_str 手势密码组合字符串，至少一个点
	 */
	void onInputPwd(String pwd_str);

}
