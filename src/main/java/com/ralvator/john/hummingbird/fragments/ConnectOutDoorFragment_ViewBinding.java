/*
 * Links the fields of ConnectOutDoorFragment to views found in a source view, and routes clicks on
 * two of those views back to onViewClicked. The constructor finds each view by id and casts it to
 * its field's type. For the two clickable views it also keeps the view and installs a click
 * listener that forwards the click. unbind reverses this once, and a second call throws
 * IllegalStateException.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.PasswordEditText;

public class ConnectOutDoorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and used by unbind to detect a repeated call.
   */
  private ConnectOutDoorFragment target;

  private View tvToSystemSetHotpointView;
  private View rlRightView;

  public ConnectOutDoorFragment_ViewBinding(final ConnectOutDoorFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, with this text naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_to_system_set_hotpoint, "field 'tv_to_system_set_hotpoint' and method 'onViewClicked'");
    target.tv_to_system_set_hotpoint = Utils.castView(view, R.id.tv_to_system_set_hotpoint, "field 'tv_to_system_set_hotpoint'", TextView.class);
    // Kept so unbind can remove the listener later.
    tvToSystemSetHotpointView = view;
    // A debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so one tap cannot start two connect attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_hotpoint = Utils.findRequiredViewAsType(source, R.id.et_hotpoint, "field 'et_hotpoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'onViewClicked'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_wifi_pwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'et_wifi_pwd'", PasswordEditText.class);
    target.iv_wifi_pwd_eye = Utils.findRequiredViewAsType(source, R.id.iv_wifi_pwd_eye, "field 'iv_wifi_pwd_eye'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnectOutDoorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call fails fast.
    this.target = null;

    target.tv_to_system_set_hotpoint = null;
    target.et_hotpoint = null;
    target.rl_right = null;
    target.et_wifi_pwd = null;
    target.iv_wifi_pwd_eye = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    tvToSystemSetHotpointView.setOnClickListener(null);
    tvToSystemSetHotpointView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
