/*
 * Binds the forget-login-password screen's seven view fields to views found by resource id, and
 * attaches debounced click listeners to the hide-password toggle and the get-code button. bind
 * must run before the screen reads any of these fields, and unbind nulls the same seven fields.
 * The next button is bound as a field only and gets no listener here.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class ForgetLoginPasswordActivity$$ViewBinder<T extends ForgetLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error that includes the quoted description if the layout
		// has no view with this id, so a renamed or removed id breaks screen creation instead of
		// leaving a null field.
		view = finder.findRequiredView(source, R.id.newpw2, "field 'newpw2'");
		target.newpw2 = finder.castView(view, R.id.newpw2, "field 'newpw2'");
		view = finder.findRequiredView(source, R.id.next_modify, "field 'nextBtn'");
		target.nextBtn = finder.castView(view, R.id.next_modify, "field 'nextBtn'");
		view = finder.findRequiredView(source, R.id.phone_modify, "field 'phone'");
		target.phone = finder.castView(view, R.id.phone_modify, "field 'phone'");
		// One lookup serves both the field and the click handler, which is why the description
		// names both.
		view = finder.findRequiredView(source, R.id.hindPwdBtn, "field 'hindPwdBtn' and method 'hindPwdBtnClicked'");
		target.hindPwdBtn = finder.castView(view, R.id.hindPwdBtn, "field 'hindPwdBtn'");
		// The debouncing listener ignores a second click that arrives right after the first, so a
		// quick double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.hindPwdBtnClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.confirmcode_modify, "field 'confirmcode_modify'");
		target.confirmcode_modify = finder.castView(view, R.id.confirmcode_modify, "field 'confirmcode_modify'");
		view = finder.findRequiredView(source, R.id.getConfirmcode, "field 'getConfirmcode' and method 'getComfirmcodeClicked'");
		target.getConfirmcode = finder.castView(view, R.id.getConfirmcode, "field 'getConfirmcode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.getComfirmcodeClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.newpw1, "field 'newpw1'");
		target.newpw1 = finder.castView(view, R.id.newpw1, "field 'newpw1'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared here; the click listeners set in bind stay attached to the
		// views.
		target.newpw2 = null;
		target.nextBtn = null;
		target.phone = null;
		target.hindPwdBtn = null;
		target.confirmcode_modify = null;
		target.getConfirmcode = null;
		target.newpw1 = null;
	}
}
