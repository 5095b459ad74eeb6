/*
 * Lists stores of one service type near a given location, using the pull-to-refresh base fragment.
 * bType and the coordinates go out with each getStorePage request, and each returned store becomes
 * a map in dataList, rendered by StoreListAdapter. Tapping a row starts StoreDetailActivity with
 * that store's fields and bType. bType also indexes the local label array, so one value ties
 * together the request, the row label and the detail screen.
 */
package com.pelvorio.dccj.fragments.dianche;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.dianche.StoreDetailActivity;
import com.pelvorio.dccj.adapters.StoreListAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListFragment extends LKPullToRefreshViewFragment {

	/**
	 * Kept as strings and passed unchanged as request parameters.
	 */
	private String latitude, longitude;
	
	/**
	 * Indexed by bType minus HuiUpkeepCarActivity.SERVICE_CARE, so bType must lie between
	 * SERVICE_CARE and SERVICE_CARE plus 2. For example, bType equal to SERVICE_CARE plus 1 picks
	 * the second label.
	 */
	private final String[] serviceTypes = {"汽车保养","汽车维修","环保无水洗车"};
	private int bType;

	
	
	public StoreListFragment(int type,String latitude,String longitude) {
		super();
		this.bType = type;
		this.latitude=latitude;
		this.longitude=longitude;
	}

	/**
	 * distance must be a JSON string because of the cast, and it gets Km appended, so "2.5"
	 * becomes "2.5Km". When any key is missing, the partial map is dropped and an empty map is
	 * returned, so the row still exists but carries no fields.
	 */
	@Override
	protected Map<String, Object> convertData(JSONObject data) {
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			map.put("storeName", data.getString("storeName"));
			map.put("img", data.getString("img"));
			map.put("address", data.getString("address"));
			map.put("bId", data.getString("bId"));
			map.put("distance", (String)data.get("distance")+"Km");
			map.put("storeType", serviceTypes[bType-HuiUpkeepCarActivity.SERVICE_CARE]);
			map.put("price", data.getString("price"));
			map.put("discountPrice", data.getString("discountPrice"));
			map.put("longitude", data.getString("longitude"));
			map.put("latitude", data.getString("latitude"));
			map.put("openingHours", data.getString("openingHours"));
			map.put("phone", data.getString("phone"));

		} catch (JSONException e) {
			e.printStackTrace();
			map = new HashMap<String, Object>();
		}
		return map;
	}

	@Override
	protected int getListViewId() {
		return R.id.storefragment_listview;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.frag_storeslist;
	}

	@Override
	protected BaseAdapter getAdapter() {
		return new StoreListAdapter(getContext(), dataList, R.layout.listitem_stroeitem,bType);
	}

	@Override
	protected String getMethodName() {
		return "getStorePage";
	}

	@Override
	protected String getServerName() {
		return "ElveVex";
	}

	@Override
	protected Map<String, Object> putExtraRequestParams() {

		Map<String, Object> params = new HashMap<>();
		params.put("bType", bType);
		params.put("longitude", longitude);
		params.put("latitude", latitude);

		return params;
	}

	/**
	 * Reads dataList at position minus one, so clicked position 1 maps to the first stored store.
	 * The string extras use the same keys that convertData wrote, plus bType.
	 */
	@Override
	protected void onItemClicked(AdapterView parent, View view, int position, long id) {
		Intent it = new Intent();
		it.setClass(getContext(), StoreDetailActivity.class);
		Map<String, Object> map = (Map)dataList.get(position-1);
		it.putExtra("bId",(String) map.get("bId"));
		it.putExtra("storeName", (String)map.get("storeName"));
		it.putExtra("img", (String)map.get("img"));
		it.putExtra("address", (String) map.get("address"));
		it.putExtra("latitude", (String) map.get("latitude"));
		it.putExtra("longitude", (String) map.get("longitude"));
		it.putExtra("openingHours", (String) map.get("openingHours"));
		it.putExtra("phone", (String) map.get("phone"));
		it.putExtra("bType", bType);
		startActivity(it);
	}

}
