/*
 * Connects the activity's view fields and click handlers to the inflated layout. bind looks up
 * each required view by resource id through the Finder, casts it to the field's type and stores it
 * on the target. For clickable ids it also installs a DebouncingOnClickListener that calls the
 * matching method on the target. unbind later clears the same sixteen fields, but it leaves the
 * listeners on the views. bind has to run before anything reads those fields, because the
 * activity's click handlers and network callbacks write into them.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class HuiUpkeepCarActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in. findRequiredView fails on an id that is not
   * in the layout, and the quoted description is what its error reports, so a renamed id or field
   * fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures only the final target, never
    // this variable, so reassigning it afterwards does not change what an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.subtitle1_laosiji, "field 'subTitle1'");
    target.subTitle1 = finder.castView(view, R.id.subtitle1_laosiji, "field 'subTitle1'");
    view = finder.findRequiredView(source, R.id.image1_laosiji, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1_laosiji, "field 'image1'");
    view = finder.findRequiredView(source, R.id.consumeRemarkView, "field 'consumeRemarkView'");
    target.consumeRemarkView = finder.castView(view, R.id.consumeRemarkView, "field 'consumeRemarkView'");
    view = finder.findRequiredView(source, R.id.time2_laosiji, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2_laosiji, "field 'time2'");
    view = finder.findRequiredView(source, R.id.title2_laosiji, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2_laosiji, "field 'title2'");
    // This view is both stored in a field and given a click listener, so its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.driverLession1, "field 'driverLession1' and method 'driverLession1Clicked'");
    target.driverLession1 = finder.castView(view, R.id.driverLession1, "field 'driverLession1'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
    // double tap does not start the target screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view p0 is ignored, and the listener simply forwards to the target's handler
        // with no arguments.
        target.driverLession1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title1_laosiji, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1_laosiji, "field 'title1'");
    view = finder.findRequiredView(source, R.id.driverLession2, "field 'driverLession2' and method 'driverLession2Clicked'");
    target.driverLession2 = finder.castView(view, R.id.driverLession2, "field 'driverLession2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.driverLession2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.time1_laosiji, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1_laosiji, "field 'time1'");
    view = finder.findRequiredView(source, R.id.hycBanner, "field 'hycBanner'");
    target.hycBanner = finder.castView(view, R.id.hycBanner, "field 'hycBanner'");
    view = finder.findRequiredView(source, R.id.carryRemarkView, "field 'carryRemarkView'");
    target.carryRemarkView = finder.castView(view, R.id.carryRemarkView, "field 'carryRemarkView'");
    view = finder.findRequiredView(source, R.id.image2_laosiji, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2_laosiji, "field 'image2'");
    view = finder.findRequiredView(source, R.id.subtitle2_laosiji, "field 'subTitle2'");
    target.subTitle2 = finder.castView(view, R.id.subtitle2_laosiji, "field 'subTitle2'");
    view = finder.findRequiredView(source, R.id.productsRemarkRemarkView, "field 'productsRemarkRemarkView'");
    target.productsRemarkRemarkView = finder.castView(view, R.id.productsRemarkRemarkView, "field 'productsRemarkRemarkView'");
    view = finder.findRequiredView(source, R.id.minAmountView, "field 'minAmountView'");
    target.minAmountView = finder.castView(view, R.id.minAmountView, "field 'minAmountView'");
    view = finder.findRequiredView(source, R.id.consumeRateView, "field 'consumeRateView'");
    target.consumeRateView = finder.castView(view, R.id.consumeRateView, "field 'consumeRateView'");
    // This id has no field on the target. Only a listener is attached, so the view itself is not
    // kept after bind.
    view = finder.findRequiredView(source, R.id.laosijiTitle_huiyangche, "method 'moreDriverLessonClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.moreDriverLessonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.detailOfKeepCar, "method 'detailOfKeepCarClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.detailOfKeepCarClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.domeOfBenifit, "method 'domeOfBenifitClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.domeOfBenifitClicked();
      }
    });
    // The recharge button is bound the same way, and its handler decides between an automatic
    // login and opening the recharge screen.
    view = finder.findRequiredView(source, R.id.chargebtn_huiyangche, "method 'toCharge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toCharge();
      }
    });
    view = finder.findRequiredView(source, R.id.interpretation, "method 'interpretationClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.interpretationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.QandA, "method 'qAndAClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.qAndAClicked();
      }
    });
  }

  /**
   * Only the sixteen fields bound in bind are nulled. The six views that only received listeners
   * have nothing to clear here.
   */
  @Override public void unbind(T target) {
    target.subTitle1 = null;
    target.image1 = null;
    target.consumeRemarkView = null;
    target.time2 = null;
    target.title2 = null;
    target.driverLession1 = null;
    target.title1 = null;
    target.driverLession2 = null;
    target.time1 = null;
    target.hycBanner = null;
    target.carryRemarkView = null;
    target.image2 = null;
    target.subTitle2 = null;
    target.productsRemarkRemarkView = null;
    target.minAmountView = null;
    target.consumeRateView = null;
  }
}
