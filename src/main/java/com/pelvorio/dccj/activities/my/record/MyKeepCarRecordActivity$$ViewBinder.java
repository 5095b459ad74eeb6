/*
 * Wires the views of MyKeepCarRecordActivity to its fields and click methods through ButterKnife.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. The allRecord and yearSelectorBtn views also get click listeners that call target's
 * allRecordClicked and yearSelectorBtnClicked. unbind nulls the same eight fields so the activity
 * drops its view references.
 */
package com.pelvorio.dccj.activities.my.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKTitleBackView;

public class MyKeepCarRecordActivity$$ViewBinder<T extends MyKeepCarRecordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		// One local holds each view that needs both a field and a listener, so the listener is
		// attached to the same found view after its cast.
		View view;
		view = finder.findRequiredView(source, R.id.allRecord, "field 'allRecord' and method 'allRecordClicked'");
		target.allRecord = finder.castView(view, R.id.allRecord, "field 'allRecord'");
		// Clicks reach doClick, which calls the activity method on the captured final target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.allRecordClicked();
			}
		});

		target.backbtn = finder.castView(finder.findRequiredView(source, R.id.backbtn, "field 'backbtn'"), R.id.backbtn, "field 'backbtn'");
		target.monthwheel = finder.castView(finder.findRequiredView(source, R.id.monthwheel, "field 'monthwheel'"), R.id.monthwheel, "field 'monthwheel'");

		view = finder.findRequiredView(source, R.id.yearSelectorBtn, "field 'yearSelectorBtn' and method 'yearSelectorBtnClicked'");
		target.yearSelectorBtn = finder.castView(view, R.id.yearSelectorBtn, "field 'yearSelectorBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.yearSelectorBtnClicked();
			}
		});

		target.listContainer = finder.castView(finder.findRequiredView(source, R.id.listContainer, "field 'listContainer'"), R.id.listContainer,
				"field 'listContainer'");
		target.arrowimg = finder.castView(finder.findRequiredView(source, R.id.arrowimg, "field 'arrowimg'"), R.id.arrowimg, "field 'arrowimg'");
		target.keepCarRecordList = finder.castView(finder.findRequiredView(source, R.id.keepcarrecordlist, "field 'keepCarRecordList'"), R.id.keepcarrecordlist,
				"field 'keepCarRecordList'");
		target.yearSelectorList = finder.castView(finder.findRequiredView(source, R.id.yearSelectorList, "field 'yearSelectorList'"), R.id.yearSelectorList,
				"field 'yearSelectorList'");
	}

	@Override
	public void unbind(T target) {
		// Nulls exactly the fields bind assigned; the listeners set on the views are left in
		// place.
		target.allRecord = null;
		target.backbtn = null;
		target.monthwheel = null;
		target.yearSelectorBtn = null;
		target.listContainer = null;
		target.arrowimg = null;
		target.keepCarRecordList = null;
		target.yearSelectorList = null;

	}
}
