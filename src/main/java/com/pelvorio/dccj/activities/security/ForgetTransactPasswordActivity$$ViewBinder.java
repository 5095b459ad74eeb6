/*
 * Binds the forget-transaction-password screen's seven view fields by resource id, and attaches
 * debounced click listeners to the hide-password toggle, the get-code button and the next button.
 * Several field names differ from their ids, for example newpw2 comes from
 * newpassword2_changepaypass. bind must run before the screen uses the fields, and unbind nulls
 * the same seven.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class ForgetTransactPasswordActivity$$ViewBinder<T extends ForgetTransactPasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description appears in the error raised when the layout lacks this id. It
		// names the field, not the id.
		view = finder.findRequiredView(source, R.id.newpassword2_changepaypass, "field 'newpw2'");
		target.newpw2 = finder.castView(view, R.id.newpassword2_changepaypass, "field 'newpw2'");
		view = finder.findRequiredView(source, R.id.hind_changepaypass, "field 'hindPwdBtn' and method 'hindPwdBtnClicked'");
		target.hindPwdBtn = finder.castView(view, R.id.hind_changepaypass, "field 'hindPwdBtn'");
		// The debouncing listener drops a click that follows the previous one too closely, so the
		// toggle flips once per tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.hindPwdBtnClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.idNumEdit, "field 'idNumEdit'");
		target.idNumEdit = finder.castView(view, R.id.idNumEdit, "field 'idNumEdit'");
		view = finder.findRequiredView(source, R.id.getConfirmcode, "field 'getConfirmcode' and method 'getComfirmcodeClicked'");
		target.getConfirmcode = finder.castView(view, R.id.getConfirmcode, "field 'getConfirmcode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.getComfirmcodeClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.confirmcodeEdit, "field 'confirmcodeEdit'");
		target.confirmcodeEdit = finder.castView(view, R.id.confirmcodeEdit, "field 'confirmcodeEdit'");
		view = finder.findRequiredView(source, R.id.newpassword1_changepaypass, "field 'newpw1'");
		target.newpw1 = finder.castView(view, R.id.newpassword1_changepaypass, "field 'newpw1'");
		// Attaching a click listener makes the button clickable again. The screen disables it
		// after binding for that reason.
		view = finder.findRequiredView(source, R.id.next, "field 'nextBtn' and method 'nextClicked'");
		target.nextBtn = finder.castView(view, R.id.next, "field 'nextBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.nextClicked();
			}
		});
	}

	/**
	 * Only the fields are nulled; the three listeners remain on their views.
	 */
	@Override
	public void unbind(T target) {
		target.newpw2 = null;
		target.hindPwdBtn = null;
		target.idNumEdit = null;
		target.getConfirmcode = null;
		target.confirmcodeEdit = null;
		target.newpw1 = null;
		target.nextBtn = null;
	}
}
