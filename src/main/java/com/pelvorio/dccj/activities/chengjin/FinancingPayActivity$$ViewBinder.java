/*
 * ButterKnife binder for FinancingPayActivity: bind looks up each bound view in source, casts it
 * into the matching field and wires four buttons to their click methods, while unbind clears the
 * seven view fields.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class FinancingPayActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.chengjin.FinancingPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and the quoted text names the
   * field or method in that error; source is whatever the activity passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.predictBenifitText, "field 'predictBenifitText'");
    // castView casts to the field's declared type, TextView here, and fails if the view is of
    // another class.
    target.predictBenifitText = finder.castView(view, R.id.predictBenifitText, "field 'predictBenifitText'");
    view = finder.findRequiredView(source, R.id.remarkView, "field 'remarkView'");
    target.remarkView = finder.castView(view, R.id.remarkView, "field 'remarkView'");
    view = finder.findRequiredView(source, R.id.remainingAmountView, "field 'remainingAmountView'");
    target.remainingAmountView = finder.castView(view, R.id.remainingAmountView, "field 'remainingAmountView'");
    view = finder.findRequiredView(source, R.id.quantityView, "field 'quantityView'");
    target.quantityView = finder.castView(view, R.id.quantityView, "field 'quantityView'");
    view = finder.findRequiredView(source, R.id.investmentAmountView, "field 'investmentAmountView'");
    target.investmentAmountView = finder.castView(view, R.id.investmentAmountView, "field 'investmentAmountView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.financingPayAmount, "field 'financingPayAmount'");
    target.financingPayAmount = finder.castView(view, R.id.financingPayAmount, "field 'financingPayAmount'");
    view = finder.findRequiredView(source, R.id.agreementLink, "method 'agreementLinkClicked'");
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs its re-enable step, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.agreementLinkClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.plusBtn, "method 'plusBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.plusBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.minusBtn, "method 'minusBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.minusBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.nextBtn, "method 'nextBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.nextBtnClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.predictBenifitText = null;
    target.remarkView = null;
    target.remainingAmountView = null;
    target.quantityView = null;
    target.investmentAmountView = null;
    target.titleView = null;
    target.financingPayAmount = null;
  }
}
