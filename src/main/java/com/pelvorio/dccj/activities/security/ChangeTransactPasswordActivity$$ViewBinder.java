/*
 * Binds ChangeTransactPasswordActivity's six view fields and four click handlers. The two show
 * buttons call the visibility toggles, next_changetransactpass calls
 * comfirmChangeTransactPassword, and forgetText calls forgetTextClicked. unbind clears the six
 * fields but leaves the listeners in place.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class ChangeTransactPasswordActivity$$ViewBinder<T extends ChangeTransactPasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// view is reassigned for each lookup, so each listener is attached to the view just found
		// before the next lookup replaces it.
		View view;
		// hideorshow2 shows or hides the two new passwords, and hideorshow1 the old one.
		view = finder.findRequiredView(source, R.id.hideorshow2_changetransactpass, "field 'showBtn2' and method 'showNewPasswordsClicked'");
		target.showBtn2 = finder.castView(view, R.id.hideorshow2_changetransactpass, "field 'showBtn2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showNewPasswordsClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.next_changetransactpass, "field 'comfirmBtn' and method 'comfirmChangeTransactPassword'");
		target.comfirmBtn = finder.castView(view, R.id.next_changetransactpass, "field 'comfirmBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.comfirmChangeTransactPassword();
			}
		});
		view = finder.findRequiredView(source, R.id.prePassword_changetransactpass, "field 'prePassword'");
		target.prePassword = finder.castView(view, R.id.prePassword_changetransactpass, "field 'prePassword'");
		view = finder.findRequiredView(source, R.id.newpassword2_changetransactpass, "field 'newPassword2'");
		target.newPassword2 = finder.castView(view, R.id.newpassword2_changetransactpass, "field 'newPassword2'");
		view = finder.findRequiredView(source, R.id.hideorshow1_changetransactpass, "field 'showBtn1' and method 'showPrePasswordClicked'");
		target.showBtn1 = finder.castView(view, R.id.hideorshow1_changetransactpass, "field 'showBtn1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showPrePasswordClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.newpassword1_changetransactpass, "field 'newPassword1'");
		target.newPassword1 = finder.castView(view, R.id.newpassword1_changetransactpass, "field 'newPassword1'");
		// forgetText is bound only for its click and has no field, so unbind leaves it alone.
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
		// Nulling the fields drops the activity's view references; listeners already set on the
		// views are not removed here.
		target.showBtn2 = null;
		target.comfirmBtn = null;
		target.prePassword = null;
		target.newPassword2 = null;
		target.showBtn1 = null;
		target.newPassword1 = null;
	}
}
