package com.pelvorio.dccj.utils.http.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回结果处理接口类。
 */
public interface DccjJsonHttpResponseHandler {

	/**
	 * 请求成功时
	 * 
	 * @param context Context
	 * @param response 返回结果
	 * @throws JSONException
	 */
	void doSuccess(Context context, JSONObject response) throws JSONException;

	/**
	 * 请求错误时
	 * 
	 * @param context Context
	 * @param response 返回结果
	 * @throws JSONException
	 */
	void doError(Context context, JSONObject response) throws JSONException;

}
