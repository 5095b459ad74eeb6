/*
 * Resets the transaction password using an SMS code and an ID card number. onCreate binds the
 * views and adds a watcher that enables the next button once both passwords have at least 5
 * characters and the code has at least 4. The get-code button starts a 60-second countdown and
 * calls /paypwd/find/sendcode. nextClicked checks the ID length and that the passwords match, then
 * doResetTransactPassword posts the code, ID and encrypted password to /paypwd/find/reset. After
 * the success alert, it finishes any open ChangeTransactPasswordActivity and this screen.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.pelvorio.dccj.utils.RSAEncrypter4HzPelvorio;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 忘记交易密码的界面
 * </p>
 */
public class ForgetTransactPasswordActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind.
     */
    @Bind(R.id.newpassword2_changepaypass)
    EditText newpw2;
    @Bind(R.id.hind_changepaypass)
    Button hindPwdBtn;
    @Bind(R.id.idNumEdit)
    EditText idNumEdit;
    @Bind(R.id.getConfirmcode)
    TextView getConfirmcode;
    @Bind(R.id.confirmcodeEdit)
    EditText confirmcodeEdit;
    @Bind(R.id.newpassword1_changepaypass)
    EditText newpw1;
    @Bind(R.id.next)
    Button nextBtn;


    /**
     * Binding must follow setContentView, and setEditWatcher must follow binding because it uses
     * the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_transact_password);
        ButterKnife.bind(this);
        setEditWatcher();
    }

    private void setEditWatcher() {
        // Binding attached a click listener, which made the button clickable, so it is disabled
        // again here until the inputs qualify.
        nextBtn.setClickable(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword1 = newpw1.getText().toString();
                String newPassword2 = newpw2.getText().toString();
                String code = confirmcodeEdit.getText().toString();
                // For example, "12345", "12345" and "1234" enable the button, while a 4-character
                // password disables it. idNumEdit has no watcher, so the ID never affects the
                // button.
                if (newPassword1.length() >= 5 && newPassword2.length() >= 5 && code.length() >= 4) {
                    nextBtn.setBackgroundColor(Color.parseColor("#0472E1"));
                    nextBtn.setClickable(true);
                } else {
                    nextBtn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    nextBtn.setClickable(false);
                }
            }
        };
        confirmcodeEdit.addTextChangedListener(textWatcher);
        newpw1.addTextChangedListener(textWatcher);
        newpw2.addTextChangedListener(textWatcher);
    }


    @OnClick(R.id.next)
    public void nextClicked() {
        String idNumber = idNumEdit.getText().toString();
        String newPassword1 = newpw1.getText().toString();
        String newPassword2 = newpw2.getText().toString();
        String code = confirmcodeEdit.getText().toString();

        // If UserInfo.idcard_no is "", the ID check is skipped. Otherwise the entry must be
        // exactly 18 characters, so 17 triggers the alert. A null idcard_no also applies the
        // check, because "".equals(null) is false.
        if (!"".equals(UserInfo.idcard_no) && idNumber.length() != 18) {
            LKAlert.alert(getCurrentContext(), "身份证号码不正确");
        } else if (!newPassword1.equals(newPassword2)) {
            LKAlert.alert(getCurrentContext(), "两次密码输入不一致");
        } else {
            // The code length is not checked again here; only the watcher's button state requires
            // it.
            doResetTransactPassword(idNumber, newPassword1, code);
        }
    }

    private void doResetTransactPassword(String idNumber, String newPassword, String code){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        params.put("idcard_no", idNumber);
        // The new password leaves the device only in its encrypted form.
        params.put("pay_pwd", RSAEncrypter4HzPelvorio.encrypt(newPassword));

        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/paypwd/find/reset", params, new DccjJsonHttpResponseHandlerImpl() {
            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                LKAlert.alert(getCurrentContext(), response.getString("message"), new LKCallback() {
                    @Override
                    public void callback() {
                        // The change-transaction-password screen is finished too if it is open, so
                        // the user does not return to it.
                        if (ChangeTransactPasswordActivity.instance != null){
                            ChangeTransactPasswordActivity.instance.finish();
                        }
                        finish();
                    }
                });
            }
        });
    }


    @OnClick(R.id.hind_changepaypass)
    public void hindPwdBtnClicked() {
        // 129 is masked text (TYPE_CLASS_TEXT 1 | TYPE_TEXT_VARIATION_PASSWORD 128), so this
        // branch reveals both passwords. Any other type masks them.
        if (newpw1.getInputType() == 129) {
            newpw1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newpw2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            hindPwdBtn.setBackgroundResource(R.drawable.icon_66_023);
        } else {
            newpw1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newpw2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            hindPwdBtn.setBackgroundResource(R.drawable.icon_66_024);
        }
    }

    @OnClick(R.id.getConfirmcode)
    public void getComfirmcodeClicked() {
        getConfirmcode.setTextColor(Color.parseColor("#333333"));
        getConfirmcode.setText("重新发送（60）");
        getConfirmcode.setClickable(false);
        // The timer is a final local so the anonymous task can cancel it when the count reaches
        // zero.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            int timeCount = 60;
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-decrement makes the ticks show 59 down to 0, one per second. At 0
                        // the label, colour and clickability are restored.
                        getConfirmcode.setText("重新发送（" + --timeCount + "）");
                        if (timeCount <= 0) {
                            getConfirmcode.setText("获取验证码");
                            getConfirmcode.setTextColor(Color.parseColor("#0472E1"));
                            getConfirmcode.setClickable(true);
                            timer.cancel();
                        }
                    }
                });
            }
        };
        // The first tick comes after one second, then one each second at fixed rate.
        timer.scheduleAtFixedRate(task, 1000, 1000);
        doSendCode();
    }

    private void doSendCode(){
        // Unlike the login flow, no parameters are sent. The countdown already running does not
        // depend on this request's result.
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/paypwd/find/sendcode", new DccjJsonHttpResponseHandlerImpl());
    }
}
