/*
 * Shows one page of the signed-in user's coupons in a pull-to-refresh list, filtered by a coupon
 * status passed in at construction. The base fragment calls back into this class for the layout,
 * list view, request method and extra parameters, and the adapter. It then turns each JSON row
 * into a map through convertData and binds it with the adapter. The status is kept in both a field
 * and the fragment arguments, so it survives when the system recreates the fragment.
 */
package com.pelvorio.dccj.fragments.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponListFragment extends LKPullToRefreshViewFragment<AbsListView> {

	private Context context;
	/**
	 * Coupon status, one of the three STATUS_ constants; getAdapter indexes a three-element layout
	 * array with it, so only 0 to 2 are valid.
	 */
	private int bStatus;
	public static final int STATUS_NOTUSED = 0;
	public static final int STATUS_USED = 1;
	public static final int STATUS_OVERDUE = 2;

	/** 系统重建时用；bStatus 在 onAttach 中从 arguments 取回 */
	public MyCouponListFragment() {
	}

	public MyCouponListFragment(Context context, int bStatus) {
		this.bStatus = bStatus;
		this.context = context;
		// Copying the status into the arguments lets onAttach restore it after the fragment is
		// rebuilt through the empty constructor.
		Bundle arguments = new Bundle();
		arguments.putInt("bStatus", bStatus);
		setArguments(arguments);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// The status from the arguments overrides the field, so both constructor paths end up
		// reading the same value.
		this.bStatus = getArguments().getInt("bStatus");
	}

	@Override
	protected Map<String, Object> convertData(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		// If a key is missing, getString throws and the map keeps only the fields put before it,
		// so the row shows blanks for the rest.
		try {
			map.put("title", json.getString("title"));
			map.put("indate", json.getString("indate"));
			map.put("bCode", json.getString("bCode"));
			map.put("remarks", json.getString("remarks"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected int getListViewId() {
		return R.id.couponlist_couponfrag;
	}

	@Override
	protected Map<String, Object> putExtraRequestParams() {
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("bStatus", bStatus);
		// Both user ids come from the current session, so this list depends on UserInfo having
		// been filled by a login.
		ret.put("userId", UserInfo.member_id);
		ret.put("unifyUserId", UserInfo.member_id);
		return ret;
	}

	@Override
	protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.frag_couponlist;
	}

	private int[] getTextViewIds() {
		// The order must match the key array in getAdapter: title, indate, bCode and remarks map
		// to these views by position.
		return new int[]{R.id.title_couponlist, R.id.indatecouponlist, R.id.bCodecouponlist, R.id.remarkscouponlist};
	}

	@Override
	protected BaseAdapter getAdapter() {
		// Status 0 uses the normal item layout, while 1 and 2 share the used layout; for example,
		// an overdue coupon (2) looks like a used one.
		int[] listitemLayout = new int[]{R.layout.listitem_couponlist, R.layout.listitem_couponlist_used, R.layout.listitem_couponlist_used};

		return new SimpleAdapter(context, dataList, listitemLayout[bStatus], new String[]{"title", "indate", "bCode", "remarks"},
				getTextViewIds());
	}

	@Override
	protected String getServerName() {
		return "ElveVex";
	}

	@Override
	protected String getMethodName() {
		return "getMyCouponPage";
	}

}
