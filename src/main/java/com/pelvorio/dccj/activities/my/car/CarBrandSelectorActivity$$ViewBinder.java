/*
 * Connects CarBrandSelectorActivity to its layout through ButterKnife: bind looks up four views by
 * resource id and casts each into the matching field of the target, and unbind sets those same
 * fields back to null. Every lookup is required, so a layout lacking any of these ids fails when
 * bind runs.
 */
package com.pelvorio.dccj.activities.my.car;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class CarBrandSelectorActivity$$ViewBinder<T extends CarBrandSelectorActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.sidebord, "field 'sidebord'");
		target.sidebord = finder.castView(view, R.id.sidebord, "field 'sidebord'");
		view = finder.findRequiredView(source, R.id.sideList, "field 'sideList'");
		target.sideList = finder.castView(view, R.id.sideList, "field 'sideList'");
		// The brandList field is filled from the carBrandsList id; the quoted text names the field
		// in error messages.
		view = finder.findRequiredView(source, R.id.carBrandsList, "field 'brandList'");
		target.brandList = finder.castView(view, R.id.carBrandsList, "field 'brandList'");
		view = finder.findRequiredView(source, R.id.sideChars, "field 'sideChars'");
		target.sideChars = finder.castView(view, R.id.sideChars, "field 'sideChars'");
	}

	@Override
	public void unbind(T target) {
		target.sidebord = null;
		target.sideList = null;
		target.brandList = null;
		target.sideChars = null;
	}
}
