/*
 * Wires ChangePhoneActivity's layout to its fields and click handlers. bind looks up each required
 * view in source, casts it into the matching field of target, and attaches debounced listeners
 * that call getConfirmcode, nextClicked, phoneCrossClicked and phoneLostClicked. unbind later
 * clears the eight view fields. bind must run after the layout is set, since every lookup is
 * required.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each listener has to be attached to the view
		// just found before the next lookup reassigns it.
		View view;
		// findRequiredView throws when the id is absent from the layout, and the description
		// string goes into that exception's message, so renaming a field or id means updating
		// these strings too.
		view = finder.findRequiredView(source, R.id.checkImage, "field 'checkImage'");
		target.checkImage = finder.castView(view, R.id.checkImage, "field 'checkImage'");
		view = finder.findRequiredView(source, R.id.getConfirmcode_changephone, "field 'getConfirmcode' and method 'getConfirmcode'");
		target.getConfirmcode = finder.castView(view, R.id.getConfirmcode_changephone, "field 'getConfirmcode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getConfirmcode();
			}
		});
		view = finder.findRequiredView(source, R.id.idNumEdit, "field 'idNumEdit'");
		target.idNumEdit = finder.castView(view, R.id.idNumEdit, "field 'idNumEdit'");
		view = finder.findRequiredView(source, R.id.idNumRL, "field 'idNumRL'");
		target.idNumRL = finder.castView(view, R.id.idNumRL, "field 'idNumRL'");
		view = finder.findRequiredView(source, R.id.codeFL, "field 'codeFL'");
		target.codeFL = finder.castView(view, R.id.codeFL, "field 'codeFL'");
		view = finder.findRequiredView(source, R.id.confirmcode_changephone, "field 'confirmcode_modify'");
		target.confirmcode_modify = finder.castView(view, R.id.confirmcode_changephone, "field 'confirmcode_modify'");
		view = finder.findRequiredView(source, R.id.phoneEdit, "field 'phone'");
		target.phone = finder.castView(view, R.id.phoneEdit, "field 'phone'");
		view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'nextClicked'");
		target.next = finder.castView(view, R.id.next, "field 'next'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.nextClicked();
			}
		});
		// phoneCross and phoneLost get listeners but no field, so unbind has nothing of theirs to
		// clear.
		view = finder.findRequiredView(source, R.id.phoneCross, "method 'phoneCrossClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.phoneCrossClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.phoneLost, "method 'phoneLostClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.phoneLostClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.checkImage = null;
		target.getConfirmcode = null;
		target.idNumEdit = null;
		target.idNumRL = null;
		target.codeFL = null;
		target.confirmcode_modify = null;
		target.phone = null;
		target.next = null;
	}
}
