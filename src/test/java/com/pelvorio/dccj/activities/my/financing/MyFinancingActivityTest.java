/*
 * Logs in, opens the financing screen and checks its three totals. It then checks the holding and
 * finished order lists, and finally that the maintain entry starts a screen with bStatus 0. rows
 * skips the list's header views and waits until the rows between headers and footers equal the
 * expected count before joining their text.
 */
package com.pelvorio.dccj.activities.my.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.common.OrderDetaiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 我的理财：合计（getMyFinancingAmount）与持有中 / 已完成的订单（getMyFinancingPage）。
 */
public class MyFinancingActivityTest extends StandInTestCase {

	@Test
	public void showsTotalsAndHoldingAndFinishedOrders() throws Exception {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		MyFinancingActivity mine = open(MyFinancingActivity.class);
		// 持有 5000（8.5%，90 天）与 10000（9.5%，6 个月）；已完成 2000（10.5%，365 天）
		waitUntil("合计", () -> "15000.00".equals(text(mine, R.id.discountIncome)));
		// Interest held, counting six months as 180 days: 5000 × 8.5% × 90 / 365 = 104.79, plus
		// 10000 × 9.5% × 180 / 365 = 468.49, gives 573.28.
		assertEquals("573.28", text(mine, R.id.amount_myfinance));
		// Return of the finished order: 2000 × 10.5% × 365 / 365 = 210.00, the same figure shown
		// in its row.
		assertEquals("210.00", text(mine, R.id.totalAmount));

		click(mine, R.id.toFinanceDetail);
		OrderDetaiActivity orders = openNext(mine, OrderDetaiActivity.class);
		String holding = rows(orders, 2);
		assertTrue(holding, holding.contains("呈锦1号 90天\n5000.00\n本金(元)\n2025-08-30\n到期日\n8.5\n年化收益率(%)\n104.79"));
		assertTrue(holding, holding.contains("天安财险保障 6个月\n10000.00"));
		click(orders, R.id.swith_right_orderdetail);
		String finished = rows(orders, 1);
		assertTrue(finished, finished.contains("呈锦11号 365天\n2000.00\n本金(元)\n2024-12-31\n到期日\n10.5\n年化收益率(%)\n210.00"));

		click(mine, R.id.maintain_myhui);
		// A default of -1 makes a missing extra fail the test instead of reading as 0.
		assertEquals(0, nextStarted(mine).getIntExtra("bStatus", -1));
	}

	/** 等列表有 count 行，返回各行的文字 */
	private static String rows(Activity activity, int count) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.productlist_huidetail)).getRefreshableView();
		int first = list.getHeaderViewsCount();
		// The adapter count includes header and footer views, so both are subtracted before
		// comparing with count.
		waitUntil("订单", () -> list.getAdapter() != null && list.getAdapter().getCount() - first - list.getFooterViewsCount() == count);
		StringBuilder texts = new StringBuilder();
		for (int i = first; i < first + count; i++) {
			texts.append(textsOf(list.getAdapter().getView(i, null, list)));
		}
		return texts.toString();
	}
}
