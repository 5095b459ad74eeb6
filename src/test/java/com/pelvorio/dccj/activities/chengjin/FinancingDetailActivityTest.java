/*
 * Opens the product detail screens for given bId values, reads the fields filled from server data,
 * and follows the rows and links that open other screens. Countdown checks compare the day and
 * hour fields with the time left until a fixed end. countdowns() finds the threads driving the
 * countdown by scanning every thread's stack. product builds the launch intent shared with
 * FinancingPayActivityTest. clickRow and parentOf reach click handlers set on enclosing rows
 * rather than on the labels.
 */
package com.pelvorio.dccj.activities.chengjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.elvevex.widgets.LKWebViewActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 产品详情：金额、进度、倒计时、简介与风控展开、投资记录；天安产品的详情。
 */
public class FinancingDetailActivityTest extends StandInTestCase {

	@Test
	public void showsProductCountdownSectionsAndInvestRecords() {
		FinancingDetailActivity detail = open(FinancingDetailActivity.class, product(FinancingDetailActivity.class, "F001"));
		waitUntil("详情", () -> "呈锦1号 90天".equals(text(detail, R.id.producttitle)));
		assertEquals("8.5%", text(detail, R.id.detial_rate));
		assertEquals("1000", text(detail, R.id.detail_initBalance));
		assertEquals("100", text(detail, R.id.totalAmount));
		assertEquals("期限（天）", text(detail, R.id.durantion));
		assertEquals("购买", text(detail, R.id.btn_buy));
		// 结束时间 2030-12-31 12:30:00 按 24 小时制计算
		Duration left = Duration.between(LocalDateTime.now(), LocalDateTime.of(2030, 12, 31, 12, 30));
		// The wait ends once the countdown replaces 00 in the day field.
		waitUntil("倒计时", () -> !"00".equals(text(detail, R.id.day_text)));
		assertEquals(left.toDays(), Long.parseLong(text(detail, R.id.day_text)));
		assertEquals(left.toHours() % 24, Long.parseLong(text(detail, R.id.hour_text)));

		View introduce = detail.findViewById(R.id.textlayout_introduce_detail);
		assertFalse(introduce.isShown());
		parentOf(detail, R.id.arrow_introduce).performClick();
		assertTrue(introduce.isShown());
		assertTrue(textsOf(introduce).contains("汽车融资租赁资产"));
		parentOf(detail, R.id.arrow_introduce).performClick();
		assertFalse(introduce.isShown());
		parentOf(detail, R.id.arrow_risk).performClick();
		assertTrue(textsOf(detail.findViewById(R.id.textlayout_risk_detail)).contains("风险准备金"));

		clickRow(detail.findViewById(R.id.scrollView), "投资记录");
		InvestRecordListActivity records = openNext(detail, InvestRecordListActivity.class);
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.financeProducts)).getRefreshableView();
		// The adapter count includes header and footer views, so data has arrived only when the
		// count exceeds them.
		waitUntil("投资记录", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		StringBuilder rows = new StringBuilder();
		// Only data rows between the headers and footers are rendered, and each text lands on its
		// own line, as the expected row shows.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			rows.append(textsOf(list.getAdapter().getView(i, null, list)));
		}
		assertTrue(rows.toString(), rows.toString().contains("138****8000\n2025-06-01 10:00:05\n5000.00元"));
	}

	@Test
	public void soldOutAndEarningProductsCannotBeBought() {
		FinancingDetailActivity soldOut = open(FinancingDetailActivity.class, product(FinancingDetailActivity.class, "F007"));
		waitUntil("售罄", () -> "抢购结束".equals(text(soldOut, R.id.btn_buy)));
		// A sold-out product's buy button stops taking clicks as well as changing its text.
		assertFalse(soldOut.findViewById(R.id.btn_buy).isClickable());
		FinancingDetailActivity earning = open(FinancingDetailActivity.class, product(FinancingDetailActivity.class, "F008"));
		waitUntil("收益中", () -> "收益中".equals(text(earning, R.id.btn_buy)));
		// 已过结束时间：倒计时不走
		assertEquals("00", text(earning, R.id.day_text));
		assertNull(nextStarted(earning));
	}

	@Test
	public void tianAnProductShowsInsurerRatingAndPolicyPages() {
		FinancingTianAnDetailActivity detail = open(FinancingTianAnDetailActivity.class, product(FinancingTianAnDetailActivity.class, "F003"));
		waitUntil("天安详情", () -> "天安财险保障 6个月".equals(text(detail, R.id.producttitle)));
		assertEquals("9.5%", text(detail, R.id.detial_rate));
		assertEquals("200", text(detail, R.id.totalAmount));
		assertEquals("天安财产保险股份有限公司", text(detail, R.id.safetyMechanismText));
		assertEquals("本金由天安财险履约保证保险承保", text(detail, R.id.security_level));
		// The zero delta requires a rating of exactly 4.
		assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingbar)).getRating(), 0f);
		waitUntil("倒计时", () -> !"00".equals(text(detail, R.id.day_text)));

		click(detail, R.id.policy_sample);
		assertTrue(openNext(detail, LKWebViewActivity.class).getIntent().getStringExtra("url").endsWith("/apphtml/html/insurance_case.html"));
		click(detail, R.id.faq);
		assertTrue(openNext(detail, LKWebViewActivity.class).getIntent().getStringExtra("url").endsWith("/apphtml/html/qa.html"));
		clickRow(detail.findViewById(R.id.scrollView), "投资记录");
		// The records intent carries the same bId the detail was opened with.
		assertEquals("F003", nextStarted(detail).getStringExtra("bId"));
	}

	@Test
	public void closingTheDetailStopsItsCountdown() {
		for (Class<? extends Activity> screen : Arrays.asList(FinancingDetailActivity.class, FinancingTianAnDetailActivity.class)) {
			// Snapshotting threads before and after opening isolates the countdown threads this
			// screen started, apart from any left by the earlier loop pass.
			Set<Thread> before = countdowns();
			Activity detail = open(screen, product(screen, "F003"));
			waitUntil("倒计时", () -> !"00".equals(text(detail, R.id.day_text)));
			Set<Thread> started = countdowns();
			started.removeAll(before);
			assertFalse(started.isEmpty());
			detail.finish();
			// After finish, each new countdown thread must end, and one still alive keeps this
			// wait from succeeding.
			waitUntil("倒计时停下", () -> started.stream().noneMatch(Thread::isAlive));
		}
	}

	@Test
	public void investRecordsTappedBeforeTheDetailArrivesDoNothing() {
		for (Class<? extends Activity> screen : Arrays.asList(FinancingDetailActivity.class, FinancingTianAnDetailActivity.class)) {
			// The records row is tapped at once, before any detail for F999 has arrived, and must
			// start nothing.
			Activity detail = open(screen, product(screen, "F999"));
			clickRow(detail.findViewById(R.id.scrollView), "投资记录");
			assertNull(nextStarted(detail));
		}
	}

	@Test
	public void investRecordsSurviveRecreation() {
		// recreate() destroys and rebuilds the activity with the same intent, so the records must
		// load again afterwards.
		InvestRecordListActivity records = Robolectric.buildActivity(InvestRecordListActivity.class, product(InvestRecordListActivity.class, "F001"))
				.setup().recreate().get();
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.financeProducts)).getRefreshableView();
		waitUntil("重建后的投资记录", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		assertTrue(textsOf(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)).endsWith("元\n"));
	}

	/** 正在走的倒计时线程 */
	private static Set<Thread> countdowns() {
		Set<Thread> threads = new HashSet<>();
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			// Any frame whose class name ends in $CountdownRunable marks the thread, whichever
			// screen's inner class it is.
			if (Arrays.stream(stack).anyMatch(frame -> frame.getClassName().endsWith("$CountdownRunable"))) {
				threads.add(thread);
			}
		});
		return threads;
	}

	static Intent product(Class<?> screen, String bId) {
		// The detail screens and InvestRecordListActivity take the product id from the bId extra.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bId", bId);
	}

	/** 行上的 android:onClick 在包着箭头的那一行 */
	private static View parentOf(Activity activity, int id) {
		return (View) activity.findViewById(id).getParent();
	}

	/** 点击写着 text 的文字所在的行 */
	private static void clickRow(View root, String text) {
		// A TextView whose text starts with text is clicked, or its parent if it has no listener.
		// The walk does not stop at the first match, so every match in the tree is clicked.
		if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
			(root.hasOnClickListeners() ? root : (View) root.getParent()).performClick();
		} else if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				clickRow(((android.view.ViewGroup) root).getChildAt(i), text);
			}
		}
	}
}
