/*
 * Shows a store's latitude and longitude from the intent extras as text in the bmapView view. It
 * then inflates a popup holding the store name and address and adds it to the same parent.
 */
package com.pelvorio.dccj.activities.dianche;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.bases.BaseActivity;

/**
 * 门店地图：显示门店位置（百度坐标）和名称、地址
 */
public class StoreMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_map);

		String latitude = getIntent().getStringExtra("latitude");
		String longitude = getIntent().getStringExtra("longitude");

		// 地图位置：不使用地图SDK，只显示坐标
		TextView mapView = (TextView) findViewById(R.id.bmapView);
		mapView.setText("纬度：" + latitude + "\n经度：" + longitude);

		// 门店信息弹窗
		View popView = getLayoutInflater().inflate(R.layout.view_popwindowinmap, (ViewGroup) mapView.getParent(), false);
		((TextView) popView.findViewById(R.id.storename_mappopwindow)).setText(getIntent().getStringExtra("storeNameStr"));
		((TextView) popView.findViewById(R.id.storeaddress_mappopwindow)).setText(getIntent().getStringExtra("storeAddressStr"));
		((ViewGroup) mapView.getParent()).addView(popView);
	}
}
