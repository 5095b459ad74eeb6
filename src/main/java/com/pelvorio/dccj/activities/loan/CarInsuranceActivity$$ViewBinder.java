/*
 * Binds the car insurance screen's two image views onto its activity and routes taps on the button
 * image to insuranceBtnClick. bind must run before either field is read, and unbind clears both
 * fields so the activity stops holding the views.
 */
package com.pelvorio.dccj.activities.loan;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class CarInsuranceActivity$$ViewBinder<T extends CarInsuranceActivity> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        // findRequiredView fails with the quoted description if this id is absent from the layout,
        // so renaming the id breaks binding when the screen opens.
        View view = finder.<View>findRequiredView(source, R.id.insurance_main_image, "field 'insuranceMainImage'");
        target.insuranceMainImage = finder.<ImageView>castView(view, R.id.insurance_main_image, "field 'insuranceMainImage'");
        
        View view1 = finder.<View>findRequiredView(source, R.id.insurance_btn_image, "field 'insuranceBtnImage' and method 'insuranceBtnClick'");
        target.insuranceBtnImage = finder.<ImageView>castView(view1, R.id.insurance_btn_image, "field 'insuranceBtnImage'");
        
        // The debouncing wrapper ignores a tap that arrives before the previous one has been
        // handled on the main thread, so one double tap cannot start the login or card request
        // twice.
        view1.setOnClickListener(
        
            new DebouncingOnClickListener() {
                
                @Override
                public void doClick(View p0) {
                    
                    target.insuranceBtnClick();
                    
                }
                
            }
        
        );
        
    }
    
    @Override
    public void unbind(T target) {
        
        target.insuranceMainImage = null;
        target.insuranceBtnImage = null;
        
    }
    
}
