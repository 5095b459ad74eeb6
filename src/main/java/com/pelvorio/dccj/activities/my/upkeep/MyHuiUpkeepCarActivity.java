/*
 * Shows the user's upkeep-car account figures and routes taps to the related screens. The fields
 * are bound from the layout in onCreate, and onResume refreshes the figures each time the screen
 * comes to the front. When a re-login is needed it calls autoLogin instead of the server request;
 * otherwise getAmount fills the three text views from the response. The title's right-hand text
 * opens recharge under the same login check. The three service buttons open the store list with
 * different type extras, and another button opens order details.
 */
package com.pelvorio.dccj.activities.my.upkeep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.LKTitleView;
import com.pelvorio.dccj.activities.bases.UserinfoActivity;
import com.pelvorio.dccj.activities.common.OrderDetaiActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarRechargeActivity;
import com.pelvorio.dccj.activities.dianche.StoreListActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHuiUpkeepCarActivity extends UserinfoActivity {

	@Bind(R.id.title) LKTitleView title;
	@Bind(R.id.amount_myhui) TextView amountText;
	@Bind(R.id.incomeText) TextView incomeText;
	@Bind(R.id.discountIncomeText) TextView discountIncomeText;

	/**
	 * Raw strings from the last successful response. They are written together with the text views
	 * and are not read anywhere else in this class.
	 */
	private String amount;
	private String income;
	private String discountIncome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before ButterKnife.bind, because bind looks the views up in it
		// and title is used on the next statement.
		setContentView(R.layout.activity_my_hui);
		ButterKnife.bind(this);

		// 充值
		title.setOnRightTextClickListener(new LKTitleView.OnRightTextClickListener() {
			@Override
			public void onRightTextClicked(View v) {
				// Recharge is opened only with a valid session; otherwise autoLogin is attempted
				// and the recharge screen is not started.
				if (UserInfo.needReLogin()) {
					DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
				} else {
					startActivity(new Intent(MyHuiUpkeepCarActivity.this, HuiUpkeepCarRechargeActivity.class));
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Reloading here rather than in onCreate means the figures also update after returning
		// from another screen, such as the recharge screen.
		initDatas();
	}


	private void initDatas() {
		if (UserInfo.needReLogin()) {
			DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
		} else {
			// 获取电惠养车帐号信息
			getAmount();
		}
	}


	// 获取电惠养车帐号信息
	private void getAmount() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The member id is sent under both parameter names.
		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);
		LKVolleyInvoke.invoke(getCurrentContext(), "getMyKeepCarAmount", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// getString throws JSONException when any of the three keys is absent. In that
				// case no text view is updated, because all three reads come before the first
				// setText.
				JSONObject data = response.getJSONObject("datas");
				amount = data.getString("amount");
				income = data.getString("income");
				discountIncome = data.getString("discountIncome");

				amountText.setText(amount);
				incomeText.setText(income);
				discountIncomeText.setText(discountIncome);
			}
		}, "ElveVex");
	}


	// 去保养
	@OnClick(R.id.maintain_myhui)
	public void toMaintain() {
		// 启动门店列表
		Intent intent = new Intent(MyHuiUpkeepCarActivity.this, StoreListActivity.class);
		// toMaintain, toRepair and toClean open the same store list and differ only in this type
		// extra.
		intent.putExtra("type", HuiUpkeepCarActivity.SERVICE_CARE);
		startActivity(intent);
	}


	// 去维修
	@OnClick(R.id.repair_myhui)
	public void toRepair() {
		// 启动门店列表
		Intent intent = new Intent(MyHuiUpkeepCarActivity.this, StoreListActivity.class);
		intent.putExtra("type", HuiUpkeepCarActivity.SERVICE_REPAIR);
		startActivity(intent);
	}


	// 去清洗
	@OnClick(R.id.clean_myhui)
	public void toClean() {
		// 启动门店列表
		Intent intent = new Intent(MyHuiUpkeepCarActivity.this, StoreListActivity.class);
		intent.putExtra("type", HuiUpkeepCarActivity.SERVICE_CLEAN);
		startActivity(intent);
	}


	// 查违章
	@OnClick(R.id.queryillegal_myhui)
	public void toQueryIllegal() {
		// Shows a fixed alert and opens no screen; toGlassKeep does the same.
		LKAlert.alert(getCurrentContext(), "该功能即将上线，敬请期待！~");
	}


	// 玻璃保养
	@OnClick(R.id.glass_myhui)
	public void toGlassKeep() {
		LKAlert.alert(getCurrentContext(), "该功能即将上线，敬请期待！~");
	}


	// 查看订单详情
	@OnClick(R.id.toOrderDetail)
	public void toOrderDetail() {
		// 启动订单管理页面
		Intent intent = new Intent(MyHuiUpkeepCarActivity.this, OrderDetaiActivity.class);
		// The pagefor extra tells the order detail screen which listing it was opened from.
		intent.putExtra("pagefor", OrderDetaiActivity.MY_HUI);
		startActivity(intent);
	}

}
