/*
 * Web page screen driven by the intent extras title, url and method. onCreate enables JavaScript
 * and DOM storage and attaches a chrome client that drives the progress bar and shows the page
 * title when no title extra was given. It then calls beforeVisitUrl, loads or posts the url, and
 * calls afterVisitUrl, so subclasses can hook in before and after loading. The back key steps
 * through page history before it closes the screen.
 */
package com.elvevex.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvevex.android.widgets.activities.LKActivity;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.widgets.jsbridge.BridgeWebView;

/**
 * WEB页面<br/>
 * 参数：title 标题（为空时显示页面标题），url 地址，method 为"POST"时以POST方式打开（url的查询串作为请求体）
 */
public class LKWebViewActivity extends LKActivity {

	/**
	 * 页面
	 */
	protected BridgeWebView webView;

	private TextView titleView;

	private ProgressBar progressBar;

	private String title;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		titleView = (TextView) findViewById(R.id.title_webview);
		progressBar = (ProgressBar) findViewById(R.id.htmlLoadProcess);
		webView = (BridgeWebView) findViewById(R.id.htmlview_webview);

		title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		boolean post = "POST".equals(getIntent().getStringExtra("method"));

		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// 只设置WebChromeClient，WebViewClient由BridgeWebView设置
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar stays visible until progress reaches 100.
				progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String receivedTitle) {
				// A non-empty title extra always takes precedence over the page's own title.
				if (TextUtils.isEmpty(title)) {
					titleView.setText(receivedTitle);
				}
				super.onReceivedTitle(view, receivedTitle);
			}
		});

		beforeVisitUrl(savedInstanceState);

		if (post) {
			// Splits off the query as the POST body, e.g. "x?a=1&b=2" posts "a=1&b=2" to "x".
			int index = url.indexOf('?');
			if (index < 0) {
				// Without a query the POST is sent with an empty body.
				webView.postUrl(url, new byte[0]);
			} else {
				webView.postUrl(url.substring(0, index), url.substring(index + 1).getBytes());
			}
		} else {
			webView.loadUrl(url);
		}

		afterVisitUrl(savedInstanceState);
	}


	/**
	 * 打开地址之前
	 */
	protected void beforeVisitUrl(Bundle savedInstanceState) {}


	/**
	 * 打开地址之后，处理器可在此注册
	 */
	protected void afterVisitUrl(Bundle savedInstanceState) {}


	/**
	 * 返回键：页面可后退时后退，否则关闭
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
