/*
 * Assigns DianCheFragment's six annotated view fields from the inflated layout, and unbind sets
 * all six back to null. It attaches no click listeners, because DianCheFragment registers itself
 * as the listener for four of these views.
 */
package com.pelvorio.dccj.fragments.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class DianCheFragment$$ViewBinder<T extends DianCheFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each findRequiredView throws with the quoted field description when the id is missing.
		// castView then converts to the field's declared type, so the ImageView fields need
		// ImageView views at those ids.
		View view = finder.findRequiredView(source, R.id.buycar_dianche, "field 'buyCar'");
		target.buyCar = finder.castView(view, R.id.buycar_dianche, "field 'buyCar'");
		view = finder.findRequiredView(source, R.id.salecar_dianche, "field 'saleCar'");
		target.saleCar = finder.castView(view, R.id.salecar_dianche, "field 'saleCar'");
		view = finder.findRequiredView(source, R.id.dianche_dfq, "field 'dfq'");
		target.dfq = finder.castView(view, R.id.dianche_dfq, "field 'dfq'");
		view = finder.findRequiredView(source, R.id.dianche_title, "field 'dianche_title'");
		target.dianche_title = finder.castView(view, R.id.dianche_title, "field 'dianche_title'");
		view = finder.findRequiredView(source, R.id.more_dainche, "field 'more'");
		target.more = finder.castView(view, R.id.more_dainche, "field 'more'");
		view = finder.findRequiredView(source, R.id.carecar_dianche, "field 'careCar'");
		target.careCar = finder.castView(view, R.id.carecar_dianche, "field 'careCar'");
	}

	@Override
	public void unbind(T target) {
		target.buyCar = null;
		target.saleCar = null;
		target.dfq = null;
		target.dianche_title = null;
		target.more = null;
		target.careCar = null;
	}

}
