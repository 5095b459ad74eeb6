/*
 * Tests the store detail screen opened with the extras a store row carries. It checks the header
 * text, the six services with prices shown only for the wash, the dial intent built from the phone
 * extra, and the map screen showing the coordinates, name and address.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 门店详情：服务列表、拨号、地图。
 */
public class StoreDetailActivityTest extends StandInTestCase {

	@Test
	public void showsServicesDialsTheStoreAndShowsItOnTheMap() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
		intent.putExtra("bId", "ST001");
		intent.putExtra("storeName", "车享家黄浦店");
		intent.putExtra("img", "/img/store_1.png");
		intent.putExtra("address", "上海市黄浦区中山南路100号");
		intent.putExtra("latitude", "31.150000");
		intent.putExtra("longitude", "121.400000");
		intent.putExtra("openingHours", "08:30-18:30");
		intent.putExtra("phone", "021-60000001");
		// bId chooses the services loaded from the server; the remaining extras fill the header,
		// the dial number and the map.
		intent.putExtra("bType", 4);
		StoreDetailActivity detail = open(StoreDetailActivity.class, intent);
		// textsOf ends each text with a newline, so this is the name line followed by the
		// opening-hours line.
		assertTrue(textsOf(detail.findViewById(android.R.id.content)).contains("车享家黄浦店\n营业时间：08:30-18:30\n"));

		ListView services = (ListView) detail.findViewById(R.id.storeservicelist_storedetail);
		waitUntil("服务", () -> services.getAdapter() != null);
		// Store ST001 has six services in the server data, and the services load after the screen
		// opens.
		assertEquals(6, services.getAdapter().getCount());
		// 保养项目不显示价格，洗车项目显示
		View care = services.getAdapter().getView(0, null, services);
		assertEquals("小保养（机油+机滤）\n含工时费\n去支付\n", textsOf(care));
		View wash = services.getAdapter().getView(4, null, services);
		// The wash row shows two price lines, 25 and 40, before its pay button.
		assertEquals("标准洗车\n五座轿车\n25\n40\n去支付\n", textsOf(wash));

		click(detail, R.id.toCallBtn);
		Intent dial = nextStarted(detail);
		// ACTION_DIAL only opens the dialer with the number and places no call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-60000001", dial.getDataString());

		click(detail, R.id.addressRl_storedetail);
		StoreMapActivity map = openNext(detail, StoreMapActivity.class);
		// Both coordinates and the name and address must appear in the map screen's text.
		String shown = textsOf(map.findViewById(android.R.id.content));
		assertTrue(shown, shown.contains("31.150000") && shown.contains("121.400000")
				&& shown.contains("车享家黄浦店\n上海市黄浦区中山南路100号\n"));
	}
}
