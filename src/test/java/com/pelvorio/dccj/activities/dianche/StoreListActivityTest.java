/*
 * Tests the store list opened by type (4 upkeep, 5 repair, 6 wash) with the city taken from the
 * location. Area and brand choices narrow the rows from 8 to 3 to 1 and back to 3, and tapping the
 * first row passes that store's fields to StoreDetailActivity. Other tests cover the wash layout,
 * a denied location permission, a refresh that keeps the area, and destroying the screen before
 * the first fix. The helpers read rows by building each adapter view and joining its texts, and
 * stores keeps only rows that show a distance.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * 门店列表：定位替身给出的城市、地区与品牌筛选、门店分页列表、点击进入详情。
 */
public class StoreListActivityTest extends StandInTestCase {

	@Test
	public void listsNearbyStoresFiltersByAreaAndBrandAndOpensDetail() {
		StoreListActivity list = openList(4);
		assertEquals("保养", list.pageTitle.getText().toString());
		assertEquals("上海市", list.textLocation.getText().toString());
		waitUntil("门店", () -> stores(list).size() == 8);
		// (?s) lets .* cross newlines; the row must end with the type line and a distance such as
		// 1.23Km.
		assertTrue(stores(list).get(0), stores(list).get(0).matches("(?s).*\n汽车保养\n\\d+\\.\\d+Km\n"));

		// 地区：黄浦区
		click(list, R.id.btn_area_storelist);
		assertEquals(View.VISIBLE, list.areaListView.getVisibility());
		pick(list.areaListView, "黄浦区");
		// Choosing an area reloads the rows, and 3 of the 8 stores are in that district.
		waitUntil("黄浦区门店", () -> stores(list).size() == 3);

		// 品牌：奥迪（黄浦区中只有车享家黄浦店修奥迪）
		click(list, R.id.btn_brand_storelist);
		// The brand list is loaded after the button is clicked, so the test waits for its adapter.
		waitUntil("品牌列表", () -> list.brandListView.getAdapter() != null);
		pick(list.brandListView, "奥迪");
		waitUntil("奥迪门店", () -> stores(list).size() == 1);
		assertTrue(stores(list).get(0).startsWith("车享家黄浦店\n上海市黄浦区中山南路100号\n"));

		// 品牌：全部
		click(list, R.id.btn_brand_storelist);
		pick(list.brandListView, "全部");
		waitUntil("黄浦区全部品牌", () -> stores(list).size() == 3);

		// 最近的一家：博世车联黄浦店
		assertTrue(stores(list).get(0).startsWith("博世车联黄浦店\n"));
		ListView rows = storeList(list);
		// A position equal to the header count is the first data row, the nearest store.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Intent detail = nextStarted(list);
		assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("ST007", detail.getStringExtra("bId"));
		assertEquals("021-60000007", detail.getStringExtra("phone"));
		assertEquals("31.222000", detail.getStringExtra("latitude"));
		// bType carries the list's own type, 4.
		assertEquals(4, detail.getIntExtra("bType", 0));
	}

	@Test
	public void carWashShowsPricesWithoutBrandFilterAndDeniedLocationCloses() {
		StoreListActivity wash = openList(6);
		assertEquals("洗车", wash.pageTitle.getText().toString());
		// The wash list has no brand filter, so its button is gone.
		assertEquals(View.GONE, wash.findViewById(R.id.btn_brand_storelist).getVisibility());
		waitUntil("洗车门店", () -> stores(wash).size() == 8);
		assertTrue(stores(wash).get(0), stores(wash).get(0).contains("\n￥25\n￥40\n环保无水洗车\n"));

		StoreListActivity repair = openList(5);
		// The permission result is sent straight to the activity, with request code 0 and a
		// denial.
		repair.onRequestPermissionsResult(0, new String[] { "android.permission.ACCESS_COARSE_LOCATION" },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(waitForDialog().contains("请打开定位权限！"));
		clickDialog("确定");
		assertTrue(repair.isFinishing());
	}

	@Test
	public void reloadKeepsTheChosenArea() {
		StoreListActivity list = openList(4);
		waitUntil("门店", () -> stores(list).size() == 8);
		click(list, R.id.btn_area_storelist);
		pick(list.areaListView, "浦东新区");
		waitUntil("浦东新区门店", () -> stores(list).size() == 2);

		// A one-element array lets the anonymous observer increase a count that the lambda below
		// can read.
		int[] answers = { 0 };
		storeList(list).getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				answers[0]++;
			}
		});
		// Passing true refreshes the list; after the adapter reports a change, the area filter
		// still gives 2 rows instead of 8.
		pull((PullToRefreshListView) list.findViewById(R.id.storefragment_listview), true);
		waitUntil("刷新", () -> answers[0] > 0);
		assertEquals(2, stores(list).size());
	}

	@Test
	public void closedBeforeTheFirstFixStopsLocating() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("type", 4);
		// The activity is created and destroyed without ever resuming, and idling the looper runs
		// any posted work; the label must keep its initial text.
		StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, intent).create().destroy().get();
		ShadowLooper.idleMainLooper();
		assertEquals("定位中", list.textLocation.getText().toString());
	}

	private static StoreListActivity openList(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class);
		intent.putExtra("type", type);
		return open(StoreListActivity.class, intent);
	}

	private static ListView storeList(StoreListActivity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.storefragment_listview)).getRefreshableView();
	}

	/** 门店行的文字（名称、地址、价格、类型、距离） */
	private static List<String> stores(StoreListActivity activity) {
		List<String> rows = new ArrayList<>();
		for (String row : rowTexts(storeList(activity))) {
			if (row.contains("Km")) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static List<String> rowTexts(ListView listView) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = listView.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			// Views that are not text views or view groups give an empty string, so list indexes
			// still match adapter positions for pick.
			rows.add(row instanceof TextView || row instanceof android.view.ViewGroup ? textsOf(row) : "");
		}
		return rows;
	}

	/** 点击下拉列表中写着 text 的一行 */
	private static void pick(ListView listView, String text) {
		List<String> rows = rowTexts(listView);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).equals(text + "\n")) {
				listView.performItemClick(null, i, listView.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError("没有 " + text + "：" + rows);
	}
}
