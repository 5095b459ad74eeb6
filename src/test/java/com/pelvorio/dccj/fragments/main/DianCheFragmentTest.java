/*
 * Opens MainActivity, waits for the home tab to show its first car title, then taps the four tiles
 * of the dianche tab in turn. Three tiles start an activity, which is checked through nextStarted.
 * The new-car tile's intent also carries a title and a local-server URL. The sale tile only shows
 * a coming-soon dialog.
 */
package com.pelvorio.dccj.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.MainActivity;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceWebViewActivity;

import org.junit.Test;

/**
 * 点车标签：车险分期、开新车、惠养车、卖车四块。
 */
public class DianCheFragmentTest extends StandInTestCase {

	@Test
	public void tilesOpenInsuranceNewCarPageUpkeepAndSaleIsComingSoon() {
		MainActivity main = openMain();
		waitUntil("首页数据", () -> "大众 朗逸".equals(((TextView) main.findViewById(R.id.buycar1title)).getText().toString()));
		click(main, R.id.ll_dianche);

		click(main, R.id.dianche_dfq);
		assertEquals(CarInsuranceActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		click(main, R.id.buycar_dianche);
		Intent page = nextStarted(main);
		assertEquals(CarInsuranceWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("开新车", page.getStringExtra("title"));
		// The port is matched by \d+, so any local port passes; only the host and the
		// /buycar/index.html path are fixed.
		assertTrue(page.getStringExtra("url"), page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/buycar/index\\.html"));

		click(main, R.id.carecar_dianche);
		assertEquals(HuiUpkeepCarActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		click(main, R.id.salecar_dianche);
		assertTrue(waitForDialog().contains("该功能即将上线，敬请期待！~"));
		// No activity follows the dialog, so nextStarted gives null.
		assertNull(nextStarted(main));
	}
}
