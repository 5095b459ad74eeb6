/*
 * Pull-to-refresh list of investment records for one product, fetched through "getInvestPage" with
 * the product's bId added as an extra request parameter. Each JSON record becomes a map of phone
 * number, time and amount, and a SimpleAdapter places these into the row views. The bId travels in
 * the fragment arguments so that it survives the fragment being recreated.
 */
package com.pelvorio.dccj.fragments.chengjin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordListFragment extends LKPullToRefreshViewFragment {

	private String bId;


	/** 系统重建时用；bId 在 onCreate 中从 arguments 取回 */
	public InvestRecordListFragment() {
	}


	public InvestRecordListFragment(String bId) {
		this.bId = bId;
		Bundle arguments = new Bundle();
		arguments.putString("bId", bId);
		// Storing bId in the arguments lets onCreate restore it after recreation through the empty
		// constructor, where the field would otherwise be null.
		setArguments(arguments);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs arguments to have been set, since a fragment made with the empty constructor
		// and given no arguments gets null from getArguments().
		bId = getArguments().getString("bId");
	}


	@Override
	protected Map<String, Object> convertData(JSONObject jsonObject) {

		Map<String, Object> para;

		try {

			para = new HashMap<>();

			para.put("bId", jsonObject.getString("bId"));
			para.put("cellphone", jsonObject.getString("cellphone"));
			para.put("investTime", jsonObject.getString("investTime"));
			// The amount gets the unit 元 appended, so "500" shows as "500元".
			para.put("investAmount", jsonObject.getString("investAmount") + "元");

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
		return R.layout.listitem_investrecord;
	}


	protected String[] getFrom() {
		return new String[]{"cellphone", "investTime", "investAmount"};
	}


	protected int[] getTo() {
		return new int[]{R.id.cellphone, R.id.investTime, R.id.investAmount};
	}


	@Override
	protected Map<String, Object> putExtraRequestParams() {

		Map<String, Object> extraParams = new HashMap<>();

		extraParams.put("bId", bId);

		return extraParams;
	}


	@Override
	protected String getMethodName() {
		return "getInvestPage";
	}

	@Override
	protected void onItemClicked(AdapterView parent, View view, int position, long id) {

	}

	@Override
	protected BaseAdapter getAdapter() {
		// SimpleAdapter copies each value named in getFrom into the view at the same index in
		// getTo, for example "cellphone" into R.id.cellphone.
		return new SimpleAdapter(getActivity().getBaseContext(), dataList, getResourceLayout(), getFrom(), getTo());
	}
}
