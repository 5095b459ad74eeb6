/*
 * Static helpers around the loopj async client. urlPost builds a URL from a random value and the
 * URL-encoded parameters, can attach a persistent cookie store, and posts through a client from
 * createClient that carries the configured connect timeout. getCookies reads the same store and
 * logs each cookie's name, and convertToJsonObject turns a parameter map into a JSONObject.
 */
package com.elvevex.android.http.loopj;

import android.util.Log;

import com.elvevex.android.http.LKHttpProperties;
import com.elvevex.android.utils.LKAndroidUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loopj框架封装工具类
 */
public class LKAsyncHttpClient {

	/**
	 * 发送post请求
	 * @param isToSaveCookie 是否需要保存Cookie
	 * @param url 请求路径
	 * @param params Map参数
	 * @param responseHandler 响应处理器
	 */
	public static void urlPost(boolean isToSaveCookie, String url, Map<String, Object> params, JsonHttpResponseHandler responseHandler) {
		// The random value comes first so that every later parameter can be joined with "&".
		StringBuilder requestUrlStringBuilder = new StringBuilder(url).append("?random=").append(Math.random());
		if (params != null) {
			for (Entry<String, Object> entry : params.entrySet()) {
				try {
					// Values are encoded as UTF-8 text via toString, while keys go in as given; a
					// parameter whose encoding fails is skipped with a stack trace and the request
					// is still sent.
					requestUrlStringBuilder.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		if (LKHttpProperties.isSHOW_LOG()) {
			Log.i("com.elvevex", "requestUrl=>" + requestUrlStringBuilder);
		}
		AsyncHttpClient httpClient = createClient();
		if (isToSaveCookie) {
			// The store is built on the application object from LKAndroidUtils, the same one
			// getCookies reads.
			httpClient.setCookieStore(new PersistentCookieStore(LKAndroidUtils.getApp()));
		}
		// All parameters travel in the URL: the body is null and only the content type is declared
		// as JSON.
		httpClient.post(null, requestUrlStringBuilder.toString(), null, "application/json", responseHandler);
	}


	/**
	 * 发送post请求
	 * @param isToSaveCookie 是否需要保存Cookie
	 * @param url 请求路径
	 * @param responseHandler 响应处理器
	 */
	public static void urlPost(boolean isToSaveCookie, String url, JsonHttpResponseHandler responseHandler) {
		// With null params the URL carries only the random value.
		urlPost(isToSaveCookie, url, null, responseHandler);
	}


	/**
	 * 获取所有的cookie
	 * @return cookie列表
	 */
	public static List<Cookie> getCookies() {
		PersistentCookieStore store = new PersistentCookieStore(LKAndroidUtils.getApp());
		List<Cookie> cookies = store.getCookies();
		StringBuilder cookiesStringBuilder = new StringBuilder("cookies: \n").append("count:【").append(cookies.size()).append("】\n");
		for (Cookie cookie : cookies) {
			// cookie值属于会话凭证，不写入日志
			cookiesStringBuilder.append("key:【").append(cookie.getName()).append("】，").append("value:【").append("***").append("】。\n");
		}
		Log.i("com.elvevex", cookiesStringBuilder.toString());
		return cookies;
	}


	/**
	 * 转换JSON对象
	 * @param params 参数Map
	 * @return JSON对象，转换失败时为空对象
	 */
	static JSONObject convertToJsonObject(Map<String, Object> params) {
		JSONObject jsonObject;
		// Null params, or a put that throws JSONException, both give a fresh empty object rather
		// than a partly filled one.
		if (params != null) {
			jsonObject = new JSONObject();
			try {
				for (Entry<String, Object> entry : params.entrySet()) {
					jsonObject.put(entry.getKey(), entry.getValue());
				}
				return jsonObject;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		jsonObject = new JSONObject();
		return jsonObject;
	}


	/**
	 * 创建客户端
	 */
	static AsyncHttpClient createClient() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		// Each call builds a new client, so the timeout and any cookie store apply only to that
		// request.
		asyncHttpClient.setConnectTimeout(LKHttpProperties.getTIMEOUT());
		return asyncHttpClient;
	}

}
