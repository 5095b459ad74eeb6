/*
 * Connects InsuranceListFragment to its layout. bind looks up the two required views, assigns them
 * to the fragment's fields and routes clicks on car_insurance to carInsuranceClick. unbind clears
 * both fields so the fragment stops holding the views.
 */
package com.pelvorio.dccj.fragments.chengjin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class InsuranceListFragment$$ViewBinder<T extends InsuranceListFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.car_insurance, "field 'carInsurance' and method 'carInsuranceClick'");
		target.carInsurance = finder.castView(view, R.id.car_insurance, "field 'carInsurance'");
		// DebouncingOnClickListener ignores further clicks until the current click has been
		// handled, so a quick double tap calls carInsuranceClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.carInsuranceClick();
			}
		});

		view = finder.findRequiredView(source, R.id.insurance_image, "field 'insuranceImage'");
		target.insuranceImage = finder.castView(view, R.id.insurance_image, "field 'insuranceImage'");
	}

	@Override
	public void unbind(T target) {
		target.carInsurance = null;
		target.insuranceImage = null;
	}

}
