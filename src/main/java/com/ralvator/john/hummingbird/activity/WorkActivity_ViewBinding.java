/*
 * Looks up seven views of WorkActivity by id, stores them in its public fields, and clears them
 * all on unbind. Construction must happen after the activity's content is set, so that the decor
 * view contains these ids. unbind may run only once, since a second call finds target null and
 * throws IllegalStateException.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.sciencemirror.views.mjpegviews.mjpegviewer.MjpegView;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    target.mjpegview = Utils.findRequiredViewAsType(source, R.id.mjpegview, "field 'mjpegview'", MjpegView.class);
    // view_cover is fetched as a plain View with no type check, unlike the other six fields.
    target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
    target.cl_ml = Utils.findRequiredViewAsType(source, R.id.cl_ml, "field 'cl_ml'", ConstraintLayout.class);
    target.ml_surfaceView = Utils.findRequiredViewAsType(source, R.id.ml_surfaceView, "field 'ml_surfaceView'", SurfaceView.class);
    target.rl_usb = Utils.findRequiredViewAsType(source, R.id.rl_usb, "field 'rl_usb'", RelativeLayout.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
    target.tv_fps = Utils.findRequiredViewAsType(source, R.id.tv_fps, "field 'tv_fps'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the null check instead of
    // touching the activity again.
    this.target = null;

    target.mjpegview = null;
    target.view_cover = null;
    target.cl_ml = null;
    target.ml_surfaceView = null;
    target.rl_usb = null;
    target.fl_top = null;
    target.tv_fps = null;
  }
}
