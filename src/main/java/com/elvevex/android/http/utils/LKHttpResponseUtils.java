/*
 * Turns a response's error code into a toast message.
 */
package com.elvevex.android.http.utils;

import android.content.Context;

import com.elvevex.android.widgets.LKToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应信息处理类
 */
public class LKHttpResponseUtils {

	/**
	 * 通用方式显示响应结果中的业务错误信息
	 * @param context 相关上下文
	 * @param response 响应内容
	 * @throws JSONException JSON类型转换错误
	 */
	public static void handleOnBusinessError(Context context, JSONObject response) throws JSONException {
		int code = response.getInt("code");
		String info = response.getString("info");
		// Code 9999 gets the upgrade text, any other code below 10000 gets the no-data text, and
		// codes from 10000 up show the server's info.
		if (code == 9999) {
			info = "您的APP版本过低，该功能已无法使用，请升级您的APP！~";
		} else if (code < 10000) {
			info = "没有请求到数据，请稍后再试！~";
		}
		LKToast.show(info);
	}

}
