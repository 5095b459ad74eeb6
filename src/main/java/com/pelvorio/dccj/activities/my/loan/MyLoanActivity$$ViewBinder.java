/*
 * Connects MyLoanActivity's two fields to its layout: fl_bg from R.id.fl_bg and mCardStack from
 * R.id.container, each looked up as a required view and cast. unbind sets both back to null.
 */
package com.pelvorio.dccj.activities.my.loan;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class MyLoanActivity$$ViewBinder<T extends MyLoanActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
		target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
		view = finder.findRequiredView(source, R.id.container, "field 'mCardStack'");
		target.mCardStack = finder.castView(view, R.id.container, "field 'mCardStack'");
	}

	@Override
	public void unbind(T target)
	{
		target.fl_bg = null;
		target.mCardStack = null;
	}
}
