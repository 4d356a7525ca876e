/*
 * Connects ConnectFamilyFragment's annotated fields to views in the given layout and routes clicks
 * on three of them to onViewClicked. The constructor looks each view up by id and casts it to its
 * field's type; the three clickable views are also held here so unbind can remove their listeners.
 * unbind clears the fields and listeners and may run only once, since a second call throws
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

public class ConnectFamilyFragment_ViewBinding implements Unbinder {
  private ConnectFamilyFragment target;

  /**
   * Clickable views are kept here because unbind nulls the fragment's fields before it detaches
   * their listeners.
   */
  private View view7f090335;

  private View view7f090230;

  private View view7f090219;

  public ConnectFamilyFragment_ViewBinding(final ConnectFamilyFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_to_system_set, "field 'tv_to_system_set' and method 'onViewClicked'");
    target.tv_to_system_set = Utils.castView(view, R.id.tv_to_system_set, "field 'tv_to_system_set'", TextView.class);
    view7f090335 = view;
    // Each tap is forwarded to onViewClicked, which picks its action by switching on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi_right, "field 'rl_wifi_right' and method 'onViewClicked'");
    target.rl_wifi_right = Utils.castView(view, R.id.rl_wifi_right, "field 'rl_wifi_right'", RelativeLayout.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.et_wifi_name = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'et_wifi_name'", EditText.class);
    target.et_wifi_pwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'et_wifi_pwd'", PasswordEditText.class);
    target.rl_sescret = Utils.findRequiredViewAsType(source, R.id.rl_sescret, "field 'rl_sescret'", RelativeLayout.class);
    target.iv_wifi_pwd_eye = Utils.findRequiredViewAsType(source, R.id.iv_wifi_pwd_eye, "field 'iv_wifi_pwd_eye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'onViewClicked'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectFamilyFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_to_system_set = null;
    target.rl_wifi_right = null;
    target.et_wifi_name = null;
    target.et_wifi_pwd = null;
    target.rl_sescret = null;
    target.iv_wifi_pwd_eye = null;
    target.rl_right = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;

    // Removing the listeners stops the views from calling into the fragment after its fields are
    // cleared.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
  }
}
