/*
 * Runs the phone-number registration screen: the user fetches a picture code, uses it to request
 * an SMS code, then submits phone, SMS code, password and invitation code. Text watchers on four
 * inputs call hasBlank to enable or grey out the next button, and hasBlank also refreshes the
 * cached string fields. Each code request starts a 60-second countdown on a Timer whose ticks are
 * posted to the UI thread; onDestroy cancels it and clears the static instanse pointer. The code
 * endpoints are called through invokeDomain, and the final registration through invokeHzPelvorio.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.BitmapUtils;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.RSAEncrypter4HzPelvorio;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegiestActivity extends BaseActivity {

	/**
	 * Points at the most recently created registration screen. It is assigned in onCreate so other
	 * screens can reach it, and cleared in onDestroy.
	 */
	public static RegiestActivity instanse = null;

	@Bind(R.id.phone_regiest)
	EditText phone;

	@Bind(R.id.password_regiest)
	EditText password;

	@Bind(R.id.password2_regiest)
	EditText password2;

	@Bind(R.id.resendText)
	TextView resendText;

	@Bind(R.id.regiest_next)
	Button btn_next;

	@Bind(R.id.invitCode)
	EditText invitCodeEdit;

	/**
	 * phoneNumber through invitCode cache the latest field text; hasBlank, resendClicked,
	 * resendPicClicked and regiestNextClicked overwrite them from the inputs before using them.
	 */
	private String phoneNumber;

	private String passwordString;

	private String passwordString2;

	private String confirmCode;

	private String invitCode;

	/**
	 * Countdown for the SMS code link; it is replaced on each send and cancelled by setTimer, by
	 * its own last tick, or in onDestroy.
	 */
	private Timer timer;

	@Bind(R.id.hideBtn_regiest)
	Button hideBtn;

	@Bind(R.id.message_confirm)
	EditText message;

	@Bind(R.id.llResendPic)
	LinearLayout ll_resend_pic;

	@Bind(R.id.resendPicText)
	TextView tv_resend_pic;

	@Bind(R.id.ivResendPic)
	ImageView iv_resend_pic;

	@Bind(R.id.pic_confirm)
	EditText et_pic_confirm;

	private boolean isLoadingPicConfirm = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_regiest);
		// Binding must happen before initial, because initial attaches watchers to the bound
		// EditText fields.
		ButterKnife.bind(this);
		instanse = this;
		initial();
	}

	@Override
	protected void onDestroy() {
		// 关闭后不再留住本界面
		if (instanse == this) {
			// Clearing only when the pointer still refers to this screen keeps a newer
			// registration screen reachable if it was created before this one is destroyed.
			instanse = null;
		}
		if (timer != null) {
			// Stops pending ticks so none post view updates for a destroyed screen.
			timer.cancel();
		}
		super.onDestroy();
	}

	@OnClick(R.id.resendText)
	public void resendClicked(final View v) {
		phoneNumber = phone.getText().toString();
		// An invalid phone stops both the countdown and the request.
		if (!DCCJUtils.isPhoneNumber(phoneNumber)) {
			LKAlert.alert(this, "请正确填写手机号码");
			return;
		}
		String picNumber = et_pic_confirm.getText().toString();
		// The picture code must be non-empty and is not otherwise checked here. The countdown
		// starts before the request is sent, and the response is handled only by the default
		// handler.
		if (picNumber != null && picNumber.length() > 0) {
			setTimer();
			Map<String, Object> params = new HashMap<>();
			params.put("phone", phoneNumber);
			params.put("type", 1);
			params.put("word", picNumber);
			DccjHzPelvorioAsyncHttpClient.invokeDomain(getCurrentContext(), "/wcode/sendMobileVerifyCode.php", params, new DccjJsonHttpResponseHandlerImpl());
		} else {
			LKAlert.alert(this, "请输入验证码");
		}

	}

	private void setTimer() {
		// 一个倒计时：之前的停下，链接在第一秒内也不能再点
		if (timer != null) {
			timer.cancel();
		}
		resendText.setClickable(false);
		timer = new Timer();
		resendText.setTextColor(Color.parseColor("#000000"));
		TimerTask timerTask = new TimerTask() {

			// Each task keeps its own count. With a start of 60 and one tick per second, the label
			// reads 59 after the first second. On the sixtieth tick the count reaches 0, the plain
			// label and clickability come back, and the timer cancels itself.
			int timeCount = 60;

			@Override
			public void run() {
				// Timer ticks run on the Timer's own thread, so view changes are posted with
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timeCount--;
						resendText.setText("重新发送（" + timeCount + "）");
						resendText.setClickable(false);
						resendText.setTextColor(Color.parseColor("#434343"));
						if (timeCount <= 0) {
							resendText.setText("重新发送");
							resendText.setTextColor(Color.parseColor("#0472E1"));
							resendText.setClickable(true);
							timer.cancel();
						}
					}
				});
			}
		};
		// The first tick comes after 1000 ms, then one every 1000 ms.
		timer.scheduleAtFixedRate(timerTask, 1000, 1000);
	}

	@OnClick(R.id.llResendPic)
	public void resendPicClicked(View v) {
		phoneNumber = phone.getText().toString();
		if (!DCCJUtils.isPhoneNumber(phoneNumber)) {
			LKAlert.alert(this, "请正确填写手机号码");
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("phone", phoneNumber);
		// On success the response is expected to carry data.img; a missing or null data or img
		// leaves the view unchanged.
		DccjHzPelvorioAsyncHttpClient.invokeDomain(getCurrentContext(), "/wcode/code.php", params, new DccjJsonHttpResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				if (!response.has("data") || response.isNull("data")) {
					return;
				}
				JSONObject data = response.getJSONObject("data");
				if (data == null || !data.has("img") || data.isNull("img")) {
					return;
				}
				String img = data.getString("img");
				// BitmapUtils turns the image string into a Bitmap, and only a non-null result
				// replaces the placeholder text with the image.
				Bitmap bitmap = BitmapUtils.stringToBitmap(img);
				if (bitmap != null) {
					iv_resend_pic.setImageBitmap(bitmap);
					iv_resend_pic.setVisibility(View.VISIBLE);
					tv_resend_pic.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Returns true when the phone, either password or the SMS code fails its DCCJUtils check, so
	 * true means not ready to submit. The invitation code is read into invitCode but does not
	 * affect the result.
	 */
	private boolean hasBlank() {
		phoneNumber = phone.getText().toString();
		passwordString = password.getText().toString();
		passwordString2 = password2.getText().toString();
		confirmCode = message.getText().toString();
		invitCode = invitCodeEdit.getText().toString();
		if (!DCCJUtils.isPhoneNumber(phone.getText().toString()) || !DCCJUtils.isLegalPassword(password.getText().toString()) ||
				!DCCJUtils.isLegalPassword(password2.getText().toString()) || !DCCJUtils.isConfirmCode(message.getText().toString())) {
			return true;
		}
		return false;
	}

	private void initial() {
		// The same enable/disable rule is attached to each of the four inputs that hasBlank
		// validates. The invitation code field gets no watcher, which matches hasBlank ignoring
		// it.
		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!hasBlank()) {
					btn_next.setBackgroundColor(Color.parseColor("#0472E1"));
					btn_next.setClickable(true);
				} else {
					btn_next.setBackgroundColor(Color.parseColor("#CCCCCC"));
					btn_next.setClickable(false);
				}
			}
		});
		password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!hasBlank()) {
					btn_next.setBackgroundColor(Color.parseColor("#0472E1"));
					btn_next.setClickable(true);
				} else {
					btn_next.setBackgroundColor(Color.parseColor("#CCCCCC"));
					btn_next.setClickable(false);
				}
			}
		});
		password2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!hasBlank()) {
					btn_next.setBackgroundColor(Color.parseColor("#0472E1"));
					btn_next.setClickable(true);
				} else {
					btn_next.setBackgroundColor(Color.parseColor("#CCCCCC"));
					btn_next.setClickable(false);
				}
			}
		});
		message.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!hasBlank()) {
					btn_next.setBackgroundColor(Color.parseColor("#0472E1"));
					btn_next.setClickable(true);
				} else {
					btn_next.setBackgroundColor(Color.parseColor("#CCCCCC"));
					btn_next.setClickable(false);
				}
			}
		});
	}

	public void backClicked(View button) { // 返回
		finish();
	}

	public void clearPhoneClicked(View informationClear) { // 删除手机号码
		phone.setText("");
	}

	public void hindPasswordClicked(View view) { // 显示/隐藏密码
		// The toggle keys off the first password field's exact input type. Only the plain
		// hidden-password combination switches to visible; any other value switches both fields
		// back to hidden, and the second field just follows.
		if (password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			password2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			hideBtn.setBackgroundResource(R.drawable.icon_66_023);
		} else {
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			password2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			hideBtn.setBackgroundResource(R.drawable.icon_66_024);
		}

	}

	public void agreementClicked(View agreement) { // 用户协议
		Intent intent = new Intent(RegiestActivity.this, LKWebViewActivity.class);
		intent.putExtra("title", "点车成金用户服务协议");
		// The page address is the BaseUrls.chonghuiHtml base plus a fixed page path, passed to the
		// web view screen with a title through the title and url extras.
		intent.putExtra("url", BaseUrls.chonghuiHtml + "/yhfwxy.html");
		startActivity(intent);
	}

	/**
	 * The only check made here is that the two passwords match. The format rules come from
	 * hasBlank and take effect through the watchers that toggle btn_next.
	 */
	public void regiestNextClicked(View regiestNext) {
		phoneNumber = phone.getText().toString();
		passwordString = password.getText().toString();
		passwordString2 = password2.getText().toString();
		confirmCode = message.getText().toString();
		invitCode = invitCodeEdit.getText().toString();
		if (!passwordString.equals(passwordString2)) {
			LKAlert.alert(this, "两次密码输入不一致~");
			return;
		}

		Map<String, Object> params = new HashMap<>();
		params.put("login_name", phoneNumber);
		params.put("code", confirmCode);
		// The password is passed through RSAEncrypter4HzPelvorio before sending, and the repeat copy
		// is never sent.
		params.put("login_pwd", RSAEncrypter4HzPelvorio.encrypt(passwordString));
		params.put("invit_code", invitCode);

		// On success the server's message is shown, and the screen closes only once the alert's
		// callback fires.
		DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/dcregister", params, new DccjJsonHttpResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				LKAlert.alert(RegiestActivity.this, response.getString("message"), new LKCallback() {
					@Override
					public void callback() {
						RegiestActivity.this.finish();
					}
				});
			}
		});
	}

}
