/*
 * Base screen for the app's activities: it registers a screen-state broadcast receiver that only
 * logs, sets up the shared image loader and its display options, and applies a stored theme colour
 * to a chosen view on resume. On stop it records in fromBackground whether the app's process is
 * still in the foreground. On restart it uses that flag either to demand the gesture password or
 * to attempt a silent login, then calls an empty hook that subclasses may override. The receiver
 * registered in onCreate is unregistered in onDestroy, so the two calls must stay paired.
 */
package com.pelvorio.dccj.activities.bases;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.widgets.activities.LKFragmentActivityV4;
import com.elvevex.widgets.LKWebViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvorio.dccj.activities.security.GestureVerifyActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;

import java.util.List;

/**
 * 基类
 */
public class BaseActivity extends LKFragmentActivityV4 {

	/**
	 * Only logs each received action; kept in a field so onDestroy can unregister this same
	 * instance.
	 */
	protected BroadcastReceiver broadcastReceiver;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Log.d("com.elvevex", "onReceive=>action:" + action);
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);// 屏幕黑屏
		filter.addAction(Intent.ACTION_SCREEN_ON);// 屏幕点亮
		filter.addAction(Intent.ACTION_USER_PRESENT);// 屏幕解锁
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);// 按键
		registerReceiver(broadcastReceiver, filter);


		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		// The loader is a process-wide singleton, so only the first activity created initialises
		// it and later activities reuse that configuration.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(config);// 初始化
		}

		// Shows the no_img drawable both while loading and on failure; RGB_565 uses two bytes per
		// pixel with no alpha, half the memory of ARGB_8888.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_img).showImageOnFail(R.drawable.no_img).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();// 初始化

	}


	@Override
	protected void onStop() {
		// Checked before super.onStop so fromBackground is set before any hook runs; moving to
		// another screen of this app keeps the process foreground, while pressing Home leaves the
		// package with no foreground process.
		if (isAppOnForeground()) {
			fromBackground = false;
			beforeOnStopForeground();
			super.onStop();
			afterOnStopForeground();
		} else {
			fromBackground = true;
			beforeOnStopBackground();
			super.onStop();
			afterOnStopBackground();
		}
	}


	/**
	 * 判断应用是否在前台运行
	 * 
	 * @return
	 */
	public boolean isAppOnForeground() {
		Context context = getApplicationContext();
		// Returns a list of application processes that are running on the device
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		String packageName = context.getPackageName();

		// The list may be null, and then the app counts as not in the foreground.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}


	protected void beforeOnStopBackground() {}


	protected void afterOnStopBackground() {}


	protected void beforeOnStopForeground() {}


	protected void afterOnStopForeground() {}


	@Override
	protected void onRestart() {
		// The gesture check comes first: when a gesture password is stored, no auto-login is
		// attempted on this path.
		if (fromBackground) {
			// 从后台进来需要验证手势密码，如果已登录过并且存在手势密码的情况下
			if (LKGestureSharedPreferences.hasLKGesturePwd()) {
				Intent it = new Intent(this, GestureVerifyActivity.class);
				startActivity(it);
			} else if (UserInfo.needReLogin()) {
				// 如果用户信息还在，尝试后台登录
				DccjHzPelvorioAsyncHttpClient.autoLoginWithoutPop(getCurrentContext(), null);
				// The hook runs as soon as autoLoginWithoutPop returns; the null second argument
				// is passed through unchanged.
				afterAutoLoginFromBackground();
			} else {
				// 如果没有登录过，不需要自动登录
				afterNoLoginFromBackground();
			}
		} else {
			if (UserInfo.needReLogin()) {
				// 如果用户信息还在，尝试后台登录
				DccjHzPelvorioAsyncHttpClient.autoLoginWithoutPop(getCurrentContext(), null);
				afterAutoLoginFromForeground();
			} else {
				// 如果没有登录过，不需要自动登录
				afterNoLoginFromForeground();
			}
		}
		super.onRestart();
	}


	/**
	 * Written only by onStop and read by onRestart; false until the first stop.
	 */
	protected boolean fromBackground = false;


	protected void afterAutoLoginFromBackground() {}


	protected void afterNoLoginFromBackground() {}


	protected void afterAutoLoginFromForeground() {}


	protected void afterNoLoginFromForeground() {}


	@Override
	protected void onResume() {
		// themeColor was read when setThemeEffected was called, so a later change in preferences
		// shows only after setThemeEffected is called again; parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		if (themeEffectedView != null) {
			themeEffectedView.setBackgroundColor(Color.parseColor(themeColor));
		}
		super.onResume();
	}


	/**
	 * 根据URL设置图片
	 * 
	 * @param imageView
	 * @param url
	 */
	public void setImageByUrl(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}


	protected DisplayImageOptions options;


	/**
	 * 跳转我们内的WEB页面
	 * 
	 * @param currentContext
	 * @param title
	 * @param url
	 */
	public void startWebActivity(Context currentContext, String title, String url) {
		// The given context only supplies the intent's component; the launch itself goes through
		// this activity.
		Intent it = new Intent(currentContext, LKWebViewActivity.class);
		it.putExtra("title", title);
		it.putExtra("url", url);
		startActivity(it);
	}


	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the registered receiver would leak.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}


	private String themeColor;
	private View themeEffectedView = null;


	/**
	 * Records the view to colour and the stored theme colour; the colour is applied at the next
	 * onResume.
	 */
	public void setThemeEffected(View view) {
		this.themeEffectedView = view;
		this.themeColor = DccjSharedPreferences.getDccjThemeColor();
	}


	/**
	 * Same as the one-argument form, but defaultColor is handed to the preference lookup.
	 */
	public void setThemeEffected(View view, String defaultColor) {
		this.themeEffectedView = view;
		this.themeColor = DccjSharedPreferences.getDccjThemeColor(defaultColor);
	}

}
