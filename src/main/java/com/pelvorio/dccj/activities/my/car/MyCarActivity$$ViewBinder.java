/*
 * Binds MyCarActivity through ButterKnife: listContainer gets the carlist_container view, and the
 * addCar view gets a debounced click listener that calls toAddCar. unbind clears only the field,
 * so the click listener stays on the view.
 */
package com.pelvorio.dccj.activities.my.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.carlist_container, "field 'listContainer'");
		target.listContainer = finder.castView(view, R.id.carlist_container, "field 'listContainer'");
		view = finder.findRequiredView(source, R.id.addCar, "method 'toAddCar'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toAddCar();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.listContainer = null;
	}
}
