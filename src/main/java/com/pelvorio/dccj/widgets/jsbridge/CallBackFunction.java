package com.pelvorio.dccj.widgets.jsbridge;

/**
 * 返回接口
 */
public interface CallBackFunction {

	/**
	 * 返回Callback处理
	 * 
	 * @param data 返回数据
	 */
	void onCallBack(String data);

}
