/*
 * Holds the full ordered list of buttons for the personal menu, each with an icon, a title and an
 * optional target activity. Titles act as keys: saved selections are resolved back to buttons by
 * title, and the default selection is the first MAX_CNT titles. showFinancing inserts or removes
 * the financing entry at index 1, which changes which buttons fall inside the default selection.
 */
package com.pelvorio.dccj.utils;

import com.jq.dccj.android.R;
import com.elvevex.android.bean.LKBtnBean;
import com.pelvorio.dccj.activities.more.FindMoreActivity;
import com.pelvorio.dccj.activities.my.bankcard.MyBankcardActivity;
import com.pelvorio.dccj.activities.my.car.MyCarActivity;
import com.pelvorio.dccj.activities.my.coupon.MyCouponActivity;
import com.pelvorio.dccj.activities.my.financing.MyFinancingActivity;
import com.pelvorio.dccj.activities.my.loan.MyLoanActivity;
import com.pelvorio.dccj.activities.my.record.MyKeepCarRecordActivity;
import com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity;

import java.util.ArrayList;
import java.util.List;

public class MyBarBtns {

	/**
	 * 选中按钮的默认个数
	 */
	public static final int MAX_CNT = 4;

	/**
	 * SP的KEY
	 */
	public static final String SP_KEY = "MyBarBtnsSelected";

	/**
	 * 所有按钮列表
	 */
	public static List<LKBtnBean> listMyBtns = new ArrayList<>();

	static {
		listMyBtns.add(new LKBtnBean(R.drawable.my_001, "我的惠养车", MyHuiUpkeepCarActivity.class));
		listMyBtns.add(new LKBtnBean(R.drawable.my_002, "我的理财", MyFinancingActivity.class));
		listMyBtns.add(new LKBtnBean(R.drawable.my_003, "我的贷款", MyLoanActivity.class));
		listMyBtns.add(new LKBtnBean(R.drawable.my_004, "我的车辆", MyCarActivity.class));
		listMyBtns.add(new LKBtnBean(R.drawable.my_005, "我的优惠券", MyCouponActivity.class));
		listMyBtns.add(new LKBtnBean(R.drawable.my_006, "银行卡", MyBankcardActivity.class));
		// These three entries have no target activity, so code that opens the target must handle a
		// null class.
		listMyBtns.add(new LKBtnBean(R.drawable.my_007, "我的佣金", null));
		listMyBtns.add(new LKBtnBean(R.drawable.my_008, "我的消息", null));
		listMyBtns.add(new LKBtnBean(R.drawable.my_009, "我的好友", null));
		listMyBtns.add(new LKBtnBean(R.drawable.my_010, "养车轨迹", MyKeepCarRecordActivity.class));
		listMyBtns.add(new LKBtnBean(R.drawable.my_011, "更多", FindMoreActivity.class));
	}


	/**
	 * 根据标题获取按钮
	 */
	public static LKBtnBean getBtnByTitle(String title) {
		for (LKBtnBean btn : listMyBtns) {
			if (btn.getBtnTitle().equals(title)) {
				return btn;
			}
		}
		// An unknown or stale title falls back to a new More button instead of returning null.
		return new LKBtnBean(R.drawable.my_011, "更多", FindMoreActivity.class);
	}

	/**
	 * 获取默认标题
	 */
	public static String getDefaultTitles() {
		StringBuilder sb = new StringBuilder();
		// Relies on the list holding at least MAX_CNT entries.
		for (int i = 0; i < MAX_CNT; i++) {
			sb.append(listMyBtns.get(i).getBtnTitle()).append(",");
		}
		// Drops the trailing comma, giving the first four titles joined by commas; with financing
		// shown, the second title is the financing one.
		return sb.substring(0, sb.length() - 1);
	}

	public static void showFinancing(boolean isShow) {
		// Index 1 is the financing slot, so each branch checks the title there before changing the
		// list.
		if (listMyBtns.size() > 1) {
			LKBtnBean bar = listMyBtns.get(1);
			if (isShow) {
				// Inserting only when index 1 holds another title means repeated calls to show it
				// never add a second copy.
				if (!bar.getBtnTitle().equals("我的理财")) {
					listMyBtns.add(1, new LKBtnBean(R.drawable.my_002, "我的理财", MyFinancingActivity.class));
				}
			} else {
				if (bar.getBtnTitle().equals("我的理财")) {
					// After removal, the loans entry moves to index 1, and the defaults then start
					// with the first, third, fourth and fifth original titles.
					listMyBtns.remove(1);
				}
			}
		}
	}

}
