package com.pelvorio.dccj.activities.my.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class CarBrandSelectorActivity$$ViewBinder<T extends CarBrandSelectorActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.sidebord, "field 'sidebord'");
		target.sidebord = (LinearLayout) finder.castView(view, R.id.sidebord, "field 'sidebord'");
		view = (View) finder.findRequiredView(source, R.id.sideList, "field 'sideList'");
		target.sideList = (ListView) finder.castView(view, R.id.sideList, "field 'sideList'");
		view = (View) finder.findRequiredView(source, R.id.carBrandsList, "field 'brandList'");
		target.brandList = (ListView) finder.castView(view, R.id.carBrandsList, "field 'brandList'");
		view = (View) finder.findRequiredView(source, R.id.sideChars, "field 'sideChars'");
		target.sideChars = (LinearLayout) finder.castView(view, R.id.sideChars, "field 'sideChars'");
	}

	@Override
	public void unbind(T target) {
		target.sidebord = null;
		target.sideList = null;
		target.brandList = null;
		target.sideChars = null;
	}
}
