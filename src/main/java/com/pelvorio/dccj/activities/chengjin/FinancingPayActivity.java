/*
 * Lets the user pick how many shares of one financing item to buy and submits the order. Item
 * details arrive as intent extras, and quantity is kept between 1 and limitNum by the plus and
 * minus buttons and by a text watcher. Each change reruns calcIncome to show the total payment and
 * the predicted profit. The next button signs the order with an MD5 of user id, time stamp and
 * item id, posts it as "financingPay", and on success opens the returned cashier URL in a web view
 * with POST.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.framework.utils.security.md5.LKMD5Encrypter;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.webviews.FinancingPayWebViewActivity;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.UserInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放款界面
 */
public class FinancingPayActivity extends BaseActivity {

	@Bind(R.id.predictBenifitText)
	TextView predictBenifitText;// 预计盈利文本框
	@Bind(R.id.remarkView)
	TextView remarkView;// 备注
	@Bind(R.id.remainingAmountView)
	TextView remainingAmountView;// 剩余可投份额
	@Bind(R.id.quantityView)
	TextView quantityView;// 购买数量文本框
	@Bind(R.id.investmentAmountView)
	TextView investmentAmountView;// 投资金额
	@Bind(R.id.titleView)
	TextView titleView;// 标题
	@Bind(R.id.financingPayAmount)
	TextView financingPayAmount;// 充值金额

	private BigDecimal investmentAmount;// 投资金额
	private String bId;// 标识
	private int quantity;// 购买份额
	private int limitNum;// 可投份额
	private int days;// 存续期
	private BigDecimal annualYield;// 年利率

	/**
	 * Set at the end of onCreate and cleared in onDestroy, giving other code static access to the
	 * current screen.
	 */
	public static FinancingPayActivity instance;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financing_pay);
		ButterKnife.bind(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			titleView.setText(bundle.getString("title"));
			this.investmentAmountView.setText(bundle.getString("investmentAmount"));
			this.remainingAmountView.setText(bundle.getString("remainingAmount") + "万");

			bId = bundle.getString("bId");
			days = bundle.getInt("days");
			// The annualYield and investmentAmount extras must be numeric strings, otherwise the
			// BigDecimal constructors throw.
			annualYield = new BigDecimal(bundle.getString("annualYield"));
			limitNum = bundle.getInt("limitNum");
			// Grouping commas are stripped first, so "10,000" parses as 10000.
			this.investmentAmount = new BigDecimal(bundle.getString("investmentAmount").replaceAll(",", ""));

			quantity = 1;
			calcIncome();
		}
		quantityView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// Any non-integer text, including the empty field left after deleting, lands
					// in the catch; setText there re-enters this watcher with "1". The setText
					// calls in the plus and minus handlers re-enter it too.
					quantity = Integer.parseInt(s.toString());
				} catch (Exception e) {
					quantity = 1;
					quantityView.setText(quantity + "");
					LKAlert.alert(getCurrentContext(), "只能输入整数");
				}
				// Above the limit the value stays until the alert's callback resets it to limitNum
				// and recalculates.
				if (quantity > limitNum) {
					LKAlert.alert(getCurrentContext(), "最大可购买份数：" + limitNum, new LKCallback() {

						@Override
						public void callback() {
							quantity = limitNum;
							quantityView.setText(quantity + "");
							calcIncome();
						}
					});
				} else {
					calcIncome();
				}
			}


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


			@Override
			public void afterTextChanged(Editable s) {}
		});
		instance = this;
	}


	@Override
	protected void onDestroy() {
		if (instance != null) {
			instance.finish();
		}
		instance = null;
		super.onDestroy();
	}


	/**
	 * 计算预期收益
	 */
	private void calcIncome() {
		// Dividing by 1 only fixes the scale at two decimals, rounding up; 10000 × 2 shows
		// 20000.00.
		financingPayAmount.setText(investmentAmount.multiply(new BigDecimal(quantity)).divide(new BigDecimal(1), 2, BigDecimal.ROUND_CEILING).toString());
		// Profit = amount × quantity × yield in percent × days / 36500, rounded up to cents; 10000
		// × 2 × 8 × 90 / 36500 = 394.5205… gives 394.53.
		BigDecimal benifit = investmentAmount.multiply(new BigDecimal(quantity)).multiply(annualYield).multiply(new BigDecimal(days)).divide(new BigDecimal(365 * 100), 2, BigDecimal.ROUND_CEILING);
		predictBenifitText.setText(benifit.toString() + "元");
	}


	/**
	 * 减一
	 */
	@OnClick(R.id.minusBtn)
	public void minusBtnClicked() {
		// From 1 the decrement gives 0, which fails the test, so quantity goes back to 1.
		quantity = (--quantity) >= 1 ? quantity : 1;
		quantityView.setText(quantity + "");
		calcIncome();
	}


	/**
	 * 加一
	 */
	@OnClick(R.id.plusBtn)
	public void plusBtnClicked() {
		// At the limit the increment overshoots to limitNum + 1 and the second decrement brings it
		// back, so with limitNum 5 the value stays 5.
		quantity = (++quantity) > limitNum ? --quantity : quantity;
		quantityView.setText(quantity + "");
		calcIncome();
	}


	/**
	 * 看债券收益权转让及居间服务协议
	 */
	@OnClick(R.id.agreementLink)
	public void agreementLinkClicked() {
		Intent it = new Intent(this, LKWebViewActivity.class);
		it.putExtra("title", "债券收益权转让及居间服务协议");
		it.putExtra("url", BaseUrls.chonghuiHtml + "/fwxy.html?userId=" + UserInfo.member_id + "&financingId=" + bId);
		startActivity(it);
	}


	/**
	 * 充值并放款
	 */
	@SuppressLint("SimpleDateFormat")
	@OnClick(R.id.nextBtn)
	public void nextBtnClicked() {
		String unifyUserId = UserInfo.member_id;
		String cellphone = UserInfo.login_name;
		// The count sent is the text in the field, not the quantity field.
		String cnt = quantityView.getText().toString();
		String financingId = bId;
		// A 14-digit local time stamp from year down to second; the same string goes into
		// verifyCode and into the params, so both must come from this one value.
		String orderTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String verifyCode = LKMD5Encrypter.encrypt(unifyUserId + orderTime + financingId);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("unifyUserId", unifyUserId);
		params.put("cellphone", cellphone);
		params.put("cnt", cnt);
		params.put("financingId", financingId);
		params.put("orderTime", orderTime);
		params.put("verifyCode", verifyCode);

		LKVolleyInvoke.invoke(getCurrentContext(), "financingPay", params, new LKVolleyInvokeResponseHandlerImpl() {

			@Override
			public void doSuccess(Context context, JSONObject respData) throws JSONException {
				// Expects a "datas" object holding "cashierUrl"; a missing key throws
				// JSONException out of doSuccess.
				JSONObject datas = respData.getJSONObject("datas");
				Intent it = new Intent(FinancingPayActivity.this, FinancingPayWebViewActivity.class);
				it.putExtra("url", datas.getString("cashierUrl"));
				it.putExtra("title", "");
				it.putExtra("method", "POST");
				startActivity(it);
			}
		});
	}

}
