/*
 * Lists driver lesson articles in a pull-to-refresh fragment and opens a tapped article in a web
 * view. The activity only sets its layout and adds LessionListFragment to the driverLessionList
 * container. The fragment answers the base class's overrides with the request method and server
 * names, its layout and list view ids, an adapter over dataList, and a conversion from each JSON
 * item into a map. Tapping a row reads that item's title and url from dataList and starts
 * LKWebViewActivity with them.
 */
package com.pelvorio.dccj.activities.dianche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.fragment.LKPullToRefreshViewFragment;
import com.elvevex.android.utils.LKFragmentUtil;
import com.elvevex.widgets.LKWebViewActivity;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.adapters.DriverLessionAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverLessionActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_lession);
        ButterKnife.bind(this);
        // Hosts a pull-to-refresh list that loads pages with the method "getDriverLessonPage" on
        // the server "ElveVex".
        LKFragmentUtil.add(DriverLessionActivity.this,R.id.driverLessionList,new LessionListFragment());
    }

    // 支持库不接受匿名的Fragment（无法从保存的状态重建），所以是公共静态内部类
    public static class LessionListFragment extends LKPullToRefreshViewFragment{

            @Override
            protected String getMethodName() {
                return "getDriverLessonPage";
            }

            @Override
            protected String getServerName() {
            return "ElveVex";
}

            @Override
            protected int getListViewId() {
                return R.id.dirverlessionlist_laosiji;
            }

            @Override
            protected int getFragmentLayout() {
                return R.layout.frag_driverlession;
            }

            @Override
            protected BaseAdapter getAdapter() {
                // The adapter is built over the fragment's dataList, the same list onItemClicked
                // reads from.
                return new DriverLessionAdapter(getContext(), dataList);
            }

            /**
             * Copies five string fields into a map for the adapter. If any field is missing,
             * getString throws and the whole item is returned as null rather than as a partial
             * map.
             */
            @Override
            protected Map<String, Object> convertData(JSONObject jsonObject) {
                Map<String,Object> map;
                try{
                    map=new HashMap<String, Object>();
                    map.put("title",jsonObject.getString("title"));
                    map.put("brief",jsonObject.getString("brief"));
                    map.put("img",jsonObject.getString("img"));
                    map.put("uploadDate",jsonObject.getString("uploadDate"));
                    map.put("url",jsonObject.getString("url"));
                }catch(JSONException e){
                    e.printStackTrace();
                    map=null;
                }
                return map;
            }

            @Override
            protected void onItemClicked(AdapterView adapterView, View view, int position, long id) {
                // Positions are offset by one from dataList: a tap at position 3 reads entry 2.
                // The title and url are the strings stored by convertData.
                Intent intent = new Intent();
                intent.setClass(getContext(), LKWebViewActivity.class);
                intent.putExtra("title", (String)((Map)dataList.get(position - 1)).get("title"));
                intent.putExtra("url",(String)((Map)dataList.get(position - 1)).get("url"));
                startActivity(intent);
            }
        }
}
