package com.pelvorio.dccj.widgets.jsbridge;

/**
 * js交互接口
 */
public interface WebViewJavascriptBridge {

	/**
	 * 发送
	 * 
	 * @param data 数据
	 */
	void send(String data);

	/**
	 * 发送
	 * 
	 * @param data 数据
	 * @param responseCallBack callback接口
	 */
	void send(String data, CallBackFunction responseCallBack);

}
