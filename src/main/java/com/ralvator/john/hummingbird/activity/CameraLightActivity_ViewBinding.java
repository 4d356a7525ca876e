/*
 * Binds CameraLightActivity's slider and three labels from a view tree and routes clicks on the
 * labels to onViewClicked; unbind undoes both.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.AdjustLineView;

public class CameraLightActivity_ViewBinding implements Unbinder {
  private CameraLightActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  private View view7f0902a1;

  private View view7f09029e;

  private View view7f09029f;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's layout must
   * already be set when this runs.
   */
  public CameraLightActivity_ViewBinding(CameraLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraLightActivity_ViewBinding(final CameraLightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw if an id is absent or the view has the wrong type, so
    // the layout must contain all four ids.
    target.adjust_camera_light = Utils.findRequiredViewAsType(source, R.id.adjust_camera_light, "field 'adjust_camera_light'", AdjustLineView.class);
    view = Utils.findRequiredView(source, R.id.tv_camera_stand, "field 'tv_camera_stand' and method 'onViewClicked'");
    target.tv_camera_stand = Utils.castView(view, R.id.tv_camera_stand, "field 'tv_camera_stand'", TextView.class);
    view7f0902a1 = view;
    // DebouncingOnClickListener drops further taps on any such listener until the main thread
    // re-enables clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_acen, "field 'tv_camera_acen' and method 'onViewClicked'");
    target.tv_camera_acen = Utils.castView(view, R.id.tv_camera_acen, "field 'tv_camera_acen'", TextView.class);
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_high_light, "field 'tv_camera_high_light' and method 'onViewClicked'");
    target.tv_camera_high_light = Utils.castView(view, R.id.tv_camera_high_light, "field 'tv_camera_high_light'", TextView.class);
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CameraLightActivity target = this.target;
    // A second unbind throws; clearing target first is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjust_camera_light = null;
    target.tv_camera_stand = null;
    target.tv_camera_acen = null;
    target.tv_camera_high_light = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
  }
}
