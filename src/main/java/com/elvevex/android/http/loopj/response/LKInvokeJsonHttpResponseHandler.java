package com.elvevex.android.http.loopj.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求响应处理接口
 */
public interface LKInvokeJsonHttpResponseHandler {

	/**
	 * 请求成功后的响应处理
	 * @param activity 上下文
	 * @param response 响应内容
	 * @throws JSONException JSON类型转换错误
	 */
	void doSuccess(Context activity, JSONObject response) throws JSONException;


	/**
	 * 请求失败后的错误响应处理
	 * @param activity 上下文
	 * @param response 响应内容
	 * @throws JSONException JSON类型转换错误
	 */
	void doError(Context activity, JSONObject response) throws JSONException;


	/**
	 * 网络连接失败后的错误响应处理
	 * @param activity 上下文
	 */
	void doConnectionError(Context activity);

}
