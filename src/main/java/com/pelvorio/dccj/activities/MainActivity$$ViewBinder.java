/*
 * Copies eight views from a layout source into the matching fields of a MainActivity and later
 * clears them. bind looks each id up through the finder, which requires the view to be present,
 * and casts it to the field's declared type. unbind sets the same eight fields back to null so the
 * target stops holding the views.
 */
package com.pelvorio.dccj.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;

public class MainActivity$$ViewBinder<T extends com.pelvorio.dccj.activities.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast of the same id, and the quoted text names the field so the
    // finder can say which one failed when the id is absent or the view has another type.
    view = finder.findRequiredView(source, R.id.btn_dianche, "field 'btn_dianche'");
    target.btn_dianche = finder.castView(view, R.id.btn_dianche, "field 'btn_dianche'");
    view = finder.findRequiredView(source, R.id.btn_chengjin, "field 'btn_chengjin'");
    target.btn_chengjin = finder.castView(view, R.id.btn_chengjin, "field 'btn_chengjin'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btn_home'");
    target.btn_home = finder.castView(view, R.id.btn_home, "field 'btn_home'");
    view = finder.findRequiredView(source, R.id.ll_my, "field 'll_my'");
    target.ll_my = finder.castView(view, R.id.ll_my, "field 'll_my'");
    view = finder.findRequiredView(source, R.id.ll_dianche, "field 'll_dianche'");
    target.ll_dianche = finder.castView(view, R.id.ll_dianche, "field 'll_dianche'");
    view = finder.findRequiredView(source, R.id.btn_mine, "field 'btn_mine'");
    target.btn_mine = finder.castView(view, R.id.btn_mine, "field 'btn_mine'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home'");
    target.ll_home = finder.castView(view, R.id.ll_home, "field 'll_home'");
    view = finder.findRequiredView(source, R.id.ll_chengjin, "field 'll_chengjin'");
    target.ll_chengjin = finder.castView(view, R.id.ll_chengjin, "field 'll_chengjin'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields bind filled; a field bound above but left out here would keep its
    // view after unbind.
    target.btn_dianche = null;
    target.btn_chengjin = null;
    target.btn_home = null;
    target.ll_my = null;
    target.ll_dianche = null;
    target.btn_mine = null;
    target.ll_home = null;
    target.ll_chengjin = null;
  }
}
