/*
 * Changes the transaction password. Three EditTexts share a TextWatcher that enables the confirm
 * button only when all three hold a legal password. comfirmChangeTransactPassword posts the three
 * entries, each passed through RSAEncrypter4HzPelvorio.encrypt, then shows the server's message
 * and closes on its callback. Two buttons flip the input type of their fields between masked and
 * visible text.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.activities.LKActivity;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.RSAEncrypter4HzPelvorio;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改交易密码页面
 */
public class ChangeTransactPasswordActivity extends LKActivity {

	/**
	 * 实例对象
	 */
	public static ChangeTransactPasswordActivity instance;

	/**
	 * 查看新密码按钮
	 */
	@Bind(R.id.hideorshow2_changetransactpass)
	Button showBtn2;

	/**
	 * 确定修改
	 */
	@Bind(R.id.next_changetransactpass)
	Button comfirmBtn;

	/**
	 * 原密码
	 */
	@Bind(R.id.prePassword_changetransactpass)
	EditText prePassword;

	/**
	 * 新密码2
	 */
	@Bind(R.id.newpassword2_changetransactpass)
	EditText newPassword2;

	/**
	 * 查看原密码按钮
	 */
	@Bind(R.id.hideorshow1_changetransactpass)
	Button showBtn1;

	/**
	 * 新密码1
	 */
	@Bind(R.id.newpassword1_changetransactpass)
	EditText newPassword1;

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.forgetText)
	public void forgetTextClicked() {
		// finish is not called, so this screen stays on the back stack beneath
		// ForgetTransactPasswordActivity.
		startActivity(new Intent(this, ForgetTransactPasswordActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_transact_password);
		ButterKnife.bind(this);
		// watchInput uses the bound fields, so it must come after ButterKnife.bind.
		watchInput();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		// instance is reset to null whichever screen it currently points at.
		instance = null;
		super.onDestroy();
	}

	/**
	 * 输入监听
	 */
	private void watchInput() {
		// The button stays unclickable until an edit in any of the three fields leaves all three
		// passing isLegalPassword; its starting colour comes from the layout.
		comfirmBtn.setClickable(false);
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (DCCJUtils.isLegalPassword(prePassword.getText().toString()) && DCCJUtils.isLegalPassword(newPassword1.getText().toString())
						&& DCCJUtils.isLegalPassword(newPassword2.getText().toString())) {
					comfirmBtn.setBackgroundColor(Color.parseColor("#0472E1"));
					comfirmBtn.setClickable(true);
				} else {
					comfirmBtn.setBackgroundColor(Color.parseColor("#CCCCCC"));
					comfirmBtn.setClickable(false);
				}
			}
		};
		prePassword.addTextChangedListener(textWatcher);
		newPassword1.addTextChangedListener(textWatcher);
		newPassword2.addTextChangedListener(textWatcher);
	}

	/**
	 * 确认修改交易密码
	 */
	@OnClick(R.id.next_changetransactpass)
	public void comfirmChangeTransactPassword() {
		// The two new entries are not compared here; all three are sent as typed. Only doSuccess
		// is overridden, so other responses take the base handler's behaviour.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("old_pay_pwd", RSAEncrypter4HzPelvorio.encrypt(prePassword.getText().toString()));
		params.put("new_pay_pwd", RSAEncrypter4HzPelvorio.encrypt(newPassword1.getText().toString()));
		params.put("renew_pay_pwd", RSAEncrypter4HzPelvorio.encrypt(newPassword2.getText().toString()));
		DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/paypwd/modify/do", params, new DccjJsonHttpResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject json) throws JSONException {
				// finish runs only from the alert callback, so the screen stays open until LKAlert
				// invokes it.
				LKAlert.alert(ChangeTransactPasswordActivity.this.getCurrentContext(), json.getString("message"), new LKCallback() {

					@Override
					public void callback() {
						ChangeTransactPasswordActivity.this.finish();
					}
				});
			}
		});
	}

	/**
	 * 查看新密码按钮点击
	 */
	@OnClick(R.id.hideorshow2_changetransactpass)
	public void showNewPasswordsClicked() {
		// 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128), the masked state.
		// Visible-password text differs from 129, so the next click masks again. Both new
		// fields switch together, keyed on newPassword1 alone.
		if (newPassword1.getInputType() == 129) {
			// icon_66_023 marks the revealed state and icon_66_024 the masked one;
			// showPrePasswordClicked uses the same pair. If the layout starts the fields at an
			// input type other than 129, the first click masks them rather than revealing them.
			showBtn2.setBackgroundResource(R.drawable.icon_66_023);
			newPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			showBtn2.setBackgroundResource(R.drawable.icon_66_024);
			newPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	/**
	 * 查看原密码按钮点击
	 */
	@OnClick(R.id.hideorshow1_changetransactpass)
	public void showPrePasswordClicked() {
		// Same 129 test, but only the old-password field and showBtn1 change.
		if (prePassword.getInputType() == 129) {
			showBtn1.setBackgroundResource(R.drawable.icon_66_023);
			prePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			showBtn1.setBackgroundResource(R.drawable.icon_66_024);
			prePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
