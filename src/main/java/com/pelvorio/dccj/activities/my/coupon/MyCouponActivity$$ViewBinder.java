/*
 * Looks up the three coupon filter buttons in the bound source and stores each in the matching
 * field of the activity. It routes each button's clicks to the activity's left, center or right
 * handler, and unbind later clears the three fields.
 */
package com.pelvorio.dccj.activities.my.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.swith_center_coupon, "field 'centerBtn' and method 'centerSwithClicked'");
    target.centerBtn = finder.castView(view, R.id.swith_center_coupon, "field 'centerBtn'");
    // The debouncing listener drops a tap that arrives right after another handled tap, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.centerSwithClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.swith_right_coupon, "field 'rightBtn' and method 'rightSwithClicked'");
    target.rightBtn = finder.castView(view, R.id.swith_right_coupon, "field 'rightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightSwithClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.swith_left_coupon, "field 'leftBtn' and method 'leftSwithClicked'");
    target.leftBtn = finder.castView(view, R.id.swith_left_coupon, "field 'leftBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftSwithClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.centerBtn = null;
    target.rightBtn = null;
    target.leftBtn = null;
  }
}
