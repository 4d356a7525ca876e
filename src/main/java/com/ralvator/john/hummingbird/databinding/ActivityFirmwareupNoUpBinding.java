/*
 * Declares the binding for the activity_firmwareup_no_up layout: the tvNoUpTip view and a bindable
 * SkinManager variable whose setter a subclass supplies. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads that take no
 * component fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityFirmwareupNoUpBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoUpTip;

  /**
   * Holds the value used by the layout's expressions; the subclass setter writes it and
   * getSkinManager reads it back.
   */
  @Bindable
  protected SkinManager mSkinManager;

  protected ActivityFirmwareupNoUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNoUpTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoUpTip = tvNoUpTip;
  }

  /**
   * Abstract, so the concrete binding decides how a new manager marks its state dirty and
   * schedules a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityFirmwareupNoUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareupNoUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ActivityFirmwareupNoUpBinding>inflateInternal(inflater, R.layout.activity_firmwareup_no_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirmwareupNoUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareupNoUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareupNoUpBinding>inflateInternal(inflater, R.layout.activity_firmwareup_no_up, null, false, component);
  }

  @NonNull
  public static ActivityFirmwareupNoUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareupNoUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ActivityFirmwareupNoUpBinding)bind(component, view, R.layout.activity_firmwareup_no_up);
  }
}
