/*
 * Shows service configuration text and up to two lesson rows, both fetched from the server every
 * time the screen resumes, and sends taps on to other screens. onCreate inflates the layout and
 * binds the fields through the generated binder, so the views exist before onResume starts the two
 * requests, whose callbacks write into them. Lesson titles and urls from the second request are
 * kept in fields and read later by the row click handlers, which open LKWebViewActivity. Other
 * buttons open fixed pages under BaseUrls.chonghuiHtml, open the lesson list, or open recharge
 * after a login check. A static instance refers to the live activity between onCreate and
 * onDestroy.
 */
package com.pelvorio.dccj.activities.dianche;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.ScaleSetter;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 惠养车
 */
public class HuiUpkeepCarActivity extends BaseActivity {

    /**
     * First lesson row. The lesson callback hides or shows it depending on how many entries
     * arrive, and tapping it opens that lesson's page.
     */
    @Bind(R.id.driverLession1)
    LinearLayout driverLession1;

    @Bind(R.id.driverLession2)
    LinearLayout driverLession2;

    @Bind(R.id.title1_laosiji)
    public TextView title1;

    @Bind(R.id.title2_laosiji)
    public TextView title2;

    @Bind(R.id.image1_laosiji)
    public ImageView image1;

    @Bind(R.id.image2_laosiji)
    public ImageView image2;

    @Bind(R.id.subtitle1_laosiji)
    public TextView subTitle1;

    @Bind(R.id.subtitle2_laosiji)
    public TextView subTitle2;

    @Bind(R.id.time1_laosiji)
    public TextView time1;

    @Bind(R.id.time2_laosiji)
    public TextView time2;

    /**
     * The banner image, which onCreate resizes through ScaleSetter once binding has set this
     * field.
     */
    @Bind(R.id.hycBanner)
    public ImageView hycBanner;

    @Bind(R.id.carryRemarkView)
    TextView carryRemarkView;

    @Bind(R.id.consumeRemarkView)
    TextView consumeRemarkView;

    @Bind(R.id.productsRemarkRemarkView)
    TextView productsRemarkRemarkView;

    @Bind(R.id.minAmountView)
    TextView minAmountView;

    @Bind(R.id.consumeRateView)
    TextView consumeRateView;

    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the running screen through
     * it and sees null once it is destroyed.
     */
    public static HuiUpkeepCarActivity instance = null;

    /**
     * Filled from the first lesson entry and read by driverLession1Clicked. It is null until a
     * lesson response succeeds.
     */
    private String lessionTitle1;

    private String lessionTitle2;

    /**
     * Page address of the first lesson, sent as the url extra when its row is tapped.
     */
    private String lessionUrl1;

    private String lessionUrl2;

    /** 洗车 */
    public static final int SERVICE_CLEAN = 6;

    /** 保养 */
    public static final int SERVICE_CARE = 4;

    /** 维修 */
    public static final int SERVICE_REPAIR = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_upkeep_car);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        // Every bound field stays null before this call.
        ButterKnife.bind(this);
        // The banner field is non-null only after the bind above, so the scaling call has to come
        // after it.
        ScaleSetter.setScaleWithRateToScreenWith(this, hycBanner, 0.41223833F);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so the screen refreshes after the user returns
        // from any screen opened here. The two requests are independent and their callbacks may
        // arrive in either order.
        doGetUpkeepCarInfo();
        doGetDriverLessonListTop2();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * 获取养车配置信息
     */
    private void doGetUpkeepCarInfo() {
        LKVolleyInvoke.invoke(getCurrentContext(), "getUpkeepCarInfo", new LKVolleyInvokeResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, JSONObject json) throws JSONException {
                // Every value is read before initUpkeepCarInfo runs. A missing key therefore
                // throws JSONException out of doSuccess before any view changes.
                JSONObject data = json.getJSONObject("datas");
                String minAmount = data.getString("minAmount");
                String consumeRate = data.getString("consumeRate");
                String carryRemark = data.getString("carryRemark");
                String consumeRemark = data.getString("consumeRemark");
                String productsRemark = data.getString("productsRemark");
                initUpkeepCarInfo(minAmount, consumeRate, carryRemark, consumeRemark, productsRemark);
            }

            @Override
            public void doError(Context context, JSONObject json) throws JSONException {
                // After the base handling, fixed defaults are shown. The connection-error path
                // below uses the same values, so both failures display identical text.
                super.doError(context, json);
                initUpkeepCarInfo("100", "12", "加入惠养车后T+1日起", "养车消费即刻结算消费收益", "洗车、保养、维护等");
            }

            @Override
            public void doConnectionError(Context context) {
                super.doConnectionError(context);
                initUpkeepCarInfo("100", "12", "加入惠养车后T+1日起", "养车消费即刻结算消费收益", "洗车、保养、维护等");
            }

        }, "ElveVex");
    }

    /**
     * 显示养车配置信息
     * 
     * @param minAmount
     *            最低消费金额
     * @param consumeRate
     *            消费提现比例
     * @param carryRemark
     *            充值说明
     * @param consumeRemark
     *            养车消费说明
     * @param productsRemark
     *            养车产品说明
     */
    private void initUpkeepCarInfo(String minAmount, String consumeRate, String carryRemark,
            String consumeRemark, String productsRemark) {
        // The values are shown as given, without any number parsing, and only the amount and rate
        // get suffixes.
        carryRemarkView.setText(carryRemark);
        consumeRemarkView.setText(consumeRemark);
        productsRemarkRemarkView.setText(productsRemark);
        // For example, the fallback "100" displays as "100.00元起" and the rate "12" as "12%".
        minAmountView.setText(minAmount + ".00元起");
        consumeRateView.setText(consumeRate + "%");
    }

    /**
     * 获取课程列表前两条
     */
    private void doGetDriverLessonListTop2() {
        // Only success is overridden here. On other outcomes the base handler runs and this code
        // leaves the lesson rows as they were.
        LKVolleyInvoke.invoke(getCurrentContext(), "getDriverLessonListTop2", new LKVolleyInvokeResponseHandlerImpl() {

            @Override
            public void doSuccess(Context context, JSONObject json) throws JSONException {
                // Only the first two entries are read and any more are ignored. A row without an
                // entry is hidden, and one with an entry is shown again.
                JSONArray array = json.getJSONArray("datas");
                // With zero entries both rows are hidden. With one entry row 1 is filled and row 2
                // hidden, and with two or more entries both rows are filled.
                if (array.length() < 1) {// 没数据
                    driverLession1.setVisibility(View.GONE);
                    driverLession2.setVisibility(View.GONE);
                } else {// 有第一个数据
                    driverLession1.setVisibility(View.VISIBLE);
                    JSONObject data1 = array.getJSONObject(0);
                    setImageByUrl(image1, data1.getString("img"));
                    // The title is stored as well as displayed, because the click handler needs it
                    // later for the page it opens.
                    lessionTitle1 = data1.getString("title");
                    subTitle1.setText(data1.getString("brief"));
                    time1.setText(data1.getString("uploadDate"));
                    lessionUrl1 = data1.getString("url");
                    title1.setText(lessionTitle1);

                    if (array.length() < 2) {// 没有第二个数据
                        driverLession2.setVisibility(View.GONE);
                    } else {// 设置第二个数据
                        driverLession2.setVisibility(View.VISIBLE);
                        JSONObject data2 = array.getJSONObject(1);
                        setImageByUrl(image2, data2.getString("img"));
                        lessionTitle2 = data2.getString("title");
                        subTitle2.setText(data2.getString("brief"));
                        time2.setText(data2.getString("uploadDate"));
                        lessionUrl2 = data2.getString("url");
                        title2.setText(lessionTitle2);
                    }
                }
            }
        }, "ElveVex");
    }

    @OnClick(R.id.laosijiTitle_huiyangche)
    public void moreDriverLessonClicked() {
        // An explicit intent opens DriverLessionActivity with no extras.
        Intent intent = new Intent();
        intent.setClass(this, DriverLessionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.chargebtn_huiyangche)
    public void toCharge() {
        // When a fresh login is needed, only autoLogin runs and the recharge screen is not opened
        // in that branch.
        if (UserInfo.needReLogin()) {// 需要重新登陆
            DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
        } else {// 不需要重新登陆
            startActivity(new Intent(this, HuiUpkeepCarRechargeActivity.class));
        }
    }

    @OnClick(R.id.driverLession1)
    public void driverLession1Clicked() {
        // The stored title and url go to the web page screen as the extras title and url.
        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", lessionTitle1);
        intent.putExtra("url", lessionUrl1);
        startActivity(intent);
    }

    @OnClick(R.id.driverLession2)
    public void driverLession2Clicked() {
        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", lessionTitle2);
        intent.putExtra("url", lessionUrl2);
        startActivity(intent);
    }

    @OnClick(R.id.interpretation)
    public void interpretationClicked() {
        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", "玩法解读");
        // The page address is BaseUrls.chonghuiHtml with a page path appended. The other
        // fixed-page handlers below follow the same pattern with their own titles and paths.
        intent.putExtra("url", BaseUrls.chonghuiHtml + "/wfjd.html");
        startActivity(intent);
    }

    @OnClick(R.id.QandA)
    public void qAndAClicked() {
        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", "Q&A");
        intent.putExtra("url", BaseUrls.chonghuiHtml + "/qa.html");
        startActivity(intent);
    }

    @OnClick(R.id.domeOfBenifit)
    public void domeOfBenifitClicked() {
        // This handler opens the fixed page for the 收益演示 button.
        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", "收益演示");
        intent.putExtra("url", BaseUrls.chonghuiHtml + "/syys.html");
        startActivity(intent);
    }

    @OnClick(R.id.detailOfKeepCar)
    public void detailOfKeepCarClicked() {
        // This handler opens the fixed page for the 养车详情 button.
        Intent intent = new Intent(this, LKWebViewActivity.class);
        intent.putExtra("title", "养车详情");
        intent.putExtra("url", BaseUrls.chonghuiHtml + "/ycxq.html");
        startActivity(intent);
    }
}
