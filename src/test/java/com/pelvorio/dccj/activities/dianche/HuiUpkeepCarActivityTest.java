/*
 * Tests the upkeep-product screen against data served by StandInServer: the product fields and the
 * two lesson rows, the web pages each link opens, the login redirect for the recharge button, and
 * the paged lesson list. The second test empties the seeded lessons to check that both lesson rows
 * are hidden. The helper assertPage checks every opened web page the same way: the target
 * activity, the title extra, and a local URL on any port.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvevex.widgets.LKWebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.LoginActivity;

import org.json.JSONArray;
import org.junit.Test;

import standin.StandInServer;

/**
 * 惠养车：产品信息、两条老司机课堂、课堂列表（分页）、四个说明页面。
 */
public class HuiUpkeepCarActivityTest extends StandInTestCase {

	@Test
	public void showsProductInfoLessonsAndRulePages() {
		HuiUpkeepCarActivity upkeep = open(HuiUpkeepCarActivity.class);
		// Both fields are filled from the server response, so the test waits for them before
		// reading the other views.
		waitUntil("产品信息与课堂", () -> "100.00元起".equals(text(upkeep, R.id.minAmountView))
				&& "冬季用车注意事项".equals(text(upkeep, R.id.title2_laosiji)));
		assertEquals("6.5%", text(upkeep, R.id.consumeRateView));
		assertEquals("合作门店的保养、维修、洗车等", text(upkeep, R.id.productsRemarkRemarkView));
		assertEquals("机油多久换一次", text(upkeep, R.id.title1_laosiji));
		assertEquals("老司机告诉你：机油多久换一次", text(upkeep, R.id.subtitle1_laosiji));
		assertEquals("2025-12-01", text(upkeep, R.id.time1_laosiji));

		click(upkeep, R.id.driverLession2);
		assertPage(nextStarted(upkeep), "冬季用车注意事项", "/apphtml/html/lesson2.html");
		// The two arrays run in parallel: index i pairs a rule view with its page title and page
		// file name.
		int[] rules = { R.id.interpretation, R.id.QandA, R.id.domeOfBenifit, R.id.detailOfKeepCar };
		String[][] pages = { { "玩法解读", "wfjd" }, { "Q&A", "qa" }, { "收益演示", "syys" }, { "养车详情", "ycxq" } };
		for (int i = 0; i < 4; i++) {
			click(upkeep, rules[i]);
			assertPage(nextStarted(upkeep), pages[i][0], "/apphtml/html/" + pages[i][1] + ".html");
		}

		// 未登录时充值先登录
		click(upkeep, R.id.chargebtn_huiyangche);
		// No login happened in this test, so the recharge button must lead to LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextStarted(upkeep).getComponent().getClassName());

		click(upkeep, R.id.laosijiTitle_huiyangche);
		DriverLessionActivity lessons = openNext(upkeep, DriverLessionActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) lessons.findViewById(R.id.dirverlessionlist_laosiji);
		ListView list = pull.getRefreshableView();
		// The first page fills 10 data rows, and the pull adds 3 more for 13 in total.
		waitUntil("第一页课堂", () -> rows(list) == 10);
		pull(pull, false);
		waitUntil("第二页课堂", () -> rows(list) == 13);
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter, and
		// index 1 of the wrapped adapter is the second lesson.
		ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals("冬季用车注意事项\n老司机告诉你：冬季用车注意事项\n2025-11-03\n", textsOf(adapter.getView(1, null, list)));
		// The header count is added so that the position is data row 1, the same lesson that was
		// checked above.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		assertPage(nextStarted(lessons), "冬季用车注意事项", "/apphtml/html/lesson2.html");
	}

	@Test
	public void noLessonsHidesBothLessonRows() throws Exception {
		// An empty lessons array in the server data is the case under test.
		StandInServer.data().put("lessons", new JSONArray());
		HuiUpkeepCarActivity upkeep = open(HuiUpkeepCarActivity.class);
		waitUntil("课堂应答", () -> upkeep.findViewById(R.id.driverLession1).getVisibility() == View.GONE);
		assertEquals(View.GONE, upkeep.findViewById(R.id.driverLession2).getVisibility());
	}

	/**
	 * Counts only data rows and returns 0 before any adapter is set.
	 */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void assertPage(Intent page, String title, String path) {
		assertEquals(LKWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(title, page.getStringExtra("title"));
		// Passing the URL as the message shows the actual value when the match fails.
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+" + path));
	}

}
