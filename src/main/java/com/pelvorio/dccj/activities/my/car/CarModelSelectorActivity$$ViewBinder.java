/*
 * Binds the carModeList field of CarModelSelectorActivity to the cartypelist view through
 * ButterKnife and clears it on unbind; bind fails if the layout lacks that id.
 */
package com.pelvorio.dccj.activities.my.car;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class CarModelSelectorActivity$$ViewBinder<T extends CarModelSelectorActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.cartypelist, "field 'carModeList'");
		target.carModeList = finder.castView(view, R.id.cartypelist, "field 'carModeList'");
	}

	@Override
	public void unbind(T target) {
		target.carModeList = null;
	}
}
