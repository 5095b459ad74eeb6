/*
 * Sets the version StandInServer reports before launching MainActivity, then checks the dialog
 * shown by the startup version check. Version "1.0.1" with flag "0" gives a prompt with cancel,
 * "1.1" with flag "1" gives a non-cancelable prompt offering only update, and "1.0" gives nothing.
 * After the update is accepted, assertInstallOffered steps the main looper until an install intent
 * appears. It then checks the last progress notification and the downloaded file.
 */
package com.pelvorio.dccj.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.more.FindMoreActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * 更新：服务器版本较新时，启动检查提示更新说明，接受后下载安装包（进度通知）并交给安装程序。
 */
public class MainActivityUpdateTest extends StandInTestCase {

	@Test
	public void newerVersionConfirmDownloadsApkWithProgressAndOffersInstall() throws Exception {
		StandInServer.setVersion("1.0.1", "0");
		MainActivity main = openMain();
		String brief = waitForDialog();
		assertTrue(brief, brief.contains("1. 修复已知问题") && brief.contains("取消"));
		// 点下后不空转：下载可能在一次空转中完成，通知随即撤下
		findText(shownDialog().getWindow().getDecorView(), "确定").performClick();
		assertInstallOffered(main);
	}

	@Test
	public void forcedUpdateAlertOffersOnlyUpdate() throws Exception {
		StandInServer.setVersion("1.1", "1");
		MainActivity main = openMain();
		String brief = waitForDialog();
		assertTrue(brief, brief.contains("2. 优化使用体验") && brief.contains("更新"));
		assertFalse(brief, brief.contains("取消") || brief.contains("确定"));
		// The forced prompt must not be dismissible.
		assertFalse(shadowOf(shownDialog()).isCancelable());
		findText(shownDialog().getWindow().getDecorView(), "更新").performClick();
		assertInstallOffered(main);
	}

	@Test
	public void sameVersionWithFewerPartsSaysNothing() {
		StandInServer.setVersion("1.0", "0");
		openMain();
		// The wait only lets two seconds pass, so any dialog or toast from the version check has
		// time to appear.
		long end = System.currentTimeMillis() + 2000;
		waitUntil("版本检查", () -> System.currentTimeMillis() > end);
		assertNull(shownDialog());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void eachUpdateConfirmClosesItself() {
		StandInServer.setVersion("1.0.1", "0");
		openMain();
		waitForDialog();
		Dialog first = shownDialog();
		FindMoreActivity more = open(FindMoreActivity.class);
		click(more, R.id.toFindNewEdition);
		// The second confirm comes from FindMoreActivity while the first is still showing, and the
		// wait ends once the latest dialog differs from the first.
		waitUntil("第二个确认框", () -> shownDialog() != first);
		Dialog second = shownDialog();
		clickText(first.getWindow().getDecorView(), "取消");
		// Cancelling the first closes only that dialog and leaves the second showing.
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
	}

	/** 逐个处理主线程消息，记下下载中的进度通知，直到安装界面被打开 */
	private static void assertInstallOffered(Activity from) throws Exception {
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) from.getSystemService(Context.NOTIFICATION_SERVICE));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		Notification progress = null;
		Intent install = null;
		long end = System.currentTimeMillis() + 20000;
		// Running one task at a time lets the loop see the progress notification between steps,
		// since it is removed once the download ends. When the looper is idle, a short sleep gives
		// the download time to post more work, and after 20 seconds the test fails.
		while (install == null) {
			if (System.currentTimeMillis() > end) {
				fail("等待超时：安装");
			}
			if (looper.isIdle()) {
				Thread.sleep(20);
			} else {
				looper.runOneTask();
			}
			// Only the most recent post of the notification with this id is kept, so progress ends
			// as the last update seen before removal.
			if (notifications.getNotification(2016810) != null) {
				progress = notifications.getNotification(2016810);
			}
			install = nextStarted(from);
		}
		assertNotNull("下载进度通知", progress);
		assertEquals("点车成金", progress.tickerText.toString());
		FrameLayout shown = new FrameLayout(from);
		// The notification's RemoteViews are inflated into a FrameLayout so the shown text and
		// progress bar can be read.
		shown.addView(progress.contentView.apply(from, shown));
		assertEquals("下载中...100%", ((TextView) shown.findViewById(R.id.progressText)).getText().toString());
		assertEquals(100, ((ProgressBar) shown.findViewById(R.id.progressbar)).getProgress());
		// 下载完成后通知消失
		assertTrue(notifications.getAllNotifications().isEmpty());

		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("dccj.apk", apk.getName());
		assertEquals("stand-in apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}
}
