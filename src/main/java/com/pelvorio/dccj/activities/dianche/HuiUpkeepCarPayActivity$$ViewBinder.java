/*
 * Connects the payment screen's views to its fields and click handlers. bind finds each required
 * view by id in source, casts it and stores it on the target. For three of the views it also
 * attaches a debounced click listener that calls toAddCar, toSelectCar or nextClicked. unbind
 * later sets the nine stored fields back to null.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;

import com.jq.dccj.android.R;

public class HuiUpkeepCarPayActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.dianche.HuiUpkeepCarPayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the description string is
    // only used to name the field and method in that error message.
    view = finder.findRequiredView(source, R.id.add_car, "field 'addCarBtn' and method 'toAddCar'");
    target.addCarBtn = finder.castView(view, R.id.add_car, "field 'addCarBtn'");
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // quick double tap runs toAddCar once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toAddCar();
      }
    });
    view = finder.findRequiredView(source, R.id.payAmountEdit, "field 'payAmountEdit'");
    target.payAmountEdit = finder.castView(view, R.id.payAmountEdit, "field 'payAmountEdit'");
    view = finder.findRequiredView(source, R.id.storeNameTV, "field 'storeNameTV'");
    target.storeNameTV = finder.castView(view, R.id.storeNameTV, "field 'storeNameTV'");
    view = finder.findRequiredView(source, R.id.cartype_mycar, "field 'carType'");
    target.carType = finder.castView(view, R.id.cartype_mycar, "field 'carType'");
    view = finder.findRequiredView(source, R.id.benifitText, "field 'benifitText'");
    target.benifitText = finder.castView(view, R.id.benifitText, "field 'benifitText'");
    view = finder.findRequiredView(source, R.id.benifitLL, "field 'benifitLL'");
    target.benifitLL = finder.castView(view, R.id.benifitLL, "field 'benifitLL'");
    view = finder.findRequiredView(source, R.id.serviceTypeTV, "field 'serviceTypeTV'");
    target.serviceTypeTV = finder.castView(view, R.id.serviceTypeTV, "field 'serviceTypeTV'");
    view = finder.findRequiredView(source, R.id.selectedCar, "field 'selectedCar' and method 'toSelectCar'");
    // No cast here, because the selectedCar field is declared as a plain View.
    target.selectedCar = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toSelectCar();
      }
    });
    view = finder.findRequiredView(source, R.id.platenum_mycar, "field 'plateNum'");
    target.plateNum = finder.castView(view, R.id.platenum_mycar, "field 'plateNum'");
    // The next button gets no field on the target, only a click listener that calls nextClicked.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'nextClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.nextClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.addCarBtn = null;
    target.payAmountEdit = null;
    target.storeNameTV = null;
    target.carType = null;
    target.benifitText = null;
    target.benifitLL = null;
    target.serviceTypeTV = null;
    target.selectedCar = null;
    target.plateNum = null;
  }
}
