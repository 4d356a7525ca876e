/*
 * Assigns WorkTestActivity's six annotated view fields from a root view, which defaults to the
 * window's decor view. Each lookup requires the id to exist and, except view_video, casts to the
 * field's type. No click listeners are attached, so unbind only nulls the fields and marks the
 * binding as released, throwing if that already happened.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.sciencemirror.works.ui.BaseVideoView;

public class WorkTestActivity_ViewBinding implements Unbinder {
    private WorkTestActivity target;

    public WorkTestActivity_ViewBinding(WorkTestActivity target) {
        // The decor view is the search root, so the activity's content must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WorkTestActivity_ViewBinding(WorkTestActivity target, View source) {
        this.target = target;

        target.baseVideoView = Utils.findRequiredViewAsType(source, R.id.baseVideoView, "field 'baseVideoView'", BaseVideoView.class);
        target.cl_video = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'cl_video'", ConstraintLayout.class);
        // view_video is declared as a plain View, so no cast is needed.
        target.view_video = Utils.findRequiredView(source, R.id.view_video, "field 'view_video'");
        target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        target.rl_top_view = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rl_top_view'", FrameLayout.class);
        target.surfaceView_camera2 = Utils.findRequiredViewAsType(source, R.id.surfaceView_camera2, "field 'surfaceView_camera2'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        WorkTestActivity target = this.target;
        // A second unbind call throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseVideoView = null;
        target.cl_video = null;
        target.view_video = null;
        target.ll_video = null;
        target.rl_top_view = null;
        target.surfaceView_camera2 = null;
    }
}
