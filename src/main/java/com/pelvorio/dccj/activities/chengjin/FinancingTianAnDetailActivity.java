/*
 * Shows one financing product's detail screen. onCreate binds the views and requests the product
 * named by the bId intent extra, and the success callback fills the labels, star rating, gift
 * badge and buy button state from the response's datas object. That callback also keeps datas and
 * a purchase limit in fields, then starts a countdown thread toward finishTime and a progress-ring
 * thread driven by the remaining amount over the total. The countdown thread posts each tick to a
 * Handler that writes the digit labels on the main thread. The click handlers later reuse the
 * stored values to open the pay screen, the investment record list or web pages.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.elvevex.widgets.LKWebViewActivity;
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

/**
 * 产品详情
 * 
 */
public class FinancingTianAnDetailActivity extends BaseActivity {

	/**
	 * Refers to the live screen from onCreate until onDestroy and is null otherwise; within this
	 * class it is only written, never read.
	 */
	public static FinancingTianAnDetailActivity instance; // 静态实例对象

	@Bind(R.id.producttitle)
	TextView productTitle; // 产品标题

	@Bind(R.id.security_level)
	TextView securityLevel; // 安全级别描述

	@Bind(R.id.ratingbar)
	RatingBar ratingBar; // 安全级别

	@Bind(R.id.time_circle)
	TasksCompletedView circle; // 进度条

	@Bind(R.id.investmentHorizonText)
	TextView investmentHorizonText; // 投资期限

	@Bind(R.id.durantion)
	TextView durantionText; // 投资期限

	@Bind(R.id.day_text)
	TextView dayText; // 倒计时天

	@Bind(R.id.hour_text)
	TextView hourText; // 倒计时小时

	@Bind(R.id.minute_text)
	TextView minuteText; // 倒计时分钟

	@Bind(R.id.second_text)
	TextView secondText; // 倒计时秒

	@Bind(R.id.giftImageVeiw)
	ImageView giftImageVeiw; // 加送标识

	@Bind(R.id.btn_buy)
	Button btnBuy; // 立即购买

	@Bind(R.id.remainingAmountText)
	TextView remainingAmountText; // 剩余额度

	@Bind(R.id.text_introduce_detail)
	TextView productIntroduce; // 产品介绍

	@Bind(R.id.text_risk_detail)
	TextView productRisk; // 风控措施

	@Bind(R.id.detial_rate)
	TextView detial_rate; // 预期年化收益率

	@Bind(R.id.detail_initBalance)
	TextView detail_initBalance; // 起投额度

	@Bind(R.id.totalAmount)
	TextView totalAmountText; // 计划融资金额

	@Bind(R.id.valueDateText)
	TextView valueDateText; // 起息时间

	@Bind(R.id.predictExpireDateText)
	TextView predictExpireDateText; // 预计到期日

	@Bind(R.id.predictExpireInDateText)
	TextView predictExpireInDateText; // 预计入账日

	@Bind(R.id.canAdvancedExpireText)
	TextView canAdvancedExpireText; // 可否提前到期

	@Bind(R.id.distributionTypeText)
	TextView distributionTypeText; // 收益分配方式

	@Bind(R.id.sttzgljgText)
	TextView sttzgljgText; // 受托投资管理机构

	@Bind(R.id.productManagerText)
	TextView productManagerText; // 投资管理人

	@Bind(R.id.safetyMechanismText)
	TextView safetyMechanismText; // 保险机构

	@Bind(R.id.arrow_risk)
	ImageView riskArrow; // 风控措施展开箭头

	@Bind(R.id.scrollView)
	ScrollView scrollView; // 详情scrollView

	@Bind(R.id.arrow_introduce)
	ImageView introduceArrow; // 产品介绍展开箭头

	@Bind(R.id.textlayout_introduce_detail)
	LinearLayout introduceLayout; // 展开内容
	@Bind(R.id.textlayout_risk_detail)
	LinearLayout riskLayout; // 展开内容

	/**
	 * Percentage of the total amount still remaining, used to cap the ring's second value; it
	 * stays at 100 until the detail response replaces it.
	 */
	private int mTotalProgressRemaining = 100; // total
	/**
	 * Both counters start at 0 and ProgressRunable steps them together up to 100; they are never
	 * reset, so a second run of that runnable would stop at once.
	 */
	private int mCurrentProgress = 0; // current
	private int mCurrentProgress2 = 0; // current1

	/**
	 * Created while the activity is constructed on the main thread, so the no-argument Handler is
	 * tied to the main looper and handleMessage runs where views may be changed.
	 */
	private CountdownHandler countdownHandler = new CountdownHandler();

	/**
	 * The datas object from the last detail response; it is null until the response arrives, and
	 * initDatas and recodeClicked check for that before reading it.
	 */
	private JSONObject datas;

	/**
	 * The smaller of buyLimitNum and remainingNum, passed to the pay screen as limitNum; it is 0
	 * until the response is parsed.
	 */
	private int limitNum;

	/**
	 * Page address read from the response and opened by policySampleClicked; it is null until the
	 * response is parsed.
	 */
	private String insuranceCaseUrl;

	/**
	 * Page address opened by faqClicked, and likewise null until the response is parsed.
	 */
	private String faqUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before ButterKnife.bind, because bind looks up each
		// annotated view and throws if one is absent.
		setContentView(R.layout.activity_tianan_financing_detail);
		ButterKnife.bind(this);
		// The request is asynchronous, so the views it fills are already bound by the time its
		// callback runs.
		getPageData();
		instance = this;
		// Tints layer 2 of the rating bar's layered progress drawable with a fixed color using
		// SRC_ATOP, so only the pixels that layer draws change.
		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor("#FFD323"), PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	protected void onDestroy() {
		// Cleared before the superclass teardown so that instance does not keep referring to this
		// screen after it is destroyed.
		instance = null;
		super.onDestroy();
	}

	/**
	 * 获取页面数据
	 */
	private void getPageData() {
		// The bId extra is sent unchanged; if the starting intent lacks it, the request carries a
		// null value.
		String bId = getIntent().getStringExtra("bId"); // 接收传递过来的bId
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bId", bId);
		LKVolleyInvoke.invoke(getCurrentContext(), "getFinancingDetail", params, new LKVolleyInvokeResponseHandlerImpl() {
			public void doSuccess(Context context, JSONObject response) throws org.json.JSONException {
				// Every getString and getInt from here through qaUrl runs before any setText, so a
				// missing key throws JSONException before any label is filled.
				datas = response.getJSONObject("datas");

				String title = LKStringUtils.trimToEmpty(datas.getString("title")); // 标题
				String annualYield = LKStringUtils.trimToEmpty(datas.getString("annualYield")); // 预期年化收益率
				String investmentAmount = LKStringUtils.trimToEmpty(datas.getString("investmentAmount")); // 起投额度
				String totalAmount = LKStringUtils.trimToEmpty(datas.getString("totalAmount")); // 计划融资金额
				String remainingAmount = LKStringUtils.trimToEmpty(datas.getString("remainingAmount")); // 融资剩余额度
				String investmentHorizon = LKStringUtils.trimToEmpty(datas.getString("investmentHorizon")); // 投资期限
				String valueDate = LKStringUtils.trimToEmpty(datas.getString("valueDate")); // 起息时间
				String predictExpireDate = LKStringUtils.trimToEmpty(datas.getString("predictExpireDate")); // 预计到期日
				String predictExpireInDate = LKStringUtils.trimToEmpty(datas.getString("predictExpireInDate")); // 预计到账日
				String canAdvancedExpire = LKStringUtils.trimToEmpty(datas.getString("canAdvancedExpire")); // 可否提前到期
				String distributionType = LKStringUtils.trimToEmpty(datas.getString("distributionType")); // 收益分配方式
				String projectIntro = LKStringUtils.trimToEmpty(datas.getString("projectIntro")); // 项目介绍
				String controlMeasure = LKStringUtils.trimToEmpty(datas.getString("controlMeasure")); // 风控措施
				String investmentHorizonUnit = LKStringUtils.trimToEmpty(datas.getString("investmentHorizonUnit")); // 投资期限(单位)
				String finishTime = LKStringUtils.trimToEmpty(datas.getString("finishTime")); // 融资结束时间
				String buyLimitNum = LKStringUtils.trimToEmpty(datas.getString("buyLimitNum")); // 限购数量
				String remainingNum = LKStringUtils.trimToEmpty(datas.getString("remainingNum")); // 剩余可购数量

				/**
				 * 限购数目上限
				 */
				int buyLimit = new BigDecimal(buyLimitNum.replaceAll(",", "")).intValue();
				int remain = new BigDecimal(remainingNum.replaceAll(",", "")).intValue();
				// Commas are removed so that formatted figures parse, and intValue drops any
				// fraction; for buyLimitNum "1,000" and remainingNum "300" the limit becomes 300.
				limitNum = buyLimit < remain ? buyLimit : remain;

				int securitylevels = datas.getInt("securitylevels"); // 安全级别（星数）
				String securitylevelsRemarks = LKStringUtils.trimToEmpty(datas.getString("securitylevelsRemarks")); // 安全级别描述

				String managementAgency = LKStringUtils.trimToEmpty(datas.getString("managementAgency")); // 委托管理机构
				String productManager = LKStringUtils.trimToEmpty(datas.getString("productManager")); // 产品管理人
				String insuranceAgency = LKStringUtils.trimToEmpty(datas.getString("InsuranceAgency")); // 保险机构

				insuranceCaseUrl = LKStringUtils.trimToEmpty(datas.getString("InsuranceCase")); // 保单案例
				faqUrl = LKStringUtils.trimToEmpty(datas.getString("qaUrl")); // 常见问题url
				// Started before the labels are filled; finishTime must match yyyy-MM-dd HH:mm:ss,
				// or no countdown starts.
				startCountDown(finishTime);

				// 设置
				productTitle.setText(title);
				// The response value has no percent sign, so one is added here.
				detial_rate.setText(annualYield + "%");
				detail_initBalance.setText(investmentAmount);
				totalAmountText.setText(totalAmount);
				remainingAmountText.setText(remainingAmount);
				investmentHorizonText.setText(investmentHorizon);
				valueDateText.setText(valueDate);
				predictExpireDateText.setText(predictExpireDate);
				predictExpireInDateText.setText(predictExpireInDate);
				canAdvancedExpireText.setText(canAdvancedExpire);
				distributionTypeText.setText(distributionType);
				sttzgljgText.setText(managementAgency);
				productManagerText.setText(productManager);
				safetyMechanismText.setText(insuranceAgency);
				securityLevel.setText(securitylevelsRemarks);
				productIntroduce.setText(projectIntro);
				productRisk.setText(controlMeasure);

				// The star count is clamped to 1..5, so a value of 7 shows five full stars; 0 or a
				// negative value hides the bar but keeps its space in the layout.
				if (securitylevels > 0) {
					securitylevels = securitylevels > 5 ? 5 : securitylevels;
					ratingBar.setNumStars(securitylevels);
					ratingBar.setRating(securitylevels);
				} else {
					ratingBar.setVisibility(View.INVISIBLE);
				}

				// 加送
				String gift = LKStringUtils.trimToEmpty(datas.getString("gift"));

				// A blank gift becomes -1, which falls to the default branch and removes the badge
				// from the layout.
				if (LKStringUtils.isBlank(gift)) {
					gift = "-1"; // 不显示
				}

				// Only codes 1 and 2 choose a badge image, and that image is set as the view's
				// background rather than its image content.
				switch (Integer.parseInt(gift)) {
					case 1:
						giftImageVeiw.setBackgroundResource(R.drawable.gift_001);
						break;
					case 2:
						giftImageVeiw.setBackgroundResource(R.drawable.gift_002);
						break;
					default:
						giftImageVeiw.setVisibility(View.GONE);
				}

				String bStatus = LKStringUtils.trimToEmpty(datas.getString("bStatus")); // 融资状态
				if (LKStringUtils.isBlank(bStatus)) {
					bStatus = "-1"; // 不显示
				}

				// Status 1 turns the button blue and makes it clickable, 2 greys it out as ended,
				// and any other value, including a blank mapped to -1, greys it out with the
				// in-progress label.
				switch (Integer.parseInt(bStatus)) {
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
				}

				durantionText.setText("期限（" + investmentHorizonUnit + "）");

				// 圆环表示百分比
				BigDecimal remainingAmountBd = new BigDecimal(remainingAmount.replaceAll(",", ""));
				BigDecimal totalAmountBd = new BigDecimal(totalAmount.replaceAll(",", ""));
				// Remaining amount as a percentage of the total, rounded up at two decimals and
				// then truncated by intValue: 2,500 of 10,000 gives 25.00 and then 25, and 1 of 3
				// gives 33.34 and then 33.
				mTotalProgressRemaining = remainingAmountBd.multiply(new BigDecimal(100)).divide(totalAmountBd, 2, BigDecimal.ROUND_CEILING).intValue();

				// Started only after mTotalProgressRemaining is set, so the animation caps the
				// second value at the real percentage.
				new Thread(new ProgressRunable()).start();
			};
		});
	}

	/**
	 * 产品介绍
	 */
	public void introduceClicked(View v) {
		// Shows the introduction body only when it is GONE; any other state, including INVISIBLE,
		// collapses it. The arrow icon is swapped to match.
		if (introduceLayout.getVisibility() == View.GONE) {
			introduceLayout.setVisibility(View.VISIBLE);
			introduceArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_008));
		} else {
			introduceLayout.setVisibility(View.GONE);
			introduceArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_007));
		}
	}

	/**
	 * 风控措施
	 */
	public void riskClicked(View v) {
		// Same toggle as introduceClicked, applied to the risk section and its arrow.
		if (riskLayout.getVisibility() == View.GONE) {
			riskLayout.setVisibility(View.VISIBLE);
			riskArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_008));
		} else {
			riskLayout.setVisibility(View.GONE);
			riskArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_66_007));
		}
	}

	/**
	 * 立即购买
	 */
	@OnClick(R.id.btn_buy)
	public void buyClicked() {
		// When a new login is needed, this click only starts the automatic login and does not go
		// on to initDatas.
		if (UserInfo.needReLogin()) {
			// 自动登录
			DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
		} else {
			// 已登录，跳转支付页面
			initDatas();
		}
	}

	/**
	 * 保单案例	
	 */
	@OnClick(R.id.policy_sample)
	public void policySampleClicked() {
		// Opens the insurance case page in the web view activity, passing the address under the
		// url extra.
		Intent intent = new Intent(getCurrentContext(), LKWebViewActivity.class);
		intent.putExtra("url", insuranceCaseUrl);
		startActivity(intent);
	}

	/**
	 * 常见问题
	 */
	@OnClick(R.id.faq)
	public void faqClicked() {
		// Same as policySampleClicked, but with the FAQ address.
		Intent intent = new Intent(getCurrentContext(), LKWebViewActivity.class);
		intent.putExtra("url", faqUrl);
		startActivity(intent);
	}

	/**
	 * 数据传递，跳转至FinancingPayActivity
	 */
	private void initDatas() {
		// Does nothing until the detail response has been stored.
		if (datas != null) {
			try {
				Intent intent = new Intent(this, FinancingPayActivity.class);

				// 放置标题、起投额、期限、剩余可投、年化收益率等信息。
				String title = LKStringUtils.trimToEmpty(datas.getString("title")); // 标题

				String investmentAmount = LKStringUtils.trimToEmpty(datas.getString("investmentAmount")); // 起投额度

				String investmentHorizon = LKStringUtils.trimToEmpty(datas.getString("investmentHorizon")); // 投资期限
				String investmentHorizonUnit = LKStringUtils.trimToEmpty(datas.getString("investmentHorizonUnit")); // 投资期限(单位)

				String remainingAmount = LKStringUtils.trimToEmpty(datas.getString("remainingAmount")); // 融资剩余额度
				String annualYield = LKStringUtils.trimToEmpty(datas.getString("annualYield")); // 预期年化收益率
				String bId = LKStringUtils.trimToEmpty(datas.getString("bId")); // 融资id
				// 投资期限
				int days = 0;
				// Converts the term to days. Unit 天 keeps the value, unit 月 counts 30 days per
				// month so 3 becomes 90, and any other unit leaves 0; intValue drops fractions.
				if ("天".equals(investmentHorizonUnit)) {
					days = new BigDecimal(investmentHorizon).intValue();
				} else if ("月".equals(investmentHorizonUnit)) {
					days = new BigDecimal(investmentHorizon).multiply(new BigDecimal(30)).intValue();
				}

				intent.putExtra("bId", bId);
				intent.putExtra("title", title);
				intent.putExtra("investmentAmount", investmentAmount);
				intent.putExtra("days", days);
				intent.putExtra("remainingAmount", remainingAmount);
				intent.putExtra("annualYield", annualYield);
				intent.putExtra("limitNum", limitNum);

				// The pay screen opens only when title, starting amount, remaining amount and
				// yield are all non-empty; otherwise the click has no visible effect.
				if (!title.equals("") && !investmentAmount.equals("") && !remainingAmount.equals("") && !annualYield.equals("")) {
					startActivity(intent);
				}
			} catch (JSONException e) {
				// A key missing from datas ends the method here, without opening the pay screen.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据结束时间实现倒计时
	 * 
	 * @param finishTime
	 */
	@SuppressLint("SimpleDateFormat")
	private void startCountDown(String finishTime) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar finishCalendar = Calendar.getInstance();
			finishCalendar.setTime(sdf.parse(finishTime));

			// Milliseconds from now to the finish time; the finish time is parsed in the device's
			// default time zone.
			long distance = finishCalendar.getTimeInMillis() - System.currentTimeMillis();

			// Splits the distance into whole units. For 93,784,000 ms, that is 93,784 s, giving 4
			// s, then 1,563 min mod 60 = 3 min, then 26 h mod 24 = 2 h, and 1 day.
			int sec, min, hour, day;
			sec = (int) (distance / 1000);
			sec = sec % 60;
			min = (int) (distance / 1000 / 60);
			min = min % 60;
			hour = (int) (distance / 1000 / 60 / 60);
			hour = hour % 24;
			day = (int) (distance / 1000 / 60 / 60 / 24);

			// If the finish time has already passed, every unit is at or below zero, so the
			// runnable's loop never runs and no tick is sent.
			new Thread(new CountdownRunable(day, hour, min, sec)).start();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 投资记录
	 */
	public void recodeClicked(View v) {
		// Before the detail response arrives there is no bId to pass, so the click is ignored.
		if (datas == null) {
			return;
		}
		Intent it = new Intent(this, InvestRecordListActivity.class);
		try {
			it.putExtra("bId", LKStringUtils.trimToEmpty(datas.getString("bId")));
			startActivity(it);
		} catch (JSONException e) {
			// Shown when datas has no bId entry; in that case the record screen is not opened.
			LKToast.show("无该产品投资记录~");
			e.printStackTrace();
		}
	}

	/**
	 * 返回上一页面
	 * 
	 * @param v
	 */
	public void backClicked(View v) {
		finish();
	}

	/**
	 * 倒计时，每秒发送一次剩余的天、时、分、秒
	 */
	class CountdownRunable implements Runnable {
		int day, hour, min, sec;

		public CountdownRunable(int day, int hour, int min, int sec) {
			this.day = day;
			this.hour = hour;
			this.min = min;
			this.sec = sec;
		}

		@Override
		public void run() {
			// Runs until all four parts reach zero, when the last message sent is 0/0/0/0, or until
			// the screen is closed.
			while ((day > 0 || hour > 0 || min > 0 || sec > 0) && !isFinishing()) {
				// Counts down with borrowing: from 1 day 0:00:00 the seconds wrap to 59, the
				// minutes to 59, the hours to 23 and the day drops to 0, so the first tick shows
				// 0/23/59/59.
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

				try {
					// Each tick sends a new message whose bundle carries the new values and then
					// waits one second; the wait comes after the send, so the first update appears
					// immediately.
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
	 * Animates the progress ring over about two seconds: 100 steps of 20 ms raise the first value
	 * to 100, while the second value climbs alongside it and stops at mTotalProgressRemaining.
	 */
	class ProgressRunable implements Runnable {

		@Override
		public void run() {
			while (mCurrentProgress < 100) {
				mCurrentProgress++;
				mCurrentProgress2++;

				// With a remaining share of 25, the second value goes 1, 2 … 25 and then stays at
				// 25 while the first value continues to 100.
				circle.setProgress(mCurrentProgress, (mCurrentProgress2 < mTotalProgressRemaining) ? mCurrentProgress2 : mTotalProgressRemaining);

				try {
					Thread.sleep(20);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}


	@SuppressLint("HandlerLeak")
	class CountdownHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int day = msg.getData().getInt("day");
			int hour = msg.getData().getInt("hour");
			int min = msg.getData().getInt("min");
			int sec = msg.getData().getInt("sec");

			// Values below 10 get a leading zero, so 5 shows as 05 and 12 shows as 12.
			dayText.setText(day < 10 ? "0" + day : "" + day);
			hourText.setText(hour < 10 ? "0" + hour : "" + hour);
			minuteText.setText(min < 10 ? "0" + min : "" + min);
			secondText.setText(sec < 10 ? "0" + sec : "" + sec);
		}
	}


}
