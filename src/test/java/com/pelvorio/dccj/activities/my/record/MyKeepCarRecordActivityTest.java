/*
 * Drives the car record screen, which starts on the current year and month. The year button
 * toggles the year list, and choosing 2025 reloads the records. Dragging the wheel to March shows
 * that month's two records. All records replaces the wheel with records grouped by month, and the
 * back key returns to March 2025 instead of finishing the screen. records joins the text of every
 * adapter row and returns null before an adapter is set. dragWheel moves the wheel by a number of
 * items with a synthetic touch.
 */
package com.pelvorio.dccj.activities.my.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * 养车记录：按年份与月份滚轮查看当月记录，“全部记录”按月分组列出全部，返回键回到所选月份。
 */
public class MyKeepCarRecordActivityTest extends StandInTestCase {

	@Test
	public void showsRecordsByYearAndMonthWheelAndAll() {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		MyKeepCarRecordActivity record = open(MyKeepCarRecordActivity.class);
		WheelHorizontalView wheel = (WheelHorizontalView) record.findViewById(R.id.monthwheel);
		TextView year = (TextView) record.findViewById(R.id.yearSelectorBtn);
		Calendar now = Calendar.getInstance();
		assertEquals(String.valueOf(now.get(Calendar.YEAR)), year.getText().toString());
		// The wheel index is zero-based like Calendar.MONTH, so January is 0 and March is 2.
		assertEquals(now.get(Calendar.MONTH), wheel.getCurrentItem());
		waitUntil("本月记录", () -> records(record) != null);

		// 年份按钮再点一次：列表收起，年份不变
		click(record, R.id.yearSelectorBtn);
		View container = record.findViewById(R.id.listContainer);
		assertEquals(View.VISIBLE, container.getVisibility());
		click(record, R.id.yearSelectorBtn);
		// Visibility is checked after 300 ms of looper time, so a delayed hide has already run.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(String.valueOf(now.get(Calendar.YEAR)), year.getText().toString());

		// 选 2025 年
		click(record, R.id.yearSelectorBtn);
		ListView years = (ListView) record.findViewById(R.id.yearSelectorList);
		assertEquals(View.VISIBLE, record.findViewById(R.id.listContainer).getVisibility());
		// The year list starts at 2014, so 2025 is at position 11.
		int position = 2025 - 2014;
		ListView list = (ListView) record.findViewById(R.id.keepcarrecordlist);
		// The current adapter is kept so that its replacement signals the answer for 2025.
		Object thisYear = list.getAdapter();
		years.performItemClick(years.getAdapter().getView(position, null, years), position, position);
		assertEquals("2025", year.getText().toString());
		waitUntil("2025 年同月的记录", () -> list.getAdapter() != thisYear);
		// 滚轮划到 3 月
		dragWheel(wheel, 2 - wheel.getCurrentItem());
		assertEquals(2, wheel.getCurrentItem());
		String march = "2025-03-20\n洗车\n2025-03-20 16:05:00\n25.00\n2025-03-15\n保养\n2025-03-15 10:20:00\n298.00\n";
		waitUntil("2025 年 3 月记录", () -> march.equals(records(record)));

		click(record, R.id.allRecord);
		assertEquals("全部记录", year.getText().toString());
		assertEquals(View.GONE, wheel.getVisibility());
		// Groups run newest first, and each is headed by its month; one 2025-03 header covers both
		// March records.
		waitUntil("全部记录", () -> ("2025-04\n维修\n2025-04-02 09:00:00\n420.00\n2025-03\n洗车\n2025-03-20 16:05:00\n25.00\n"
				+ "保养\n2025-03-15 10:20:00\n298.00\n").equals(records(record)));
		// 往回滚动：后一组的标题先画，前一组的记录仍是自己的
		list.getAdapter().getView(2, null, list);
		// Row 1 must still show only the April record, without the 2025-03 title just rendered for
		// row 2.
		assertEquals("维修\n2025-04-02 09:00:00\n420.00\n", textsOf(list.getAdapter().getView(1, null, list)));

		// 返回键回到所选的年月，不关闭界面
		record.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(record.isFinishing());
		assertEquals(View.VISIBLE, wheel.getVisibility());
		assertEquals("2025", year.getText().toString());
		waitUntil("回到 3 月", () -> march.equals(records(record)));
	}

	/** 记录列表中的文字；还没有应答时为 null */
	private static String records(MyKeepCarRecordActivity record) {
		ListView list = (ListView) record.findViewById(R.id.keepcarrecordlist);
		if (list.getAdapter() == null) {
			return null;
		}
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.append(textsOf(list.getAdapter().getView(i, null, list)));
		}
		return texts.toString();
	}

	/** 手指在滚轮上横划 steps 项（正数向后） */
	private static void dragWheel(WheelHorizontalView wheel, int steps) {
		// Each item is counted as a third of the wheel's width, and the finger starts at x 10. A
		// positive step count moves left: for example, 2 steps on a 300-pixel wheel end at 10 -
		// 200 = -190.
		float to = 10 - steps * wheel.getWidth() / 3f;
		long down = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, to, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, to, 10, 0));
	}

}
