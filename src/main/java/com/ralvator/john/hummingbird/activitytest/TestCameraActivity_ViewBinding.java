/*
 * Connects TestCameraActivity's annotated fields and click handler to its views. The constructor
 * looks up each id under a root view, writes the matching fields on the activity, and gives the
 * three buttons debounced listeners that all call onViewClicked. It keeps the target and the
 * clickable views so that unbind can null the fields and detach every listener, once only.
 */
package com.ralvator.john.hummingbird.activitytest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class TestCameraActivity_ViewBinding implements Unbinder {
  private TestCameraActivity target;

  private View tvCallbackView;
  private View tvAddCameraView;
  private View tvHideCameraView;

  public TestCameraActivity_ViewBinding(TestCameraActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestCameraActivity_ViewBinding(final TestCameraActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the given description when the id is missing from the
    // layout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_callback, "field 'tv_callback' and method 'onViewClicked'");
    target.tv_callback = Utils.castView(view, R.id.tv_callback, "field 'tv_callback'", TextView.class);
    tvCallbackView = view;
    // A debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click handler is bound for this id; no field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_add_camera, "method 'onViewClicked'");
    tvAddCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_camera, "method 'onViewClicked'");
    tvHideCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestCameraActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tv_callback = null;

    tvCallbackView.setOnClickListener(null);
    tvCallbackView = null;
    tvAddCameraView.setOnClickListener(null);
    tvAddCameraView = null;
    tvHideCameraView.setOnClickListener(null);
    tvHideCameraView = null;
  }
}
