/*
 * Drives the car grid, both through HuiBuyCarActivity and directly. Pulling loads the next page,
 * and the brand, day-pay and sort dropdowns filter and order the results. Filters combine:
 * choosing a brand and then a day-pay range narrows by both, and resetting the brand to all keeps
 * the range. Helpers read car names from the grid adapter, open a dropdown by clicking its label's
 * cell, and pick a row by its exact text.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.widgets.LKWebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * 开心车：惠买车入口、品牌/日供/排序筛选、分页的车型网格、点击打开车型页面。
 */
public class HappyCarActivityTest extends StandInTestCase {

	@Test
	public void buyCarTileOpensGridThatPagesFiltersSortsAndOpensTheCarPage() {
		HuiBuyCarActivity buy = open(HuiBuyCarActivity.class);
		click(buy, R.id.buycar);
		HappyCarActivity happy = openNext(buy, HappyCarActivity.class);
		// The first page holds ten cars, and the next page adds four, for 14.
		waitUntil("第一页", () -> cars(happy).size() == 10);
		assertEquals("大众 朗逸", cars(happy).get(0));
		assertEquals("大众 朗逸\n日供\n65\n已申请：\n100\n", textsOf(grid(happy).getAdapter().getView(0, null, grid(happy))));

		pull((PullToRefreshGridView) happy.findViewById(R.id.car_grid_frag), false);
		waitUntil("第二页", () -> cars(happy).size() == 14);

		open(happy, R.id.pinpai_text_happy, R.id.brandlist);
		waitUntil("品牌列表", () -> list(happy, R.id.brandlist).getAdapter() != null);
		pick(list(happy, R.id.brandlist), "宝马");
		waitUntil("宝马", () -> cars(happy).equals(Arrays.asList("宝马 3系", "宝马 X1")));

		open(happy, R.id.rigong_text_happy, R.id.daypaylist);
		pick(list(happy, R.id.daypaylist), "200至300");
		waitUntil("宝马 日供200至300", () -> cars(happy).equals(Arrays.asList("宝马 3系")));

		open(happy, R.id.pinpai_text_happy, R.id.brandlist);
		pick(list(happy, R.id.brandlist), "全部");
		waitUntil("日供200至300", () -> cars(happy).size() == 2);
		open(happy, R.id.paixu_text_happy, R.id.sortlist);
		pick(list(happy, R.id.sortlist), "日供");
		waitUntil("日供200至300 按日供", () -> cars(happy).equals(Arrays.asList("宝马 3系", "奥迪 A4L")));

		// Position 1 is the second car in the filtered, sorted grid, the A4L.
		grid(happy).performItemClick(null, 1, 1);
		Intent page = nextStarted(happy);
		assertEquals(LKWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("奥迪 A4L", page.getStringExtra("title"));
		assertTrue(page.getStringExtra("url").endsWith("/apphtml/html/newcar9.html"));
	}

	@Test
	public void nextPageKeepsTheChosenSort() {
		HappyCarActivity happy = open(HappyCarActivity.class);
		waitUntil("第一页", () -> cars(happy).size() == 10);
		open(happy, R.id.paixu_text_happy, R.id.sortlist);
		pick(list(happy, R.id.sortlist), "日供");
		// Sorting by day pay orders the grid in ascending order, as the second-page check
		// confirms.
		waitUntil("按日供", () -> cars(happy).get(0).equals("现代 朗动"));

		pull((PullToRefreshGridView) happy.findViewById(R.id.car_grid_frag), false);
		waitUntil("第二页", () -> cars(happy).size() == 14);
		// Reading all 14 day-pay values checks that the second page was fetched with the chosen
		// sort, since the whole list must be ascending.
		List<Integer> dayPays = new ArrayList<>();
		for (int i = 0; i < 14; i++) {
			dayPays.add(Integer.valueOf(text(grid(happy).getAdapter().getView(i, null, grid(happy)), R.id.dailypay_price_carlitem)));
		}
		List<Integer> sorted = new ArrayList<>(dayPays);
		sorted.sort(null);
		assertEquals(sorted, dayPays);
	}

	private static AbsListView grid(HappyCarActivity happy) {
		return ((PullToRefreshGridView) happy.findViewById(R.id.car_grid_frag)).getRefreshableView();
	}

	private static List<String> cars(HappyCarActivity happy) {
		List<String> titles = new ArrayList<>();
		ListAdapter adapter = grid(happy).getAdapter();
		// A null adapter before the first load gives an empty list rather than an error.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			titles.add(((TextView) adapter.getView(i, null, grid(happy)).findViewById(R.id.carname_caritem)).getText().toString());
		}
		return titles;
	}

	private static ListView list(HappyCarActivity happy, int id) {
		return (ListView) happy.findViewById(id);
	}

	/** 点击筛选栏（标签所在的整格），等下拉列表出现 */
	private static void open(HappyCarActivity happy, int labelId, int listId) {
		((View) happy.findViewById(labelId).getParent()).performClick();
		// The dropdown becomes visible on the click itself, before any looper idling.
		assertEquals(View.VISIBLE, happy.findViewById(listId).getVisibility());
	}

	/** 点击下拉列表中写着 text 的一行 */
	private static void pick(ListView listView, String text) {
		ListAdapter adapter = listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each text ends with a newline, so a row matches only when its single text equals the
			// target.
			if (textsOf(adapter.getView(i, null, listView)).equals(text + "\n")) {
				listView.performItemClick(null, i, adapter.getItemId(i));
				// 列表收起动画之后
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
				assertEquals(View.GONE, listView.getVisibility());
				return;
			}
		}
		throw new AssertionError("没有 " + text);
	}
}
