/*
 * Looks up the three views a WorkActivity20 needs (a frame layout, a BaseVideoView and a
 * WorkVideoCameraView) under a given root view, or under the activity's decor view, and stores
 * them on the activity. unbind sets those fields back to null and throws if the binding was
 * already cleared.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.works.ui.BaseVideoView;
import com.ralvator.john.hummingbird.works.ui.WorkVideoCameraView;

public class WorkActivity20_ViewBinding implements Unbinder {
  private WorkActivity20 target;

  public WorkActivity20_ViewBinding(WorkActivity20 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity20_ViewBinding(WorkActivity20 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
    target.baseVideoView = Utils.findRequiredViewAsType(source, R.id.baseVideoView, "field 'baseVideoView'", BaseVideoView.class);
    target.work_view_camera_view = Utils.findRequiredViewAsType(source, R.id.work_view_camera_view, "field 'work_view_camera_view'", WorkVideoCameraView.class);
  }

  @Override
  public void unbind() {
    WorkActivity20 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_top = null;
    target.baseVideoView = null;
    target.work_view_camera_view = null;
  }
}
