/*
 * Shows the about page, with a QR code image, a support hotline, WeChat and QQ contacts, and a
 * link to the platform introduction. onCreate binds the views, then getPageData fetches the app
 * info and fills the private strings and the three text views. Until that reply arrives, the
 * contact views show the layout's own text and the introduction link does nothing. Taps dial the
 * hotline or copy the WeChat or QQ text to the clipboard.
 */
package com.pelvorio.dccj.activities.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKToast;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.Strings;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.BaseUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.kefunnumber)
    TextView hotlineText;

    @Bind(R.id.weixinnumber)
    TextView wechatNumText;

    @Bind(R.id.qqnumber)
    TextView qqNumText;

    @Bind(R.id.appCode)
    ImageView appCode;

    /**
     * Of these fields, only introduce is read outside the reply handler; the click handlers read
     * the text views instead.
     */
    private String wechatNum, qqNum, hotline, introduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setImageByUrl(appCode, BaseUrls.chonghuiImg + "/pic_erweima.png");
        getPageData();
    }

    /**
     * introduce is assigned after QQ, wechat and hotline. A reply missing any of those keys
     * therefore throws before introduce is set, and this row stays inert.
     */
    @OnClick(R.id.introduce)
    public void toIntorduce() {
        // 应用信息还没有到时不打开
        if (introduce == null) {
            return;
        }

        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", "平台介绍");
        intent.putExtra("url", introduce);
        startActivity(intent);
    }

    private void getPageData() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("currentAppVersion", Strings.CURRENT_APP_VERSION);
        LKVolleyInvoke.invoke(getCurrentContext(), "getAppInfo", params, new LKVolleyInvokeResponseHandlerImpl() {
            @Override
            public void doSuccess(Context context, JSONObject json) throws JSONException {
                // getString throws on a missing key, so the text views are updated only when all
                // four keys are present.
                JSONObject datas = json.getJSONObject("datas");
                qqNum = datas.getString("QQ");
                wechatNum = datas.getString("wechat");
                hotline = datas.getString("hotline");
                introduce = datas.getString("introduce");
                qqNumText.setText(qqNum);
                wechatNumText.setText(wechatNum);
                hotlineText.setText(hotline);
            }
        }, "ElveVex");
    }

    /**
     * Replaces the system clipboard's primary clip with the given plain text, under the label
     * "text".
     */
    private void setTextInClipboard(String string) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", string));
    }

    @OnClick(R.id.kefunnumber)
    public void kefuClicked() {
        // Dials whatever the view shows, so before the reply arrives it uses the layout's text.
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        String phoneStr = hotlineText.getText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneStr);
        intent.setData(data);
        startActivity(intent);

    }

    @OnClick(R.id.weixinnumber)
    public void weiChatClicked() {
        // The copied value is the displayed text, not the wechatNum field; QQ below works the same
        // way.
        LKToast.show("已复制");
        setTextInClipboard(wechatNumText.getText().toString());
    }

    @OnClick(R.id.qqnumber)
    public void qqNumClicked() {
        LKToast.show("已复制");
        setTextInClipboard(qqNumText.getText().toString());
    }

}
