/*
 * Connects the layout of FindMoreActivity to the activity. It looks up the title view and stores
 * it in the target's field. It attaches debounced click listeners that forward taps on six views
 * to the matching no-argument methods. Each view is found with findRequiredView, so a layout
 * missing any of these ids makes bind throw at once rather than failing later.
 */
package com.pelvorio.dccj.activities.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKTitleView;

public class FindMoreActivity$$ViewBinder<T extends FindMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found View to the field's declared type, LKTitleView.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toChangeTheme, "method 'toChangeTheme'");
    // A DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // quick double tap starts the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toChangeTheme();
      }
    });
    view = finder.findRequiredView(source, R.id.toHelpCenter, "method 'toHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHelpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.toFindNewEdition, "method 'toFindNewEdition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFindNewEdition();
      }
    });
    view = finder.findRequiredView(source, R.id.toChangeBtns, "method 'toChangeBtns'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toChangeBtns();
      }
    });
    view = finder.findRequiredView(source, R.id.toGiveAdivce, "method 'toGiveAdivce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGiveAdivce();
      }
    });
    view = finder.findRequiredView(source, R.id.aboutdccj, "method 'aboutDccj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutDccj();
      }
    });
  }

  /**
   * Only the title field is cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
  }
}
