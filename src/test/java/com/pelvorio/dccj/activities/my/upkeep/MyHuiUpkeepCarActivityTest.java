/*
 * Drives the my Hui upkeep screen end to end. It logs in on the main activity and opens the screen
 * from the first button in the my bar, then waits for the account figures. It checks the intent
 * each store entry starts, the recharge link, and the dialog shown by the two placeholder entries.
 * It ends on the ongoing and finished tabs of the order detail list, whose visible rows rows
 * flattens into one string for startsWith and contains checks.
 */
package com.pelvorio.dccj.activities.my.upkeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.common.OrderDetaiActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarRechargeActivity;
import com.pelvorio.dccj.activities.dianche.StoreListActivity;

import org.junit.Test;

/**
 * 我的惠养车：余额、收益与优惠金额，保养/维修/洗车打开门店列表，充值，订单明细（进行中/已完成），两个“即将上线”入口。
 */
public class MyHuiUpkeepCarActivityTest extends StandInTestCase {

	@Test
	public void showsAccountAndOpensStoresRechargeAndOrders() {
		MainActivity main = openMain();
		login(main, PHONE, PASSWORD);
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.my_bar_btns_line);
		assertEquals("我的惠养车\n", textsOf(buttons.getChildAt(0).findViewById(R.id.my_bar_btn_title)));
		buttons.getChildAt(0).findViewById(R.id.my_bar_btn_img).performClick();
		MyHuiUpkeepCarActivity hui = openNext(main, MyHuiUpkeepCarActivity.class);
		// 余额 257 + 500 + 0，优惠 100 + 15 + 80
		waitUntil("账户信息", () -> "757.00".equals(text(hui, R.id.amount_myhui)));
		assertEquals("195.00", text(hui, R.id.discountIncomeText));
		// Income is only required to be non-zero, so its exact value is not pinned here.
		assertNotEquals("0.00", text(hui, R.id.incomeText));

		int[] entries = { R.id.maintain_myhui, R.id.repair_myhui, R.id.clean_myhui };
		// The entry order fixes the expected store list type: maintain gives 4, repair 5 and clean
		// 6, so reordering the array breaks the check.
		for (int i = 0; i < 3; i++) {
			click(hui, entries[i]);
			Intent stores = nextStarted(hui);
			assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
			assertEquals(4 + i, stores.getIntExtra("type", 0));
		}
		clickText(hui.findViewById(R.id.title), "充值");
		assertEquals(HuiUpkeepCarRechargeActivity.class.getName(), nextStarted(hui).getComponent().getClassName());

		// Each placeholder must show the coming-soon dialog and, once it is dismissed, leave no
		// dialog and start no activity.
		for (int id : new int[] { R.id.queryillegal_myhui, R.id.glass_myhui }) {
			click(hui, id);
			assertTrue(waitForDialog().contains("该功能即将上线，敬请期待！~"));
			clickDialog("确定");
			assertNull(shownDialog());
			assertNull(nextStarted(hui));
		}

		click(hui, R.id.toOrderDetail);
		OrderDetaiActivity orders = openNext(hui, OrderDetaiActivity.class);
		// An ongoing row reads type and date, remaining amount, a used-amount label and the used
		// amount; the online recharge shows 743.00 left and 257.00 used.
		waitUntil("进行中的订单", () -> rows(orders).startsWith("在线充值 2025-01-10\n743.00\n已用金额(元)\n257.00\n"));
		assertTrue(rows(orders), rows(orders).contains("门店充值 2025-06-01\n0.00\n已用金额(元)\n500.00\n"));
		// The right tab reloads the list with finished orders, so the wait is on a different first
		// row.
		click(orders, R.id.swith_right_orderdetail);
		waitUntil("已完成的订单", () -> rows(orders).startsWith("在线充值 2024-12-01\n200.00\n"));
	}

	/** 订单列表各行的文字 */
	private static String rows(OrderDetaiActivity orders) {
		PullToRefreshListView view = (PullToRefreshListView) orders.findViewById(R.id.productlist_huidetail);
		// Returns empty while the list view is absent, so the predicates above just see no match
		// yet instead of throwing.
		if (view == null) {
			return "";
		}
		ListView list = view.getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		// Once the list holds header or footer views its adapter is a HeaderViewListAdapter;
		// unwrapping it keeps those extra views out of the collected text.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		StringBuilder texts = new StringBuilder();
		// Each row is built with a null convert view and its texts appended in adapter order; a
		// null adapter yields an empty string.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			texts.append(textsOf(adapter.getView(i, null, list)));
		}
		return texts.toString();
	}
}
