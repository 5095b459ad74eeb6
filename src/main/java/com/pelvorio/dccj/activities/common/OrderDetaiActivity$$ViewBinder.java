/*
 * Wires the two tab buttons of OrderDetaiActivity. bind looks up each required view in the source,
 * stores it in the target's field and attaches a debouncing click listener that calls
 * leftBtnClicked or rightBtnClicked. unbind clears both fields so the activity no longer holds the
 * buttons.
 */
package com.pelvorio.dccj.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class OrderDetaiActivity$$ViewBinder<T extends OrderDetaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is used both for the field and for the listener, so the button stored
    // in swithLeft is the one that triggers leftBtnClicked.
    view = finder.findRequiredView(source, R.id.swith_left_orderdetail, "field 'swithLeft' and method 'leftBtnClicked'");
    target.swithLeft = finder.castView(view, R.id.swith_left_orderdetail, "field 'swithLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.swith_right_orderdetail, "field 'swithRight' and method 'rightBtnClicked'");
    target.swithRight = finder.castView(view, R.id.swith_right_orderdetail, "field 'swithRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swithLeft = null;
    target.swithRight = null;
  }
}
