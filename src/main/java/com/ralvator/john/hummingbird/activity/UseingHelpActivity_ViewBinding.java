/*
 * Binds UseingHelpActivity's pager, indicator and next-button fields and wires both the next
 * button and the close icon to its single onViewClicked handler, which tells them apart by view
 * id. The clickable views are kept so unbind can detach their listeners as well as clear the
 * fields.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class UseingHelpActivity_ViewBinding implements Unbinder {
    private UseingHelpActivity target;

    private View tvNextPageView;
    private View ivCloseView;

    public UseingHelpActivity_ViewBinding(UseingHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UseingHelpActivity_ViewBinding(final UseingHelpActivity target, View source) {
        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.guide_indicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'guide_indicator'", FixedIndicatorView.class);
        // One lookup serves both the field and the click binding, and castView then checks that
        // the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tv_next_page' and method 'onViewClicked'");
        target.tv_next_page = Utils.castView(view, R.id.tv_next_page, "field 'tv_next_page'", TextView.class);
        tvNextPageView = view;
        // Debounced, so a rapid double tap on the last page does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of dereferencing views that
        // are already null.
        UseingHelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pager = null;
        target.guide_indicator = null;
        target.tv_next_page = null;

        // The stored views are needed here because the close icon has no field in the activity to
        // reach it through.
        tvNextPageView.setOnClickListener(null);
        tvNextPageView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
