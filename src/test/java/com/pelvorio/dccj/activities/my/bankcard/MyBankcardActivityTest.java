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
import com.pelvorio.dccj.widgets.jsbridge.BridgeHandler;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J30 银行卡：列出已绑定的卡；没有卡时显示提示，“添加”打开绑卡页，页面绑卡后 closeWin 返回，新卡列出。
 */
public class MyBankcardActivityTest extends StandInTestCase {

	@Test
	public void listsBoundCards() {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		String list = waitForCards(open(MyBankcardActivity.class), 2);
		assertTrue(list, list.contains("中国工商银行\n借记卡\n6222 **** **** **** 1234"));
		assertTrue(list, list.contains("招商银行\n信用卡\n4392 **** **** **** 5678"));
	}

	@Test
	public void showsHintThenAddsCardThroughBindingPage() throws Exception {
		login(RuntimeEnvironment.getApplication(), "13900139000", "qwe12345");
		MyBankcardActivity cards = open(MyBankcardActivity.class);
		// 查询时显示“加载中...”，应答后关闭
		waitUntil("查询银行卡", () -> shownDialog() == null);
		assertEquals(View.VISIBLE, cards.findViewById(R.id.emptyImg).getVisibility());
		assertEquals(0, ((ListView) cards.findViewById(R.id.bandCardList)).getCount());

		clickText(cards.findViewById(R.id.title), "添加");
		waitUntil("绑卡页", () -> shadowOf(cards).peekNextStartedActivity() != null);
		Intent page = nextStarted(cards);
		String url = page.getStringExtra("url");
		assertTrue(url, url.contains("/bankcard/page?session="));
		AddBankcardWebViewActivity web = open(AddBankcardWebViewActivity.class, page);

		// 替网页完成绑卡，再调用页面桥的 closeWin
		String message = post(url.replace("/bankcard/page", "/bankcard/bind") + "&bankCode=ccb&cardNo=6217000012345678");
		assertTrue(message, message.contains("绑卡成功"));
		handler(web, "closeWin").handler("", null);
		assertTrue(web.isFinishing());

		// 列表只在打开界面时查询：再次打开
		String list = waitForCards(open(MyBankcardActivity.class), 1);
		assertTrue(list, list.startsWith("中国建设银行\n借记卡\n6217 **** **** 5678"));
	}

	private static String waitForCards(MyBankcardActivity cards, int count) {
		ListView list = (ListView) cards.findViewById(R.id.bandCardList);
		waitUntil(count + " 张卡", () -> list.getAdapter() != null && list.getCount() == count);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < count; i++) {
			texts.append(textsOf(list.getAdapter().getView(i, null, list)));
		}
		assertEquals(View.GONE, cards.findViewById(R.id.emptyImg).getVisibility());
		return texts.toString();
	}

	@SuppressWarnings("unchecked")
	private static BridgeHandler handler(AddBankcardWebViewActivity web, String name) throws ReflectiveOperationException {
		Field field = com.elvevex.widgets.LKWebViewActivity.class.getDeclaredField("webView");
		field.setAccessible(true);
		Object webView = field.get(web);
		Field handlers = webView.getClass().getDeclaredField("messageHandlers");
		handlers.setAccessible(true);
		return ((Map<String, BridgeHandler>) handlers.get(webView)).get(name);
	}

	private static String post(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}
