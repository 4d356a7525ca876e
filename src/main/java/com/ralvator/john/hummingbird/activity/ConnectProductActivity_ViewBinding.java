/*
 * Binds ConnectProductActivity's settings button, status image and close icon, and sends taps on
 * the button and the icon to the same onViewClicked. Both clickable views are also stored in
 * fields of the binding, so unbind can remove both listeners after clearing the activity's fields.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class ConnectProductActivity_ViewBinding implements Unbinder {
    private ConnectProductActivity target;

    /**
     * Settings view, kept so its listener can be removed in unbind.
     */
    private View view7f09079f;
    /**
     * Close icon, kept for the same listener removal.
     */
    private View view7f090145;

    public ConnectProductActivity_ViewBinding(ConnectProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectProductActivity_ViewBinding(final ConnectProductActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_system_set, "field 'tv_to_system_set' and method 'onViewClicked'");
        target.tv_to_system_set = Utils.castView(view, R.id.tv_to_system_set, "field 'tv_to_system_set'", TextView.class);
        view7f09079f = view;
        // The debouncing listener suppresses repeated clicks that come in quick succession, so a
        // fast double tap does not start the Wi-Fi picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_connect_state = Utils.findRequiredViewAsType(source, R.id.iv_connect_state, "field 'iv_connect_state'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view7f090145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConnectProductActivity target = this.target;
        // The first unbind nulls target, so any later call fails here before touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_to_system_set = null;
        target.iv_connect_state = null;
        target.iv_close = null;

        view7f09079f.setOnClickListener(null);
        view7f09079f = null;
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
    }
}
