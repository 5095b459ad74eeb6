/*
 * Binds the four views of the gesture-setup screen into the activity's fields and clears them
 * again. bind looks up each id in the given source, requires the view to exist and casts it to the
 * field's type. unbind undoes exactly what bind set.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class GestureEditActivity$$ViewBinder<T extends GestureEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field, so a missing or wrongly typed view is
    // reported by name; the four pairs do not depend on each other's order.
    view = finder.findRequiredView(source, R.id.text_tip, "field 'tipTextView'");
    target.tipTextView = finder.castView(view, R.id.text_tip, "field 'tipTextView'");
    view = finder.findRequiredView(source, R.id.lock_indicator, "field 'gestureView'");
    target.gestureView = finder.castView(view, R.id.lock_indicator, "field 'gestureView'");
    view = finder.findRequiredView(source, R.id.text_reset, "field 'resetTextView'");
    target.resetTextView = finder.castView(view, R.id.text_reset, "field 'resetTextView'");
    view = finder.findRequiredView(source, R.id.gesture_container, "field 'gestureLayout'");
    target.gestureLayout = finder.castView(view, R.id.gesture_container, "field 'gestureLayout'");
  }

  /**
   * Must stay in step with bind: every field set there is nulled here, so the activity stops
   * holding its views.
   */
  @Override public void unbind(T target) {
    target.tipTextView = null;
    target.gestureView = null;
    target.resetTextView = null;
    target.gestureLayout = null;
  }
}
