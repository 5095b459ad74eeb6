/*
 * Shows a pull-to-refresh list of a user's orders in one of two modes, chosen by pagetype (MY_HUI
 * or MY_FINANCE), plus a status flag, bStatus. The base fragment asks this class for the server
 * name, the method name and extra request parameters. It turns each returned JSON object into a
 * map through convertData, stores it in dataList and shows dataList through the adapter from
 * getAdapter. pagetype picks the request method, the JSON keys copied and the row layout. bStatus
 * is sent to the server and picks between the open and finished row layouts. Tapping a row does
 * nothing.
 */
package com.pelvorio.dccj.fragments.common;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;
import com.pelvorio.dccj.activities.common.OrderDetaiActivity;
import com.pelvorio.dccj.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailListFragment extends LKPullToRefreshViewFragment<AbsListView> {

    /**
     * Sent as the bStatus request parameter. A value of 1 selects the open-order row layouts and
     * any other value selects the finished ones. The initial 1 is always overwritten by the
     * constructor argument.
     */
    private int bStatus = 1;

    private Context context;

    /**
     * Expected to be OrderDetaiActivity.MY_HUI or MY_FINANCE. Any other value gives an empty map
     * per row, a null method name, the base server name and the finance-style row layouts.
     */
    private int pagetype;

    public OrderDetailListFragment(Context context, int bStatus, int pagetype) {
        this.context = context;
        this.bStatus = bStatus;
        this.pagetype = pagetype;
    }

    /**
     * Copies only the keys that its mode's adapter binds, so these keys must match the from-arrays
     * in getAdapter. A missing key makes get throw JSONException, and the catch then returns
     * whatever was put before the failure. For example, a MY_FINANCE row without dueDate keeps
     * only title and principal.
     */
    @Override
    protected Map<String, Object> convertData(JSONObject data) {
        Map<String, Object> item = new HashMap<String, Object>();
        try {
            if (pagetype == OrderDetaiActivity.MY_HUI) {
                item.put("title", data.get("title"));
                item.put("amount", data.get("amount"));
                item.put("remainingAmount", data.get("remainingAmount"));
                item.put("predictIncome", data.get("predictIncome"));
            }

            if (pagetype == OrderDetaiActivity.MY_FINANCE) {
                item.put("title", data.get("title"));
                item.put("principal", data.get("principal"));
                item.put("dueDate", data.get("dueDate"));
                item.put("annualYield", data.get("annualYield"));
                item.put("predictIncome", data.get("predictIncome"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns null when pagetype matches neither case, because the switch has no default branch.
     */
    @Override
    protected String getMethodName() {
        String methodname = null;
        switch (pagetype) {
            case OrderDetaiActivity.MY_HUI:
                methodname = "getMyKeepCarOrderPage";
                break;
            case OrderDetaiActivity.MY_FINANCE:
                methodname = "getMyFinancingPage";
                break;
        }

        return methodname;
    }

    @Override
    protected String getServerName() {
        String serverName = null;

        // Only MY_HUI uses the fixed server string. MY_FINANCE and every other value fall back to
        // the base class's server name.
        switch (pagetype) {
            case OrderDetaiActivity.MY_HUI:
                serverName = "ElveVex";
                break;
            case OrderDetaiActivity.MY_FINANCE:
                serverName = super.getServerName();
                break;
            default:
                serverName = super.getServerName();
                break;
        }

        return serverName;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    protected int getListViewId() {
        return R.id.productlist_huidetail;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_orderdetail;
    }

    /**
     * Each SimpleAdapter binds the key at index i of the String array to the view id at index i of
     * the int array, so both arrays must keep the same length and order. The outer check tests
     * only MY_HUI, so the else branch covers MY_FINANCE and every other pagetype.
     */
    @Override
    protected BaseAdapter getAdapter() {

        SimpleAdapter adapter = null;

        if (pagetype == OrderDetaiActivity.MY_HUI) {

            if (bStatus == 1) {

                adapter = new SimpleAdapter(context, dataList, R.layout.listitem_orderdetail,
                        new String[]{"title", "amount", "remainingAmount", "predictIncome"}, new int[]{
                        R.id.productname_orderlistitem, R.id.used_orderlistitem, R.id.remain_orderlistitem,
                        R.id.maygain_orderlistitem});
            } else {

                adapter = new SimpleAdapter(context, dataList, R.layout.listitem_orderdetai_finished,
                        new String[]{"title", "amount", "remainingAmount", "predictIncome"}, new int[]{
                        R.id.productname_orderlistitem_finished, R.id.used_orderlistitem_finished,
                        R.id.remain_orderlistitem_finished, R.id.maygain_orderlistitem_finished});
            }

        } else {

            if (bStatus == 1) {

                adapter = new SimpleAdapter(context, dataList, R.layout.listitem_orderdetail2,
                        new String[]{"title", "principal", "dueDate", "annualYield", "predictIncome"}, new int[]{
                        R.id.productname_orderlistitem2, R.id.used_orderlistitem2, R.id.remain_orderlistitem2,
                        R.id.rate_orderlistitem2, R.id.maygain_orderlistitem2});
            } else {
                adapter = new SimpleAdapter(context, dataList, R.layout.listitem_orderdetai_finished2, new String[]{
                        "title", "principal", "dueDate", "annualYield", "predictIncome"}, new int[]{
                        R.id.productname_orderlistitem_finished2, R.id.used_orderlistitem_finished2,
                        R.id.remain_orderlistitem_finished2, R.id.rate_orderlistitem_finished2,
                        R.id.maygain_orderlistitem_finished2});
            }
        }

        return adapter;
    }

    /**
     * userId and unifyUserId both carry UserInfo.member_id. It is read from the static field each
     * time this method runs, so it reflects whoever is logged in at that moment.
     */
    @Override
    protected Map<String, Object> putExtraRequestParams() {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("bStatus", bStatus);
        extraParams.put("userId", UserInfo.member_id);
        extraParams.put("unifyUserId", UserInfo.member_id);
        return extraParams;
    }

}
