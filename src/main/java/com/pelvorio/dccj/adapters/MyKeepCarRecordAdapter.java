/*
 * Lays out the user's upkeep records as a flat list of date headers, each followed by its records,
 * from a JSON array of groups with "tagName" and a "list" array. getCount rebuilds listStruct on
 * every call, encoding each row as a group index or a negative record index. getView decodes that
 * table to find the group and record for a position. It then fills either a date header or a
 * record row with type icon, label, pay time and amount.
 */
package com.pelvorio.dccj.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.my.record.MyKeepCarRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKeepCarRecordAdapter extends BaseAdapter {

    /**
     * Row codes: a value i >= 0 is the header of group i, and -1-j is record j of the nearest
     * header above it. For groups of sizes 2 and 1 the table holds [0, -1, -2, 1, -1].
     */
    private List<Integer> listStruct = new ArrayList<>();

    private final MyKeepCarRecordActivity keepCarRecordActivity;
    private JSONArray data;

    /**
     * Group index of the row being drawn; every getView call overwrites it.
     */
    private int outerIndex;

    public MyKeepCarRecordAdapter(MyKeepCarRecordActivity keepCarRecordActivity, JSONArray data) {
        this.keepCarRecordActivity = keepCarRecordActivity;
        this.data = data;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            //subIndex为-1-subIndex（负数表示子项，正数表示父项，正数对应outerIndex）；子项向前找到所属的父项
            int head = i;
            // Walks back to the row's header; a header row stops at itself. For position 2 in the
            // example above it stops at 0, giving group 0.
            while (listStruct.get(head) < 0) {
                head--;
            }
            outerIndex = listStruct.get(head);

            LayoutInflater inflater = LayoutInflater.from(keepCarRecordActivity.getBaseContext());
            JSONObject item = data.getJSONObject(outerIndex);

            //为日子分类版块
            if (listStruct.get(i) >= 0) {
                view = inflater.inflate(R.layout.listitem_keepcarrecorddate, null);
                TextView carkeepdate = (TextView) view.findViewById(R.id.carkeepdate);
                carkeepdate.setText(item.getString("tagName"));
            } else {
                //来显示详细版块
                view = inflater.inflate(R.layout.listitem_keepcarrecord, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.carkeeptypeimg);
                TextView typeText = (TextView) view.findViewById(R.id.carkeepType);
                TextView carkeeptime = (TextView) view.findViewById(R.id.carkeeptime);
                TextView carkeepprice = (TextView) view.findViewById(R.id.carkeepprice);
                //计算内部项的下标
                int innerPos = -1 - listStruct.get(i);
                //获取归类项的数据
                JSONArray innerArray = item.getJSONArray("list");
                //获取内部数据
                JSONObject innerItem = innerArray.getJSONObject(innerPos);
                // The record index was recovered as -1 minus the code, so code -2 maps to entry 1
                // of the group's list. bType arrives as a string and is parsed to an int for the
                // switch.
                int bType = Integer.parseInt(innerItem.getString("bType"));
                String amount = innerItem.getString("amount");
                String payTime = innerItem.getString("payTime");

                carkeeptime.setText(payTime);
                carkeepprice.setText(amount);

                //设置详细显示类型
                switch (bType) {
                    //保养
                    case HuiUpkeepCarActivity.SERVICE_CARE:
                        imageView.setImageResource(R.drawable.car_upkeep_201);
                        typeText.setText("保养");
                        break;

                    //维修
                    case HuiUpkeepCarActivity.SERVICE_REPAIR:
                        imageView.setImageResource(R.drawable.car_upkeep_202);
                        typeText.setText("维修");
                        break;

                    //洗车
                    case HuiUpkeepCarActivity.SERVICE_CLEAN:
                        imageView.setImageResource(R.drawable.car_upkeep_203);
                        typeText.setText("洗车");
                        break;
                }
            }

        } catch (JSONException e) {
            // On a JSON error the method returns the view it holds at that point: either the
            // passed-in view or a partly filled inflated one.
            e.printStackTrace();


        }
        return view;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        // Starts from the number of headers and adds each group's list length, so groups of sizes
        // 2 and 1 give 2 + 3 = 5 rows. The table is rebuilt on every call, which keeps it in step
        // with data before getView reads it.
        int count = data.length();
        listStruct.clear();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONArray innerArray = data.getJSONObject(i).getJSONArray("list");
                count += innerArray.length();
                listStruct.add(i);
                for (int j = 0; j < innerArray.length(); j++) {
                    listStruct.add(-1 - j);
                }
            }
            return count;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If any group lacks a "list" array, the count falls back to 0 and the list shows nothing;
        // the table may be left partly built.
        return 0;
    }
}
