/*
 * Checks the more screen's update check against versions set on StandInServer, and checks that
 * each entry button starts its own screen. checkUpdate sets the server version, clicks the update
 * entry and returns the dialog text; that dialog must be dismissed before the next call.
 * assertOpens compares the class of the next started intent with the expected screen.
 */
package com.pelvorio.dccj.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import org.junit.Test;

import standin.StandInServer;

/**
 * 更多：检测更新（按版本号逐段比较）与各入口。
 */
public class FindMoreActivityTest extends StandInTestCase {

	private static final String NEWEST = "当前为最新版本，不需要更新哦！～";

	@Test
	public void saysNewestAndOpensEveryEntry() {
		FindMoreActivity more = open(FindMoreActivity.class);
		click(more, R.id.toFindNewEdition);
		assertTrue(waitForDialog().contains(NEWEST));
		clickDialog("确定");

		assertOpens(more, R.id.toChangeBtns, ChangeBtnsActivity.class);
		assertOpens(more, R.id.toChangeTheme, ChangeThemeActivity.class);
		assertOpens(more, R.id.aboutdccj, AboutActivity.class);
		assertOpens(more, R.id.toHelpCenter, HelpCenterActivity.class);
		assertOpens(more, R.id.toGiveAdivce, CommitAdviceActivity.class);
	}

	@Test
	public void checkUpdateComparesVersionPartByPart() {
		FindMoreActivity more = open(FindMoreActivity.class);
		// 较新（末段、中段、带 V 前缀、段数较少、多出一段）提示更新；相同（含段数较少）、较旧均为最新；缺的段按 0
		String[] newer = { "1.0.1", "1.1.0", "V1.0.2", "2", "1.0.0.1" };
		// Together these cases imply that the installed version compares equal to 1.0.0, and that
		// a V prefix in either case is ignored.
		String[] notNewer = { "1.0.0", "v1.0.0", "0.9.9", "0.10", "1.0" };
		for (String version : newer) {
			assertTrue(version, checkUpdate(more, version).contains("1. 修复已知问题"));
			// The update dialog is closed with 取消 and the newest-version dialog with 确定, so each
			// loop dismisses its own dialog before the next click.
			clickDialog("取消");
		}
		for (String version : notNewer) {
			assertTrue(version, checkUpdate(more, version).contains(NEWEST));
			clickDialog("确定");
		}
	}

	private static String checkUpdate(FindMoreActivity more, String version) {
		StandInServer.setVersion(version, "0");
		click(more, R.id.toFindNewEdition);
		return waitForDialog();
	}

	private static void assertOpens(Activity from, int id, Class<? extends Activity> screen) {
		click(from, id);
		assertEquals(screen.getName(), nextStarted(from).getComponent().getClassName());
	}
}
