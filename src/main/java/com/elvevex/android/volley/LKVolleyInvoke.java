/*
 * Sends JSON POST calls through one lazily created Volley queue and routes each reply to a
 * handler. The base URL comes from lk-http.properties by server name and the selected environment,
 * and the shorter overloads pass null for params or server. A reply whose code is 0 goes to
 * doSuccess, any other reply to doError, and a Volley error to doConnectionError. An exception
 * thrown by a handler is logged and shown as a generic error toast.
 */
package com.elvevex.android.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elvevex.android.LKProperties;
import com.elvevex.android.http.LKHttpProperties;
import com.elvevex.android.widgets.LKToast;

import org.json.JSONObject;

import java.util.Map;
import java.util.Properties;

/**
 * Volley接口调用工具类<br/>
 * 请求：POST baseUrl + "/" + methodName，参数作为JSON对象放在请求体中。<br/>
 * 响应：code为0时成功，其他为业务错误；网络错误或非JSON响应为连接错误。
 */
public class LKVolleyInvoke {

	/**
	 * One queue shared by all calls in the process.
	 */
	private static RequestQueue requestQueue;

	/**
	 * Synchronized so that concurrent first calls create only one queue, built on the application
	 * context.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * 获取服务器基础URL
	 * @param serverName 服务器名，null时为默认服务器
	 * @return 基础URL
	 */
	private static String getBaseUrl(String serverName) {
		Properties properties = LKHttpProperties.getProperties();
		if (serverName == null) {
			// Example: environment=test selects the key baseUrl.test.
			return properties.getProperty("baseUrl." + properties.getProperty("environment"));
		}
		// Example: for server "pay" with environment[pay]=prod, the key is baseUrl[pay].prod.
		return properties.getProperty("baseUrl[" + serverName + "]." + properties.getProperty("environment[" + serverName + "]"));
	}

	public static void invoke(Context context, String methodName, LKVolleyInvokeResponseHandler handler) {
		invoke(context, methodName, null, handler, null);
	}

	public static void invoke(Context context, String methodName, LKVolleyInvokeResponseHandler handler, String serverName) {
		invoke(context, methodName, null, handler, serverName);
	}

	public static void invoke(Context context, String methodName, Map<String, Object> params, LKVolleyInvokeResponseHandler handler) {
		invoke(context, methodName, params, handler, null);
	}

	/**
	 * 调用接口
	 * @param context 上下文，原样传回处理器
	 * @param methodName 接口名
	 * @param params 参数，可为null
	 * @param handler 响应处理器
	 * @param serverName 服务器名，null时为默认服务器
	 */
	public static void invoke(final Context context, String methodName, Map<String, Object> params, final LKVolleyInvokeResponseHandler handler, String serverName) {
		final String url = getBaseUrl(serverName) + "/" + methodName;
		// Null params send an empty JSON object as the body.
		JSONObject body = params == null ? new JSONObject() : new JSONObject(params);
		if (LKHttpProperties.isSHOW_LOG()) {
			Log.i(LKProperties.TAG_NAME, "invoke=>url=>" + url + " params=>" + body);
		}

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (LKHttpProperties.isSHOW_LOG()) {
					Log.i(LKProperties.TAG_NAME, "invoke=>url=>" + url + " response=>" + response);
				}
				try {
					// A reply with no code field, or a code that does not read as the integer 0,
					// is treated as a business error.
					if (response.has("code") && response.optInt("code", -1) == 0) {
						handler.doSuccess(context, response);
					} else {
						handler.doError(context, response);
					}
				} catch (Exception e) {
					Log.e(LKProperties.TAG_NAME, "invoke=>url=>" + url, e);
					LKToast.showError();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(LKProperties.TAG_NAME, "invoke=>url=>" + url + " error=>" + error);
				try {
					handler.doConnectionError(context);
				} catch (Exception e) {
					Log.e(LKProperties.TAG_NAME, "invoke=>url=>" + url, e);
					LKToast.showError();
				}
			}
		});
		// The timeout comes from properties, with no retries and a backoff multiplier of 1, so
		// each request is tried once.
		request.setRetryPolicy(new DefaultRetryPolicy(LKHttpProperties.getTIMEOUT(), 0, 1f));
		request.setShouldCache(false);
		getRequestQueue(context).add(request);
	}

}
