/*
 * Binds SetActivity's annotated view fields to views found under a root view. It routes clicks on
 * the camera-light, back-mode, language and reset-default views to the activity's onViewClicked.
 * The constructor fills the fields and wires the listeners. unbind reverses this once, nulling the
 * fields and detaching the listeners so the views no longer reference the activity. The four
 * clickable views are kept in their own fields because unbind needs them after the activity's
 * fields are cleared.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Kept so unbind can detach this view's click listener; the same holds for the three fields
   * below.
   */
  private View cameraLightView;

  private View backModeView;

  private View languageView;

  private View resetDefaultView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Without an explicit root, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a layout change that drops a bound view fails here.
    target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
    view = Utils.findRequiredView(source, R.id.rl_camera_light, "field 'rl_camera_light' and method 'onViewClicked'");
    // castView checks the type and throws with the description if the view is not a
    // RelativeLayout.
    target.rl_camera_light = Utils.castView(view, R.id.rl_camera_light, "field 'rl_camera_light'", RelativeLayout.class);
    cameraLightView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the sub-screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_sensor only gets a field; it has no click binding.
    target.rl_sensor = Utils.findRequiredViewAsType(source, R.id.rl_sensor, "field 'rl_sensor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back_mode, "field 'rl_back_mode' and method 'onViewClicked'");
    target.rl_back_mode = Utils.castView(view, R.id.rl_back_mode, "field 'rl_back_mode'", RelativeLayout.class);
    backModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rl_language' and method 'onViewClicked'");
    target.rl_language = Utils.castView(view, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_default, "field 'tv_reset_default' and method 'onViewClicked'");
    target.tv_reset_default = Utils.castView(view, R.id.tv_reset_default, "field 'tv_reset_default'", TextView.class);
    resetDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.tv_camera_right = Utils.findRequiredViewAsType(source, R.id.tv_camera_right, "field 'tv_camera_right'", TextView.class);
    target.tv_language_right = Utils.findRequiredViewAsType(source, R.id.tv_language_right, "field 'tv_language_right'", TextView.class);
    target.cb_sensor = Utils.findRequiredViewAsType(source, R.id.cb_sensor, "field 'cb_sensor'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_top_status = null;
    target.rl_camera_light = null;
    target.rl_sensor = null;
    target.rl_back_mode = null;
    target.rl_language = null;
    target.tv_reset_default = null;
    target.tv_back_right = null;
    target.tv_camera_right = null;
    target.tv_language_right = null;
    target.cb_sensor = null;

    // Listeners are removed through the views held here, since the activity's fields were already
    // nulled above.
    cameraLightView.setOnClickListener(null);
    cameraLightView = null;
    backModeView.setOnClickListener(null);
    backModeView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    resetDefaultView.setOnClickListener(null);
    resetDefaultView = null;
  }
}
