/*
 * Account security screen that reflects on each resume whether a gesture password is stored and
 * shows the bound phone number masked. Its click handlers open the screens for changing the phone,
 * login password, transaction password or gesture. Closing the gesture needs a confirm followed by
 * GestureVerifyActivity. Changing the gesture or the transaction password first asks for the login
 * password and compares it with the one from DccjSharedPreferences. onGestureSwitcherClicked reads
 * the toggle state set in onResume to choose between enabling and closing.
 */
package com.pelvorio.dccj.activities.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.preferences.LKGestureSharedPreferences;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKConfirm;
import com.elvevex.android.widgets.LKEditDialog;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivity;
import com.pelvorio.dccj.activities.security.ChangePhoneActivity;
import com.pelvorio.dccj.activities.security.ChangeTransactPasswordActivity;
import com.pelvorio.dccj.activities.security.GestureEditActivity;
import com.pelvorio.dccj.activities.security.GestureVerifyActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.UserInfo;

/**
 * 账户安全
 */
public class AccountSecurityActivity extends UserinfoActivity {

	/**
	 * 手势密码
	 */
	@Bind(R.id.gestureToggle)
	ToggleButton gestureToggle;

	/**
	 * 手机号
	 */
	@Bind(R.id.tv_phone)
	TextView tv_phone;

	/**
	 * 手势密码开关。
	 */
	@Bind(R.id.gestureSwitcher)
	RelativeLayout gestureSwitcher;

	/**
	 * 手势密码
	 */
	@Bind(R.id.gesture_text)
	TextView gestureText;

	/**
	 * 打开或关闭手势密码。
	 */
	@OnClick(R.id.gestureSwitcher)
	public void onGestureSwitcherClicked() {
		// Reads the toggle rather than the preferences, so the choice follows the state set at the
		// last onResume. An unchecked toggle opens the gesture editor to create a gesture.
		if (!gestureToggle.isChecked()) {
			Intent intent = new Intent(this, GestureEditActivity.class);
			startActivity(intent);
		} else {// 验证手势密码
			LKConfirm.confirm(this, "请输入手势密码以关闭", new LKConfirm.OnConfirmClicked() {
				@Override
				public void onCliked() {
					Intent intent = new Intent(AccountSecurityActivity.this, GestureVerifyActivity.class);
					// The verify screen receives verifyGestureFor set to "closeGesture" on this
					// path.
					intent.putExtra("verifyGestureFor", "closeGesture");
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The stored gesture state is read on every resume, so the label and toggle are current
		// after returning from the edit or verify screens.
		boolean hasLKGesturePwd = LKGestureSharedPreferences.hasLKGesturePwd();
		if (hasLKGesturePwd) {
			gestureText.setText("关闭手势密码");
		} else {
			gestureText.setText("开启手势密码");
		}
		gestureToggle.setChecked(hasLKGesturePwd);

		String phone = UserInfo.verify_mobile;
		// Only 11-character numbers are masked, keeping the first three and last four characters:
		// 13812345678 becomes 138****5678. Any other length shows just ****.
		if (phone.length() == 11) {
			phone = new StringBuilder(phone.substring(0, 3)).append("****").append(phone.substring(7)).toString();
			tv_phone.setText(phone);
		} else {
			tv_phone.setText("****");
		}

	}

	/**
	 * 修改交易密码
	 */
	@OnClick(R.id.changetransactpasswprd_accountSecurity)
	public void changeTransactPassword() {
		new LKEditDialog(this, "请输入登录密码", new LKEditDialog.EditComfirmListener() {
			@Override
			public void comfirmed(String text) {
				// The entered text must equal the stored login password exactly; on a mismatch an
				// alert is shown and the user stays on this screen.
				if (text.equals(DccjSharedPreferences.getDccjPwd())) {
					Intent intent = new Intent(AccountSecurityActivity.this, ChangeTransactPasswordActivity.class);
					startActivity(intent);
				} else {

					LKAlert.alert(getCurrentContext(), "密码错误");
				}
			}
		}).show();
	}

	/**
	 * 修改手机号
	 */
	@OnClick(R.id.changephone_accountSecurity)
	public void changePhone() {
		Intent intent = new Intent(this, ChangePhoneActivity.class);
		startActivity(intent);
	}

	/**
	 * 修改登录密码
	 */

	@OnClick(R.id.changelogin_accountSecurity)
	public void changeLogin() {
		Intent intent = new Intent(this, ChangeLoginPasswordActivity.class);
		startActivity(intent);
	}

	/**
	 * 修改手势密码
	 */
	@OnClick(R.id.changeGestureRl)
	public void changeGesture() {
		// Changing needs an existing gesture password. Without one, only an alert is shown and no
		// password prompt appears.
		if (LKGestureSharedPreferences.hasLKGesturePwd()) {
			new LKEditDialog(this, "请输入登录密码", new LKEditDialog.EditComfirmListener() {
				@Override
				public void comfirmed(String text) {
					if (text.equals(DccjSharedPreferences.getDccjPwd())) {
						Intent intent = new Intent(AccountSecurityActivity.this, GestureEditActivity.class);
						startActivity(intent);
					} else {
						LKAlert.alert(getCurrentContext(), "密码错误");
					}
				}
			}).show();
		} else {
			LKAlert.alert(getCurrentContext(), "您还没有设置手势密码");
		}
	}
}
