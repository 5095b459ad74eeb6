/*
 * Checks that the coupon screen lists only the logged-in user's coupons for each tab. After each
 * tab click it waits until a coupon of that state appears and the previous tab's coupon is gone. A
 * recreated activity must then list the unused coupons again. shown joins all text under the list
 * frame, so every check is a substring test on that joined text.
 */
package com.pelvorio.dccj.activities.my.coupon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 我的优惠券：未使用、已使用、已过期三个标签各列出该状态的优惠券。
 */
public class MyCouponActivityTest extends StandInTestCase {

	@Test
	public void listsCouponsOfEachTab() {
		login(openMain(), PHONE, PASSWORD);
		MyCouponActivity coupons = open(MyCouponActivity.class);
		waitUntil("未使用", () -> shown(coupons).contains("洗车优惠券") && shown(coupons).contains("保养代金券"));
		assertTrue(shown(coupons).contains("CP0002"));
		assertTrue(shown(coupons).contains("合作门店洗车抵扣20元"));
		assertFalse(shown(coupons).contains("机油兑换券"));
		// 别人的优惠券不列出
		assertFalse(shown(coupons).contains("新人洗车券"));

		click(coupons, R.id.swith_center_coupon);
		// Checking that the previous tab's coupon has vanished proves the list was replaced rather
		// than appended to.
		waitUntil("已使用", () -> shown(coupons).contains("机油兑换券") && !shown(coupons).contains("洗车优惠券"));
		click(coupons, R.id.swith_right_coupon);
		waitUntil("已过期", () -> shown(coupons).contains("喷漆优惠券") && !shown(coupons).contains("机油兑换券"));
		click(coupons, R.id.swith_left_coupon);
		waitUntil("回到未使用", () -> shown(coupons).contains("洗车优惠券") && !shown(coupons).contains("喷漆优惠券"));

		// 系统重建界面（如旋转屏幕）后照常列出
		MyCouponActivity recreated = Robolectric.buildActivity(MyCouponActivity.class).setup().recreate().get();
		waitUntil("重建后", () -> shown(recreated).contains("洗车优惠券"));
	}

	private static String shown(MyCouponActivity coupons) {
		return textsOf(coupons.findViewById(R.id.frameCouponList));
	}
}
