/*
 * Binds the add-car screen's views to the activity's fields and connects its click handlers, then
 * clears those fields again on unbind. For each id, bind finds the view through the Finder, casts
 * it into the matching field, and for clickable views adds a DebouncingOnClickListener that calls
 * the activity method. unbind nulls the same thirteen fields. ButterKnife.bind(this) in the
 * activity's onCreate leads here, so the @Bind fields hold views only after that call.
 */
package com.pelvorio.dccj.activities.my.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

/**
 * The type parameter accepts AddCarActivity or any subclass, so the binder writes the
 * package-visible fields directly without reflection.
 */
public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks the id, and the quoted
        // description names the field in that error. A renamed or deleted layout id therefore
        // fails when the screen opens rather than later with a null field.
        view = finder.findRequiredView(source, R.id.arrowll, "field 'arrowll'");
        target.arrowll = finder.castView(view, R.id.arrowll, "field 'arrowll'");
        // One lookup serves both the field and the click handler, so the description names both;
        // the listener is attached to this same view object before the variable is reused.
        view = finder.findRequiredView(source, R.id.smallarea_carinfo, "field 'smallAreaText' and method 'smallAreaClicked'");
        target.smallAreaText = finder.castView(view, R.id.smallarea_carinfo, "field 'smallAreaText'");
        // The debouncing listener ignores further clicks until its reset runs on the main thread.
        // A fast double tap therefore calls the handler once, which matters most for saveMyCar and
        // its server request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.smallAreaClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.engineNumberEdit, "field 'engineNumberEdit'");
        target.engineNumberEdit = finder.castView(view, R.id.engineNumberEdit, "field 'engineNumberEdit'");
        view = finder.findRequiredView(source, R.id.carModelText, "field 'carModelText'");
        target.carModelText = finder.castView(view, R.id.carModelText, "field 'carModelText'");
        view = finder.findRequiredView(source, R.id.largeareaarrow_carinfo, "field 'largeAreaArrow'");
        target.largeAreaArrow = finder.castView(view, R.id.largeareaarrow_carinfo, "field 'largeAreaArrow'");
        view = finder.findRequiredView(source, R.id.carBrand, "field 'carBrandText'");
        target.carBrandText = finder.castView(view, R.id.carBrand, "field 'carBrandText'");
        view = finder.findRequiredView(source, R.id.largearea_carinfo, "field 'largeAreaText' and method 'largeAreaClicked'");
        target.largeAreaText = finder.castView(view, R.id.largearea_carinfo, "field 'largeAreaText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.largeAreaClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.smallareaarrow_carinfo, "field 'smallAreaArrow'");
        target.smallAreaArrow = finder.castView(view, R.id.smallareaarrow_carinfo, "field 'smallAreaArrow'");
        view = finder.findRequiredView(source, R.id.heightlimiter_carinfo, "field 'heightLimiter'");
        target.heightLimiter = finder.castView(view, R.id.heightlimiter_carinfo, "field 'heightLimiter'");
        view = finder.findRequiredView(source, R.id.largearealist, "field 'largeAreaList'");
        target.largeAreaList = finder.castView(view, R.id.largearealist, "field 'largeAreaList'");
        view = finder.findRequiredView(source, R.id.carNumEdit, "field 'carNumEdit'");
        target.carNumEdit = finder.castView(view, R.id.carNumEdit, "field 'carNumEdit'");
        view = finder.findRequiredView(source, R.id.list_container_carinfo, "field 'listContainer'");
        target.listContainer = finder.castView(view, R.id.list_container_carinfo, "field 'listContainer'");
        view = finder.findRequiredView(source, R.id.smallarealist, "field 'smallAreaList'");
        target.smallAreaList = finder.castView(view, R.id.smallarealist, "field 'smallAreaList'");
        // These three views are looked up only to attach click handlers and are not stored in any
        // field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.toSelectBrand_carinfo, "method 'toSelectBrand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSelectBrand();
            }
        });
        view = finder.findRequiredView(source, R.id.toSelectCarType, "method 'toSelectCarType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSelectCarType();
            }
        });
        view = finder.findRequiredView(source, R.id.saveMyCar, "method 'saveMyCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveMyCar();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.arrowll = null;
        target.smallAreaText = null;
        target.engineNumberEdit = null;
        target.carModelText = null;
        target.largeAreaArrow = null;
        target.carBrandText = null;
        target.largeAreaText = null;
        target.smallAreaArrow = null;
        target.heightLimiter = null;
        target.largeAreaList = null;
        target.carNumEdit = null;
        target.listContainer = null;
        target.smallAreaList = null;
    }
}
