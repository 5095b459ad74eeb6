/*
 * Connects the store detail layout to the fields of StoreDetailActivity. bind looks up and casts
 * five views into fields, then attaches debouncing click listeners on the address row and the call
 * button. Those listeners call addressClicked and toCallBtnClicked. unbind sets the five fields
 * back to null.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		
		view = finder.findRequiredView(source, R.id.storeimg_storedetail, "field 'storeImage'");
		target.storeImage = finder.castView(view, R.id.storeimg_storedetail, "field 'storeImage'");
		view = finder.findRequiredView(source, R.id.storeaddress_detail, "field 'storeAddress'");
		target.storeAddress = finder.castView(view, R.id.storeaddress_detail, "field 'storeAddress'");
		view = finder.findRequiredView(source, R.id.storename_storedetial, "field 'storeName'");
		target.storeName = finder.castView(view, R.id.storename_storedetial, "field 'storeName'");
		view = finder.findRequiredView(source, R.id.openhours_storedetail, "field 'openHour'");
		target.openHour = finder.castView(view, R.id.openhours_storedetail, "field 'openHour'");
		view = finder.findRequiredView(source, R.id.storeservicelist_storedetail, "field 'serviceList'");
		target.serviceList = finder.castView(view, R.id.storeservicelist_storedetail, "field 'serviceList'");
		// The address row and the call button are bound only for their clicks and are not kept in
		// fields.
		view = finder.findRequiredView(source, R.id.addressRl_storedetail, "method 'addressClicked'");
		// Debouncing keeps a quick double tap from opening the map or the dialer twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View view) {
				target.addressClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.toCallBtn, "method 'toCallBtnClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View view) {
				target.toCallBtnClicked();
			}
		});
	}
	
	@Override
	public void unbind(T target) {
		// Only the five field references are cleared, and the two listeners stay on their views.
		target.storeImage = null;
		target.storeAddress = null;
		target.storeName = null;
		target.openHour = null;
		target.serviceList = null;
	}
	
}
