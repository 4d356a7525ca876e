/*
 * Declares the binding type for a layout with no named views and no variables, so it offers only
 * the static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout id to
 * ViewDataBinding to create or attach the binding.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public abstract class Activity40ChinaMobileAuthenticateBinding extends ViewDataBinding {
  /**
   * With no views or variables to hold, the constructor only forwards to ViewDataBinding.
   */
  protected Activity40ChinaMobileAuthenticateBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Activity40ChinaMobileAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40ChinaMobileAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40ChinaMobileAuthenticateBinding>inflateInternal(inflater, R.layout.activity40_china_mobile_authenticate, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40ChinaMobileAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40ChinaMobileAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view.
    return ViewDataBinding.<Activity40ChinaMobileAuthenticateBinding>inflateInternal(inflater, R.layout.activity40_china_mobile_authenticate, null, false, component);
  }

  public static Activity40ChinaMobileAuthenticateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Activity40ChinaMobileAuthenticateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (Activity40ChinaMobileAuthenticateBinding)bind(component, view, R.layout.activity40_china_mobile_authenticate);
  }
}
