/*
 * Funnels loopj JSON responses into two abstract callbacks. A JSON-object success is logged when
 * logging is on and then passed to success. Each of the three failure forms logs the status code
 * and throwable and calls error with no details.
 */
package com.elvevex.android.http.loopj;

import android.util.Log;

import com.elvevex.android.http.LKHttpProperties;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loopj框架的Json请求响应处理器
 */
public abstract class LKJsonHttpResponseHandler extends JsonHttpResponseHandler {

	/**
	 * 处理请求响应成功
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (LKHttpProperties.isSHOW_LOG()) {
			Log.i("com.elvevex", "onSuccess=>response=>" + response.toString());
		}
		success(response);
	}


	/**
	 * 处理请求响应失败
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Log.e("com.elvevex", "onFailure=>statusCode=>" + statusCode);
		throwable.printStackTrace();
		Log.e("com.elvevex", "Throwable=>" + throwable);
		// Status, headers and any error body are dropped, so subclasses learn only that the call
		// failed.
		error();
	}


	/**
	 * Array-shaped error bodies take the same path.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		Log.e("com.elvevex", "onFailure=>statusCode=>" + statusCode);
		throwable.printStackTrace();
		Log.e("com.elvevex", "Throwable=>" + throwable);
		error();
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.e("com.elvevex", "onFailure=>statusCode=>" + statusCode);
		throwable.printStackTrace();
		Log.e("com.elvevex", "Throwable=>" + throwable);
		error();
	}


	/**
	 * 成功
	 */
	protected abstract void success(JSONObject response);


	/**
	 * 失败
	 */
	protected abstract void error();

}
