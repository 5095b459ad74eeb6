/*
 * Lets a logged-in user change the login password. A text watcher on the three password fields
 * enables the confirm button only while all of them pass the password check. On confirm, the two
 * new entries must match before all three are RSA-encrypted and sent to the server. On success,
 * the stored user info is cleared, the new password is saved, and the server's message is shown.
 * Once that alert is dismissed, a login is started, and the screen closes only if that login
 * succeeds.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.RSAEncrypter4HzPelvorio;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPasswordActivity extends BaseActivity {

    /**
     * View
     */
    @Bind(R.id.newpassword2_changelonginpass)
    EditText newPassword2;
    @Bind(R.id.next_changeloginpass)
    Button comfirmBtn;
    @Bind(R.id.hideorshow1_changelonginpass)
    Button showBtn1;
    @Bind(R.id.newpassword1_changelonginpass)
    EditText newPassword1;
    @Bind(R.id.prePassword_changeloginpass)
    EditText prePassword;
    @Bind(R.id.hideorshow2_changelonginpass)
    Button showBtn2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_login_password);
        ButterKnife.bind(this);

        // This must run after ButterKnife.bind, because binding the click listener makes the
        // button clickable again.
        comfirmBtn.setClickable(false);
        watchInput();
    }

    private void watchInput() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same watcher is shared by all three fields, so an edit to any one of them
                // re-checks all three. Turning clickable off greys the button and blocks taps but
                // keeps the listener.
                if (DCCJUtils.isLegalPassword(prePassword.getText().toString())
                        && DCCJUtils.isLegalPassword(newPassword1.getText().toString())
                        && DCCJUtils.isLegalPassword(newPassword2.getText().toString())) {
                    comfirmBtn.setBackgroundColor(Color.parseColor("#0472E1"));
                    comfirmBtn.setClickable(true);
                } else {
                    comfirmBtn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    comfirmBtn.setClickable(false);
                }
            }
        };
        prePassword.addTextChangedListener(watcher);
        newPassword1.addTextChangedListener(watcher);
        newPassword2.addTextChangedListener(watcher);
    }

    /**
     * 确定修改登录密码
     */
    @OnClick(R.id.next_changeloginpass)
    public void comfirmChangeLoginPassword() {
        // isLegalPassword checks each field alone, so a mismatch between the two new passwords is
        // only caught here and reported by an alert instead of a request.
        if (newPassword1.getText().toString().equals(newPassword2.getText().toString())) {
            doChangePassword();
        } else {
            LKAlert.alert(getCurrentContext(), "两次新密码输入不一致");
        }
    }

    /**
     * 修改登录密码
     */
    private void doChangePassword() {
        Map<String, Object> params = new HashMap<String, Object>();
        // All three values are encrypted separately; the server receives both new-password
        // entries, not just one.
        params.put("old_login_pwd", RSAEncrypter4HzPelvorio.encrypt(prePassword.getText()
                .toString()));
        // The plain new password is kept in a final local variable so the success callback can
        // store it after the fields may have changed.
        final String newPwd = newPassword1.getText().toString();
        params.put("new_login_pwd", RSAEncrypter4HzPelvorio.encrypt(newPwd));
        params.put("renew_login_pwd", RSAEncrypter4HzPelvorio.encrypt(newPassword2.getText()
                .toString()));
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/loginpwd/modify/do", params,
                new DccjJsonHttpResponseHandlerImpl() {
                    @Override
                    public void doSuccess(Context context, JSONObject response) throws JSONException {
                        // The stored user info is cleared and the new password is saved before the
                        // re-login call is made.
                        UserInfo.clearUserInfo();
                        DccjSharedPreferences.setDccjPwd(newPwd);
                        String message = response.getString("message");
                        // The re-login starts only from the alert's callback, after the user has
                        // dismissed the server message. If that login does not succeed, finish is
                        // not called and the screen stays open.
                        LKAlert.alert(getCurrentContext(), message, new LKCallback() {
                            @Override
                            public void callback() {
                                // 重新登录
                                DccjHzPelvorioAsyncHttpClient.doLogin(getCurrentContext(), new
                                        DccjJsonHttpResponseHandlerImpl() {

                                    @Override
                                    public void doSuccess(Context context, JSONObject
                                            response) throws JSONException {
                                        // 返回
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * 显示隐藏密码
     */
    @OnClick(R.id.hideorshow2_changelonginpass)
    public void showNewPasswordsClicked() {
        // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128), which is masked text.
        // Visible-password text keeps the text class and shows the text. The state is read from
        // newPassword1 alone, and both new-password fields are always set together.
        if (newPassword1.getInputType() == 129) {
            showBtn2.setBackgroundResource(R.drawable.icon_66_023);
            newPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showBtn2.setBackgroundResource(R.drawable.icon_66_024);
            newPassword1.setInputType(129);
            newPassword2.setInputType(129);
        }
    }

    @OnClick(R.id.hideorshow1_changelonginpass)
    public void showPrePasswordClicked() {
        // Any input type other than 129 counts as visible, so if the field starts with a different
        // type, the first tap masks it rather than showing it.
        if (prePassword.getInputType() == 129) {
            showBtn1.setBackgroundResource(R.drawable.icon_66_023);
            prePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            showBtn1.setBackgroundResource(R.drawable.icon_66_024);
            prePassword.setInputType(129);
        }
    }

    /**
     * 忘记登录密码
     */
    @OnClick(R.id.forgetText)
    public void forgetTextClicked() {
        // This screen finishes right after starting the forgot-password screen, so going back from
        // there does not return here.
        Intent it = new Intent(ChangeLoginPasswordActivity.this, ForgetLoginPasswordActivity.class);
        startActivity(it);
        this.finish();
    }

}
