/*
 * Binds the two image views of a HuiBuyCarActivity and routes taps on the buy-car image to its
 * happyCarClicked method; unbind sets both fields back to null.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class HuiBuyCarActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.dianche.HuiBuyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buycar, "field 'buycar' and method 'happyCarClicked'");
    target.buycar = finder.castView(view, R.id.buycar, "field 'buycar'");
    // The debouncing listener ignores taps that come right after one it has just handled, so quick
    // repeated taps do not each start the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.happyCarClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  @Override
  public void unbind(T target) {
    target.buycar = null;
    target.more = null;
  }
}
