/*
 * Shows one store from its launching intent's extras and lists the store's services, fetched with
 * getStoreServiceList. initial reads the extras first because the service request needs storeId.
 * Each service row has a pay button. It starts HuiUpkeepCarPayActivity with the store and service
 * details, or starts auto-login instead when UserInfo.needReLogin() is true. The call button opens
 * the dialer with the store phone, and the address row opens StoreMapActivity with the store's
 * coordinates.
 */
package com.pelvorio.dccj.activities.dianche;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.elvevex.framework.utils.lang.LKStringUtils;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.UserInfo;
import com.pelvorio.dccj.utils.http.DccjHzPelvorioAsyncHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情
 *
 */
public class StoreDetailActivity extends BaseActivity {

	public static StoreDetailActivity instance;

	@Bind(R.id.storeimg_storedetail) ImageView storeImage;
	@Bind(R.id.storeaddress_detail) TextView storeAddress;
	@Bind(R.id.storename_storedetial) TextView storeName;
	@Bind(R.id.openhours_storedetail) TextView openHour;
	@Bind(R.id.storeservicelist_storedetail) ListView serviceList;

	private String storeId;
	private String storeNameStr;
	private String storeAddressStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		ButterKnife.bind(this);
		initial();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	/**
	 * The order matters: initialStoreDetail sets storeId, and doGetStoreServiceList puts storeId
	 * in its request.
	 */
	private void initial() {
		initialStoreDetail();
		doGetStoreServiceList();

	}

	private void initialStoreDetail() {

		// The intent must carry extras, or this line throws a NullPointerException. The keys read
		// are storeName, address, bId, openingHours and img, and later phone, latitude and
		// longitude.
		Bundle bundle = getIntent().getExtras();
		storeNameStr = bundle.getString("storeName");
		storeAddressStr = bundle.getString("address");
		storeName.setText(storeNameStr);
		storeId = bundle.getString("bId");
		openHour.setText("营业时间：" + bundle.getString("openingHours"));
		storeAddress.setText(storeAddressStr);

		setImageByUrl(storeImage, bundle.getString("img"));

	}

	/**
	 * Wraps the raw JSONArray from the server. getItem returns null and getItemId returns 0, so
	 * only getCount and getView carry data.
	 */
	public class StoreServiceListAdapter extends BaseAdapter {

		private JSONArray listData;
		private Context context;

		public StoreServiceListAdapter(JSONArray listData, Context context) {
			this.listData = listData;
			this.context = context;
		}

		@Override
		public int getCount() {
			return listData.length();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is never reused.
			View view = LayoutInflater.from(context).inflate(R.layout.listitem_storeservice, null);

			TextView titleView = (TextView) view.findViewById(R.id.title_serviceitem);
			TextView remarkView = (TextView) view.findViewById(R.id.servicedetail);
			TextView priceView = (TextView) view.findViewById(R.id.price_serviceitem);
			TextView discountPriceView = (TextView) view.findViewById(R.id.discountprice_serviceitem);
			RelativeLayout service_price_rlView = (RelativeLayout) view.findViewById(R.id.service_price_rl);

			// Any missing key makes getString throw. The catch then hides the price block, and the
			// row shows only the text set before the failure, with no pay handler.
			try {
				JSONObject data = this.listData.getJSONObject(position);

				final String title = data.getString("title");
				final String bId = data.getString("bId");
				final String bType = data.getString("bType");
				final String price = data.getString("price");
				final String discountPrice = data.getString("discountPrice");
				final String remark = data.getString("remark");

				titleView.setText(title);
				remarkView.setText(remark);

				// Shows the price block only when a discount price exists.
				if (LKStringUtils.isBlank(discountPrice)) {
					service_price_rlView.setVisibility(View.GONE);
				} else {
					service_price_rlView.setVisibility(View.VISIBLE);
					priceView.setText(price);
					discountPriceView.setText(discountPrice);
				}

				// Types "4" and "5" always hide the price block. For example, bType "4" with
				// discountPrice "80" stays hidden, while bType "1" with "80" is shown.
				if ("4".equals(bType) || "5".equals(bType)) {
					service_price_rlView.setVisibility(View.GONE);
				} else if (!LKStringUtils.isBlank(discountPrice)) {
					service_price_rlView.setVisibility(View.VISIBLE);
				}

				Button payBtn = (Button) view.findViewById(R.id.paybtn_servieitem);
				payBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The pay button re-checks login at tap time rather than when the list is
						// built, so a session that expires while the list is open still leads to
						// auto-login.
						if (UserInfo.needReLogin()) {
							DccjHzPelvorioAsyncHttpClient.autoLogin(getCurrentContext());
						} else {
							// The extras copy this row's captured final fields, together with
							// storeNameStr and storeId from the outer activity.
							Intent intent = new Intent();
							intent.setClass(context, HuiUpkeepCarPayActivity.class);
							intent.putExtra("storeName", storeNameStr);
							intent.putExtra("service", title);
							intent.putExtra("serviceId", bId);
							intent.putExtra("storeId", storeId);
							intent.putExtra("bType", bType);
							intent.putExtra("price", price);
							intent.putExtra("discountPrice", discountPrice);
							intent.putExtra("remark", remark);
							startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				service_price_rlView.setVisibility(View.GONE);
				e.printStackTrace();
			}
			return view;
		}
	}

	private void doGetStoreServiceList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("storeId", storeId);

		LKVolleyInvoke.invoke( //
				getCurrentContext(), //
				"getStoreServiceList", //
				params, //
				new LKVolleyInvokeResponseHandlerImpl() {

					@Override
					public void doSuccess(Context context, JSONObject response) throws JSONException {
						// A successful reply replaces the whole adapter, and the list shows an
						// empty adapter when datas has no entries.
						JSONArray datas = response.getJSONArray("datas");
						StoreServiceListAdapter adapter = new StoreServiceListAdapter(datas, StoreDetailActivity.this);
						serviceList.setAdapter(adapter);
					}
				}, //
				"ElveVex" //
		);

	}

	@OnClick(R.id.toCallBtn)
	public void toCallBtnClicked() {
		// ACTION_DIAL only opens the dialer with the number filled in and places no call. The
		// phone extra comes straight from the launching intent.
		String phoneStr = getIntent().getExtras().getString("phone");
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phoneStr);
		intent.setData(data);
		startActivity(intent);
	}

	@OnClick(R.id.addressRl_storedetail)
	public void addressClicked() {
		Intent intent = new Intent();
		intent.setClass(this, StoreMapActivity.class);
		// The coordinates are passed on as strings unchanged. The name and address go out under
		// the keys storeNameStr and storeAddressStr, which StoreMapActivity must read.
		String latitude = getIntent().getStringExtra("latitude");
		String longitude = getIntent().getStringExtra("longitude");
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("storeNameStr", storeNameStr);
		intent.putExtra("storeAddressStr", storeAddressStr);
		startActivity(intent);
	}
}
