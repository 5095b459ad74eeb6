/*
 * Pull-to-refresh list of financing products fetched through the "getFinancingPage" method.
 * convertData turns each JSON object into a flat map, the base class keeps those maps in dataList,
 * and FinanceListAdapter draws the rate, duration and gift text from them. Products whose status
 * is not "1" are shown in grey text. Tapping a row opens a detail screen chosen by the product
 * type and passes along its bId.
 */
package com.pelvorio.dccj.fragments.chengjin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;
import com.pelvorio.dccj.activities.chengjin.FinancingDetailActivity;
import com.pelvorio.dccj.activities.chengjin.FinancingTianAnDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融资fragment
 */
public class FinancingListFragment extends LKPullToRefreshViewFragment {


	@Override
	protected Map<String, Object> convertData(JSONObject jsonObject) {

		Map<String, Object> para;
		try {

			para = new HashMap<>();

			para.put("bId", jsonObject.getString("bId"));
			para.put("bType", jsonObject.getString("bType"));

			// annualYield gets a percent sign appended, so "8.5" becomes "8.5%".
			para.put("gainRate", jsonObject.getString("annualYield") + "%");

			para.put("duration", jsonObject.getString("investmentHorizon"));

			// org.json returns a JSON null as the text "null", so that case is turned into an
			// empty description.
			String remark = jsonObject.getString("remark");
			if (remark == null || remark.equals("null")) {
				remark = "";
			}
			para.put("description", remark);
			para.put("gift", jsonObject.getString("gift"));
			para.put("bStatus", jsonObject.getString("bStatus"));
		} catch (JSONException e) {
			e.printStackTrace();
			para = new HashMap<>();
		}

		return para;
	}


	@Override
	protected int getFragmentLayout() {
		return R.layout.frag_finance;
	}


	@Override
	protected int getListViewId() {
		return R.id.financeProducts;
	}


	protected int getResourceLayout() {
		return R.layout.listitem_finance;
	}


	/**
	 * getFrom and getTo pair map keys with view ids by index: "gainRate" goes to finance_rate,
	 * "duration" to finance_duration and "description" to finance_description.
	 */
	protected String[] getFrom() {
		return new String[]{"gainRate", "duration", "description"};
	}


	protected int[] getTo() {
		return new int[]{R.id.finance_rate, R.id.finance_duration, R.id.finance_description};
	}


	@Override
	protected String getMethodName() {
		return "getFinancingPage";
	}

	@Override
	protected BaseAdapter getAdapter() {
		// The adapter is given the same dataList that the base class fills. Its context is the
		// base context of the activity hosting the parent fragment.
		return new FinanceListAdapter(getParentFragment().getActivity().getBaseContext(), dataList);
	}

	class FinanceListAdapter extends BaseAdapter {

		Context context;
		List<Map<String, Object>> data;


		public FinanceListAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
		}


		@Override
		public int getCount() {
			return data.size();
		}


		@Override
		public Object getItem(int position) {
			return null;
		}


		@Override
		public long getItemId(int position) {
			return 0;
		}


		@SuppressLint({"ViewHolder", "InflateParams"})
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Each call inflates a fresh row and ignores convertView, so nothing from an earlier
			// position carries over, including the grey colours set below.
			View view = LayoutInflater.from(context).inflate(R.layout.listitem_finance, null);

			TextView rateText = (TextView) view.findViewById(R.id.finance_rate);
			TextView durationText = (TextView) view.findViewById(R.id.finance_duration);
			TextView descriptionText = (TextView) view.findViewById(R.id.finance_description);
			TextView tv_rate = (TextView) view.findViewById(R.id.rateTv);
			TextView touziqixian = (TextView) view.findViewById(R.id.touziqixian);
			ImageView giftImg = (ImageView) view.findViewById(R.id.giftImg);

			rateText.setText((String) data.get(position).get("gainRate"));
			durationText.setText((String) data.get(position).get("duration"));

			// Gift "0" hides the icon and shows the remark. "1" and "2" show an icon and a fixed
			// gift text. Other values, and a row that could not be read, keep the layout defaults.
			if ("0".equals(data.get(position).get("gift"))) {
				giftImg.setVisibility(View.GONE);
				descriptionText.setText((String) data.get(position).get("description"));
			} else if ("1".equals(data.get(position).get("gift"))) {
				giftImg.setImageResource(R.drawable.gift_001);
				descriptionText.setText("赠送机油");
			} else if ("2".equals(data.get(position).get("gift"))) {
				giftImg.setImageResource(R.drawable.gift_002);
				descriptionText.setText("赠送优惠券");
			}
			// Any bStatus other than "1", a missing one included, turns the rate, duration,
			// description and both label texts grey.
			if (!"1".equals(data.get(position).get("bStatus"))) {
				rateText.setTextColor(Color.parseColor("#BABABA"));
				durationText.setTextColor(Color.parseColor("#D5D5D5"));
				descriptionText.setTextColor(Color.parseColor("#D5D5D5"));
				tv_rate.setTextColor(Color.parseColor("#D5D5D5"));
				touziqixian.setTextColor(Color.parseColor("#D5D5D5"));

			}
			return view;
		}
	}

	@Override
	protected void onItemClicked(AdapterView parent, View view, int position, long id) {

		Intent it = new Intent();

		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) dataList.get(position - 1);

		String bId = (String) map.get("bId");
		String bType = (String) map.get("bType");

		@SuppressWarnings("rawtypes")
		Class clz = FinancingDetailActivity.class;

		// A bType of "1" opens FinancingTianAnDetailActivity. Every other value, null included,
		// keeps FinancingDetailActivity.
		if ("1".equals(bType)) {
			clz = FinancingTianAnDetailActivity.class;
		}

		it.setClass(getParentFragment().getActivity().getBaseContext(), clz);
		it.putExtra("bId", bId);
		startActivity(it);
	}
}
