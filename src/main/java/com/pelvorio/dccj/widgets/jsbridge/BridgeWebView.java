/*
 * Turns on JavaScript and injects a JsBridge object under JS_OBJECT_NAME, so a page can call
 * handlers registered by name and answer messages sent with send. Page calls arrive off the main
 * thread and are posted to mainHandler, so handler lookup and handler code run on the main thread.
 * Replies go back by loading javascript: URLs whose arguments are quoted with JSONObject.quote.
 * send stores each callback under a new id in responseCallbacks until the page's response removes
 * it.
 */
package com.pelvorio.dccj.widgets.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支持js交互的WebView
 * <p>
 * 页面调用App（对象由addJavascriptInterface注入，名称为WebViewJavascriptBridge，两个参数都是字符串）：<br/>
 * {@code window.WebViewJavascriptBridge.callHandler('closeWin', data);}<br/>
 * 处理器在消息到达时按名称查找，所以页面加载后注册的处理器也有效。处理器通过function.onCallBack(data)返回的数据，
 * 交给页面的 {@code window.onWebViewJavascriptBridgeResponse(handlerName, data)}（页面定义时）。
 * <p>
 * App调用页面（send）：<br/>
 * {@code window.onWebViewJavascriptBridgeMessage(data, callbackId)}（页面定义时）；
 * 页面用 {@code window.WebViewJavascriptBridge.response(callbackId, data)} 回复，callbackId为空时不需要回复。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

	/**
	 * 注入到页面的对象名称
	 */
	public static final String JS_OBJECT_NAME = "WebViewJavascriptBridge";

	/**
	 * 已注册的处理器
	 */
	Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();

	/**
	 * send等待页面回复的回调
	 */
	Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();

	/**
	 * The counter for callback ids: successive sends with a callback get java_cb_1, java_cb_2, and
	 * so on.
	 */
	private long uniqueId = 0;

	private Handler mainHandler = new Handler(Looper.getMainLooper());


	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void init() {
		getSettings().setJavaScriptEnabled(true);
		// 页面内的跳转留在本WebView中
		setWebViewClient(new WebViewClient());
		addJavascriptInterface(new JsBridge(), JS_OBJECT_NAME);
	}


	/**
	 * 注册处理器
	 * 
	 * @param handlerName 名称
	 * @param handler 处理器
	 */
	public void registerHandler(String handlerName, BridgeHandler handler) {
		// A null handler is ignored; registering an existing name replaces its handler.
		if (handler != null) {
			messageHandlers.put(handlerName, handler);
		}
	}


	@Override
	public void send(String data) {
		send(data, null);
	}


	@Override
	public void send(String data, CallBackFunction responseCallBack) {
		// An empty id tells the page that no reply is expected, and no callback is stored.
		String callbackId = "";
		if (responseCallBack != null) {
			callbackId = "java_cb_" + (++uniqueId);
			responseCallbacks.put(callbackId, responseCallBack);
		}
		// JSONObject.quote produces a quoted, escaped string literal, so quotes or newlines in the
		// data cannot break the script. The if guard skips pages that define no receiver.
		loadUrl("javascript:if(window.onWebViewJavascriptBridgeMessage){window.onWebViewJavascriptBridgeMessage(" + JSONObject.quote(data) + "," + JSONObject.quote(callbackId) + ");}");
	}


	/**
	 * 在主线程处理页面的调用
	 */
	private void handleMessage(final String handlerName, String data) {
		BridgeHandler handler = messageHandlers.get(handlerName);
		// Names with no handler are dropped, and the page gets no response.
		if (handler == null) {
			return;
		}
		handler.handler(data, new CallBackFunction() {

			@Override
			public void onCallBack(String responseData) {
				// The response carries the handler name rather than a per-call id.
				loadUrl("javascript:if(window.onWebViewJavascriptBridgeResponse){window.onWebViewJavascriptBridgeResponse(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(responseData) + ");}");
			}
		});
	}


	/**
	 * 注入到页面的对象。页面的调用在JavaBridge线程到达，转到主线程处理。
	 */
	public class JsBridge {

		@JavascriptInterface
		public void callHandler(final String handlerName, final String data) {
			// JavascriptInterface methods run off the main thread, and WebView calls such as
			// loadUrl belong on the main thread, so the work is posted there.
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					handleMessage(handlerName, data);
				}
			});
		}

		@JavascriptInterface
		public void response(final String callbackId, final String data) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					// remove makes each callback fire at most once; an unknown or repeated id is
					// ignored.
					CallBackFunction function = responseCallbacks.remove(callbackId);
					if (function != null) {
						function.onCallBack(data);
					}
				}
			});
		}
	}

}
