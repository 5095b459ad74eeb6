/*
 * Holds the "more" screen. Most rows open another activity, and one row asks the server for the
 * newest app version. onCreate inflates the layout and binds it, which also hooks up the @OnClick
 * methods through the generated binder. onResume applies the theme to the bound title bar.
 * toFindNewEdition sends the platform, the current version and the SDK level to "getAppVersion"
 * and compares the returned version with haveNewEdition. It then shows a forced update dialog, an
 * optional update dialog, or an up-to-date message.
 */
package com.pelvorio.dccj.activities.more;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKButton;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKConfirm;
import com.elvevex.android.widgets.LKTitleView;
import com.pelvorio.dccj.Strings;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.ApkDownloadHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindMoreActivity extends BaseActivity {


   @OnClick(R.id.aboutdccj)
    public void aboutDccj() {
        Intent about = new Intent(this, AboutActivity.class);
        startActivity(about);
    }

    @OnClick(R.id.toHelpCenter)
    public void toHelpCenter() {
        Intent helpCenter = new Intent(this, HelpCenterActivity.class);
        startActivity(helpCenter);
    }

    @OnClick(R.id.toGiveAdivce)
    public void toGiveAdivce() {
        Intent giveAdivce = new Intent(this, CommitAdviceActivity.class);
        startActivity(giveAdivce);
    }


    /**
     * Returns true only when remoteEdition is newer. One leading V or v is stripped from each
     * string, both are split on dots, and the segments are compared as integers from left to
     * right, with the first differing segment deciding. For example, "1.2" against "v1.10" gives
     * 1=1, then 2<10, so true. A segment that is not a plain integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private boolean haveNewEdition(String currentEdition,String remoteEdition){
        boolean result=true;
        currentEdition=currentEdition.startsWith("V")||currentEdition.startsWith("v")?currentEdition.substring(1):currentEdition;
        remoteEdition=remoteEdition.startsWith("V")||remoteEdition.startsWith("v")?remoteEdition.substring(1):remoteEdition;
        String[] cv=currentEdition.split("\\.");
        String[] rv=remoteEdition.split("\\.");
        // 段数不同时，缺的段按 0 比较
        for(int i=0;i<Math.max(cv.length,rv.length);i++){
            int cvI=i<cv.length?Integer.parseInt(cv[i]):0;
            int rvI=i<rv.length?Integer.parseInt(rv[i]):0;
            if(cvI<rvI){
                result=true;
                return result;
            }else if(cvI>rvI){
                result=false;
                return result;
            }
        }
        // All segments were equal, for example "1.2" against "1.2.0", so there is no newer
        // version.
        result=false;
        return result;
    }

    /*
    检测更新
     */
    @OnClick(R.id.toFindNewEdition)
    public void toFindNewEdition() {

        Map<String, Object> qReq = new HashMap<String, Object>();
        qReq.put("platform", "android");
        qReq.put("currentAppVersion", Strings.CURRENT_APP_VERSION);
        qReq.put("systemVersion", Build.VERSION.SDK_INT);

        LKVolleyInvoke.invoke(getCurrentContext(), "getAppVersion", qReq, new LKVolleyInvokeResponseHandlerImpl() {
            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {

                JSONObject jsonData=response.getJSONObject("datas");
                String remoteVersion = jsonData.getString("lastVersion");
                // Only the exact string "1" counts as forced; any other value leads to the
                // optional confirm dialog.
                boolean isForceUpdate = jsonData.getString("forceUpdate").equals("1") ? true : false;
                // Declared final so both dialog callbacks below can capture the download address.
                final String url=jsonData.getString("url");
                if(haveNewEdition(Strings.CURRENT_APP_VERSION,remoteVersion)) {
                    if (isForceUpdate) {
                        // This alert has no cancel button, so the update button is the only way to
                        // dismiss it.
                        LKAlert.alertWithOutCancel(getCurrentContext(), jsonData.getString("brief"), new LKButton("更新", new LKCallback() {
                            @Override
                            public void callback() {
                                // The helper is given the server's url and saves the download as
                                // "dccj.apk".
                                ApkDownloadHelper.downloadFile(FindMoreActivity.this, url, "dccj.apk");
                            }
                        }));
                    }else{
                        LKConfirm.confirm(FindMoreActivity.this, jsonData.getString("brief"), new LKConfirm.OnConfirmClicked() {
                            @Override
                            public void onCliked() {
                                ApkDownloadHelper.downloadFile(FindMoreActivity.this, url, "dccj.apk");
                            }
                        });
                    }
                } else {
                    LKAlert.alert(getCurrentContext(),"当前为最新版本，不需要更新哦！～");
                }
            }
        },"ElveVex");
    }




    @OnClick(R.id.toChangeBtns)
    public void toChangeBtns(){
        Intent changBtn = new Intent(this, ChangeBtnsActivity.class);
        startActivity(changBtn);
    }

    @OnClick(R.id.toChangeTheme)
    public void toChangeTheme(){
        Intent changeTheme = new Intent(this, ChangeThemeActivity.class);
        startActivity(changeTheme);
    }

    @Bind(R.id.title)
    LKTitleView title;

    @Override
    protected void onResume() {
        // title is bound in onCreate, which always runs before the first onResume, so it is not
        // null here.
        setThemeEffected(title);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_more);
        // Binding must follow setContentView because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
    }
}
