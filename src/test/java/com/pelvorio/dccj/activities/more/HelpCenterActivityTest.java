/*
 * Opens the help center from the more screen and clicks its three entries in turn. Each entry must
 * start the web view screen with a page under BaseUrls.chonghuiHtml and the matching title. The
 * three arrays are parallel and indexed by i, so an entry added to one must be added to all three.
 */
package com.pelvorio.dccj.activities.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elvevex.widgets.LKWebViewActivity;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.utils.BaseUrls;

import org.junit.Test;

/**
 * 帮助中心：三个帮助页在网页界面中打开。
 */
public class HelpCenterActivityTest extends StandInTestCase {

	@Test
	public void opensTheThreeHelpPages() {
		FindMoreActivity more = open(FindMoreActivity.class);
		click(more, R.id.toHelpCenter);
		HelpCenterActivity help = openNext(more, HelpCenterActivity.class);
		int[] entries = { R.id.guarder, R.id.questions, R.id.security };
		String[] titles = { "新手指引", "常见问题", "安全保障" };
		String[] pages = { "/xszy.html", "/cjwt.html", "/aqbz.html" };
		for (int i = 0; i < 3; i++) {
			click(help, entries[i]);
			LKWebViewActivity page = openNext(help, LKWebViewActivity.class);
			Intent intent = page.getIntent();
			assertEquals(BaseUrls.chonghuiHtml + pages[i], intent.getStringExtra("url"));
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.title_webview)).getText().toString());
		}
	}
}
