/*
 * Lets a user replace the verified phone number: a new number is entered, an SMS code is requested
 * for it, and the number and code are submitted with a token taken from the launching intent. One
 * shared watcher enables submit only while both inputs pass their DCCJUtils checks. Requesting a
 * code starts a 60-second countdown on a Timer that is cancelled by its last tick or by onDestroy.
 * After a successful change, UserInfo.verify_mobile is updated, and this screen and any open
 * ChangePhoneActivity close once the alert is dismissed.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPhoneActivity extends BaseActivity {

	@Bind(R.id.confirmcode)
	EditText codeEdit;

	@Bind(R.id.phoneEdit)
	EditText phoneEdit;

	@Bind(R.id.getConfirmcode)
	TextView getConfirmcode;

	@Bind(R.id.submitBtn)
	Button submitBtn;

	/** 验证码倒计时 */
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_new_phone);
		ButterKnife.bind(this);

		addEditWatcher();
	}

	@Override
	protected void onDestroy() {
		// 关闭后倒计时不再走
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void addEditWatcher() {
		// One watcher instance serves both fields, because its rule reads both inputs whichever
		// one changed.
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (DCCJUtils.isPhoneNumber(phoneEdit.getText().toString()) && DCCJUtils.isConfirmCode(codeEdit.getText().toString())) {
					submitBtn.setBackgroundColor(Color.parseColor("#0472E1"));
					submitBtn.setClickable(true);
				} else {
					submitBtn.setBackgroundColor(Color.parseColor("#CCCCCC"));
					submitBtn.setClickable(false);
				}
			}

		};

		phoneEdit.addTextChangedListener(watcher);
		codeEdit.addTextChangedListener(watcher);
	}

	@OnClick(R.id.getConfirmcode)
	public void getConfirmcodeClicked() {
		if (!DCCJUtils.isPhoneNumber(phoneEdit.getText().toString())) {
			LKAlert.alert(getCurrentContext(), "请输入正确的手机号码");
			return;
		}

		// The label shows the full count at once, covering the one-second gap before the first
		// tick. The ticks then count from 59 down to 0, where the link becomes clickable again and
		// the timer cancels itself.
		getConfirmcode.setTextColor(Color.parseColor("#333333"));
		getConfirmcode.setText("重新发送（60）");
		getConfirmcode.setClickable(false);

		// A fresh Timer is created per click and kept, so the task and onDestroy can cancel it.
		timer = new Timer();
		TimerTask timerTask = new TimerTask() {

			int timeCount = 60;

			@Override
			public void run() {
				// Timer ticks run off the UI thread, so the label update is posted with
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timeCount--;
						getConfirmcode.setText("重新发送（" + timeCount + "）");
						if (timeCount <= 0) {
							getConfirmcode.setText("重新获取");
							getConfirmcode.setTextColor(Color.parseColor("#0000EE"));
							getConfirmcode.setClickable(true);
							timer.cancel();
						}
					}
				});
			}
		};
		timer.scheduleAtFixedRate(timerTask, 1000, 1000);

		// The request is sent after the countdown has started, and its response gets only the
		// default handler.
		Map<String, Object> params = new HashMap<>();
		params.put("verify_mobile", phoneEdit.getText().toString());
		DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/phone/modify/sendcode", params, new DccjJsonHttpResponseHandlerImpl());
	}

	@OnClick(R.id.phoneCross)
	public void phoneCrossClicked() {
		phoneEdit.setText("");
	}

	@OnClick(R.id.submitBtn)
	public void submitClicked() {
		final String phoneNum;
		Map<String, Object> params = new HashMap<>();
		phoneNum = phoneEdit.getText().toString();
		params.put("new_verify_mobile", phoneNum);
		params.put("code", codeEdit.getText().toString());
		// getExtras is dereferenced directly, so this screen must be started with extras; the
		// token extra is forwarded as received.
		params.put("token", this.getIntent().getExtras().getString("token"));
		DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/phone/modify/do", params, new DccjJsonHttpResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// The number stored is the one captured when submitting, not the field's text when
				// the response arrives.
				UserInfo.verify_mobile = phoneNum;
				LKAlert.alert(SetNewPhoneActivity.this.getCurrentContext(), response.getString("message"), new LKCallback() {
					@Override
					public void callback() {
						// The earlier screen is closed through its static instance only if that
						// instance is still set.
						if (ChangePhoneActivity.instance != null) {
							ChangePhoneActivity.instance.finish();
						}
						SetNewPhoneActivity.this.finish();
					}
				});
			}
		});
	}

}
