/*
 * Binds the change-login-password screen's three password fields, two show/hide buttons and
 * confirm button into the activity, as ButterKnife's binder for that type. Each required view is
 * looked up in the source and cast into its field. The confirm button, both toggles and the
 * forget-password text get debouncing click listeners that forward to the activity's handler
 * methods. unbind clears the six fields and leaves the listeners in place.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class ChangeLoginPasswordActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.security.ChangeLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.newpassword2_changelonginpass, "field 'newPassword2'");
		target.newPassword2 = finder.castView(view, R.id.newpassword2_changelonginpass, "field 'newPassword2'");
		// One lookup serves both the field and the click handler, so its description names both.
		view = finder.findRequiredView(source, R.id.next_changeloginpass, "field 'comfirmBtn' and method 'comfirmChangeLoginPassword'");
		target.comfirmBtn = finder.castView(view, R.id.next_changeloginpass, "field 'comfirmBtn'");
		// Setting a click listener also makes the view clickable. The activity therefore has to
		// disable the confirm button after bind, not before.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.comfirmChangeLoginPassword();
			}
		});
		// The first toggle button shows or hides the old password, and the second the two new ones.
		view = finder.findRequiredView(source, R.id.hideorshow1_changelonginpass, "field 'showBtn1' and method 'showPrePasswordClicked'");
		target.showBtn1 = finder.castView(view, R.id.hideorshow1_changelonginpass, "field 'showBtn1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showPrePasswordClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.newpassword1_changelonginpass, "field 'newPassword1'");
		target.newPassword1 = finder.castView(view, R.id.newpassword1_changelonginpass, "field 'newPassword1'");
		view = finder.findRequiredView(source, R.id.prePassword_changeloginpass, "field 'prePassword'");
		target.prePassword = finder.castView(view, R.id.prePassword_changeloginpass, "field 'prePassword'");
		view = finder.findRequiredView(source, R.id.hideorshow2_changelonginpass, "field 'showBtn2' and method 'showNewPasswordsClicked'");
		target.showBtn2 = finder.castView(view, R.id.hideorshow2_changelonginpass, "field 'showBtn2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showNewPasswordsClicked();
			}
		});
		// The forget-password text is not kept in a field and is used only for its click.
		view = finder.findRequiredView(source, R.id.forgetText, "method 'forgetTextClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.forgetTextClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only fields are nulled; views keep their listeners.
		target.newPassword2 = null;
		target.comfirmBtn = null;
		target.showBtn1 = null;
		target.newPassword1 = null;
		target.prePassword = null;
		target.showBtn2 = null;
	}
}
