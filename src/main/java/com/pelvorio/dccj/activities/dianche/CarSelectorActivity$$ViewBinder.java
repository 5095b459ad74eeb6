/*
 * Binds CarSelectorActivity's list container into its field and makes the addCar view call
 * toAddCar through a debouncing click listener. The add view is not kept in a field, so unbind
 * only clears listContainer.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class CarSelectorActivity$$ViewBinder<T extends CarSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carlist_container, "field 'listContainer'");
    target.listContainer = finder.castView(view, R.id.carlist_container, "field 'listContainer'");
    view = finder.findRequiredView(source, R.id.addCar, "method 'toAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAddCar();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listContainer = null;
  }
}
