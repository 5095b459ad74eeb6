/*
 * Binds the feedback screen's contact and advice text boxes, and hooks the submit button to
 * commitClicked with a debounced listener. unbind clears only the two text fields, because the
 * button is never stored.
 */
package com.pelvorio.dccj.activities.more;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class CommitAdviceActivity$$ViewBinder<T extends CommitAdviceActivity> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        View view = finder.<View>findRequiredView(source, R.id.contactEdit, "field 'contactEdit'");
        target.contactEdit = finder.<EditText>castView(view, R.id.contactEdit, "field 'contactEdit'");
        
        View view1 = finder.<View>findRequiredView(source, R.id.adviceEdit, "field 'adviceEdit'");
        target.adviceEdit = finder.<EditText>castView(view1, R.id.adviceEdit, "field 'adviceEdit'");
        
        // The button is found only to attach the listener. Debouncing ignores a tap that arrives
        // before the previous one has been handled on the main thread, so a double tap does not
        // call commitClicked twice.
        View view2 = finder.<View>findRequiredView(source, R.id.commitBtn, "method 'commitClicked'");
        view2.setOnClickListener(
        
            new DebouncingOnClickListener() {
                
                @Override
                public void doClick(View p0) {
                    
                    target.commitClicked();
                    
                }
                
            }
        
        );
        
    }
    
    @Override
    public void unbind(T target) {
        
        target.contactEdit = null;
        target.adviceEdit = null;
        
    }
    
}
