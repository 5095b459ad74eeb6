/*
 * Lets the user recharge a car-upkeep product, either online by card or offline at a store (POS).
 * The user picks a route, enters an amount and a referrer phone number, and the screen checks the
 * input before posting keepCarRecharge. onResume calls getUpkeepCarInfo each time the screen
 * shows. That reply closes the screen if today is outside the purchase window or the request
 * fails, and otherwise sets the minimum amount used in the checks. After a successful recharge,
 * the card route opens a web cashier page, while the POS route shows an alert and then closes. The
 * static instance points at the live activity only between onCreate and onDestroy.
 */
package com.pelvorio.dccj.activities.dianche;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.webviews.HuiUpkeepCarRechargeWebViewActivity;
import com.pelvorio.dccj.utils.DCCJUtils;
import com.pelvorio.dccj.utils.UserInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养车充值
 *
 */
public class HuiUpkeepCarRechargeActivity extends BaseActivity {

	/**
	 * Online and card share value 0, and offline and POS share value 1. The value is sent as
	 * rechargeType and is also folded into verifyCode.
	 */
	public static final int RECHARGE_TYPE_CARD = 0;
	public static final int RECHARGE_TYPE_POS = 1;

	public static HuiUpkeepCarRechargeActivity instance;

	@Bind(R.id.minAmountView) TextView minAmountView;
	@Bind(R.id.phoneNumEdit) EditText phoneNumEdit;
	@Bind(R.id.paywaySelector1) ImageView paywaySelector1;
	@Bind(R.id.remarkView) TextView remarkView;
	@Bind(R.id.paywaySelector2) ImageView paywaySelector2;
	@Bind(R.id.payAmountEdit) EditText payAmountEdit;
	@Bind(R.id.btn_next) Button btnNext;

	private int rechargeType = RECHARGE_TYPE_CARD; // 0线上，1线下
	/**
	 * Stays 100 until the server reply replaces it. It is the divisor in the multiple check, so a
	 * server value of 0 would make that check throw ArithmeticException.
	 */
	private int minAmount = 100; // 最小充值金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hui_upkeep_car_recharge);
		ButterKnife.bind(this);

		initialInput();

		instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just once, so coming back to the screen re-checks the purchase
		// window and resets the amount field to the server minimum.
		doGetUpkeepCarInfo();
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	/**
	 * Shows the tick image only for the chosen route. The hint changes because the POS route needs
	 * the referrer phone, while the card route treats it as optional.
	 */
	private void selectPayway() {
		switch (rechargeType) {
		case RECHARGE_TYPE_CARD:
			paywaySelector1.setVisibility(View.VISIBLE);
			paywaySelector2.setVisibility(View.GONE);
			phoneNumEdit.setHint("推荐人手机号码（选填）");
			break;
		case RECHARGE_TYPE_POS:
			paywaySelector1.setVisibility(View.GONE);
			paywaySelector2.setVisibility(View.VISIBLE);
			phoneNumEdit.setHint("推荐人手机号码（必填）");
			break;
		}
	}

	@OnClick(R.id.onlineRL)
	public void onlineRLClicked() {
		rechargeType = RECHARGE_TYPE_CARD;
		selectPayway();
	}

	@OnClick(R.id.offlineRL)
	public void offlineRLClicked() {
		rechargeType = RECHARGE_TYPE_POS;
		selectPayway();
	}

	@OnClick(R.id.btn_next)
	public void btnNextClicked() {
		// The checks run in order and only the first failure is shown: a POS phone must be
		// present, any phone entered must be valid, the amount must be present, and it must be a
		// multiple of minAmount. For example, with minAmount 100, an input of 250 leaves remainder
		// 50 and is rejected, while 300 passes. parseInt gets the raw text, so text that is not an
		// integer in int range throws here.
		if (rechargeType == RECHARGE_TYPE_POS && phoneNumEdit.getText().toString().isEmpty()) {
			LKAlert.alert(this, "推荐人手机号码为必填项");
		} else if (!phoneNumEdit.getText().toString().isEmpty() && !DCCJUtils.isPhoneNumber(phoneNumEdit.getText().toString())) {
			LKAlert.alert(this, "手机号码格式错误");
		} else if (payAmountEdit.getText().toString().isEmpty()) {
			LKAlert.alert(this, "请输入金额");
		} else if (Integer.parseInt(payAmountEdit.getText().toString()) % minAmount != 0) {
			LKAlert.alert(this, "金额必须是" + minAmount + "的倍数");
		} else {
			doRecharge();
		}
	}

	/**
	 * 获取保养车产品信息
	 * 
	 */
	private void doGetUpkeepCarInfo() {
		LKVolleyInvoke.invoke( //
				getCurrentContext(), //
				"getUpkeepCarInfo", //
				new LKVolleyInvokeResponseHandlerImpl() {

					@SuppressLint("SimpleDateFormat")
					@Override
					public void doSuccess(Context context, JSONObject response) throws JSONException {
						// The datas object must hold startDate, endDate, minAmount, productsRemark
						// and consumeRate. A missing key throws JSONException, which this handler
						// declares and does not catch.
						JSONObject datas = response.getJSONObject("datas");
						try {
							// yyyy-MM-dd parses to local midnight of that day, so the window opens
							// at the start of startDate.
							long startDate = new SimpleDateFormat("yyyy-MM-dd").parse(datas.getString("startDate")).getTime();
							// 结束日当天整天可购买：截止到次日零点
							long endDate = new SimpleDateFormat("yyyy-MM-dd").parse(datas.getString("endDate")).getTime() + 24 * 60 * 60 * 1000;

							long now = new Date().getTime();

							// The window is half-open: a now equal to startDate is allowed, and a
							// now equal to the midnight after endDate is not. The alert closes the
							// screen only when dismissed, and the fields below are filled in
							// anyway.
							if (startDate > now || now >= endDate) {
								LKAlert.alert( //
										getCurrentContext(), //
										"不在可购买日期内！~", //
										new LKCallback() {
											@Override
											public void callback() {
												finish();
											}
										} //
								);
							}

							// This call sits inside the try, so a missing key or a minAmount that
							// is not an integer ends up in the catch below.
							initUpkeepCarInfo( //
									datas.getString("minAmount"), //
									datas.getString("productsRemark"), //
									datas.getString("consumeRate") //
							);
						} catch (Exception e) {
							LKAlert.alert( //
									getCurrentContext(), //
									"出错啦，请稍后再试！~", //
									new LKCallback() {
										@Override
										public void callback() {
											finish();
										}
									} //
							);
						}
					}

					@Override
					public void doError(Context context, JSONObject response) throws JSONException {
						LKAlert.alert( //
								getCurrentContext(), //
								"服务器忙，请稍后再试！~", //
								new LKCallback() {
									@Override
									public void callback() {
										finish();
									}
								} //
						);
					}

					@Override
					public void doConnectionError(Context context) {
						LKAlert.alert( //
								getCurrentContext(), //
								"出错啦，请查看您是否处于正常的网络环境下！~", //
								new LKCallback() {
									@Override
									public void callback() {
										finish();
									}
								} //
						);
					}

				}, //
				"ElveVex" //
		);
	}

	/**
	 * 初始化保养车产品信息
	 * 
	 */
	private void initUpkeepCarInfo(String minAmountStr, String productsRemark, String consumeRate) {
		// Pre-filling the amount with the minimum makes the default input pass the multiple check
		// right away. For example, "100" gives 100 % 100 = 0.
		minAmountView.setText("+" + minAmountStr);
		payAmountEdit.setText(minAmountStr);
		// Parsed after the two setText calls, so if this throws, the views already show the new
		// text but minAmount keeps its old value.
		minAmount = Integer.parseInt(minAmountStr);
		remarkView.setText("该产品仅在" + productsRemark + "汽车消费时享受" + consumeRate + "%的年化折扣收益");
	}

	/**
	 * 充值
	 * 
	 */
	private void doRecharge() {
		Map<String, Object> params = new HashMap<String, Object>();

		// Scales the typed amount by 10000 before sending. For example, "300" becomes 3000000.
		BigDecimal rechargeAmount = new BigDecimal(payAmountEdit.getText().toString()).multiply(new BigDecimal(10000));
		// The four values are joined as strings with no separator, in this order, before hashing.
		// For example, amount 3000000 followed by type 1 adds "30000001" to the end.
		String verifyCode = LKMD5Encrypter.encrypt(UserInfo.member_id + UserInfo.verify_mobile + rechargeAmount + rechargeType);
		params.put("unifyUserId", UserInfo.member_id);
		params.put("rechargeType", rechargeType);
		params.put("cellphone", UserInfo.verify_mobile);
		params.put("rechargeAmount", rechargeAmount);
		params.put("verifyCode", verifyCode);
		// Sent even when empty, which the card route allows.
		params.put("serviceManagerCellphone", phoneNumEdit.getText().toString());

		LKVolleyInvoke.invoke( //
				getCurrentContext(), //
				"keepCarRecharge", //
				params, //
				new LKVolleyInvokeResponseHandlerImpl() {

					@Override
					public void doSuccess(Context context, JSONObject response) throws JSONException {
						// The card route starts the web cashier with the server's cashierUrl and
						// leaves this screen open underneath. The POS route only needs store
						// confirmation, so it closes after the alert.
						if (rechargeType == RECHARGE_TYPE_CARD) {
							Intent intent = new Intent(HuiUpkeepCarRechargeActivity.this, HuiUpkeepCarRechargeWebViewActivity.class);
							intent.putExtra("url", response.getJSONObject("datas").getString("cashierUrl"));
							intent.putExtra("title", "");
							intent.putExtra("method", "POST");
							startActivity(intent);
						} else {
							LKAlert.alert( //
									getCurrentContext(), //
									"充值成功，请等待门店确认~", //
									new LKCallback() {
										@Override
										public void callback() {
											finish();
										}
									} //
							);
						}
					}

				}, //
				"ElveVex" //
		);
	}

	private void initialInput() {
		// One watcher is shared by both fields and restyles both on any change. An empty field
		// gets the small grey hint style, 12sp; a filled field gets the larger dark style, 18sp.
		TextWatcher inputWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (payAmountEdit.getText().toString().equals("")) {
					payAmountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					payAmountEdit.setTextColor(Color.parseColor("#B3B3B3"));
				} else {
					payAmountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					payAmountEdit.setTextColor(Color.parseColor("#414141"));
				}
				if (phoneNumEdit.getText().toString().equals("")) {
					phoneNumEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					phoneNumEdit.setTextColor(Color.parseColor("#B3B3B3"));
				} else {
					phoneNumEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					phoneNumEdit.setTextColor(Color.parseColor("#414141"));
				}

			}
		};
		payAmountEdit.addTextChangedListener(inputWatcher);
		phoneNumEdit.addTextChangedListener(inputWatcher);
	}

}
