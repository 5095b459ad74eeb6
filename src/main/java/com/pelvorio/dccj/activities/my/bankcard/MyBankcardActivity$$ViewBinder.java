/*
 * Looks up the title bar, the empty-state layout and the card list of MyBankcardActivity and
 * stores them in the matching target fields. Each lookup fails at once if the layout lacks that
 * id.
 */
package com.pelvorio.dccj.activities.my.bankcard;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKTitleView;

public class MyBankcardActivity$$ViewBinder<T extends MyBankcardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.emptyImg, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.bandCardList, "field 'bandCardList'");
    target.bandCardList = finder.castView(view, R.id.bandCardList, "field 'bandCardList'");
  }

  /**
   * Clears all three bound fields so the binder keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.emptyImg = null;
    target.bandCardList = null;
  }
}
