/*
 * Sends form posts through LKAsyncHttpClient while a loading dialog is shown, then hands each JSON
 * reply to a DccjJsonHttpResponseHandler; login is built on top of that. invokeHzPelvorio posts to
 * a base URL read from LKHttpProperties and picks doSuccess or doError from the reply's boolean
 * success field. invokeDomain posts to BaseUrls.domainHost and sends any non-null reply to
 * doSuccess. doLogin wraps the caller's handler so that a successful login fills UserInfo and
 * saves the credentials in DccjSharedPreferences, while a failed one clears both. autoLogin reads
 * those saved credentials to choose between logging in again and opening LoginActivity.
 */
package com.pelvorio.dccj.utils.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elvevex.android.http.LKHttpProperties;
import com.elvevex.android.http.loopj.LKAsyncHttpClient;
import com.elvevex.android.http.loopj.LKJsonHttpResponseHandler;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKLoadingDialog;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.RSAEncrypter4HzPelvorio;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.response.DccjJsonHttpResponseHandler;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoopJ异步HttpClient，业务接口
 */
public class DccjHzPelvorioAsyncHttpClient {

	/**
	 * 接口基础URL
	 */
	private static final String HZ_PELVORIO_INTERFACE_BASE_URL = LKHttpProperties.getProperties().getProperty("baseUrl[ydautopay]." + LKHttpProperties.getProperties().getProperty("environment[ydautopay]"));

	/**
	 * 业务接口
	 * 
	 * @param context Context
	 * @param params 请求参数
	 * @param responseHandler 返回处理类
	 */
	public static void invokeHzPelvorio(final Context context, final String subUrl, Map<String, Object> params, final DccjJsonHttpResponseHandler responseHandler) {
		// The dialog is shown before the post, and each callback dismisses it, so it stays up
		// until the server answers or the request fails.
		final LKLoadingDialog loadingDialog = new LKLoadingDialog(context, "加载中...");
		loadingDialog.show();
		LKAsyncHttpClient.urlPost(true, HZ_PELVORIO_INTERFACE_BASE_URL + subUrl, params, new LKJsonHttpResponseHandler() {

			@Override
			protected void success(JSONObject response) {
				LKAsyncHttpClient.getCookies();
				loadingDialog.dismiss();
				try {
					// getBoolean throws JSONException when success is missing or is not a boolean.
					// That case is caught below, and a JSONException thrown by the caller's
					// handler ends in the same alert.
					if (response.getBoolean("success")) {
						responseHandler.doSuccess(context, response);
					} else {
						responseHandler.doError(context, response);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("com.elvevex", "JSONException=>" + e);
					LKAlert.alert(context, "出错啦，请再次尝试！~");
				}
			}


			@Override
			protected void error() {
				loadingDialog.dismiss();
				LKAlert.alert(context, "出错啦，请查看您是否处于正常的网络环境下！~");
			}

		});
	}

	/**
	 * 域名接口
	 * 
	 * @param context Context
	 * @param params 请求参数
	 * @param responseHandler 返回处理类
	 */
	public static void invokeDomain(final Context context, final String subUrl, Map<String, Object> params, final DccjJsonHttpResponseHandler responseHandler) {
		final LKLoadingDialog loadingDialog = new LKLoadingDialog(context, "加载中...");
		loadingDialog.show();

		LKAsyncHttpClient.urlPost(true, BaseUrls.domainHost + subUrl, params, new LKJsonHttpResponseHandler() {

			@Override
			protected void success(JSONObject response) {
				LKAsyncHttpClient.getCookies();
				loadingDialog.dismiss();
				try {
					// Unlike invokeHzPelvorio, this path does not read the success field, so a
					// reply with success false still goes to doSuccess.
					if (response != null) {
						responseHandler.doSuccess(context, response);
					} else {
						responseHandler.doError(context, response);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("com.elvevex", "JSONException=>" + e);
					LKAlert.alert(context, "出错啦，请再次尝试！~");
				}
			}


			@Override
			protected void error() {
				loadingDialog.dismiss();
				LKAlert.alert(context, "出错啦，请查看您是否处于正常的网络环境下！~");
			}

		});
	}

	/**
	 * 业务接口
	 * 
	 * @param context Context
	 * @param responseHandler 返回处理类
	 */
	public static void invokeHzPelvorio(Context context, String subUrl, DccjJsonHttpResponseHandler responseHandler) {
		invokeHzPelvorio(context, subUrl, null, responseHandler);
	}

	/**
	 * 登录
	 * 
	 * @param context Context
	 * @param loginName 登录名
	 * @param pwd 密码
	 * @param handler 返回处理类
	 */
	public static void doLogin(final Context context, final String loginName, final String pwd, final DccjJsonHttpResponseHandlerImpl handler) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("login_name", loginName);
		// Only the request copy of the password is encrypted. On success the unencrypted pwd is
		// saved, and doLogin(context, handler) later resends it through this same path.
		params.put("login_pwd", RSAEncrypter4HzPelvorio.encrypt(pwd));

		invokeHzPelvorio(context, "/dclogin", params, new DccjJsonHttpResponseHandler() {

			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// Any exception while reading data or saving, for example a reply without a data
				// object, goes to the caller's doError, or to an alert with the server message
				// when there is no handler. The saved session is not cleared in this case.
				try {
					UserInfo.initialUserInfo(response.getJSONObject("data"));
					DccjSharedPreferences.setDccjLoginName(loginName);
					DccjSharedPreferences.setDccjPwd(pwd);
					if (handler != null) {
						handler.doSuccess(context, response);
					}
				} catch (Exception e) {
					if (handler != null) {
						handler.doError(context, response);
					} else {
						LKAlert.alert(context, response.getString("message"));
					}
				}
			}


			@Override
			public void doError(Context context, JSONObject response) throws JSONException {
				// A rejected login wipes the cached user and credentials, so autoLogin will not
				// retry them. With no handler, the user is sent to LoginActivity.
				UserInfo.clearUserInfo();
				DccjSharedPreferences.removeDccjLoginName();
				DccjSharedPreferences.removeDccjPwd();
				if (handler != null) {
					handler.doError(context, response);
				} else {
					LKAlert.alert(context, response.getString("message"));
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}

		});

	}

	/**
	 * 登录
	 * 
	 * @param context Context
	 * @param handler 返回处理类
	 */
	public static void doLogin(final Context context, final DccjJsonHttpResponseHandlerImpl handler) {
		// Reuses the credentials that the last successful doLogin saved.
		doLogin(context, DccjSharedPreferences.getDccjLoginName(), DccjSharedPreferences.getDccjPwd(), handler);
	}

	/**
	 * 自动登录
	 * 
	 * @param context Context
	 * @param handler 返回处理类
	 * @param mustLogin 是否一定要登录/注册界面
	 */
	private static void autoLogin(final Context context, final DccjJsonHttpResponseHandlerImpl handler, final boolean mustLogin) {
		if (LKStringUtils.isBlank(DccjSharedPreferences.getDccjLoginName()) || LKStringUtils.isBlank(DccjSharedPreferences.getDccjPwd())) {// 这里会从SharedPreference里判断，是否已经登录，如果没有登录，并且必须登录时，就弹出登录框。而不必登录就不弹出登录框。
			if (mustLogin) {
				context.startActivity(new Intent(context, LoginActivity.class));
				// The handler is kept in LoginActivity's static field after that activity is
				// started.
				LoginActivity.handler = handler;
			}
		} else {
			doLogin(context, handler);
		}
	}

	/**
	 * 自动登录，如果需要登录，则弹出登录框。
	 * 
	 * @param context Context
	 */
	public static void autoLogin(Context context) {
		autoLogin(context, null, true);
	}

	/**
	 * 自动登录，如果需要登录，则弹出登录框。
	 * 
	 * @param context Context
	 * @param handler 返回处理类
	 */
	public static void autoLogin(Context context, DccjJsonHttpResponseHandlerImpl handler) {
		autoLogin(context, handler, true);
	}

	/**
	 * 自动登录，如果需要登录，则不用弹出登录框。
	 * 
	 * @param context Context
	 * @param handler 返回处理类
	 */
	public static void autoLoginWithoutPop(Context context, DccjJsonHttpResponseHandlerImpl handler) {
		// When no credentials are saved, this returns without doing anything, and the handler is
		// never called.
		autoLogin(context, handler, false);
	}

}
