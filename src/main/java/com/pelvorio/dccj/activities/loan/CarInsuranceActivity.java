/*
 * Shows the car insurance landing screen and, when its button is tapped, runs a chain of checks
 * before opening the insurance web page. insuranceBtnClick first auto-logs in if UserInfo reports
 * a stale session, then calls toWebView, which asks the server for the user's quick-pay card list.
 * With at least one card, it may refresh the profile through a silent login before calling toGoH5;
 * with no card, it offers to open the bank card screen. Every step reads the shared static
 * UserInfo fields, so their values when toGoH5 runs decide the URL.
 */
package com.pelvorio.dccj.activities.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKConfirm;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.my.bankcard.MyBankcardActivity;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.utils.http.response.impl.DccjJsonHttpResponseHandlerImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代车保险
 */
public class CarInsuranceActivity extends BaseActivity {

    @Bind(R.id.insurance_main_image)
    public ImageView insuranceMainImage;//背景图片
    @Bind(R.id.insurance_btn_image)
    public ImageView insuranceBtnImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance);
        ButterKnife.bind(this);
        // The background loads asynchronously, so the view stays empty until ImageLoader delivers
        // the picture.
        ImageLoader.getInstance().displayImage(BaseUrls.chonghuiHost + "/carInsurance/img/bg.png", insuranceMainImage);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @OnClick(R.id.insurance_btn_image)
    public void insuranceBtnClick() {
        // When a re-login is needed, toWebView is reached only from the autoLogin success
        // callback.
        if (UserInfo.needReLogin()) {
            DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext(), new DccjJsonHttpResponseHandlerImpl() {
                @Override
                public void doSuccess(Context mContext, JSONObject json) throws JSONException {
                    toWebView();
                }
            });

        } else {
            toWebView();
        }
    }


    public void toWebView() {
        DccjHzPelvorioAsyncHttpClient.invokeHzPelvorio(getCurrentContext(), "/bankcard/my/qpay", new DccjJsonHttpResponseHandlerImpl() {
            @Override
            public void doSuccess(Context mContext, JSONObject json) throws JSONException {
                // A missing data or cardList key throws JSONException out of doSuccess, so neither
                // branch below runs and nothing opens.
                JSONArray cardArray = json.getJSONObject("data").getJSONArray("cardList");
                if (cardArray.length() > 0) {
                    // Name, verified mobile and ID number all go into the insurance URL. If any of
                    // them is blank, a silent login refills UserInfo first, and toGoH5 runs only
                    // from its success callback.
                    if (LKStringUtils.isBlank(UserInfo.name) || LKStringUtils.isBlank(UserInfo.verify_mobile) || LKStringUtils.isBlank(UserInfo.idcard_no)) {
                        DccjHzPelvorioAsyncHttpClient.autoLoginWithoutPop(getCurrentContext(), new DccjJsonHttpResponseHandlerImpl() {
                            @Override
                            public void doSuccess(Context context, JSONObject jsonObject) throws JSONException {
                                toGoH5();
                            }
                        });
                    } else {
                        toGoH5();
                    }


                } else {
                    // With an empty card list, the user is asked to set up trading information,
                    // and confirming opens MyBankcardActivity.
                    LKConfirm.confirm(CarInsuranceActivity.this, "您尚未完成交易信息设置，现在去设置？",
                            new LKConfirm.OnConfirmClicked() {
                                @Override
                                public void onCliked() {
                                    final Intent intent1 = new Intent(getCurrentContext(), MyBankcardActivity.class);
                                    startActivity(intent1);
                                }
                            });
                }
            }
        });
    }

    /**
     * Builds the page URL by plain concatenation of the current UserInfo values. For example,
     * member_id 42 gives "...index.html?CustomerNo=42&idType=1&idNum=" followed by the ID number,
     * phone and name. The URL goes to CarInsuranceWebViewActivity as the url extra.
     */
    private void toGoH5() {
        Intent intent = new Intent(getCurrentContext(), CarInsuranceWebViewActivity.class);
        String intentUrl = BaseUrls.insuranceHost + "/html/index.html?CustomerNo=" + UserInfo.member_id + "&idType=1&idNum=" + UserInfo.idcard_no + "&phoneNum=" + UserInfo.verify_mobile + "&userName=" + UserInfo.name;
        intent.putExtra("url", intentUrl);
        startActivity(intent);

    }

}
