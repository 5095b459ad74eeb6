/*
 * Wires the three help rows of HelpCenterActivity to its click methods. Each view is found with
 * findRequiredView and given a debounced listener that calls securityClicked, questionsClicked or
 * guarderClicked. Repeated quick taps therefore open only one page.
 */
package com.pelvorio.dccj.activities.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.security, "method 'securityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.securityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.questions, "method 'questionsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.questionsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.guarder, "method 'guarderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.guarderClicked();
      }
    });
  }

  /**
   * Empty because this binder stores no fields on the target; the listeners live on the views
   * themselves.
   */
  @Override public void unbind(T target) {
  }
}
