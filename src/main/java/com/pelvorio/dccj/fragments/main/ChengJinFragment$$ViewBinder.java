package com.pelvorio.dccj.fragments.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

/**
 * Fields are assigned directly, so the bound fields in ChengJinFragment must stay non-private.
 */
public class ChengJinFragment$$ViewBinder<T extends ChengJinFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws when the id is absent from the layout. The quoted text names the
		// field in that error.
		View view1 = (View) finder.findRequiredView(source, R.id.title, "field 'titleView'");
		target.titleView = (TextView) finder.castView(view1, R.id.title, "field 'titleView'");
		view1 = (View) finder.findRequiredView(source, R.id.btn_finance, "field 'btn_finance' and method 'financeBtnClicked'");
		target.btn_finance = (Button) finder.castView(view1, R.id.btn_finance, "field 'btn_finance'");
		// The debouncing listener collapses rapid repeat taps into one call.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.financeBtnClicked();
			}
		});
		view1 = (View) finder.findRequiredView(source, R.id.title_chengjin, "field 'title_chengjin'");
		target.title_chengjin = (LinearLayout) finder.castView(view1, R.id.title_chengjin, "field 'title_chengjin'");
		view1 = (View) finder.findRequiredView(source, R.id.btn_surance, "field 'btn_surance' and method 'suranceBtnClicked'");
		target.btn_surance = (Button) finder.castView(view1, R.id.btn_surance, "field 'btn_surance'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.suranceBtnClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.titleView = null;
		target.btn_finance = null;
		target.title_chengjin = null;
		target.btn_surance = null;
	}

}
