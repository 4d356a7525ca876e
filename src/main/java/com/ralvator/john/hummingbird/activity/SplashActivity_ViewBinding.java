/*
 * Routes clicks on the ll_top view to SplashActivity.onViewClicked through a debouncing listener.
 * The view is kept so unbind can remove the listener, and no fields of the activity are set.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View llTopView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // The message names the handler method because a missing ll_top view is reported by that
        // name.
        view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
        llTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener drops the view's reference to the activity once it is unbound.
        llTopView.setOnClickListener(null);
        llTopView = null;
    }
}
