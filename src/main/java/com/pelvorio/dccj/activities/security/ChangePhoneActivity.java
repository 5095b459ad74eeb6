/*
 * Verifies the account before a new phone number is set, in one of two modes chosen by
 * phoneLostClicked: a confirmation code requested for the entered number, or an 18-character ID
 * number when the old phone is lost. A shared TextWatcher enables next only when the current
 * mode's input looks complete. getConfirmcode requests the code and runs a 60-second countdown on
 * timer. nextClicked posts the mode's check and passes the returned token to SetNewPhoneActivity.
 * isPhoneLost is the state read by the toggle, the watcher and nextClicked.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity {

	/**
	 * Points at the most recently created screen. It is assigned in onCreate and cleared in onDestroy.
	 */
	public static ChangePhoneActivity instance;

	@Bind(R.id.idNumEdit)
	EditText idNumEdit;
	@Bind(R.id.confirmcode_changephone)
	EditText confirmcode_modify;
	@Bind(R.id.getConfirmcode_changephone)
	TextView getConfirmcode;
	@Bind(R.id.phoneEdit)
	EditText phone;
	@Bind(R.id.checkImage)
	ImageView checkImage;
	@Bind(R.id.idNumRL)
	RelativeLayout idNumRL;
	@Bind(R.id.codeFL)
	LinearLayout codeFL;
	@Bind(R.id.next)
	Button next;

	/**
	 * false means confirmation-code mode; true means lost-phone (ID number) mode.
	 */
	private boolean isPhoneLost = false;//手机丢失

	@OnClick(R.id.phoneLost)
	public void phoneLostClicked() {
		// Each branch draws the layout for the state after the flip below. Starting from false,
		// the first click shows idNumRL, hides codeFL and sets icon_66_019, and then isPhoneLost
		// becomes true.
		if (isPhoneLost) {
			idNumRL.setVisibility(View.GONE);
			codeFL.setVisibility(View.VISIBLE);
			checkImage.setImageResource(R.drawable.icon_66_020);
		} else {
			idNumRL.setVisibility(View.VISIBLE);
			codeFL.setVisibility(View.GONE);
			checkImage.setImageResource(R.drawable.icon_66_019);
		}
		// Toggling does not re-run the watcher, so next keeps its current state until one of the
		// three fields is edited.
		isPhoneLost = !isPhoneLost;
	}

	@OnClick(R.id.phoneCross)
	public void phoneCrossClicked() {
		phone.setText("");
	}

	/** 验证码倒计时 */
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		ButterKnife.bind(this);
		instance = this;
		watchInput();
	}

	@Override
	protected void onDestroy() {
		// 关闭后不再留住本界面
		if (instance == this) {
			instance = null;
		}
		// Stops the countdown so no further ticks post label updates after the screen is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void watchInput() {
		next.setClickable(false);
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Code mode needs a valid phone number, a valid code and isPhoneLost false. Lost
				// mode needs only that idNumEdit holds exactly 18 characters; their content is not
				// checked. One watcher serves all three fields, so an edit in any of them
				// re-evaluates both rules.
				if (DCCJUtils.isPhoneNumber(phone.getText().toString()) //
						&& DCCJUtils.isConfirmCode(confirmcode_modify.getText().toString()) //
						&& !isPhoneLost) {
					next.setBackgroundColor(Color.parseColor("#0472E1"));
					next.setClickable(true);
				} else if (idNumEdit.getText().length() == 18 && isPhoneLost) {
					next.setBackgroundColor(Color.parseColor("#0472E1"));
					next.setClickable(true);
				} else {
					next.setBackgroundColor(Color.parseColor("#CCCCCC"));
					next.setClickable(false);
				}
			}
		};
		idNumEdit.addTextChangedListener(textWatcher);
		phone.addTextChangedListener(textWatcher);
		confirmcode_modify.addTextChangedListener(textWatcher);
	}

	@OnClick(R.id.getConfirmcode_changephone)
	public void getConfirmcode() {
		if (!DCCJUtils.isPhoneNumber(phone.getText().toString())) {
			LKAlert.alert(getCurrentContext(), "请输入正确的手机号码");
		} else {
			// The countdown starts before the request and does not depend on its outcome. The
			// label first reads 60. Each tick, one second apart, pre-decrements, so the label
			// reads 59 after 1 s. After 60 ticks it reaches 0, the button is re-enabled and the
			// timer cancels itself.
			getConfirmcode.setTextColor(Color.parseColor("#333333"));
			getConfirmcode.setText("重新发送（60）");
			getConfirmcode.setClickable(false);
			timer = new Timer();//用于设定计时器
			TimerTask timerTask = new TimerTask() {

				int timeCount = 60;

				@Override
				public void run() {
					// TimerTask runs on the timer's own thread, so the TextView is changed through
					// runOnUiThread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {//更新按钮上显示的内容
							getConfirmcode.setText("重新发送（" + (--timeCount) + "）");
							if (timeCount <= 0) {//倒计时结束后
								getConfirmcode.setText("重新获取");
								getConfirmcode.setTextColor(Color.parseColor("#0000EE"));
								getConfirmcode.setClickable(true);
								timer.cancel();//关闭计时器
							}
						}
					});
				}
			};
			timer.scheduleAtFixedRate(timerTask, 1000, 1000);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("verify_mobile", phone.getText().toString());
			// The handler is the plain implementation with nothing overridden, so this screen does
			// not react to the response.
			DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/phone/modify/sendcode", params, new DccjJsonHttpResponseHandlerImpl());
		}
	}

	@OnClick(R.id.next)
	public void nextClicked() {
		// Both branches read data.token from the success JSON. If either key is missing,
		// getJSONObject or getString throws JSONException out of doSuccess.
		if (isPhoneLost) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("idcard_no", idNumEdit.getText().toString());
			DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/phone/modify/valididcard", params, new DccjJsonHttpResponseHandlerImpl() {

				@Override
				public void doSuccess(Context context, JSONObject json) throws JSONException {
					String token = json.getJSONObject("data").getString("token");
					validSuccessed(token);
				}

			});
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("code", confirmcode_modify.getText().toString());
			DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/phone/modify/validoldphone", params, new DccjJsonHttpResponseHandlerImpl() {

				@Override
				public void doSuccess(Context context, JSONObject json) throws JSONException {
					String token = json.getJSONObject("data").getString("token");
					validSuccessed(token);
				}

			});
		}
	}

	/**
	 * Passes the token to SetNewPhoneActivity under the extra key "token" and finishes this
	 * screen, so going back does not return to the verification step.
	 */
	private void validSuccessed(String token) {
		Intent intent = new Intent(this, SetNewPhoneActivity.class);
		intent.putExtra("token", token);
		startActivity(intent);
		finish();
	}

}
