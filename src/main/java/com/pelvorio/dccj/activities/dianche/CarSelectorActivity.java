/*
 * Shows a read-only list of cars passed in through the intent. onCreate binds the container, then
 * initialCarList reads the JSON array from the extras and inflates one row per car showing its
 * plate number and remark. Rows whose defaultCar value is "1" also show a default marker. The add
 * button opens AddCarActivity. The list is built only in onCreate, so cars added there are not
 * shown until the activity is created again.
 */
package com.pelvorio.dccj.activities.dianche;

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
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.activities.my.car.AddCarActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的车辆 列表页面
 */
public class CarSelectorActivity extends BaseActivity {

    @Bind(R.id.carlist_container)
    LinearLayout listContainer;

    /**
     * This is an empty array when the intent has no extras, so the loop adds no rows.
     */
    private JSONArray myCarListData;

    /**
     * Read from the extras alongside the data; it stays 0 when there are no extras.
     */
    public int selectedNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        // 初始化车辆列表
        initialCarList();
    }

    private void initialCarList() {
        final LayoutInflater inflater = getLayoutInflater();
        Bundle bun = this.getIntent().getExtras();
        if (bun != null) {
            myCarListData = (JSONArray) bun.get("data");
            selectedNum = bun.getInt("setelctedNum");
        } else {
            myCarListData = new JSONArray();
        }
        try {
            // The container is cleared first, so rebuilding cannot leave duplicate rows.
            listContainer.removeAllViews();
            for (int i = 0; i < myCarListData.length(); i++) {
                // 不直接挂到容器上，下面再 addView
                View convertView = inflater.inflate(R.layout.listitem_mycarlist, listContainer, false);

                TextView plateNum = (TextView) convertView.findViewById(R.id.platenum_mycar);
                TextView carType = (TextView) convertView.findViewById(R.id.cartype_mycar);
                ImageView arrowImg = (ImageView) convertView.findViewById(R.id.arrowImg);
                final ImageView defaultImg = (ImageView) convertView.findViewById(R.id.defaultImg);
                // getString throws JSONException when a key is missing. The catch sits outside the
                // loop, so rows already added stay and the remaining cars are skipped.
                String plateNumber = myCarListData.getJSONObject(i).getString("plateNumber");
                String carRemark = myCarListData.getJSONObject(i).getString("carRemark");
                plateNum.setText(plateNumber);
                carType.setText(carRemark);
                // The arrow is hidden because rows here lead nowhere.
                arrowImg.setVisibility(View.GONE);
                // Only the exact string "1" shows the marker. For any other value the visibility
                // stays as inflated from the layout.
                if (myCarListData.getJSONObject(i).getString("defaultCar").equals("1")) {
                    defaultImg.setVisibility(View.VISIBLE);
                }
                //全部车辆无点击事件跳转
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                listContainer.addView(convertView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加车辆
     */
    @OnClick(R.id.addCar)
    public void toAddCar() {
        // Nothing is returned from AddCarActivity, and this list is not rebuilt afterwards.
        Intent intent = new Intent(this,AddCarActivity.class);
        startActivity(intent);
    }

}
