/*
 * Connects the new-phone screen's code input, phone input, code link and submit button to a
 * SetNewPhoneActivity. It routes clicks on the code link, the submit button and the clear icon to
 * their no-argument handlers. Each lookup fails with the quoted description when an id is missing.
 * unbind clears the four fields but leaves the listeners in place.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

// Generated code from Butter Knife. Do not modify!
public class SetNewPhoneActivity$$ViewBinder<T extends SetNewPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirmcode, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.confirmcode, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phoneEdit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.getConfirmcode, "field 'getConfirmcode' and method 'getConfirmcodeClicked'");
    target.getConfirmcode = finder.castView(view, R.id.getConfirmcode, "field 'getConfirmcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getConfirmcodeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submitClicked'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitClicked();
        }
      });
    // The clear icon is bound only for its click, so it has no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.phoneCross, "method 'phoneCrossClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.phoneCrossClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.codeEdit = null;
    target.phoneEdit = null;
    target.getConfirmcode = null;
    target.submitBtn = null;
  }
}
