/*
 * Lists the user's cars and, depending on how the screen was opened, either makes a tapped car the
 * default or hands it back to HuiUpkeepCarPayActivity. Every onResume requests the list again, so
 * returning from AddCarActivity or any other screen refreshes it. Each response replaces
 * myCarListData, and initialCarList rebuilds the rows from it. Setting a default car calls the
 * server and refetches the list on success, so the default marker follows the server's state.
 */
package com.pelvorio.dccj.activities.my.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarPayActivity;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的车辆
public class MyCarActivity extends BaseActivity {

	private JSONArray myCarListData;
	/**
	 * Set from the intent's clickfor extra on each row click and compared with the two constants
	 * below.
	 */
	public static int CLICK_CAR_FOR;
	public static final int CLICK_CAR_FOR_DEFAULT = 0;	//单纯地整理车辆
	public static final int CLICK_CAR_FOR_CHOOSE = 1;	//选择车辆
	@Bind(R.id.carlist_container)
	LinearLayout listContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getCarList();
	}

	/** 根据车辆数据填充车辆列表 */
	private void initialCarList() throws JSONException {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Removing the old rows first keeps repeated refreshes from stacking duplicates.
		listContainer.removeAllViews();//清空所有的View
		for (int i = 0; i < myCarListData.length(); i++) {
			View view = inflater.inflate(R.layout.listitem_mycarlist, null);
			TextView plateNum = (TextView) view.findViewById(R.id.platenum_mycar);
			TextView carType = (TextView) view.findViewById(R.id.cartype_mycar);
			ImageView arrowImg = (ImageView) view.findViewById(R.id.arrowImg);
			ImageView defaultImg = (ImageView) view.findViewById(R.id.defaultImg);

			final String plateNumber = myCarListData.getJSONObject(i).getString("plateNumber");
			final String carRemark = myCarListData.getJSONObject(i).getString("carRemark");
			plateNum.setText(plateNumber);
			carType.setText(carRemark);
			arrowImg.setVisibility(View.GONE);

			// The marker is only turned on here; each refresh inflates new rows, so no earlier
			// marker carries over.
			if (myCarListData.getJSONObject(i).getString("defaultCar").equals("1")) {
				defaultImg.setVisibility(View.VISIBLE);
			}

			// Captured as final for each row so every click listener keeps its own car's values.
			final String bId = myCarListData.getJSONObject(i).getString("bId");
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A launch without clickfor counts as CLICK_CAR_FOR_DEFAULT, so the tap sets
					// the default car.
					CLICK_CAR_FOR = getIntent().getIntExtra("clickfor", CLICK_CAR_FOR_DEFAULT);
					//如果页面通过另一个Activity点击进入
					if(CLICK_CAR_FOR == CLICK_CAR_FOR_CHOOSE){
						HuiUpkeepCarPayActivity.setCarInfo(plateNumber, carRemark);
						finish();
					}else{//如果看作是直接进入或者选择默认车辆
						setDefaultCar(bId);
					}

				}
			});

			listContainer.addView(view);
		}

	}


	// 获取车辆列表
	private void getCarList() {
		Map<String, Object> params = new HashMap<>();
		// The member id is sent under both userId and unifyUserId.
		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);
		LKVolleyInvoke.invoke(getCurrentContext(), "getMyCarList", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				myCarListData = response.getJSONArray("datas");
				initialCarList();
			}
		}, "ElveVex");
	}

	// 设置默认车辆
	private void setDefaultCar(String bId) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", UserInfo.member_id);
		params.put("unifyUserId", UserInfo.member_id);
		params.put("carId", bId);
		LKVolleyInvoke.invoke(getCurrentContext(), "setMyDefaultCar", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				// Reloading after success redraws the rows, so the default marker moves to the
				// chosen car.
				getCarList();
			}
		}, "ElveVex");
	}


	@OnClick(R.id.addCar)
	public void toAddCar(){
		// A car added there appears through the refetch in onResume when this screen returns.
		Intent intent = new Intent(MyCarActivity.this,AddCarActivity.class);
		startActivity(intent);
	}

}
