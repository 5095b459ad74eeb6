/*
 * Binds StoreListActivity's views and click handlers. bind looks up each required view by id in
 * the source through the Finder, casts it into the matching field of the target, and attaches
 * debounced click listeners that call brandClicked and areaClicked. unbind clears the same nine
 * fields. bind can only succeed after the activity's layout is set, because findRequiredView fails
 * when an id is absent. The activity does this in onCreate, after setContentView.
 */
package com.pelvorio.dccj.activities.dianche;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// One lookup serves both the brandListBtn field and the brandClicked handler.
		view = finder.findRequiredView(source, R.id.btn_brand_storelist, "field 'brandListBtn' and method 'brandClicked'");
		target.brandListBtn = finder.castView(view, R.id.btn_brand_storelist, "field 'brandListBtn'");
		// The debouncing listener filters rapid repeat clicks, so a quick double tap toggles the
		// brand list once instead of opening and then closing it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.brandClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.list_container_storelist, "field 'listContainer'");
		target.listContainer = finder.castView(view, R.id.list_container_storelist, "field 'listContainer'");
		view = finder.findRequiredView(source, R.id.arealist_storelist, "field 'areaListView'");
		target.areaListView = finder.castView(view, R.id.arealist_storelist, "field 'areaListView'");
		view = finder.findRequiredView(source, R.id.brandlist_storelist, "field 'brandListView'");
		target.brandListView = finder.castView(view, R.id.brandlist_storelist, "field 'brandListView'");
		view = finder.findRequiredView(source, R.id.area_arrow_storelist, "field 'areaArrow'");
		target.areaArrow = finder.castView(view, R.id.area_arrow_storelist, "field 'areaArrow'");
		view = finder.findRequiredView(source, R.id.brand_arrow_storelist, "field 'brandArrow'");
		target.brandArrow = finder.castView(view, R.id.brand_arrow_storelist, "field 'brandArrow'");
		view = finder.findRequiredView(source, R.id.heightlimiter_storelist, "field 'heightLimiter'");
		target.heightLimiter = finder.castView(view, R.id.heightlimiter_storelist, "field 'heightLimiter'");
		view = finder.findRequiredView(source, R.id.location_huiyangche, "field 'textLocation'");
		target.textLocation = finder.castView(view, R.id.location_huiyangche, "field 'textLocation'");
		view = finder.findRequiredView(source, R.id.pagetitle_huiyangche, "field 'pageTitle'");
		target.pageTitle = finder.castView(view, R.id.pagetitle_huiyangche, "field 'pageTitle'");
		// The area button is looked up only for its click handler. No field holds it, so unbind
		// has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.btn_area_storelist, "method 'areaClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.areaClicked();
			}
		});
	}

	/**
	 * Only the fields are nulled. The click listeners stay attached to the views themselves.
	 */
	@Override public void unbind(T target) {
		target.brandListBtn = null;
		target.listContainer = null;
		target.areaListView = null;
		target.brandListView = null;
		target.areaArrow = null;
		target.brandArrow = null;
		target.heightLimiter = null;
		target.textLocation = null;
		target.pageTitle = null;
	}
}
