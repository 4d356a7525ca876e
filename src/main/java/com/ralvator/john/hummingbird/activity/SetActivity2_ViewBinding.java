/*
 * Binds SetActivity2's annotated fields to their views by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup fails with an exception naming the field if the id is
 * missing or the view has the wrong type. unbind may run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.AdjustLineView2;

public class SetActivity2_ViewBinding implements Unbinder {
    private SetActivity2 target;

    public SetActivity2_ViewBinding(SetActivity2 target) {
        // Uses the whole window as the search root, so every id must be inside the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity2_ViewBinding(SetActivity2 target, View source) {
        this.target = target;

        // The lookup is untyped because view_top_status is declared as a plain View; SetActivity2
        // later only changes its layout height.
        target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.adjust_camera_light = Utils.findRequiredViewAsType(source, R.id.adjust_camera_light, "field 'adjust_camera_light'", AdjustLineView2.class);
        target.tv_camera_no_adjust = Utils.findRequiredViewAsType(source, R.id.tv_camera_no_adjust, "field 'tv_camera_no_adjust'", TextView.class);
        target.tv_camera_light_title = Utils.findRequiredViewAsType(source, R.id.tv_camera_light_title, "field 'tv_camera_light_title'", TextView.class);
        target.rl_scroll = Utils.findRequiredViewAsType(source, R.id.rl_scroll, "field 'rl_scroll'", RelativeLayout.class);
        target.rl_sensor = Utils.findRequiredViewAsType(source, R.id.rl_sensor, "field 'rl_sensor'", RelativeLayout.class);
        target.cb_sensor = Utils.findRequiredViewAsType(source, R.id.cb_sensor, "field 'cb_sensor'", CheckBox.class);
        target.rl_adjust_camera_light = Utils.findRequiredViewAsType(source, R.id.rl_adjust_camera_light, "field 'rl_adjust_camera_light'", RelativeLayout.class);
        target.rl_focus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rl_focus'", RelativeLayout.class);
        target.cb_focus = Utils.findRequiredViewAsType(source, R.id.cb_focus, "field 'cb_focus'", CheckBox.class);
    }

    /**
     * Clearing target first makes a second call fail with IllegalStateException rather than
     * silently nulling fields again.
     */
    @Override
    public void unbind() {
        SetActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so any callback that still touches them,
        // such as the slider callback, would dereference null.
        target.view_top_status = null;
        target.ll_top = null;
        target.rl_title = null;
        target.adjust_camera_light = null;
        target.tv_camera_no_adjust = null;
        target.tv_camera_light_title = null;
        target.rl_scroll = null;
        target.rl_sensor = null;
        target.cb_sensor = null;
        target.rl_adjust_camera_light = null;
        target.rl_focus = null;
        target.cb_focus = null;
    }
}
