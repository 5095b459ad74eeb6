/*
 * Binds the account security views to the activity. The gesture toggle, gesture label, phone text
 * and gesture switcher row become fields. The switcher row and four other rows get click listeners
 * that call the activity's gesture, phone, gesture-change, login-password and transaction-password
 * handlers. unbind clears the four fields.
 */
package com.pelvorio.dccj.activities.my.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gestureToggle, "field 'gestureToggle'");
    target.gestureToggle = finder.castView(view, R.id.gestureToggle, "field 'gestureToggle'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // gestureSwitcher is the only view here that is both stored as a field and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.gestureSwitcher, "field 'gestureSwitcher' and method 'onGestureSwitcherClicked'");
    target.gestureSwitcher = finder.castView(view, R.id.gestureSwitcher, "field 'gestureSwitcher'");
    // The debounced listener drops a tap that comes right after another handled tap, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGestureSwitcherClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.gesture_text, "field 'gestureText'");
    target.gestureText = finder.castView(view, R.id.gesture_text, "field 'gestureText'");
    // This view and the next three are found only to attach listeners, and none is stored, so
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.changephone_accountSecurity, "method 'changePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.changeGestureRl, "method 'changeGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeGesture();
      }
    });
    view = finder.findRequiredView(source, R.id.changelogin_accountSecurity, "method 'changeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.changetransactpasswprd_accountSecurity, "method 'changeTransactPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeTransactPassword();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.gestureToggle = null;
    target.tv_phone = null;
    target.gestureSwitcher = null;
    target.gestureText = null;
  }
}
