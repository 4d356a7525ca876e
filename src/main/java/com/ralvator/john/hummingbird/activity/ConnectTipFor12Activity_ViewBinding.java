/*
 * Binds the four tip views of ConnectTipFor12Activity and forwards taps on the settings button to
 * onViewClicked through a debouncing listener. The activity has no field for the button, so the
 * binding keeps the button itself to detach the listener in unbind. Calling unbind a second time
 * throws.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class ConnectTipFor12Activity_ViewBinding implements Unbinder {
    private ConnectTipFor12Activity target;

    /**
     * Only reference to the settings button, which unbind needs to remove the click listener.
     */
    private View view7f09079f;

    public ConnectTipFor12Activity_ViewBinding(ConnectTipFor12Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectTipFor12Activity_ViewBinding(final ConnectTipFor12Activity target, View source) {
        this.target = target;

        View view;
        target.ap_use_4g = Utils.findRequiredViewAsType(source, R.id.ap_use_4g, "field 'ap_use_4g'", TextView.class);
        target.ap_keep_connect = Utils.findRequiredViewAsType(source, R.id.ap_keep_connect, "field 'ap_keep_connect'", TextView.class);
        target.ap_switch_wlan = Utils.findRequiredViewAsType(source, R.id.ap_switch_wlan, "field 'ap_switch_wlan'", TextView.class);
        target.ll_keep_connect = Utils.findRequiredViewAsType(source, R.id.ll_keep_connect, "field 'll_keep_connect'", LinearLayout.class);
        // The lookup is required, so a layout without tv_to_system_set fails binding with an
        // exception whose message names onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_to_system_set, "method 'onViewClicked'");
        view7f09079f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConnectTipFor12Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ap_use_4g = null;
        target.ap_keep_connect = null;
        target.ap_switch_wlan = null;
        target.ll_keep_connect = null;

        view7f09079f.setOnClickListener(null);
        view7f09079f = null;
    }
}
