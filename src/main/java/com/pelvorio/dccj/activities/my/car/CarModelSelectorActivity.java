/*
 * Shows the car models of one series and records the picked model in static fields of
 * AddCarActivity. onCreate sets the layout, binds the list and requests the models for the series
 * id passed in by the launching intent. The success handler fills carModeDataList, shows the
 * titles and installs a click handler that stores the chosen title and bId and closes the screen.
 */
package com.pelvorio.dccj.activities.my.car;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.volley.LKVolleyInvoke;
import com.elvevex.android.volley.LKVolleyInvokeResponseHandlerImpl;
import com.pelvorio.dccj.activities.bases.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 选择车型
public class CarModelSelectorActivity extends BaseActivity {

	/**
	 * Rows backing the list adapter, each holding a title and a bId, which the click handler reads
	 * by position.
	 */
	protected List<Map<String, Object>> carModeDataList = new ArrayList<>();
	@Bind(R.id.cartypelist)
	ListView carModeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_type_select);
		ButterKnife.bind(this);
		doGetCarModelList();
	}

	// 获取车型列表
	private void doGetCarModelList() {
		Map<String, Object> params = new HashMap<>();
		// The launching intent must carry extras with a bId string, and that value is sent as
		// seriesId.
		params.put("seriesId", getIntent().getExtras().getString("bId"));
		LKVolleyInvoke.invoke(getCurrentContext(), "getCarModelList", params, new LKVolleyInvokeResponseHandlerImpl() {
			@Override
			public void doSuccess(Context context, JSONObject response) throws JSONException {
				JSONArray datas = response.getJSONArray("datas");
				// Cleared before refilling, so a repeated response replaces the rows instead of
				// adding to them.
				carModeDataList.clear();
				for (int i = 0; i < datas.length(); i++) {
					Map<String, Object> item = new HashMap<>();
					item.put("title", datas.getJSONObject(i).getString("title"));
					item.put("bId", datas.getJSONObject(i).getString("bId"));
					carModeDataList.add(item);
				}

				SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), carModeDataList, R.layout.listitem_pulldown, new String[] { "title" }, new int[] { R.id.pulldown_item_text });
				carModeList.setAdapter(adapter);
				carModeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						AddCarActivity.carModel = (String) carModeDataList.get(position).get("title");
						AddCarActivity.carModelbId = (String) carModeDataList.get(position).get("bId");
						finish();
					}
				});

			}
		}, "ElveVex");
	}
}
