/*
 * Connects HomeFragment's annotated fields and click methods to the views of its inflated layout.
 * bind looks up each view by resource ID in source through the Finder, casts it to the field's
 * declared type and stores it on the target. For IDs that carry a click method, it also installs a
 * DebouncingOnClickListener that calls that method on the target. unbind later clears the same
 * fields so the fragment no longer holds the views. bind must run after the layout exists, because
 * every lookup is a required one.
 */
package com.pelvorio.dccj.fragments.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the ID is absent from
   * source. A removed or renamed layout ID therefore stops binding at that point instead of
   * leaving one field null. The assignments have no dependency on one another, so their order does
   * not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buycar2title, "field 'buyCarTitle2'");
    target.buyCarTitle2 = finder.castView(view, R.id.buycar2title, "field 'buyCarTitle2'");
    // This ID backs both a field and a click method. The same found view is first cast into
    // toHappyCar and then given the listener, and the description names both uses for the error
    // message.
    view = finder.findRequiredView(source, R.id.toHappyCar, "field 'toHappyCar' and method 'toHappyCar'");
    target.toHappyCar = finder.castView(view, R.id.toHappyCar, "field 'toHappyCar'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched. A quick double tap therefore calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHappyCar();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_view, "field 'cycleView'");
    target.cycleView = finder.castView(view, R.id.ad_view, "field 'cycleView'");
    view = finder.findRequiredView(source, R.id.buycar3img, "field 'buyCarImg3'");
    target.buyCarImg3 = finder.castView(view, R.id.buycar3img, "field 'buyCarImg3'");
    view = finder.findRequiredView(source, R.id.topCar3LL, "field 'topCar3LL'");
    target.topCar3LL = finder.castView(view, R.id.topCar3LL, "field 'topCar3LL'");
    view = finder.findRequiredView(source, R.id.buycar2img, "field 'buyCarImg2'");
    target.buyCarImg2 = finder.castView(view, R.id.buycar2img, "field 'buyCarImg2'");
    view = finder.findRequiredView(source, R.id.my_bar_btns_line, "field 'my_bar_btns_line'");
    target.my_bar_btns_line = finder.castView(view, R.id.my_bar_btns_line, "field 'my_bar_btns_line'");
    // financeitem1 and financeitem2 are declared as plain View, so the found view is assigned
    // directly without castView.
    view = finder.findRequiredView(source, R.id.finance_item2, "field 'financeitem2' and method 'liCaiItem2Clicked'");
    target.financeitem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.liCaiItem2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.buycar1dayrepay, "field 'buyCarDyaRepay1'");
    target.buyCarDyaRepay1 = finder.castView(view, R.id.buycar1dayrepay, "field 'buyCarDyaRepay1'");
    view = finder.findRequiredView(source, R.id.buycar1img, "field 'buyCarImg1'");
    target.buyCarImg1 = finder.castView(view, R.id.buycar1img, "field 'buyCarImg1'");
    view = finder.findRequiredView(source, R.id.buycar3title, "field 'buyCarTitle3'");
    target.buyCarTitle3 = finder.castView(view, R.id.buycar3title, "field 'buyCarTitle3'");
    view = finder.findRequiredView(source, R.id.happyCarLine, "field 'happyCarLine'");
    target.happyCarLine = finder.castView(view, R.id.happyCarLine, "field 'happyCarLine'");
    view = finder.findRequiredView(source, R.id.buycar3dayrepay, "field 'buyCarDyaRepay3'");
    target.buyCarDyaRepay3 = finder.castView(view, R.id.buycar3dayrepay, "field 'buyCarDyaRepay3'");
    view = finder.findRequiredView(source, R.id.llFinancing, "field 'llFinancing'");
    target.llFinancing = finder.castView(view, R.id.llFinancing, "field 'llFinancing'");
    view = finder.findRequiredView(source, R.id.finance_item1, "field 'financeitem1' and method 'liCaiItem1Clicked'");
    target.financeitem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.liCaiItem1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.buycar2dayrepay, "field 'buyCarDyaRepay2'");
    target.buyCarDyaRepay2 = finder.castView(view, R.id.buycar2dayrepay, "field 'buyCarDyaRepay2'");
    view = finder.findRequiredView(source, R.id.buycar1title, "field 'buyCarTitle1'");
    target.buyCarTitle1 = finder.castView(view, R.id.buycar1title, "field 'buyCarTitle1'");
    // carTop1 to carTop3 and toChengjin are bound for clicks only. No field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.carTop2, "method 'carTop2Clicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carTop2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.carTop3, "method 'carTop3Clicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carTop3Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toChengjin, "method 'toChengjin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toChengjin();
      }
    });
    view = finder.findRequiredView(source, R.id.carTop1, "method 'carTop1Clicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carTop1Clicked();
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields that bind assigned. The click listeners stay attached to
   * the views; only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.buyCarTitle2 = null;
    target.toHappyCar = null;
    target.cycleView = null;
    target.buyCarImg3 = null;
    target.topCar3LL = null;
    target.buyCarImg2 = null;
    target.my_bar_btns_line = null;
    target.financeitem2 = null;
    target.buyCarDyaRepay1 = null;
    target.buyCarImg1 = null;
    target.buyCarTitle3 = null;
    target.happyCarLine = null;
    target.buyCarDyaRepay3 = null;
    target.llFinancing = null;
    target.financeitem1 = null;
    target.buyCarDyaRepay2 = null;
    target.buyCarTitle1 = null;
  }
}
