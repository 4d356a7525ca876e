/*
 * Wires CheckVersionActivity's six view fields from a layout root and routes taps on the close
 * icon to onViewClicked through a debouncing listener. The close icon is also kept in a field of
 * the binding, so unbind can detach its listener after nulling the target's fields. Calling unbind
 * a second time throws.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class CheckVersionActivity_ViewBinding implements Unbinder {
    private CheckVersionActivity target;

    /**
     * Keeps the clickable close view so unbind can remove its listener even after the activity's
     * own field has been cleared.
     */
    private View view7f090146;

    public CheckVersionActivity_ViewBinding(CheckVersionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckVersionActivity_ViewBinding(final CheckVersionActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched once as a plain View, so the same lookup serves both the typed field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_close_check, "field 'iv_close_check' and method 'onViewClicked'");
        target.iv_close_check = Utils.castView(view, R.id.iv_close_check, "field 'iv_close_check'", ImageView.class);
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
        target.tv_version_local = Utils.findRequiredViewAsType(source, R.id.tv_version_local, "field 'tv_version_local'", TextView.class);
        target.rl_newest = Utils.findRequiredViewAsType(source, R.id.rl_newest, "field 'rl_newest'", RelativeLayout.class);
        target.tv_version_newest = Utils.findRequiredViewAsType(source, R.id.tv_version_newest, "field 'tv_version_newest'", TextView.class);
        // view_bg stays a plain View, so no type check is made for it.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    }

    @Override
    public void unbind() {
        CheckVersionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close_check = null;
        target.rl_version = null;
        target.tv_version_local = null;
        target.rl_newest = null;
        target.tv_version_newest = null;
        target.view_bg = null;

        view7f090146.setOnClickListener(null);
        view7f090146 = null;
    }
}
