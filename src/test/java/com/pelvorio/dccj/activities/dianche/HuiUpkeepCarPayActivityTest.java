/*
 * Tests paying for a car wash from the upkeep balance. Each payment starts in StoreDetailActivity
 * at service row 4 and continues in HuiUpkeepCarPayActivity. The first test checks the default
 * car, the store and the benefit, and then compares the balance shown in MyHuiUpkeepCarActivity
 * before and after the payment. The second test checks the empty-amount error, the
 * insufficient-balance dialog and its link to recharge, and a user who has no car and no balance.
 */
package com.pelvorio.dccj.activities.dianche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.StandInTestCase;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 惠养车支付：默认车辆、余额与金额检查、keepCarPay（verifyCode 由替身核对）、余额随之减少。
 */
public class HuiUpkeepCarPayActivityTest extends StandInTestCase {

	@Test
	public void paysCarWashFromTheBalanceWithTheDefaultCar() {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		BigDecimal before = balance();

		HuiUpkeepCarPayActivity pay = openPay();
		// 25 is the wash price that openPay picks, and it is filled into the amount field once the
		// default car has loaded.
		waitUntil("默认车辆与余额", () -> "沪A12345".equals(text(pay, R.id.platenum_mycar)) && "25".equals(text(pay, R.id.payAmountEdit)));
		assertEquals("大众=>朗逸 2016款 1.6L 自动舒适版", text(pay, R.id.cartype_mycar));
		assertEquals("车享家黄浦店", text(pay, R.id.storeNameTV));
		assertEquals("标准洗车", text(pay, R.id.serviceTypeTV));
		// 充值满一年按 6.5% 计：25 元中 25×0.065/1.065 是收益
		assertEquals("1.53", text(pay, R.id.benifitText));

		click(pay, R.id.btn_next);
		assertTrue(waitForDialog().contains("支付成功，请等待门店确认。"));
		clickDialog("确定");
		assertTrue(pay.isFinishing());
		// The drop of 23.47 is the 25 paid minus the 1.53 benefit shown above.
		assertEquals(new BigDecimal("23.47"), before.subtract(balance()));
	}

	@Test
	public void checksAmountAndBalanceAndAsksBareUserToRecharge() {
		login(RuntimeEnvironment.getApplication(), PHONE, PASSWORD);
		HuiUpkeepCarPayActivity pay = openPay();
		waitUntil("余额", () -> "25".equals(text(pay, R.id.payAmountEdit)));
		typeInto(pay, R.id.payAmountEdit, "");
		click(pay, R.id.btn_next);
		// An empty amount is caught on the field itself, so no dialog is shown.
		assertEquals("请输入金额", ((EditText) pay.findViewById(R.id.payAmountEdit)).getError().toString());
		assertNull(shownDialog());
		// 余额（含收益）不够 900 元
		typeInto(pay, R.id.payAmountEdit, "900.456");
		// Input is cut to two decimals without rounding: 900.456 becomes 900.45, not 900.46.
		assertEquals("900.45", text(pay, R.id.payAmountEdit));
		click(pay, R.id.btn_next);
		assertTrue(waitForDialog().contains("余额不足，现在充值？"));
		clickDialog("确定");
		assertEquals(HuiUpkeepCarRechargeActivity.class.getName(), nextStarted(pay).getComponent().getClassName());

		// 没有车也没有充值的用户
		login(RuntimeEnvironment.getApplication(), "13900139000", "qwe12345");
		HuiUpkeepCarPayActivity bare = openPay();
		assertTrue(waitForDialog().contains("余额不足，现在充值？"));
		waitUntil("添加车辆", () -> bare.findViewById(R.id.add_car).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, bare.findViewById(R.id.selectedCar).getVisibility());
	}

	/** 从门店详情的洗车服务“去支付” */
	private static HuiUpkeepCarPayActivity openPay() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
		intent.putExtra("bId", "ST001");
		intent.putExtra("storeName", "车享家黄浦店");
		intent.putExtra("address", "上海市黄浦区中山南路100号");
		StoreDetailActivity detail = open(StoreDetailActivity.class, intent);
		ListView services = (ListView) detail.findViewById(R.id.storeservicelist_storedetail);
		waitUntil("服务", () -> services.getAdapter() != null);
		// The row is built through adapter.getView rather than taken from the list, and clicking
		// its pay button starts the pay screen.
		services.getAdapter().getView(4, null, services).findViewById(R.id.paybtn_servieitem).performClick();
		return openNext(detail, HuiUpkeepCarPayActivity.class);
	}

	/** 我的惠养车上显示的余额 */
	private static BigDecimal balance() {
		MyHuiUpkeepCarActivity mine = open(MyHuiUpkeepCarActivity.class);
		// 布局先显示 0.00；种子用户的余额不为零
		waitUntil("余额", () -> !"0.00".equals(text(mine, R.id.amount_myhui)));
		return new BigDecimal(text(mine, R.id.amount_myhui));
	}

}
