/*
 * Asks the user to redraw the stored unlock gesture, either to resume the session or to turn
 * gesture locking off. The gesture library checks each drawing and calls onCheckedError or
 * onCheckedSuccess. Failures are counted in errorTimes, and the fifth one clears the stored login
 * and gesture and sends the user to the login screen through finishVerify. On success the
 * verifyGestureFor extra chooses the path: closeGesture removes the stored gesture, while any
 * other value sends a login request and closes the screen when it succeeds. The back key is
 * blocked unless the screen was opened to close the gesture.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.funcs.LKGestureCheckCallBack;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.gesture.view.LKGestureContentView;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.activities.LKActivity;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.BitmapUtils;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureVerifyActivity extends LKActivity {
	@Bind(R.id.text_tip)
	public TextView tipTextView;

	@Bind(R.id.user_logo)
	public ImageView headImg;

	/**
	 * Counts failed drawings; nothing in this class resets it.
	 */
	private int errorTimes = 0;

	private LKGestureContentView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_verify);

		ButterKnife.bind(this);

		Bitmap bitmap = BitmapUtils.getLoacalHeadImg();
		// Keeps the layout's default image when no local avatar is found.
		if (bitmap != null) {
			headImg.setImageBitmap(bitmap);
		}

		contentView = new LKGestureContentView(this, new LKGestureCheckCallBack() {
			@Override
			public void onCheckedError() {
				errorTimes++;
				// With a limit of 5, the third error shows 5 - 3 = 2 remaining chances; the fifth
				// error goes to the alert instead.
				if (errorTimes < 5) {
					contentView.clearDrawline(true);
					tipTextView.setVisibility(View.VISIBLE);
					tipTextView.setText(Html.fromHtml("<font color='#c70c1e'>输入错误，您还有" + (5 - errorTimes) + "次机会。</font>"));
					Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
					tipTextView.startAnimation(shakeAnimation);
				} else {
					// finishVerify runs from the alert's callback, not straight away.
					LKAlert.alert(getCurrentContext(), "连续输入错误5次，请重新登录！~", new LKCallback() {
						@Override
						public void callback() {
							finishVerify();
						}
					});
				}
			}

			@Override
			public void onCheckedSuccess() {
				tipTextView.setText("");

				// A missing extra or any other verifyGestureFor value falls through to the login
				// request.
				if (getIntent().getExtras() != null) {
					if ("closeGesture".equals(getIntent().getExtras().getString("verifyGestureFor"))) {
						// Turning the gesture off removes only the stored pattern; user info is
						// kept, and the return skips the login request.
						LKGestureSharedPreferences.removeLKGesturePwd();
						finish();
						return;
					}
				}

				// The screen closes only when the request succeeds; on error the handler's default
				// error handling runs and the drawing is cleared so the user can try again.
				DccjHzPelvorioAsyncHttpClient.doLogin(getCurrentContext(), new DccjJsonHttpResponseHandlerImpl() {
					@Override
					public void doSuccess(Context context, JSONObject response) throws JSONException {
						contentView.clearDrawline(false);
						finish();
					}

					@Override
					public void doError(Context context, JSONObject response) throws JSONException {
						super.doError(context, response);
						contentView.clearDrawline(false);
					}
				});
			}
		});

		contentView.setParentView((ViewGroup) findViewById(R.id.gesture_container));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed when there are no extras or the purpose is not closeGesture, so the
		// check cannot be skipped; when closing the gesture, back leaves with the gesture kept.
		if (keyCode == KeyEvent.KEYCODE_BACK && (getIntent().getExtras() == null || !"closeGesture".equals(getIntent().getExtras().getString("verifyGestureFor")))) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Both links end the session the same way, through finishVerify.
	 */
	@OnClick(R.id.text_forget_gesture)
	public void forgetClicked() {
		finishVerify();
	}

	@OnClick(R.id.text_other_account)
	public void otherAccountClicked() {
		finishVerify();
	}

	/**
	 * Clears the in-memory user info, the stored user info and the stored gesture before the login
	 * screen opens and this one closes.
	 */
	private void finishVerify() {
		UserInfo.clearUserInfo();
		DccjSharedPreferences.removeDccjUserInfo();
		LKGestureSharedPreferences.removeLKGesturePwd();

		Intent it = new Intent(this, LoginActivity.class);
		startActivity(it);
		finish();
	}

}
