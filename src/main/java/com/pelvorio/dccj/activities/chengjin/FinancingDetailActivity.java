/*
 * Shows one financing product: it requests the product by the "bId" extra and keeps the returned
 * JSON in datas. It fills the labels, picks the gift badge and buy-button state, and starts two
 * threads. One counts down to the finish time through CountdownHandler; the other animates the
 * ring toward the share still available. The buy, record and toggle handlers read the stored JSON
 * again, so buying and records act only once the response has arrived. Buying first checks whether
 * a new sign-in is needed; otherwise it opens the pay screen with the product's figures.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKToast;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;
import com.pelvorio.dccj.widgets.TasksCompletedView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinancingDetailActivity extends BaseActivity {


    @Bind(R.id.fundUseText)
    TextView fundUseText;//募集资金用途
    @Bind(R.id.valueDateText)
    TextView valueDateText;//起息日
    @Bind(R.id.predictExpireDateText)
    TextView predictExpireDateText;//产品预计到期日


    @Bind(R.id.hour_text)
    TextView hourText;
    @Bind(R.id.minute_text)
    TextView minuteText;
    @Bind(R.id.second_text)
    TextView secondText;
    @Bind(R.id.day_text)
    TextView dayText;

    @Bind(R.id.predictExpireInDateText)
    TextView predictExpireInDateText; //产品预计到期日期
    @Bind(R.id.text_introduce_detail)
    TextView productIntroduce;//产品简介
    @Bind(R.id.remainingAmountText)
    TextView remainingAmountText; //产品剩余额度
    @Bind(R.id.assetDetailText)
    TextView assetDetailText;//资产详情

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.giftImageVeiw)
    ImageView giftImageVeiw;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.durantion)
    TextView durantionText;//期限
    @Bind(R.id.assetChannelText)
    TextView assetChannelText;//资产渠道
    @Bind(R.id.detail_initBalance)
    TextView detail_initBalance;
    @Bind(R.id.detial_rate)
    TextView detial_rate;
    @Bind(R.id.refundSourceText)
    TextView refundSourceText;//还款来源
    @Bind(R.id.distributionTypeText)
    TextView distributionTypeText;//分配方式
    @Bind(R.id.arrow_introduce)
    ImageView introduceArrow;//简介
    @Bind(R.id.textlayout_introduce_detail)
    LinearLayout introduceLayout;

    @Bind(R.id.totalAmount)
    TextView totalAmountText;//理财 金额
    @Bind(R.id.investmentHorizonText)
    TextView investmentHorizonText;//理财期限
    @Bind(R.id.producttitle)
    TextView productTitle;
    @Bind(R.id.canAdvancedExpireText)
    TextView canAdvancedExpireText;//是否提前到期
    @Bind(R.id.text_risk_detail)
    TextView productRisk;//风险管理
    @Bind(R.id.arrow_risk)
    ImageView riskArrow;//风险控制
    @Bind(R.id.textlayout_risk_detail)
    LinearLayout riskLayout;


    @Bind(R.id.time_circle)
    TasksCompletedView circle;
    /**
     * Percent of the total amount still available. It caps the ring's second arc and stays 100
     * when the total is zero.
     */
    private int mTotalProgressRemaining = 100;    //剩余额度百分比
    /**
     * Both counters advance together in ProgressRunable. The second is shown clamped to
     * mTotalProgressRemaining while the first runs on to 100.
     */
    private int mCurrentProgress = 0;    //当前进度
    private int mCurrentProgress2 = 0;    //当前进度

    /**
     * Set to the newest instance in onCreate and cleared in onDestroy.
     */
    public static FinancingDetailActivity instance;

    /**
     * The "datas" object of the detail response. It is null until the request succeeds, which is
     * what the tap handlers check before acting.
     */
    private JSONObject datas;
    /**
     * Smaller of the per-user buy limit and the remaining count, passed to the pay screen.
     */
    private int limitNum;//购买的最大个数

    /**
     * Created with the activity on the main thread, so its messages are handled there and may
     * update the views.
     */
    private CountdownHandler countdownHandler = new CountdownHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_financing_detail);
        ButterKnife.bind(this);

        // The request completes later. Views are filled in its success callback, not here.
        getPageData();
        instance = this;
    }



    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep a destroyed activity reachable.
        instance = null;
        super.onDestroy();
    }

    private void getPageData() {
        final String bId= getIntent().getStringExtra("bId");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bId", bId);
        // Each datas.getString throws JSONException if its key is absent. One missing key among
        // those read up front leaves every view unfilled and starts no thread.
        LKVolleyInvoke.invoke(getCurrentContext(), "getFinancingDetail", params, new LKVolleyInvokeResponseHandlerImpl() {
            @Override
            public void doSuccess(Context context, JSONObject response) throws JSONException {
                datas = response.getJSONObject("datas");
                String title = LKStringUtils.trimToEmpty(datas.getString("title"));
                String annualYield = LKStringUtils.trimToEmpty(datas.getString("annualYield"));
                String investmentAmount = LKStringUtils.trimToEmpty(datas.getString("investmentAmount"));
                String totalAmount = LKStringUtils.trimToEmpty(datas.getString("totalAmount"));
                String remainingAmount = LKStringUtils.trimToEmpty(datas.getString("remainingAmount"));
                String investmentHorizon = LKStringUtils.trimToEmpty(datas.getString("investmentHorizon"));
                String fundUse = LKStringUtils.trimToEmpty(datas.getString("fundUse"));
                String valueDate = LKStringUtils.trimToEmpty(datas.getString("valueDate"));
                String predictExpireDate = LKStringUtils.trimToEmpty(datas.getString("predictExpireDate"));
                String predictExpireInDate = LKStringUtils.trimToEmpty(datas.getString("predictExpireInDate"));
                String canAdvancedExpire = LKStringUtils.trimToEmpty(datas.getString("canAdvancedExpire"));
                String distributionType = LKStringUtils.trimToEmpty(datas.getString("distributionType"));
                String assetChannel = LKStringUtils.trimToEmpty(datas.getString("assetChannel"));
                String assetDetail = LKStringUtils.trimToEmpty(datas.getString("assetDetail"));
                String refundSource = LKStringUtils.trimToEmpty(datas.getString("refundSource"));
                String projectIntro = LKStringUtils.trimToEmpty(datas.getString("projectIntro"));
                String controlMeasure = LKStringUtils.trimToEmpty(datas.getString("controlMeasure"));
                String investmentHorizonUnit = LKStringUtils.trimToEmpty(datas.getString("investmentHorizonUnit"));
                String finishTime = LKStringUtils.trimToEmpty(datas.getString("finishTime"));
                String buyLimitNum = LKStringUtils.trimToEmpty(datas.getString("buyLimitNum"));
                String remainingNum = LKStringUtils.trimToEmpty(datas.getString("remainingNum"));

                // Counts may arrive with thousands separators, which are stripped before parsing,
                // and intValue drops any fraction. Example: buyLimitNum "1,000" and remainingNum
                // "250" give limitNum 250.
                int buyLimit = new BigDecimal(buyLimitNum.replaceAll(",", "")).intValue();
                int remain = new BigDecimal(remainingNum.replaceAll(",", "")).intValue();
                limitNum = (buyLimit < remain) ? buyLimit : remain;


                // A finishTime that fails to parse is only logged, and the time labels keep the
                // text the layout gave them.
                startCountDown(finishTime);

                productTitle.setText(title);
                detial_rate.setText(annualYield + "%");
                detail_initBalance.setText(investmentAmount);
                totalAmountText.setText(totalAmount);//总额度
                remainingAmountText.setText(remainingAmount);//剩余额度
                investmentHorizonText.setText(investmentHorizon);//投资期限
                valueDateText.setText(valueDate);//起息日
                fundUseText.setText(fundUse);//资金使用
                predictExpireDateText.setText(predictExpireDate);//预计到期日
                predictExpireInDateText.setText(predictExpireInDate);//预计到期时间
                canAdvancedExpireText.setText(canAdvancedExpire);//提前到期
                distributionTypeText.setText(distributionType);//分配方式
                assetChannelText.setText(assetChannel);//资产渠道
                assetDetailText.setText(assetDetail);//资产详情
                refundSourceText.setText(refundSource);//还款来源
                productIntroduce.setText(projectIntro);//简介
                productRisk.setText(controlMeasure);//风险控制

                // A blank gift value becomes -1, so it falls to the default branch and hides the
                // badge. 1 and 2 pick the two gift images.
                String gift = LKStringUtils.trimToEmpty(datas.getString("gift"));
                if (LKStringUtils.isBlank(gift)) {
                    gift = "-1";
                }
                int giftInt = Integer.parseInt(gift);
                switch (giftInt) {
                    case 1:
                        giftImageVeiw.setBackgroundResource(R.drawable.gift_001);
                        break;
                    case 2:
                        giftImageVeiw.setBackgroundResource(R.drawable.gift_002);
                        break;
                    default:
                        giftImageVeiw.setVisibility(View.GONE);
                        break;
                }

                // Status 1 enables buying and 2 shows sold out. Any other value, blank included,
                // shows the earning state. Only status 1 leaves the button clickable.
                String bStatus = LKStringUtils.trimToEmpty(datas.getString("bStatus"));
                if (LKStringUtils.isBlank(bStatus)) {
                    bStatus = "-1";
                }
                int bStatusInt = Integer.parseInt(bStatus);

                switch (bStatusInt) {
                    case 1:
                        btnBuy.setBackgroundColor(Color.parseColor("#0472E1"));
                        btnBuy.setText("购买");
                        btnBuy.setClickable(true);
                        break;
                    case 2:
                        btnBuy.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        btnBuy.setText("抢购结束");
                        btnBuy.setClickable(false);
                        break;
                    default:
                        btnBuy.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        btnBuy.setText("收益中");
                        btnBuy.setClickable(false);
                        break;
                }
                // The unit is wrapped into the column label; unit 天 gives 期限（天）.
                durantionText.setText("期限（" + investmentHorizonUnit+"）");

                // Percent remaining is remaining × 100 / total, rounded up at two decimals and
                // then truncated by intValue. Example: 1 of 3 gives 33.34, shown as 33, and 2,500
                // of 10,000 gives 25.
                BigDecimal remainingAmountBd = new BigDecimal(remainingAmount.replaceAll(",", ""));
                BigDecimal totalAmountBd = new BigDecimal(totalAmount.replaceAll(",", ""));
                if (!(totalAmountBd == null ||  totalAmountBd.compareTo(BigDecimal.ZERO) == 0)) {
                    mTotalProgressRemaining = remainingAmountBd.multiply(new BigDecimal(100)).divide(totalAmountBd,2,BigDecimal.ROUND_CEILING).intValue();
                }

                // Started only after mTotalProgressRemaining is set, since the animation reads it
                // on every step.
                new Thread(new ProgressRunable()).start();

            }
        });
    }
    /**
     * Toggles the introduction text between shown and hidden and swaps the arrow icon to match.
     * icon_66_008 goes with the expanded state and icon_66_007 with the collapsed one.
     */
    public void introduceClicked(View v) {
        if (introduceLayout.getVisibility() == View.GONE) {
            introduceLayout.setVisibility(View.VISIBLE);
            introduceArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_008));
        } else {
            introduceLayout.setVisibility(View.GONE);
            introduceArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_007));
        }
    }
    /**
     * Same toggle and icon pairing for the risk-control section.
     */
    public void riskClicked(View v) {
        if (riskLayout.getVisibility() == View.GONE) {
            riskLayout.setVisibility(View.VISIBLE);
            riskArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_008));
        } else {
            riskLayout.setVisibility(View.GONE);
            riskArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_007));
        }
    }


    /**
     * When a new sign-in is needed, only the auto login runs and the pay screen is not opened on
     * this tap.
     */
    @OnClick(R.id.btn_buy)
    public void buyClicked() {
        if (UserInfo.needReLogin()) {
            DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
        } else {
            initDatas();
        }
    }
    /**
     * Does nothing until the detail response has set datas. A missing key throws JSONException,
     * which is logged, and the pay screen is not opened.
     */
    private void initDatas() {
        if (datas != null) {
            Intent intent = new Intent(this, FinancingPayActivity.class);
            try {
                String title = LKStringUtils.trimToEmpty(this.datas.getString("title"));
                String investmentAmount = LKStringUtils.trimToEmpty(this.datas.getString("investmentAmount"));
                String investmentHorizon = LKStringUtils.trimToEmpty(this.datas.getString("investmentHorizon"));
                String investmentHorizonUnit = LKStringUtils.trimToEmpty(this.datas.getString("investmentHorizonUnit"));
                String remainingAmount = LKStringUtils.trimToEmpty(this.datas.getString("remainingAmount"));
                String annualYield = LKStringUtils.trimToEmpty(this.datas.getString("annualYield"));
                String bId = LKStringUtils.trimToEmpty(this.datas.getString("bId"));
                // Converts the term to days: a day count is used as given and months count as 30
                // days each. Any other unit gives 0. Example: 3 with unit 月 gives 90.
                int days=0;
                if ("天".equals(investmentHorizonUnit)){
                    days=new BigDecimal(investmentHorizon).intValue();
                }else if ("月".equals(investmentHorizonUnit)){
                    days=new BigDecimal(investmentHorizon).multiply(new BigDecimal(30)).intValue();
                }
                intent.putExtra("bId", bId);
                intent.putExtra("title", title);
                intent.putExtra("investmentAmount", investmentAmount);
                intent.putExtra("days", days);
                intent.putExtra("remainingAmount", remainingAmount);
                intent.putExtra("annualYield", annualYield);
                intent.putExtra("limitNum", limitNum);

                // The extras are filled first, but the pay screen opens only when title,
                // investment amount, remaining amount and yield are all non-empty.
                if (!title.equals("") && !investmentAmount.equals("")
                        && !remainingAmount.equals("") && !annualYield.equals("")) {
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Splits the time left until finishTime into days, hours, minutes and seconds, then starts the
     * ticking thread. finishTime is read as yyyy-MM-dd HH:mm:ss in the device's default time zone.
     * Each unit is taken modulo the next larger one. Example: 90,061,000 ms left gives 1 day, 1
     * hour, 1 minute and 1 second. Once the time has passed, every part is zero or negative, so
     * the thread's loop never runs.
     */
    @SuppressLint("SimpleDateFormat")
    private void startCountDown(String finishTime) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar finishCalendar = Calendar.getInstance();
            finishCalendar.setTime(sdf.parse(finishTime));

            long distance = finishCalendar.getTimeInMillis() - System.currentTimeMillis();
            int secondDis = (int) (distance / 1000);
            secondDis = secondDis % 60;
            int minDis = (int) (distance / (1000 * 60));
            minDis = minDis % 60;
            int hourDis = (int) (distance / (1000 * 60 * 60));
            hourDis = hourDis % 24;
            int dayDis = (int) (distance / (1000 * 60 * 60 * 24));

            new Thread(new CountdownRunable(dayDis, hourDis, minDis, secondDis)).start();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the investment record list for this product. A missing "bId" key shows a toast
     * instead; before the detail response has arrived the tap does nothing.
     */
    public void recodeClicked(View v) {
        if (datas == null) {
            return;
        }

        Intent it = new Intent(this, InvestRecordListActivity.class);
        try {
            it.putExtra("bId", LKStringUtils.trimToEmpty(datas.getString("bId")));
            startActivity(it);
        } catch (JSONException e) {
            LKToast.show("无该产品投资记录~");
            e.printStackTrace();
        }
    }

    public void backClicked(View v) {
        finish();
    }

    /**
     * Writes one tick's values to the four labels and pads single digits with a leading zero, so 7
     * shows as 07.
     */
    @SuppressLint("HandlerLeak")
    class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getInt returns 0 for a missing key, so a part absent from the bundle shows as 00.
            int day = msg.getData().getInt("day");
            int hour = msg.getData().getInt("hour");
            int min = msg.getData().getInt("min");
            int sec = msg.getData().getInt("sec");

            dayText.setText(day < 10 ? "0" + day : day + "");
            hourText.setText(hour < 10 ? "0" + hour : hour + "");
            minuteText.setText(min < 10 ? "0" + min : min + "");
            secondText.setText(sec < 10 ? "0" + sec : sec + "");
        }
    }


    /**
     * Keeps the countdown as four separate parts and ticks them down once per second on its own
     * thread.
     */
    class CountdownRunable implements Runnable {

        int day;
        int hour;
        int min;
        int sec;

        public CountdownRunable(int day, int hour, int min, int sec) {
            this.day = day;
            this.hour = hour;
            this.min = min;
            this.sec = sec;
        }

        @Override
        public void run() {
            // Stops once all four parts reach zero or the screen is closed. Borrows cascade from
            // seconds up to days, so 1 day 0:00:00 becomes 0 days 23:59:59.
            while ((day > 0 || hour > 0 || min > 0 || sec > 0) && !isFinishing()) {

                // Decrements before posting, so the first value shown is one second below what
                // startCountDown computed.
                sec--;
                if (sec < 0) {
                    sec = 59;
                    min--;
                    if (min < 0) {
                        min = 59;
                        hour--;
                        if (hour < 0) {
                            hour = 23;
                            day--;
                        }
                    }
                }
                // Each tick sends a fresh Message with the parts in a Bundle, so the labels are
                // written on the handler's thread rather than this one. An interrupted sleep is
                // logged and the loop goes on.
                try {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putInt("day", day);
                    data.putInt("hour", hour);
                    data.putInt("min", min);
                    data.putInt("sec", sec);
                    msg.setData(data);
                    countdownHandler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Animates the ring from 0 to 100 in steps of one every 20 ms, about two seconds in all.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            while (mCurrentProgress < 100) {
                mCurrentProgress+=1;
                mCurrentProgress2+=1;
                // The second value stops at mTotalProgressRemaining while the first continues.
                // Example: with 25 percent remaining, the second arc holds at 25 from the 25th
                // step on.
                circle.setProgress(mCurrentProgress, mCurrentProgress2<mTotalProgressRemaining?mCurrentProgress2:mTotalProgressRemaining);
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
