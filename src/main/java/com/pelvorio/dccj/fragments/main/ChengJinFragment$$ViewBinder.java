/*
 * Connects ChengJinFragment's four annotated fields to views in its layout and routes taps on the
 * two tab buttons to financeBtnClicked and suranceBtnClicked. bind must run before the fragment
 * touches those fields, and unbind clears them again.
 */
package com.pelvorio.dccj.fragments.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class ChengJinFragment$$ViewBinder<T extends ChengJinFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws an exception naming the quoted field when the id is absent, so
		// every id used here must exist in the inflated layout.
		View view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.btn_finance, "field 'btn_finance' and method 'financeBtnClicked'");
		target.btn_finance = finder.castView(view, R.id.btn_finance, "field 'btn_finance'");
		// DebouncingOnClickListener ignores further clicks until the main thread has run once
		// more, so a quick double tap switches the child fragment only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.financeBtnClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.title_chengjin, "field 'title_chengjin'");
		target.title_chengjin = finder.castView(view, R.id.title_chengjin, "field 'title_chengjin'");
		view = finder.findRequiredView(source, R.id.btn_surance, "field 'btn_surance' and method 'suranceBtnClicked'");
		target.btn_surance = finder.castView(view, R.id.btn_surance, "field 'btn_surance'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.suranceBtnClicked();
			}
		});
	}

	/**
	 * Only nulls the fields. The click listeners set in bind stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.titleView = null;
		target.btn_finance = null;
		target.title_chengjin = null;
		target.btn_surance = null;
	}

}
