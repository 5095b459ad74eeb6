/*
 * Lets the user draw a new unlock gesture twice and stores it once both drawings match. The
 * gesture content view reports each finished drawing to onInputPwd, which uses firstTime and
 * mFirstPassword as a two-step state: the first valid drawing is remembered and previewed in the
 * indicator, and the second is compared to it. On a match the pattern is saved, this screen and
 * any open login screen close, and control goes on through the static callback or the main screen.
 * The reset link returns to the first step, and an intent extra can block the back key.
 */
package com.pelvorio.dccj.activities.security;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.funcs.LKGestureInitCallBack;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.gesture.view.LKGestureContentView;
import com.elvevex.android.gesture.view.LKGestureView;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKToast;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.enums.FragmentPositionEnum;

public class GestureEditActivity extends Activity implements View.OnClickListener {

	@Bind(R.id.text_tip)
	TextView tipTextView;

	@Bind(R.id.lock_indicator)
	LKGestureView gestureView;

	@Bind(R.id.text_reset)
	TextView resetTextView;

	@Bind(R.id.gesture_container)
	FrameLayout gestureLayout;

	LKGestureContentView contentView;

	/**
	 * Static, so a caller sets it before starting this screen; it is read only after a successful
	 * save.
	 */
	public static LKCallback callback;

	/**
	 * True while waiting for the first drawing; cleared by any accepted drawing and set again only
	 * by the reset link.
	 */
	private boolean firstTime = true;

	/**
	 * Holds the first accepted drawing for comparison with the second.
	 */
	private String mFirstPassword = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_edit);

		// Must come before the listener and text calls below, since it fills the bound view fields
		// through the generated binder.
		ButterKnife.bind(this);

		resetTextView.setClickable(false);
		resetTextView.setOnClickListener(this);

		contentView = new LKGestureContentView(this, new LKGestureInitCallBack() {
			public void onInputPwd(String pwd_str) {
				// An empty string skips this check and is handled like a valid drawing; a string
				// of length 1 to 3 is rejected and leaves firstTime unchanged.
				if (!TextUtils.isEmpty(pwd_str) && pwd_str.length() < 4) {
					tipTextView.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入！~</font>"));
					contentView.clearDrawline(false);
				} else {
					if (firstTime) {
						mFirstPassword = pwd_str;
						tipTextView.setText("");
						// Previews the first drawing in the small indicator so the user can repeat
						// it.
						gestureView.invalidatePwdStr(pwd_str);

						contentView.clearDrawline(false);
						resetTextView.setClickable(true);
						resetTextView.setText(getString(R.string.reset_gesture_code));
					} else {
						// A mismatch keeps mFirstPassword and firstTime false, so the user retries
						// only the second drawing instead of starting over.
						if (pwd_str.equals(mFirstPassword)) {
							tipTextView.setText("");
							LKToast.show("设置成功");

							// 记住密码
							LKGestureSharedPreferences.setLKGesturePwd(pwd_str);
							contentView.clearDrawline(false);
							finish();
							// Also closes a login screen that is still open, so it is not left
							// under the next screen.
							if (LoginActivity.instance != null) {
								LoginActivity.instance.finish();
							}
							// With no callback registered, the main screen's MY tab is shown
							// instead. A callback is called once and then dropped.
							if (callback == null) {
								MainActivity.switchTo(FragmentPositionEnum.MY, true);
							} else {
								callback.callback();
								callback = null;
							}
						} else {
							tipTextView.setText(Html.fromHtml("<font color='#c70c1e'>两次次绘制不一样，请重新绘制</font>"));

							Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
							tipTextView.startAnimation(shakeAnimation);

							contentView.clearDrawline(true);
						}
					}
					// Reached only for accepted lengths, so the first accepted drawing moves the
					// flow to the confirm step and later ones keep it there.
					firstTime = false;
				}
			}
		});

		// 设置手势解锁显示到哪个布局里面
		contentView.setParentView(gestureLayout);
		// Starts with an empty indicator until the first drawing is accepted.
		gestureView.invalidatePwdStr("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reads the noBack extra on every key press; with no extras it stays false and all keys
		// get the default handling.
		Bundle bundle = getIntent().getExtras();
		boolean noBack = false;
		if (bundle != null) {
			noBack = bundle.getBoolean("noBack");
		}
		// Back is swallowed only when noBack is true, which keeps the user here until a gesture is
		// set.
		if (keyCode == KeyEvent.KEYCODE_BACK && noBack) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_reset:
			// Returns to the first step; mFirstPassword is left as is and is replaced by the next
			// accepted drawing.
			firstTime = true;
			gestureView.invalidatePwdStr("");
			tipTextView.setText(getString(R.string.set_gesture_pattern));
			break;
		}
	}

}
