/*
 * Collects a payment amount for a car service at a store, shows the resulting benefit, and submits
 * the payment. onCreate reads the store, service and discount extras and asks the server for the
 * user's default car. onResume reloads the recharge list and refreshes the plate and type from
 * static fields that setCarInfo writes. When recharges arrive, initialInput prefills the amount
 * and installs a watcher that trims decimals and recomputes the benefit through DCCJCalculator.
 * nextClicked validates the input, checks the balance and calls keepCarPay, which posts the amount
 * scaled by 10000 with an MD5 verify code.
 */
package com.pelvorio.dccj.activities.dianche;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKCallback;
import com.elvevex.android.widgets.LKConfirm;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.elvevex.framework.utils.security.md5.LKMD5Encrypter;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.my.car.MyCarActivity;
import com.pelvorio.dccj.utils.DCCJCalculator;
import com.pelvorio.dccj.utils.UserInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇养车支付
 * 
 */

public class HuiUpkeepCarPayActivity extends BaseActivity {

	/** 界面实例 */
	public static HuiUpkeepCarPayActivity instance;

	// 车牌号
	public static String plateNumber;

	// 汽车型号
	public static String carRemark;

	/**
	 * Shown in place of selectedCar when the server reports no default car.
	 */
	@Bind(R.id.add_car)
	Button addCarBtn;

	@Bind(R.id.payAmountEdit)
	EditText payAmountEdit;

	@Bind(R.id.storeNameTV)
	TextView storeNameTV;

	@Bind(R.id.cartype_mycar)
	TextView carType;

	@Bind(R.id.benifitText)
	TextView benifitText;

	@Bind(R.id.benifitLL)
	LinearLayout benifitLL;

	@Bind(R.id.serviceTypeTV)
	TextView serviceTypeTV;

	// 支付金额
	private String payAmount;

	// 优惠套餐费用
	private String discountPrice;

	@Bind(R.id.selectedCar)
	View selectedCar;

	@Bind(R.id.platenum_mycar)
	TextView plateNum;

	// 充值信息列表
	private List<Map<String, String>> chargeList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hui_upkeep_car_pay);

		ButterKnife.bind(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			storeNameTV.setText(bundle.getString("storeName"));
			serviceTypeTV.setText(bundle.getString("service"));
			String bType = bundle.getString("bType", "0");

			// bType "4" or "5" forces a zero prefill; otherwise grouping commas are stripped so
			// BigDecimal can parse the value, e.g. "1,280.00" becomes "1280.00". Those other
			// bTypes require a discountPrice extra.
			if ("4".equals(bType) || "5".equals(bType)) {
				discountPrice = "0.00";
			} else {
				discountPrice = bundle.getString("discountPrice").replaceAll(",", "");
			}
		}

		// 获取默认车辆信息
		getDefaultCar();

		// Published last, once the views are bound and the car request has been sent.
		instance = this;
	}

	@Override
	protected void onDestroy() {
		// Cleared so the static field does not keep pointing at a destroyed screen.
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on each return to the screen, e.g. after the car list or the recharge page, so both
		// the balance and the chosen car are refreshed.
		super.onResume();

		// 获取可用充值列表
		getMyKeepCarRechargeList();

		plateNum.setText(plateNumber);
		carType.setText(carRemark);
	}

	@OnClick(R.id.add_car)
	public void toAddCar() {
		popMyCarPage();
	}

	@OnClick(R.id.selectedCar)
	public void toSelectCar() {
		popMyCarPage();
	}

	/**
	 * Shared by the add-car button, the selected-car row and the missing-plate alert in
	 * nextClicked.
	 */
	private void popMyCarPage() {
		Intent addMyCar = new Intent(this, MyCarActivity.class);
		addMyCar.putExtra("clickfor", 1);
		startActivity(addMyCar);
	}

	/**
	 * Static, so the values outlive any one instance and need no instance to set; onResume and
	 * getDefaultCar copy them into the views.
	 */
	public static void setCarInfo(String plate, String type) {
		plateNumber = plate;
		carRemark = type;
	}


	/**
	 * 获取默认车辆信息
	 */
	private void getDefaultCar() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);

		LKVolleyInvoke.invoke(getCurrentContext(), "getMyCarList", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				JSONArray datas = response.getJSONArray("datas");

				JSONObject currentCar = null;
				for (int i = 0; i < datas.length(); i++) {
					// Takes the first entry whose defaultCar is "1" and ignores any later ones.
					if (datas.getJSONObject(i).getString("defaultCar").equals("1")) {
						currentCar = datas.getJSONObject(i);
						break;
					}
				}

				if (currentCar != null) {
					setCarInfo(currentCar.getString("plateNumber"), currentCar.getString("carRemark"));
					plateNum.setText(plateNumber);
					carType.setText(carRemark);
				} else {
					// With no default car, the car row is replaced by the add button, and
					// plateNumber keeps whatever value it had before.
					selectedCar.setVisibility(View.GONE);
					addCarBtn.setVisibility(View.VISIBLE);
				}
			}
		}, "ElveVex");
	}

	/**
	 * 获取可用充值列表
	 */
	private void getMyKeepCarRechargeList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);

		LKVolleyInvoke.invoke(getCurrentContext(), "getMyKeepCarRechargeList", params,
				new LKVolleyInvokeResponseHandlerImpl() {
					@Override
					public void doSuccess(Context context, JSONObject response) throws JSONException {
						JSONArray rechargeList = response.getJSONArray("datas");

						// 每次重新加载前清空旧数据
						chargeList.clear();

						// Each entry is kept as strings for DCCJCalculator; an empty list means no
						// balance, so the user is offered the recharge page instead.
						if (rechargeList.length() > 0) {
							// 保存各条充值信息
							for (int i = 0; i < rechargeList.length(); i++) {
								JSONObject rechargeData = rechargeList.getJSONObject(i);

								Map<String, String> recharge = new HashMap<String, String>();
								recharge.put("rechargeDate", rechargeData.getString("rechargeDate"));
								recharge.put("rechargeAmount", rechargeData.getString("rechargeAmount"));
								recharge.put("surplusAmount", rechargeData.getString("surplusAmount"));
								recharge.put("yieldRate", rechargeData.getString("yieldRate"));

								chargeList.add(recharge);
							}

							// 界面初始化
							initialInput();
						} else {
							LKConfirm.confirm(HuiUpkeepCarPayActivity.this.getCurrentContext(), "余额不足，现在充值？", new LKConfirm.OnConfirmClicked() {
								@Override
								public void onCliked() {
									// 页面跳转到充值页面
									Intent intent = new Intent(HuiUpkeepCarPayActivity.this, HuiUpkeepCarRechargeActivity.class);
									startActivity(intent);
								}
							});
						}
					}
				}, "ElveVex");
	}

	private void setError(EditText et, String error) {
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(error);
		// Colours the whole message red before it is shown as the field's error popup.
		ssbuilder.setSpan(fgcspan, 0, error.length(), 0);
		et.setError(ssbuilder);
	}

	@OnClick(R.id.btn_next)
	public void nextClicked() {
		// 清除错误
		payAmountEdit.setError(null);

		// Checks run in order: empty amount, then missing plate, then balance; only the first
		// failing one is reported.
		String toPayNum = payAmountEdit.getText().toString();

		// 需要支付的费用
		if (toPayNum.isEmpty()) {
			setError(payAmountEdit, "请输入金额");
			payAmountEdit.requestFocus();
		} else if (LKStringUtils.isBlank(plateNumber)) {
			LKAlert.alert(getCurrentContext(), "请设置默认车辆！~", new LKCallback() {
				@Override
				public void callback() {
					popMyCarPage();
				}
			});
		} else {

			// The calcYieldAmount result is discarded and the call serves only as a check. Any
			// exception here, from parsing, the calculation or keepCarPay's setup, shows the
			// recharge prompt, and keepCarPay runs only if the check passes.
			try {
				// 计算失败时提示充值
				DCCJCalculator.calcYieldAmount(chargeList, new BigDecimal(toPayNum));
				// 车主支付费用
				keepCarPay(toPayNum);
			} catch (Exception e) {
				LKConfirm.confirm(HuiUpkeepCarPayActivity.this, "余额不足，现在充值？", new LKConfirm.OnConfirmClicked() {
					@Override
					public void onCliked() {
					// 页面跳转到充值页面
					Intent intent = new Intent(HuiUpkeepCarPayActivity.this, HuiUpkeepCarRechargeActivity.class);
					startActivity(intent);
					}
				});
			}
		}
	}

	// 车主支付费用
	public void keepCarPay(String toPayNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		// 页面参数
		Bundle bundle = getIntent().getExtras();
		// 需要支付的费用乘以10000后提交
		String payMoneyStr = new BigDecimal(toPayNum).multiply(new BigDecimal(10000)).toString();
		String payType = "1";
		// Hash input is member id, mobile, scaled amount and "1" joined in that order; payType is
		// sent below as the integer 1 to match.
		String verifyCode = LKMD5Encrypter.encrypt(UserInfo.member_id + UserInfo.verify_mobile + payMoneyStr + payType);

		params.put("unifyUserId", UserInfo.member_id);
		params.put("cellphone", UserInfo.verify_mobile);
		params.put("payAmount", payMoneyStr);
		params.put("payType", 1);
		params.put("verifyCode", verifyCode);
		// Requires the intent extras, which must be non-null and carry storeId and serviceId.
		params.put("storeId", bundle.getString("storeId"));
		params.put("serviceId", bundle.getString("serviceId"));
		params.put("licencePlate", plateNumber);

		LKVolleyInvoke.invoke(getCurrentContext(), "keepCarPay", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// Finishes the screen only after the user dismisses the success alert.
				LKAlert.alert(HuiUpkeepCarPayActivity.this.getCurrentContext(), "支付成功，请等待门店确认。", new LKCallback() {
					@Override
					public void callback() {
						HuiUpkeepCarPayActivity.this.finish();
					}
				});
			}
		}, "ElveVex");
	}

	/**
	 * 
	 * 本方法功能: 界面初始化
	 * 
	 */
	private void initialInput() {
		// Switches to the larger orange style used for a non-empty amount, since the watcher uses
		// a smaller grey style for empty input.
		payAmountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		payAmountEdit.setTextColor(Color.parseColor("#FF9E13"));

		// The prefill is set before the watcher is added, so it does not trigger the watcher; the
		// benefit for it is computed right here instead.
		payAmountEdit.setText(discountPrice);
		try {
			BigDecimal benifit = DCCJCalculator.calcYieldAmount(chargeList, new BigDecimal(discountPrice));
			// Always two decimals, e.g. 0.5 is shown as "0.50".
			String beniStr = new DecimalFormat("#0.00").format(benifit);
			benifitText.setText(beniStr);
		} catch (RuntimeException e) {
			e.printStackTrace();
			benifitText.setText("0.00");
		}

		TextWatcher inputWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				payAmount = payAmountEdit.getText().toString();

				// Clearing the field re-enters this method with an empty string before the rest of
				// this pass runs.
				if (payAmount.equals(".")) {
					payAmountEdit.setText("");
				}

				// 判断输入的费用，正确显示格式
				if (payAmount.equals("")) {
					// Empty input counts as zero, and the field shows the grey hint style.
					discountPrice = "0.00";
					payAmountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					payAmountEdit.setTextColor(Color.parseColor("#B3B3B3"));
				} else {
					// 小数超过两位时截断
					if (payAmount.contains(".")) {
						int indexOfPointAmount = payAmount.indexOf(".");
						// More than two digits after the point are cut off, e.g. "12.345" becomes
						// "12.34". setText re-enters the watcher with the shortened text, which
						// passes unchanged, and setSelection puts the cursor back at the end.
						if (payAmount.substring(indexOfPointAmount + 1).length() > 2) {
							// 去除后两位以外的数值
							payAmount = payAmount.substring(0, indexOfPointAmount + 1) + payAmount.substring(indexOfPointAmount + 1, indexOfPointAmount + 3);
							payAmountEdit.setText(payAmount);
							payAmountEdit.setSelection(payAmount.length());
						}
					}
					// discountPrice follows the typed amount, so the benefit below reflects the
					// current input.
					discountPrice = payAmount;
					payAmountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					payAmountEdit.setTextColor(Color.parseColor("#FF9E13"));
				}
				// Text that BigDecimal cannot parse, or a calculation error, shows "0.00" instead
				// of crashing.
				try {
					// 计算收益
					BigDecimal benifit = DCCJCalculator.calcYieldAmount(chargeList, new BigDecimal(discountPrice));
					String beniStr = new DecimalFormat("#0.00").format(benifit);
					benifitText.setText(beniStr);
				} catch (RuntimeException e) {
					e.printStackTrace();
					benifitText.setText("0.00");
				}
			}
		};

		// Added after the prefill, so only the user's edits reach the watcher.
		payAmountEdit.addTextChangedListener(inputWatcher);
	}

}
