/*
 * Checks three outcomes of LKVolleyInvoke.invoke against the server started by StandInTestCase,
 * judged by the latest toast. An unknown method name shows the server's message and skips
 * doSuccess. An HTML page instead of JSON shows the default error message. An exception thrown
 * inside doSuccess is caught and shown as the default message. ShadowToast is reset between cases
 * so each wait sees only the new toast.
 */
package com.elvevex.android.volley;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.elvevex.android.LKProperties;
import com.pelvorio.dccj.StandInTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 各界面的服务器调用所依靠的分支：code 非 0 交给 doError（默认显示服务器的 info），
 * 不是 JSON 的应答交给 doConnectionError（默认提示没有请求到数据），处理器抛出的异常不外泄。
 */
public class LKVolleyInvokeTest extends StandInTestCase {

	@Test
	public void sendsBusinessErrorsToDoErrorAndBadAnswersToDoConnectionError() {
		Context app = RuntimeEnvironment.getApplication();
		// A one-element array lets the anonymous handlers record a result, which the test expects
		// to stay null.
		final String[] outcome = new String[1];
		LKVolleyInvoke.invoke(app, "noSuchMethod", new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) {
				outcome[0] = "success";
			}
		}, "ElveVex");
		// The call returns before the answer arrives, so the test idles the looper until a toast
		// appears.
		waitUntil("业务错误", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("未知的接口：noSuchMethod", ShadowToast.getTextOfLatestToast());
		assertEquals(null, outcome[0]);

		// 页面主机上的 HTML 不是 JSON
		ShadowToast.reset();
		LKVolleyInvoke.invoke(app, "apphtml/html/help.html", new LKVolleyInvokeResponseHandlerImpl(), "chonghui");
		waitUntil("连接错误", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(LKProperties.DEFAULT_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());

		// 成功时处理器出错，只提示
		ShadowToast.reset();
		LKVolleyInvoke.invoke(app, "getAppInfo", new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws org.json.JSONException {
				// The missing key makes getString throw JSONException inside doSuccess, so outcome
				// is never assigned.
				outcome[0] = response.getJSONObject("datas").getString("noSuchKey");
			}
		}, "ElveVex");
		waitUntil("处理器出错", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(LKProperties.DEFAULT_ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
		assertEquals(null, outcome[0]);
	}
}
