/*
 * Base for Robolectric tests that drive the app's screens against StandInServer. Before each test
 * the server returns to its seed data, MainActivity's class is loaded, and the stored application
 * and user state are reset. After each test every window is removed. Helpers act like a user:
 * waitUntil idles the main looper until a condition holds, text searches find and click views in
 * activities and dialogs, and reflection reaches private listeners and fields where no public path
 * exists. login, post and pageButton reach the server through the app's client or plain HTTP.
 */
package com.pelvorio.dccj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevex.android.utils.LKAndroidUtils;
import com.elvevex.widgets.LKWebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;
import com.pelvorio.dccj.widgets.jsbridge.BridgeWebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * 测试公共部分：启动替身服务器，像用户一样等待界面随服务器的应答变化。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestCase {

	/** 种子数据中的用户（stubs/server/seed.json） */
	protected static final String PHONE = "13800138000";
	protected static final String PASSWORD = "abc12345";

	@Before
	public void startStandIn() throws ClassNotFoundException {
		// 每个测试都从种子数据开始，与测试的先后无关
		StandInServer.reset();
		// 应用总由 MainActivity 启动，它的静态初始化载入 libencipher；静态保存的应用换为本测试的
		Class.forName(MainActivity.class.getName());
		// The application saved statically by an earlier test is replaced with the one Robolectric
		// built for this test.
		LKAndroidUtils.setApp(RuntimeEnvironment.getApplication());
		// The stored user is cleared so no login carries over between tests.
		UserInfo.clearUserInfo();
		UserInfo.showFlag = false;
	}

	/**
	 * 撤下本测试留下的窗口。测试结束后倒计时和迟到的应答还会改动界面；窗口还在时，
	 * 改动会在下一个测试建立应用之前重排界面而出错。
	 */
	@After
	public void closeWindows() {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		// removeView changes the global window list, so the loop runs over a copy.
		for (View window : new ArrayList<>(windows.getWindowViews())) {
			windows.removeView(window, true);
		}
	}

	/** 空转主线程，直到条件成立；最多 20 秒 */
	protected static void waitUntil(String what, BooleanSupplier done) {
		// The 20-second deadline is wall-clock time, since responses come from real background
		// threads.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Each pass runs every task due on the main looper, then sleeps 30 ms so network
			// threads can deliver results and post their callbacks.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws AssertionError, which ends the loop.
				fail("等待超时：" + what);
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** 视图树中所有可见的文字 */
	protected static String textsOf(View view) {
		// A hidden or gone view hides its whole subtree. Buttons and EditTexts are TextViews too,
		// so their texts are included, each followed by a newline, in depth-first order.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	/** 当前显示的对话框；没有则为 null */
	protected static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// ShadowDialog keeps the last dialog after it is dismissed, so isShowing filters out a
		// closed one.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** 等待对话框出现并返回其文字 */
	protected static String waitForDialog() {
		waitUntil("对话框", () -> shownDialog() != null);
		// After the wait a dialog is showing, so shownDialog is non-null here.
		return textsOf(shownDialog().getWindow().getDecorView());
	}

	/** 点击当前对话框上写着 text 的按钮 */
	protected static void clickDialog(String text) {
		clickText(shownDialog().getWindow().getDecorView(), text);
	}

	/** 点击视图树中文字为 text 的视图 */
	protected static void clickText(View view, String text) {
		View found = findText(view, text);
		if (found == null) {
			fail("找不到 " + text);
		}
		// The looper is idled after the click so work posted by it runs before the caller checks
		// the screen.
		found.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View findText(View view, String text) {
		// Only the exact full text matches, and the first match in depth-first order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 打开一个界面（resume 后） */
	protected static <T extends Activity> T open(Class<T> clazz) {
		return open(clazz, new Intent(RuntimeEnvironment.getApplication(), clazz));
	}

	protected static <T extends Activity> T open(Class<T> clazz, Intent intent) {
		// setup() takes the activity through create, start, resume and visible; idling then runs
		// work posted during those steps.
		T activity = Robolectric.buildActivity(clazz, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** 像桌面启动器一样打开应用（每次都做版本检查） */
	protected static MainActivity openMain() {
		try {
			// Resetting the static appVersionGetted flag makes MainActivity run its version check
			// again on every openMain.
			java.lang.reflect.Field checked = MainActivity.class.getDeclaredField("appVersionGetted");
			checked.setAccessible(true);
			checked.set(null, false);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Context app = RuntimeEnvironment.getApplication();
		// The package's launch intent is the one a home-screen launcher uses.
		return open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** 程序在 from 中启动的下一个界面；没有则为 null */
	protected static Intent nextStarted(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** 打开 from 启动的下一个界面，并确认其类 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T openNext(Activity from, Class<T> clazz) {
		Intent intent = nextStarted(from);
		// A null intent also fails here, and the message then shows null.
		if (intent == null || !clazz.getName().equals(intent.getComponent().getClassName())) {
			fail("应打开 " + clazz.getSimpleName() + "，实为 " + intent);
		}
		return open(clazz, intent);
	}

	/** 用程序自己的登录调用登录（存下加密的用户名与密码） */
	protected static void login(Context context, String phone, String password) {
		final boolean[] done = new boolean[1];
		// done is set only on success, so a failed login ends in the 20-second timeout.
		DccjHzPelvorioAsyncHttpClient.doLogin(context, phone, password, new DccjJsonHttpResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, org.json.JSONObject response) {
				done[0] = true;
			}
		});
		waitUntil("登录", () -> done[0]);
	}

	/** 替网页请求服务器上的地址（收银台付款、绑卡），返回应答 */
	protected static String post(String url) throws IOException {
		return post(url, "");
	}

	private static String post(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// Writing the body sends the request as POST even when the form is empty; getInputStream
		// throws IOException for error status codes.
		connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** 像 LKWebViewActivity 一样以 POST 打开页面（查询串作为请求体），返回页面按钮要请求的地址 */
	protected static String pageButton(String url) throws IOException {
		// The text after '?' becomes the POST body and the part before it the address, so the url
		// must contain '?'. If the page holds go('/pay?id=7'), the result is the same scheme and
		// host followed by /pay?id=7.
		int query = url.indexOf('?');
		String page = post(url.substring(0, query), url.substring(query + 1));
		Matcher go = Pattern.compile("go\\('([^']*)").matcher(page);
		if (!go.find()) {
			fail(page);
		}
		return url.substring(0, url.indexOf('/', "http://".length())) + go.group(1);
	}

	/** 替网页调用页面桥上注册的 closeWin */
	@SuppressWarnings("unchecked")
	protected static void closeWin(LKWebViewActivity page) throws ReflectiveOperationException {
		// LKWebViewActivity's private webView and the bridge's handler map are read by reflection,
		// and the closeWin handler is called directly on the test thread with empty data and a
		// null callback.
		Field webView = LKWebViewActivity.class.getDeclaredField("webView");
		webView.setAccessible(true);
		Field handlers = BridgeWebView.class.getDeclaredField("messageHandlers");
		handlers.setAccessible(true);
		((Map<String, BridgeHandler>) handlers.get(webView.get(page))).get("closeWin").handler("", null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 像松手时的库一样调用列表的刷新监听：下拉重新载入，上拉加载下一页 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected static void pull(PullToRefreshBase list, boolean down) {
		try {
			// mOnRefreshListener2 is the listener field read from PullToRefreshBase; calling it
			// directly stands in for the release of a pull gesture.
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			f.setAccessible(true);
			PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(list);
			if (down) {
				l.onPullDownToRefresh(list);
			} else {
				l.onPullUpToRefresh(list);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** 在弹出的输入框里输入登录密码并确定 */
	protected static void enterLoginPassword(String password) {
		// The wait requires a dialog containing R.id.text_edited, since another dialog may still
		// be showing.
		waitUntil("输入登录密码", () -> shownDialog() != null && shownDialog().findViewById(R.id.text_edited) != null);
		((EditText) shownDialog().findViewById(R.id.text_edited)).setText(password);
		clickDialog("确定");
	}

	/** 界面上文字视图 id 的文字 */
	protected static String text(Activity activity, int id) {
		// The view must exist and be a TextView; a missing id throws NullPointerException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static void typeInto(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		// The looper is idled so work posted by the click handler runs before the caller
		// continues.
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
