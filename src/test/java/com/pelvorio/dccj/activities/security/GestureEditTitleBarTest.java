/*
 * Checks the gesture setup title bar on a 360dp-wide screen after a first pattern is drawn. The
 * title must end before the reset label starts, and each must be wide enough for its full text. It
 * runs under native graphics without StandInTestCase, so it sets the app for the utilities itself
 * and builds the activity directly.
 */
package com.pelvorio.dccj.activities.security;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elvevex.android.utils.LKAndroidUtils;
import com.jq.dccj.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 设置手势密码的标题栏：画过第一个图案后，360dp 宽的屏幕上“设置手势密码”与“重新设置手势密码”互不遮挡。
 * 文字宽度要用原生图形量；原生图形在另一个沙箱里，那里不另起替身服务器，所以不继承 StandInTestCase。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class GestureEditTitleBarTest {

	@Test
	public void titleAndResetStayApartOnANarrowScreen() {
		// draw reads the display width through LKAndroidUtils, which needs the application set
		// first.
		LKAndroidUtils.setApp(RuntimeEnvironment.getApplication());
		GestureEditActivity screen = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
		GestureEditActivityTest.draw(screen, 1, 2, 3, 6);
		View bar = screen.findViewById(R.id.top_layout);
		// An exact measure and layout at the bar's current size refreshes child positions after
		// the reset label appeared.
		bar.measure(View.MeasureSpec.makeMeasureSpec(bar.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bar.getHeight(), View.MeasureSpec.EXACTLY));
		bar.layout(bar.getLeft(), bar.getTop(), bar.getRight(), bar.getBottom());
		TextView title = (TextView) screen.findViewById(R.id.text_title), reset = (TextView) screen.findViewById(R.id.text_reset);
		// The message reports both edges when they overlap.
		assertTrue(title.getRight() + " > " + reset.getLeft(), title.getRight() <= reset.getLeft());
		assertTrue(title.getPaint().measureText("设置手势密码") <= title.getWidth());
		// The reset label's padding is counted against its width; the title is compared on text
		// width alone.
		assertTrue(reset.getPaint().measureText("重新设置手势密码") + reset.getTotalPaddingLeft() + reset.getTotalPaddingRight() <= reset.getWidth());
	}
}
