/*
 * Connects the recharge screen's layout views to the fields of HuiUpkeepCarRechargeActivity and
 * routes three clicks back into it. bind looks up each required view by id, casts it into the
 * matching field, and puts debouncing click listeners on the next button and the online and
 * offline rows. Each listener calls the matching activity method. unbind sets the fields back to
 * null. ButterKnife.bind(this) runs bind, so it has to follow setContentView or the lookups find
 * nothing.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class HuiUpkeepCarRechargeActivity$$ViewBinder<T extends HuiUpkeepCarRechargeActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		
		view = finder.findRequiredView(source, R.id.minAmountView, "field 'minAmountView'");
		target.minAmountView = finder.castView(view, R.id.minAmountView, "field 'minAmountView'");
		view = finder.findRequiredView(source, R.id.phoneNumEdit, "field 'phoneNumEdit'");
		target.phoneNumEdit = finder.castView(view, R.id.phoneNumEdit, "field 'phoneNumEdit'");
		view = finder.findRequiredView(source, R.id.paywaySelector1, "field 'paywaySelector1'");
		target.paywaySelector1 = finder.castView(view, R.id.paywaySelector1, "field 'paywaySelector1'");
		view = finder.findRequiredView(source, R.id.remarkView, "field 'remarkView'");
		target.remarkView = finder.castView(view, R.id.remarkView, "field 'remarkView'");
		view = finder.findRequiredView(source, R.id.paywaySelector2, "field 'paywaySelector2'");
		target.paywaySelector2 = finder.castView(view, R.id.paywaySelector2, "field 'paywaySelector2'");
		view = finder.findRequiredView(source, R.id.payAmountEdit, "field 'payAmountEdit'");
		target.payAmountEdit = finder.castView(view, R.id.payAmountEdit, "field 'payAmountEdit'");
		// One lookup serves both the btnNext field and its click method, so the same view object
		// gets the cast and the listener.
		view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNextClicked'");
		target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
		// DebouncingOnClickListener stops rapid repeat taps from calling btnNextClicked twice,
		// which would otherwise send two recharge requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View view) {
				target.btnNextClicked();
			}
		});
		
		// The offline and online rows are bound only for clicks and never stored in a field, so
		// unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.offlineRL, "method 'offlineRLClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View view) {
				target.offlineRLClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.onlineRL, "method 'onlineRLClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View view) {
				target.onlineRLClicked();
			}
		});
	}
	
	@Override
	public void unbind(T target) {
		// Only the field references are cleared, and the click listeners stay attached to the
		// views.
		target.minAmountView = null;
		target.phoneNumEdit = null;
		target.paywaySelector1 = null;
		target.remarkView = null;
		target.paywaySelector2 = null;
		target.payAmountEdit = null;
		target.btnNext = null;
	}
	
}
