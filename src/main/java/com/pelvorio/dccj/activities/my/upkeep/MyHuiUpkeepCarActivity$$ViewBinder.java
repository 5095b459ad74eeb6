/*
 * Wires the upkeep-account screen's views and click handlers to an activity instance, as
 * ButterKnife's binder for that type. bind looks up each required view in the given source, casts
 * four of them into the activity's fields, and attaches a debouncing click listener to six views.
 * Each listener forwards the click to one handler method on the activity. unbind later clears only
 * the four fields.
 */
package com.pelvorio.dccj.activities.my.upkeep;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class MyHuiUpkeepCarActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.my.upkeep.MyHuiUpkeepCarActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails at once when the id is missing from the source, so a layout
		// without any of these views stops binding. The quoted field or method text is used only
		// to describe that failure.
		view = finder.findRequiredView(source, R.id.amount_myhui, "field 'amountText'");
		target.amountText = finder.castView(view, R.id.amount_myhui, "field 'amountText'");
		view = finder.findRequiredView(source, R.id.incomeText, "field 'incomeText'");
		target.incomeText = finder.castView(view, R.id.incomeText, "field 'incomeText'");
		view = finder.findRequiredView(source, R.id.discountIncomeText, "field 'discountIncomeText'");
		target.discountIncomeText = finder.castView(view, R.id.discountIncomeText, "field 'discountIncomeText'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.queryillegal_myhui, "method 'toQueryIllegal'");
		// DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls the handler
		// only once. The listener captures target, which is why both parameters are final.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toQueryIllegal();
			}
		});
		view = finder.findRequiredView(source, R.id.glass_myhui, "method 'toGlassKeep'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toGlassKeep();
			}
		});
		view = finder.findRequiredView(source, R.id.maintain_myhui, "method 'toMaintain'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toMaintain();
			}
		});
		view = finder.findRequiredView(source, R.id.repair_myhui, "method 'toRepair'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toRepair();
			}
		});
		view = finder.findRequiredView(source, R.id.clean_myhui, "method 'toClean'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toClean();
			}
		});
		view = finder.findRequiredView(source, R.id.toOrderDetail, "method 'toOrderDetail'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toOrderDetail();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared here. The click listeners stay attached to their
		// views and still hold the activity.
		target.amountText = null;
		target.incomeText = null;
		target.discountIncomeText = null;
		target.title = null;
	}
}
