/*
 * Binds three text views of the financing screen to fields of the activity and wires two clickable
 * views to its maintainClicked and toFinanceDetail handlers; unbind clears only the text view
 * fields.
 */
package com.pelvorio.dccj.activities.my.financing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class MyFinancingActivity$$ViewBinder<T extends MyFinancingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discountIncome, "field 'discountIncome'");
    target.discountIncome = finder.castView(view, R.id.discountIncome, "field 'discountIncome'");
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.totalAmount, "field 'totalAmount'");
    // The amount_myfinance view is stored in the predictIncome field, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.amount_myfinance, "field 'predictIncome'");
    target.predictIncome = finder.castView(view, R.id.amount_myfinance, "field 'predictIncome'");
    // This view and the next are looked up only to attach click listeners and are kept in no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.maintain_myhui, "method 'maintainClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maintainClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toFinanceDetail, "method 'toFinanceDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinanceDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    target.discountIncome = null;
    target.totalAmount = null;
    target.predictIncome = null;
  }
}
