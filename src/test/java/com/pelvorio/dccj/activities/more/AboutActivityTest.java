/*
 * Tests the about screen reached from FindMoreActivity. The service numbers and the QR code are
 * loaded after the screen opens. Tapping the hotline starts a dial intent, tapping the WeChat or
 * QQ text copies it to the clipboard, and tapping the introduction opens a web page under
 * BaseUrls.chonghuiHtml.
 */
package com.pelvorio.dccj.activities.more;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elvevex.widgets.LKWebViewActivity;
import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.utils.BaseUrls;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 关于：客服 QQ、微信、热线（拨号）、平台介绍页与二维码图片。
 */
public class AboutActivityTest extends StandInTestCase {

	@Test
	public void showsAppInfoDialsHotlineAndOpensIntroduction() {
		FindMoreActivity more = open(FindMoreActivity.class);
		click(more, R.id.aboutdccj);
		AboutActivity about = openNext(more, AboutActivity.class);
		// The service numbers come from a request, so the test waits for the hotline before
		// reading the others.
		waitUntil("客服信息", () -> "4000000000".equals(text(about, R.id.kefunnumber)));
		assertEquals("800000001", text(about, R.id.qqnumber));
		assertEquals("dccj_service", text(about, R.id.weixinnumber));
		// 二维码取自 BaseUrls.chonghuiImg（替身服务器的图片为 64×64，占位图 48×48）
		ImageView code = (ImageView) about.findViewById(R.id.appCode);
		waitUntil("二维码", () -> {
			Drawable image = code.getDrawable();
			// The image must be a bitmap and 64 pixels wide, so the placeholder or any other
			// drawable keeps the wait going.
			return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getWidth() == 64;
		});

		click(about, R.id.kefunnumber);
		Intent dial = nextStarted(about);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		click(about, R.id.weixinnumber);
		// The WeChat tap shows a toast and replaces the clipboard text.
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("dccj_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		click(about, R.id.qqnumber);
		// The QQ tap overwrites the previous clip.
		assertEquals("800000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		click(about, R.id.introduce);
		LKWebViewActivity page = openNext(about, LKWebViewActivity.class);
		// The URL is built from BaseUrls.chonghuiHtml plus /about.html.
		assertEquals(BaseUrls.chonghuiHtml + "/about.html", page.getIntent().getStringExtra("url"));
		assertEquals("平台介绍", text(page, R.id.title_webview));
	}

}
