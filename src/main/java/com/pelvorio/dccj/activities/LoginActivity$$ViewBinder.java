/*
 * Wires a LoginActivity's views and clicks from a source. bind looks up each required view by id
 * through the Finder, casts it into the password, phone and hindBtn fields, and gives hindBtn and
 * clearBtn debounced click listeners that call hindPasswordClicked and clearPhoneClicked. bind
 * must run before the activity touches those fields; unbind only nulls the three fields.
 */
package com.pelvorio.dccj.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        final View view1 = finder.findRequiredView(source, R.id.edit_password, "field 'password'");
        target.password = finder.castView(view1, R.id.edit_password, "field 'password'");
        final View view2 = finder.findRequiredView(source, R.id.edit_phone, "field 'phone'");
        target.phone = finder.castView(view2, R.id.edit_phone, "field 'phone'");
        // hindBtn is both stored in a field and given a listener, so its lookup description names
        // both the field and the method.
        final View view3 = finder.findRequiredView(source, R.id.hindBtn, "field 'hindBtn' and method 'hindPasswordClicked'");
        target.hindBtn = finder.castView(view3, R.id.hindBtn, "field 'hindBtn'");
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.hindPasswordClicked();
            }
        });
        // clearBtn only gets a click listener and is never stored, so unbind has nothing to clear
        // for it.
        final View view4 = finder.findRequiredView(source, R.id.clearBtn, "method 'clearPhoneClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(final View v) {
                target.clearPhoneClicked();
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // Only the field references are dropped; the listeners set in bind stay attached to the
        // views.
        target.password = null;
        target.phone = null;
        target.hindBtn = null;
    }
}
