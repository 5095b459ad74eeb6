/*
 * Tests the bank card list in two cases. The first seeds an extra card for user 10001 into
 * StandInServer's data and expects three rows, including one for a bank with no dedicated icon.
 * The second logs in as an account without cards and checks the empty hint. It then follows the
 * add button to the binding page, binds a card by posting the page's button URL, calls closeWin,
 * and expects the new card once the list screen restarts. waitForCards waits for exactly the given
 * row count, joins each row's text and asserts that the empty image is gone.
 */
package com.pelvorio.dccj.activities.my.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.webviews.AddBankcardWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * 银行卡：列出已绑定的卡；没有卡时显示提示，“添加”打开绑卡页，页面绑卡后 closeWin 返回，新卡列出。
 */
public class MyBankcardActivityTest extends StandInTestCase {

	@Test
	public void listsBoundCards() throws Exception {
		// 一张不在各家图标之列的银行的卡
		StandInServer.data().getJSONArray("bankcards").put(new JSONObject().put("userId", "10001").put("bankCode", "whrcb")
				.put("bankName", "武汉农商银行").put("cardType", 1).put("bankAccountNumMask", "6230************0001"));
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		// Three rows: the two cards this user already holds plus the one added above.
		String list = waitForCards(open(MyBankcardActivity.class), 3);
		// Masks are split into groups of four, so 6230************0001 shows as 6230 **** ****
		// **** 0001.
		assertTrue(list, list.contains("中国工商银行\n借记卡\n6222 **** **** **** 1234"));
		assertTrue(list, list.contains("招商银行\n信用卡\n4392 **** **** **** 5678"));
		assertTrue(list, list.contains("武汉农商银行\n借记卡\n6230 **** **** **** 0001"));
	}

	@Test
	public void showsHintThenAddsCardThroughBindingPage() throws Exception {
		login(RuntimeEnvironment.getApplication(), "13900139000", "qwe12345");
		ActivityController<MyBankcardActivity> controller = Robolectric.buildActivity(MyBankcardActivity.class).setup();
		MyBankcardActivity cards = controller.get();
		// 查询时显示“加载中...”，应答后关闭
		waitUntil("查询银行卡", () -> shownDialog() == null);
		assertEquals(View.VISIBLE, cards.findViewById(R.id.emptyImg).getVisibility());
		assertEquals(0, ((ListView) cards.findViewById(R.id.bandCardList)).getCount());

		clickText(cards.findViewById(R.id.title), "添加");
		waitUntil("绑卡页", () -> shadowOf(cards).peekNextStartedActivity() != null);
		Intent page = nextStarted(cards);
		String url = page.getStringExtra("url");
		assertTrue(url, url.contains("/bankcard/page?session="));
		// Pausing and stopping the list screen matches leaving it for the binding page, so
		// restart().resume() later brings it back through the restart path.
		controller.pause().stop();
		AddBankcardWebViewActivity web = open(AddBankcardWebViewActivity.class, page);

		// 替网页完成绑卡，再调用页面桥的 closeWin
		String message = post(pageButton(url) + "ccb&cardNo=6217000012345678");
		assertTrue(message, message.contains("绑卡成功"));
		closeWin(web);
		assertTrue(web.isFinishing());

		// 回到银行卡页，新卡列出
		controller.restart().resume();
		String list = waitForCards(cards, 1);
		assertTrue(list, list.startsWith("中国建设银行\n借记卡\n6217 **** **** 5678"));
	}

	private static String waitForCards(MyBankcardActivity cards, int count) {
		ListView list = (ListView) cards.findViewById(R.id.bandCardList);
		// The adapter is checked first because it is null until the answer arrives.
		waitUntil(count + " 张卡", () -> list.getAdapter() != null && list.getCount() == count);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < count; i++) {
			texts.append(textsOf(list.getAdapter().getView(i, null, list)));
		}
		assertEquals(View.GONE, cards.findViewById(R.id.emptyImg).getVisibility());
		return texts.toString();
	}

}
