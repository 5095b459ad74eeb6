/*
 * Collects a feedback message and a contact detail and submits them to the commitFeedback service,
 * together with the user id, app version and platform. commitClicked checks the advice length
 * first and the contact second, and only a form that passes both sends the request. On success, an
 * alert thanks the user, and the activity finishes from the alert's callback.
 */
package com.pelvorio.dccj.activities.more;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKToast;
import com.pelvorio.dccj.Strings;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交建议
 */
public class CommitAdviceActivity extends BaseActivity {

    @Bind(R.id.contactEdit)
    EditText contactEdit;
    @Bind(R.id.adviceEdit)
    EditText adviceEdit;

    @OnClick(R.id.commitBtn)
    public void commitClicked() {
        String adviceStr = adviceEdit.getText().toString();
        // Lengths are counted in UTF-16 chars and both bounds are inclusive: 19 chars warns "too
        // short", 20 and 220 pass, and 221 warns "too long".
        if (adviceStr.length() < 20) {
            LKToast.show("字数太少了哦~");
        } else if (adviceStr.length() > 220) {
            LKToast.show("不能超过220个字哦~");
        } else {
            String contactStr = contactEdit.getText().toString();
            // Only a completely empty contact is rejected; a contact made only of spaces passes.
            if (contactStr.equals("")) {
                LKToast.show("联系方式不能为空哦~");
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("unifyUserId", UserInfo.member_id);
                params.put("content", adviceStr);
                params.put("contact", contactStr);
                params.put("currentAppVersion", Strings.CURRENT_APP_VERSION);
                params.put("platform", "ANDROID");
                params.put("appName", "dccj");
                LKVolleyInvoke.invoke(getCurrentContext(), "commitFeedback", params, new LKVolleyInvokeResponseHandlerImpl() {
                    @Override
                    public void doSuccess(Context context, JSONObject json) throws JSONException {
                        // The activity closes from the alert's callback, not right after the
                        // request returns.
                        LKAlert.alert(CommitAdviceActivity.this.getCurrentContext(), "感谢您的支持，我们将会尽快处理您的意见并与您联系！～", new LKCallback() {
                            @Override
                            public void callback() {
                                finish();
                            }
                        });
                    }
                }, "ElveVex");

            }
        }
    }

    /**
     * onCreate only sets the layout and binds the views; no field is pre-filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_advice);
        ButterKnife.bind(this);

    }
}
