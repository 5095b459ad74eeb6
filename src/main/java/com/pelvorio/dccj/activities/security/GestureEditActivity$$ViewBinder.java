package com.pelvorio.dccj.activities.security;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.gesture.view.LKGestureView;

/**
 * Binds the four annotated views by id. findRequiredView fails if the layout lacks any of them.
 */
public class GestureEditActivity$$ViewBinder<T extends GestureEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_tip, "field 'tipTextView'");
    target.tipTextView = (TextView) finder.castView(view, R.id.text_tip, "field 'tipTextView'");
    view = (View) finder.findRequiredView(source, R.id.lock_indicator, "field 'gestureView'");
    target.gestureView = (LKGestureView) finder.castView(view, R.id.lock_indicator, "field 'gestureView'");
    view = (View) finder.findRequiredView(source, R.id.text_reset, "field 'resetTextView'");
    target.resetTextView = (TextView) finder.castView(view, R.id.text_reset, "field 'resetTextView'");
    view = (View) finder.findRequiredView(source, R.id.gesture_container, "field 'gestureLayout'");
    target.gestureLayout = (FrameLayout) finder.castView(view, R.id.gesture_container, "field 'gestureLayout'");
  }

  /**
   * Clears only the view fields set in bind. contentView and the static callback keep their
   * values.
   */
  @Override public void unbind(T target) {
    target.tipTextView = null;
    target.gestureView = null;
    target.resetTextView = null;
    target.gestureLayout = null;
  }
}
