/*
 * Drives MainActivity's chengjin tab before and after the financing flag is on. Signed out, the
 * tab has no product list and only the car-insurance entry. After login, visiting the My tab sets
 * UserInfo.showFlag, which makes the home financing block and the tab's paged list appear. The
 * list is then paged forward, stopped at its last page, reloaded, opened on one product and
 * swapped for the insurance view.
 */
package com.pelvorio.dccj.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.chengjin.FinancingTianAnDetailActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceActivity;
import com.pelvorio.dccj.utils.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * 呈锦标签：getUserShow 的开关允许时显示理财列表（分页：下拉重载、上拉下一页、最后一页）与车险标签。
 */
public class ChengJinFragmentTest extends StandInTestCase {

	@Test
	public void pagesProductListAndSwitchesToInsuranceWhenFlagAllows() throws Exception {
		// 第二个产品的记录缺了 gift
		StandInServer.data().getJSONArray("financings").getJSONObject(1).remove("gift");
		MainActivity main = openMain();
		assertEquals(View.GONE, main.findViewById(R.id.llFinancing).getVisibility());
		click(main, R.id.ll_chengjin);
		// 开关未开：只有车险
		assertEquals(View.GONE, main.findViewById(R.id.title_chengjin).getVisibility());
		// findViewById gives null here, so the list is not in the view tree at all while the flag
		// is off.
		assertNull(main.findViewById(R.id.financeProducts));
		main.findViewById(R.id.car_insurance).performClick();
		assertEquals(CarInsuranceActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		// 登录后“我的”取回开关（种子用户 13800138000 允许）
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		click(main, R.id.ll_my);
		// Polls until the My tab's fetch has set the flag; the home and chengjin checks below
		// depend on it.
		waitUntil("理财开关", () -> UserInfo.showFlag);
		click(main, R.id.ll_home);
		assertEquals(View.VISIBLE, main.findViewById(R.id.llFinancing).getVisibility());
		click(main, R.id.ll_chengjin);
		assertEquals(View.VISIBLE, main.findViewById(R.id.title_chengjin).getVisibility());
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.financeProducts);
		waitUntil("第一页", () -> rows(list) == 10);
		ListView lv = list.getRefreshableView();
		// Adapter positions include the list's header views, so the first product sits at index
		// getHeaderViewsCount().
		String first = textsOf(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv));
		assertTrue(first, first.contains("8.5%") && first.contains("90") && first.contains("新手专享"));
		// 缺字段的一行显示布局的默认文字
		lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);

		pull(list, false);
		// Going from 10 rows to 13 means the second page appended 3 products instead of replacing
		// the first 10.
		waitUntil("第二页", () -> rows(list) == 13);
		pull(list, false);
		assertEquals("已经是最后一页啦！~", ShadowToast.getTextOfLatestToast());
		// The count stays at 13, so the last-page answer appends nothing.
		assertEquals(13, rows(list));
		pull(list, true);
		// A reload drops the appended page and shows only the first 10 rows again.
		waitUntil("重新加载", () -> rows(list) == 10);

		// 第三行 F003 是天安产品
		lv.performItemClick(null, 3, 0);
		assertEquals("F003", openNext(main, FinancingTianAnDetailActivity.class).getIntent().getStringExtra("bId"));

		click(main, R.id.btn_surance);
		// After the switch the product list leaves the view tree and the insurance image is shown.
		assertNull(main.findViewById(R.id.financeProducts));
		assertTrue(main.findViewById(R.id.insurance_image).isShown());
	}

	/**
	 * Counts only product rows, because the adapter the ListView reports also counts header and
	 * footer views, which are subtracted. A list with no adapter yet counts 0, so waitUntil can
	 * poll before the first page arrives.
	 */
	private static int rows(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}
}
