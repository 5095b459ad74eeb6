package com.pelvorio.dccj.widgets.jsbridge;

/**
 * H5处理接口
 */
public interface BridgeHandler {

	/**
	 * 处理
	 * 
	 * @param data 数据
	 * @param function 返回接口
	 */
	void handler(String data, CallBackFunction function);

}
