/*
 * Fills a grid through the pull-to-refresh base fragment. Each JSON entry becomes a map of five
 * string fields, HappyCarAdapter renders dataList, and a tap opens LKWebViewActivity on that
 * entry's url with its title.
 */
package com.pelvorio.dccj.fragments.dianche;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.adapters.HappyCarAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh grid of new-car offers loaded from getNewCarPage on the ElveVex server.
 */
public class HappyCarGridFragment extends LKPullToRefreshViewFragment<GridView> {

    private Context context;

    public HappyCarGridFragment(Context context) {
        this.context = context;
    }

    @Override
    protected String getMethodName() {
        return "getNewCarPage";
    }

    @Override
    protected String getServerName() {
        return "ElveVex";
    }

    @Override
    protected int getListViewId() {
        return R.id.car_grid_frag;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_cargrid;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return new HappyCarAdapter(context, dataList);
    }

    /**
     * getString throws JSONException when a key is missing or can't be read as a string. The catch
     * then discards the partly built map and returns null for that entry rather than a partial
     * row.
     */
    @Override
    protected Map<String, Object> convertData(JSONObject data) {
        Map<String, Object> map = null;
        try {
            map = new HashMap<String, Object>();
            map.put("title", data.getString("title"));
            map.put("dayRepayment", data.getString("dayRepayment"));
            map.put("applyCnts", data.getString("applyCnts"));
            map.put("img", data.getString("img"));
            map.put("url", data.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    /**
     * Uses position directly as the dataList index, unlike StoreListFragment, which subtracts one.
     * The String casts hold because convertData stores title and url with getString.
     */
    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this.getContext(), LKWebViewActivity.class);
        intent.putExtra("title", (String) dataList.get(position).get("title"));
        intent.putExtra("url", (String) dataList.get(position).get("url"));
        startActivity(intent);
    }
}
