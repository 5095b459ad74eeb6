/*
 * Attaches the theme screen's eight selection-mark image views and its title bar to the activity
 * fields. Every id is required, so a layout missing any of the nine views fails binding. No click
 * listeners are set here, so the theme tap handler is not wired by this binder. unbind sets all
 * nine fields back to null.
 */
package com.pelvorio.dccj.activities.more;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKTitleView;

public class ChangeThemeActivity$$ViewBinder<T extends ChangeThemeActivity> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        // The marks are bound in layout order 5, 6, 8, 3, 1, 4, 2, 7. The activity puts them in
        // order 1 to 8 itself, so this binding order carries no meaning.
        View view = finder.<View>findRequiredView(source, R.id.chosed5, "field 'chosed5'");
        target.chosed5 = finder.<ImageView>castView(view, R.id.chosed5, "field 'chosed5'");
        
        View view1 = finder.<View>findRequiredView(source, R.id.chosed6, "field 'chosed6'");
        target.chosed6 = finder.<ImageView>castView(view1, R.id.chosed6, "field 'chosed6'");
        
        View view2 = finder.<View>findRequiredView(source, R.id.chosed8, "field 'chosed8'");
        target.chosed8 = finder.<ImageView>castView(view2, R.id.chosed8, "field 'chosed8'");
        
        View view3 = finder.<View>findRequiredView(source, R.id.chosed3, "field 'chosed3'");
        target.chosed3 = finder.<ImageView>castView(view3, R.id.chosed3, "field 'chosed3'");
        
        View view4 = finder.<View>findRequiredView(source, R.id.chosed1, "field 'chosed1'");
        target.chosed1 = finder.<ImageView>castView(view4, R.id.chosed1, "field 'chosed1'");
        
        View view5 = finder.<View>findRequiredView(source, R.id.chosed4, "field 'chosed4'");
        target.chosed4 = finder.<ImageView>castView(view5, R.id.chosed4, "field 'chosed4'");
        
        View view6 = finder.<View>findRequiredView(source, R.id.chosed2, "field 'chosed2'");
        target.chosed2 = finder.<ImageView>castView(view6, R.id.chosed2, "field 'chosed2'");
        
        View view7 = finder.<View>findRequiredView(source, R.id.chosed7, "field 'chosed7'");
        target.chosed7 = finder.<ImageView>castView(view7, R.id.chosed7, "field 'chosed7'");
        
        // The title is cast to LKTitleView, so a different view type under this id makes castView
        // fail.
        View view8 = finder.<View>findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<LKTitleView>castView(view8, R.id.title, "field 'title'");
        
    }
    
    /**
     * Only the fields are cleared, so after unbind the activity must not touch these views.
     */
    @Override
    public void unbind(T target) {
        
        target.chosed5 = null;
        target.chosed6 = null;
        target.chosed8 = null;
        target.chosed3 = null;
        target.chosed1 = null;
        target.chosed4 = null;
        target.chosed2 = null;
        target.chosed7 = null;
        target.title = null;
        
    }
    
}
