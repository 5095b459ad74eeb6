/*
 * Resets the login password by SMS code. onCreate inflates the layout, binds the view fields, and
 * attaches one shared text watcher to the four inputs. The watcher turns the next button blue and
 * clickable only while the phone, the code and both passwords pass the DCCJUtils checks. The
 * get-code button checks the phone number, starts a 60-second countdown whose ticks are posted to
 * the UI thread, and sends the number to /loginpwd/find/sendcode. comfirmClicked checks the inputs
 * again, sends the RSA-encrypted new password to /loginpwd/find/reset, and after success clears
 * the stored login and opens the login screen.
 */
package com.pelvorio.dccj.activities.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKToast;
import com.pelvorio.dccj.activities.LoginActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.DCCJUtils;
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
 * 忘记登录密码界面
 */
public class ForgetLoginPasswordActivity extends BaseActivity {

    /** 界面实例 */
    public static ForgetLoginPasswordActivity instance;


    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind and are null
     * until then.
     */
    @Bind(R.id.phone_modify)
    EditText phone;
    @Bind(R.id.confirmcode_modify)
    EditText confirmcode_modify;
    @Bind(R.id.getConfirmcode)
    TextView getConfirmcode;
    @Bind(R.id.newpw1)
    EditText newpw1;
    @Bind(R.id.newpw2)
    EditText newpw2;
    @Bind(R.id.hindPwdBtn)
    Button hindPwdBtn;
    @Bind(R.id.next_modify)
    Button nextBtn;

    /**
     * These hold the input values read at the last click. phoneNum is written by both the get-code
     * and the confirm handlers.
     */
    private String phoneNum;
    private String pwd1;
    private String pwd2;
    private String confirmCode;


    /** 验证码倒计时 */
    private Timer timer;

    /**
     * The order is required: the layout must exist before binding, and initial needs the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initial();

        // Set after binding and setup, so a screen reached through instance already has its views
        // bound.
        instance = this;
    }

    /**
     * instance is cleared only if it still points to this object, so a newer screen that has
     * already replaced it keeps its reference. The timer is cancelled so that countdown ticks stop
     * updating views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        // 关闭后不再留住本界面
        if (instance == this) {
            instance = null;
        }
        // timer stays null if a code was never requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initial() {
        // A single watcher is shared by all four inputs, so editing any one of them re-checks all
        // four.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {

                // For example, a valid phone, a valid code and two legal passwords give blue and
                // clickable; clearing any one of them gives grey and not clickable. Until the
                // first edit, the button keeps the state set by the layout.
                if (shouldBtnBlue()) {
                    nextBtn.setBackgroundColor(Color.parseColor("#0000EE"));
                    nextBtn.setClickable(true);
                } else {
                    nextBtn.setBackgroundColor(Color.parseColor("#6E6E6E"));
                    nextBtn.setClickable(false);
                }

            }
        };
        phone.addTextChangedListener(textWatcher);
        confirmcode_modify.addTextChangedListener(textWatcher);
        newpw1.addTextChangedListener(textWatcher);
        newpw2.addTextChangedListener(textWatcher);
    }

    /**
     * 判断按钮是否变为蓝色
     *
     */
    private boolean shouldBtnBlue() {
        // The && chain stops at the first check that fails.
        return DCCJUtils.isPhoneNumber(phone.getText().toString())
                && DCCJUtils.isConfirmCode(confirmcode_modify.getText().toString())
                && DCCJUtils.isLegalPassword(newpw1.getText().toString())
                && DCCJUtils.isLegalPassword(newpw2.getText().toString());
    }

    /**
     * 隐藏密码按钮点击事件
     */
    @OnClick(R.id.hindPwdBtn)
    public void hindPwdBtnClicked() {
        // 129 equals TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128), that is, masked
        // text, so this branch reveals the passwords. Any other input type falls to the else
        // branch and masks them. Only newpw1 is tested, and newpw2 follows it.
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

    /**
     * 返回按钮点击事件
     *
     * @param v
     */
    public void backClicked(View v) {
        finish();
    }

    /**
     * 手机号的清空按钮
     *
     * @param v
     */
    public void clearPhoneClicked(View v) {
        // Setting the text fires the shared watcher, which re-evaluates the next button.
        phone.setText("");
    }

    /**
     * 获取验证码按钮
     */
    @OnClick(R.id.getConfirmcode)
    public void getComfirmcodeClicked() {
        // With an invalid number, no countdown starts and no request is sent.
        if (!DCCJUtils.isPhoneNumber(phone.getText().toString())) {
            LKToast.show("请输入正确的手机号码");
            return;
        }
        phoneNum = phone.getText().toString();
        // The label shows 60 at once and the button stops taking clicks until the countdown ends,
        // so normally only one countdown runs at a time.
        getConfirmcode.setTextColor(Color.parseColor("#333333"));
        getConfirmcode.setText("重新发送（60）");
        getConfirmcode.setClickable(false);

        // The field is reassigned on each request, so onDestroy cancels the most recent timer.
        timer = new Timer();
        TimerTask task = new TimerTask() {

            // The counter belongs to this task and changes only inside the UI-thread runnable.
            int timeCount = 60;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-decrement: the first tick, at 1 s, shows 59, and the 60th tick, at
                        // 60 s, reaches 0, restores the label and colour, re-enables the button
                        // and stops the timer.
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
        // The first run comes after 1000 ms and then every 1000 ms. At fixed rate, late ticks are
        // run to catch up.
        timer.scheduleAtFixedRate(task, 1000, 1000);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("login_name", phoneNum);

        // The countdown runs no matter how this request turns out, and the response goes to the
        // default handler.
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/loginpwd/find/sendcode", params, new DccjJsonHttpResponseHandlerImpl());
    }

    /**
     * 确认修改按钮
     *
     * @param v
     */
    public void comfirmClicked(View v) {
        // The fields are read again here, so a number edited after requesting the code is the one
        // sent.
        phoneNum = phone.getText().toString();
        pwd1 = newpw1.getText().toString();
        pwd2 = newpw2.getText().toString();
        confirmCode = confirmcode_modify.getText().toString();
        // Checks run in this order: matching passwords, then phone, then code. The first failure
        // shows a toast and stops.
        if (!pwd1.equals(pwd2)) {
            LKToast.show("两次密码输入不一致~");
            return;
        }
        if (!DCCJUtils.isPhoneNumber(phoneNum)) {
            LKToast.show("电话号码输入有误~");
            return;
        }
        if (!DCCJUtils.isConfirmCode(confirmCode)) {
            LKToast.show("请输入验证码~");
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("login_name", phoneNum);
        params.put("code", confirmCode);
        // Only the encrypted first password is sent; pwd2 is used only for the comparison.
        params.put("new_login_pwd", RSAEncrypter4HzPelvorio.encrypt(pwd1));

        // Only doSuccess is overridden; every other outcome uses the base handler's behaviour.
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/loginpwd/find/reset", params, new DccjJsonHttpResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                // The server's message is shown, and the cleanup in the callback waits until
                // LKAlert invokes it.
                LKAlert.alert(getCurrentContext(), response.getString("message"), new LKCallback() {

                    @Override
                    public void callback() {
                        // The in-memory user and the saved name and password are cleared before
                        // the login screen opens, so it starts without the old credentials. finish
                        // then removes this screen.
                        UserInfo.clearUserInfo();// 清空用户登录信息
                        DccjSharedPreferences.removeDccjLoginName();// 清除保存的用户名
                        DccjSharedPreferences.removeDccjPwd();// 清除保存的密码
                        startActivity(new Intent(ForgetLoginPasswordActivity.this, LoginActivity.class));
                        finish();
                    }

                });
            }

        });

    }

}
