/*
 * Declares the binding for the privacy detail screen: a single content TextView and a bindable
 * SkinManager that subclasses apply through setSkinManager. The static inflate and bind methods
 * create or attach instances for the activity_privacy_detai_info layout, using the default binding
 * component unless one is passed in.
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

public abstract class ActivityPrivacyDetaiInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * The bindable annotation registers this property, so setters can notify observers through its
   * id.
   */
  @Bindable
  protected SkinManager mSkinManager;

  protected ActivityPrivacyDetaiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * Implementations store the manager and schedule a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityPrivacyDetaiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass the default component to the explicit-component
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyDetaiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyDetaiInfoBinding>inflateInternal(inflater, R.layout.activity_privacy_detai_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyDetaiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyDetaiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false make the inflated root a detached view, which the
    // caller must add to a hierarchy itself.
    return ViewDataBinding.<ActivityPrivacyDetaiInfoBinding>inflateInternal(inflater, R.layout.activity_privacy_detai_info, null, false, component);
  }

  public static ActivityPrivacyDetaiInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyDetaiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // This casts the result of the superclass bind, which looks up or creates the binding for this
    // layout on the given view.
    return (ActivityPrivacyDetaiInfoBinding)bind(component, view, R.layout.activity_privacy_detai_info);
  }
}
