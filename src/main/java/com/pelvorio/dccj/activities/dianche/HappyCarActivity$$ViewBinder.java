/*
 * Connects a HappyCarActivity's views to its fields and clears them again, implementing
 * ButterKnife's ViewBinder. bind looks up each required view by its resource id in the source and
 * casts it to the field's declared type, so a layout missing any of the six ids fails here rather
 * than later with a null field. unbind sets the same six fields back to null, so any bound field
 * added or removed must change in both methods.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class HappyCarActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.dianche.HappyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.sortlist, "field 'sortList'");
    target.sortList = finder.castView(view, R.id.sortlist, "field 'sortList'");
    view = finder.findRequiredView(source, R.id.heightlimiter, "field 'heightLimiter'");
    target.heightLimiter = finder.castView(view, R.id.heightlimiter, "field 'heightLimiter'");
    view = finder.findRequiredView(source, R.id.brandlist, "field 'brandList'");
    target.brandList = finder.castView(view, R.id.brandlist, "field 'brandList'");
    view = finder.findRequiredView(source, R.id.daypaylist, "field 'daypayList'");
    target.daypayList = finder.castView(view, R.id.daypaylist, "field 'daypayList'");
    view = finder.findRequiredView(source, R.id.cargrid_framelayout_happy, "field 'carGridFrame'");
    target.carGridFrame = finder.castView(view, R.id.cargrid_framelayout_happy, "field 'carGridFrame'");
    view = finder.findRequiredView(source, R.id.list_container_happycar, "field 'listContainer'");
    target.listContainer = finder.castView(view, R.id.list_container_happycar, "field 'listContainer'");
  }

  @Override
  public void unbind(T target) {
    target.sortList = null;
    target.heightLimiter = null;
    target.brandList = null;
    target.daypayList = null;
    target.carGridFrame = null;
    target.listContainer = null;
  }
}
