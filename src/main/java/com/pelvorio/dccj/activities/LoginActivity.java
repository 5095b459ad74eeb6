/*
 * Login screen that checks the phone and password, sends the login request, and then hands over to
 * gesture setup. While the user types, watchers restyle each field. The hind button shows or hides
 * the password, and the clear button empties the phone field. loginClicked checks the password
 * first and the phone second, then calls doLogin. On success it opens GestureEditActivity with
 * noBack set and finishes. A static handler, when already set, marks a pending caller: its success
 * is replayed through GestureEditActivity.callback after gesture setup, its error is forwarded at
 * once, and either way it is then cleared.
 */
package com.pelvorio.dccj.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKToast;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.security.ForgetLoginPasswordActivity;
import com.pelvorio.dccj.activities.security.GestureEditActivity;
import com.pelvorio.dccj.activities.security.RegiestActivity;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Set at the end of onCreate and cleared in onDestroy only while it still points to this
     * object, so destroying an older screen never unsets a newer one.
     */
    public static LoginActivity instance;

    @Bind(R.id.edit_password)
    EditText password;
    @Bind(R.id.edit_phone)
    EditText phone;
    @Bind(R.id.hindBtn)
    Button hindBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the views exist, and before the watchers below use
        // phone and password.
        ButterKnife.bind(this);

        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gets grey 12sp and any other text gets white 16sp. This runs after
                // every edit, so clearing the field also restores the empty style.
                if ("".equals(s.toString())) {
                    phone.setTextColor(Color.parseColor("#666666"));
                    phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    phone.setTextColor(Color.parseColor("#ffffff"));
                    phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }

        });

        // Same empty versus non-empty styling as the phone field, applied to the password field.
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {
                    password.setTextColor(Color.parseColor("#666666"));
                    password.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    password.setTextColor(Color.parseColor("#ffffff"));
                    password.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }

        });

        instance = this;
    }

    @Override
    protected void onDestroy() {
        // 关闭后不再留住本界面
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Not wired by the ViewBinder, unlike the annotated methods below; the View parameter is not
     * used.
     */
    public void cancelClicked(View v) {
        finish();
    }

    @OnClick(R.id.clearBtn)
    public void clearPhoneClicked() {
        // Setting empty text fires the phone watcher, which switches the field back to the grey
        // 12sp style.
        phone.setText("");
    }

    @OnClick(R.id.hindBtn)
    public void hindPasswordClicked() {
        // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128), the value the else
        // branch sets. Each click therefore alternates the input type between 129 and visible
        // password text and swaps the button icon to match.
        if (password.getInputType() == 129) {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            hindBtn.setBackgroundResource(R.drawable.icon_66_023);
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            hindBtn.setBackgroundResource(R.drawable.icon_66_024);
        }
    }

    public void loginClicked(View v) {

        final String loginName = phone.getText().toString();

        final String pwd = password.getText().toString();

        // With both inputs invalid, only the password toast appears, because the phone is checked
        // only after the password passes.
        if (DCCJUtils.isLegalPassword(pwd)) {// 密码正确

            if (DCCJUtils.isPhoneNumber(loginName)) {// 手机正确

                // No pending caller: success simply moves on to gesture setup. Errors get the
                // default handling of DccjJsonHttpResponseHandlerImpl, since doError is not
                // overridden here.
                if (handler == null) {// 没有待处理请求

                    DccjHzPelvorioAsyncHttpClient.doLogin(getCurrentContext(), loginName, pwd, new DccjJsonHttpResponseHandlerImpl() {

                        @SuppressWarnings("synthetic-access")
                        @Override
                        public void doSuccess(final Context context, final JSONObject response) throws JSONException {
                            Intent it = new Intent();
                            it.setClass(context, GestureEditActivity.class);
                            it.putExtra("noBack", true);
                            context.startActivity(it);
                            ((Activity) context).finish();
                        }

                    });

                } else {// 有待处理请求
                    // A caller is waiting. Its success is deferred until gesture setup calls back,
                    // while its error is forwarded immediately.
                    DccjHzPelvorioAsyncHttpClient.doLogin(getCurrentContext(), loginName, pwd, new DccjJsonHttpResponseHandlerImpl() {

                        @SuppressWarnings("synthetic-access")
                        @Override
                        public void doSuccess(final Context context, final JSONObject response) throws JSONException {
                            Intent it = new Intent();
                            it.setClass(context, GestureEditActivity.class);
                            it.putExtra("noBack", true);
                            context.startActivity(it);
                            // The callback captures this context and response, so the pending
                            // handler later receives the original login reply.
                            GestureEditActivity.callback = new LKCallback() {

                                @SuppressWarnings("synthetic-access")
                                @Override
                                public void callback() {
                                    try {
                                        handler.doSuccess(context, response);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The handler is cleared even when doSuccess throws and only
                                    // its trace is printed, so the next login takes the plain
                                    // branch.
                                    handler = null;
                                }

                            };
                            ((Activity) context).finish();
                        }

                        @Override
                        public void doError(final Context context, final JSONObject response) throws JSONException {
                            // Forwarded and cleared right away, with no gesture step on failure.
                            handler.doError(context, response);
                            handler = null;
                        }

                    });
                }

            } else {
                LKToast.show("请输正确的手机号码");
            }

        } else {
            // The toast text states 7 to 23 characters of any kind; the actual rule is whatever
            // DCCJUtils.isLegalPassword applies.
            LKToast.show("请输入7-23位任意字符");
        }

    }

    /**
     * Public and static, so it is shared by all LoginActivity instances. loginClicked reads it to
     * choose a branch and nulls it once it has been replayed.
     */
    public static DccjJsonHttpResponseHandlerImpl handler;

    public void btnForgetClicked(final View v) {
        Intent it = new Intent();
        it.setClass(this, ForgetLoginPasswordActivity.class);
        // The login screen stays open, so returning from the forgotten-password screen lands back
        // here.
        startActivity(it);
    }

    public void btnRegiestClicked(final View v) {
        Intent it = new Intent();
        it.setClass(this, RegiestActivity.class);
        // Also leaves this screen running beneath the registration screen.
        startActivity(it);
    }

}
