/*
 * Binds the gesture-check screen's tip text and avatar image into the activity and wires the
 * forget-gesture and other-account links to their handler methods. Each link uses a debouncing
 * listener, which drops a repeat click that arrives before the first one has been handled.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class GestureVerifyActivity$$ViewBinder<T extends GestureVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'tipTextView'");
    target.tipTextView = finder.castView(view, R.id.text_tip, "field 'tipTextView'");
    view = finder.findRequiredView(source, R.id.user_logo, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.user_logo, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.text_forget_gesture, "method 'forgetClicked'");
    // target is final so the anonymous listener can call back into the activity after bind
    // returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetClicked();
      }
    });
    // Reusing view is harmless: the first listener is already attached to its own view.
    view = finder.findRequiredView(source, R.id.text_other_account, "method 'otherAccountClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.otherAccountClicked();
      }
    });
  }

  /**
   * Only the two fields are nulled; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tipTextView = null;
    target.headImg = null;
  }
}
