/*
 * Connects the about screen's three contact text views and QR code image to the activity, and
 * wires four taps. The hotline dials, the WeChat and QQ numbers copy, and the introduction row
 * opens the platform page. Every view is required, so a layout missing any of them fails binding
 * when the screen opens. unbind clears the four fields but leaves the click listeners on the
 * views.
 */
package com.pelvorio.dccj.activities.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        // The hotline view is both a field and a click target, so the same found view receives the
        // debounced listener.
        View view = finder.<View>findRequiredView(source, R.id.kefunnumber, "field 'hotlineText' and method 'kefuClicked'");
        target.hotlineText = finder.<TextView>castView(view, R.id.kefunnumber, "field 'hotlineText'");
        
        view.setOnClickListener(
        
            new DebouncingOnClickListener() {
                
                @Override
                public void doClick(View p0) {
                    
                    target.kefuClicked();
                    
                }
                
            }
        
        );
        
        // This follows the hotline pattern: the view is bound as a field, then given a debounced
        // click that calls weiChatClicked.
        View view1 = finder.<View>findRequiredView(source, R.id.weixinnumber, "field 'wechatNumText' and method 'weiChatClicked'");
        target.wechatNumText = finder.<TextView>castView(view1, R.id.weixinnumber, "field 'wechatNumText'");
        
        view1.setOnClickListener(
        
            new DebouncingOnClickListener() {
                
                @Override
                public void doClick(View p0) {
                    
                    target.weiChatClicked();
                    
                }
                
            }
        
        );
        
        // The QQ view is handled the same way, and its click calls qqNumClicked.
        View view2 = finder.<View>findRequiredView(source, R.id.qqnumber, "field 'qqNumText' and method 'qqNumClicked'");
        target.qqNumText = finder.<TextView>castView(view2, R.id.qqnumber, "field 'qqNumText'");
        
        view2.setOnClickListener(
        
            new DebouncingOnClickListener() {
                
                @Override
                public void doClick(View p0) {
                    
                    target.qqNumClicked();
                    
                }
                
            }
        
        );
        
        // The QR code image is bound without a click handler, and the activity loads its picture
        // from a URL.
        View view3 = finder.<View>findRequiredView(source, R.id.appCode, "field 'appCode'");
        target.appCode = finder.<ImageView>castView(view3, R.id.appCode, "field 'appCode'");
        
        // The introduction row is looked up only for its click and is never stored, so unbind has
        // nothing to clear for it.
        View view4 = finder.<View>findRequiredView(source, R.id.introduce, "method 'toIntorduce'");
        view4.setOnClickListener(
        
            new DebouncingOnClickListener() {
                
                @Override
                public void doClick(View p0) {
                    
                    target.toIntorduce();
                    
                }
                
            }
        
        );
        
    }
    
    @Override
    public void unbind(T target) {
        
        target.hotlineText = null;
        target.wechatNumText = null;
        target.qqNumText = null;
        target.appCode = null;
        
    }
    
}
