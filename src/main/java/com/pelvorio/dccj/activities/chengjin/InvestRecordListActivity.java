/*
 * Shows the purchase records of one item by hosting an InvestRecordListFragment built from the
 * "bId" intent extra.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.utils.LKFragmentUtil;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.fragments.chengjin.InvestRecordListFragment;

/**
 * 成金认购记录列表页面
 */
public class InvestRecordListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_record_list);
		ButterKnife.bind(this);

		// getStringExtra returns null when bId was not supplied, and that null is passed on to the
		// fragment.
		LKFragmentUtil.add(this, R.id.investRecordListFrame, new InvestRecordListFragment(getIntent().getStringExtra("bId")));
	}

}
