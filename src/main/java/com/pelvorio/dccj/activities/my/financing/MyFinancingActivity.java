/*
 * Shows the user's financing amounts and opens the order detail screen in two modes. The amounts
 * reload on every onResume. When UserInfo says a new login is needed, it triggers auto login.
 * Otherwise it requests "getMyFinancingAmount" for the current member and writes three values from
 * the response's "datas" object into the bound text views.
 */
package com.pelvorio.dccj.activities.my.financing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.activities.common.OrderDetaiActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的金融页面。
 */
public class MyFinancingActivity extends UserinfoActivity {

	@Bind(R.id.discountIncome)
	TextView discountIncome;

	@Bind(R.id.totalAmount)
	TextView totalAmount;

	/**
	 * 预计收益
	 */
	@Bind(R.id.amount_myfinance)
	TextView predictIncome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_finance);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading here rather than in onCreate refreshes the figures each time the user comes back
		// to this screen.
		initDatas();
	}

	/**
	 * 初始化界面数据。
	 */
	private void initDatas() {
		if (UserInfo.needReLogin()) {
			// On this branch no amount request is made, so the text views keep whatever text they
			// already had.
			DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
		} else {
			getAmount();
		}
	}

	private void getAmount() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The same member id is sent under both the userId and the unifyUserId keys.
		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);

		LKVolleyInvoke.invoke(getCurrentContext(), "getMyFinancingAmount", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// getJSONObject and getString throw JSONException when a key is missing, so the
				// views after a missing key are not updated.
				JSONObject datas = response.getJSONObject("datas");
				predictIncome.setText(datas.getString("predictIncome"));// 预计收益
				// discountIncome 显示 totalAmount，totalAmount 显示 discountIncome
				discountIncome.setText(datas.getString("totalAmount"));
				totalAmount.setText(datas.getString("discountIncome"));
			}
		});
	}

	/**
	 * 打开订单详情页面（bStatus = 1）
	 */
	@OnClick(R.id.toFinanceDetail)
	public void toFinanceDetail() {
		Intent intent = new Intent(this, OrderDetaiActivity.class);
		// Both handlers send the same pagefor value to OrderDetaiActivity; they differ only in
		// bStatus, which is 1 here and 0 in maintainClicked.
		intent.putExtra("pagefor", OrderDetaiActivity.MY_FINANCE);
		intent.putExtra("bStatus", 1);
		startActivity(intent);
	}

	/**
	 * 打开订单详情页面（bStatus = 0）
	 */
	@OnClick(R.id.maintain_myhui)
	public void maintainClicked() {
		Intent intent = new Intent(this, OrderDetaiActivity.class);
		intent.putExtra("pagefor", OrderDetaiActivity.MY_FINANCE);
		intent.putExtra("bStatus", 0);
		startActivity(intent);
	}

}
