/*
 * Drives the feedback screen, reached from the more screen, through three rejected submissions.
 * Each rejected submission must show its toast and store nothing. A valid submission must then add
 * exactly one entry to StandInServer's feedback store, holding the typed content, the contact and
 * the logged-in member id. Confirming the thank-you dialog must then finish the screen. feedbacks
 * reads the server's private db field by reflection and copies the array, so counts taken before
 * and after a click compare separate snapshots.
 */
package com.pelvorio.dccj.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.utils.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * 意见反馈：界面检查字数与联系方式，提交后服务器保存，致谢后关闭。
 */
public class CommitAdviceActivityTest extends StandInTestCase {

	private static final String ADVICE = "希望首页能按距离排列附近的门店，方便保养时选择。";

	@Test
	public void checksLengthAndContactThenCommitsAndCloses() throws Exception {
		// 应用从 MainActivity 启动（加载本地库 encipher），登录后进入“更多”
		login(openMain(), PHONE, PASSWORD);
		FindMoreActivity more = open(FindMoreActivity.class);
		click(more, R.id.toGiveAdivce);
		CommitAdviceActivity advice = openNext(more, CommitAdviceActivity.class);

		assertToast(advice, "太短的意见", "", "字数太少了哦~");
		// Holds 221 characters, one over the limit named in the toast: new char[221] holds 221
		// '\0' characters, and replace turns each one into the repeated character.
		assertToast(advice, new String(new char[221]).replace('\0', '长'), "", "不能超过220个字哦~");
		assertToast(advice, ADVICE, "", "联系方式不能为空哦~");
		// Taken after the rejected attempts, so the length check below counts only the accepted
		// submission.
		int before = feedbacks().length();

		typeInto(advice, R.id.contactEdit, "qq 12345678");
		click(advice, R.id.commitBtn);
		assertTrue(waitForDialog().contains("感谢您的支持"));
		JSONArray stored = feedbacks();
		assertEquals(before + 1, stored.length());
		// New entries are appended, so the old length is the index of the one just stored.
		JSONObject feedback = stored.getJSONObject(before);
		assertEquals(ADVICE, feedback.getString("content"));
		assertEquals("qq 12345678", feedback.getString("contact"));
		assertEquals(UserInfo.member_id, feedback.getString("unifyUserId"));
		clickDialog("确定");
		assertTrue(advice.isFinishing());
	}

	private static void assertToast(CommitAdviceActivity advice, String content, String contact, String toast) throws Exception {
		int before = feedbacks().length();
		typeInto(advice, R.id.adviceEdit, content);
		typeInto(advice, R.id.contactEdit, contact);
		click(advice, R.id.commitBtn);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Comparing with the count from before the click proves that a rejected input never
		// reaches the server.
		assertEquals(before, feedbacks().length());
	}

	/** 替身服务器保存的反馈 */
	private static JSONArray feedbacks() throws Exception {
		java.lang.reflect.Field db = StandInServer.class.getDeclaredField("db");
		db.setAccessible(true);
		synchronized (StandInServer.class) {
			// Serialising to text and parsing again gives a copy detached from the server's live
			// array; the lock on StandInServer.class is held only for this read.
			return new JSONArray(((JSONObject) db.get(null)).getJSONArray("feedbacks").toString());
		}
	}
}
