/*
 * Defines the typed holder for the activity40_login_un_register layout: four located views and a
 * bindable SkinManager that subclasses store and react to through setSkinManager. The static
 * inflate overloads build that layout through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a view that is already inflated. Each overload without a component argument forwards
 * DataBindingUtil's default component to its deprecated counterpart, so both entry paths end in
 * the same two methods.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40LoginUnRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rbSelectedMark;

  @NonNull
  public final TextView tvAlreadyRead;

  @NonNull
  public final TextView tvUnRegister;

  @NonNull
  public final TextView tvUnRegisterPrivacy;

  /**
   * Holds the manager last passed to setSkinManager; getSkinManager returns it as is, and it is
   * null until set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views arrive
   * already located by the subclass constructor.
   */
  protected Activity40LoginUnRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rbSelectedMark, TextView tvAlreadyRead, TextView tvUnRegister,
      TextView tvUnRegisterPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbSelectedMark = rbSelectedMark;
    this.tvAlreadyRead = tvAlreadyRead;
    this.tvUnRegister = tvUnRegister;
    this.tvUnRegisterPrivacy = tvUnRegisterPrivacy;
  }

  /**
   * In the implementation shown in this document, this stores mSkinManager, marks the manager bit
   * dirty and requests a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static Activity40LoginUnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Activity40LoginUnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40LoginUnRegisterBinding>inflateInternal(inflater, R.layout.activity40_login_un_register, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40LoginUnRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Activity40LoginUnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view has no layout params taken from a
    // container.
    return ViewDataBinding.<Activity40LoginUnRegisterBinding>inflateInternal(inflater, R.layout.activity40_login_un_register, null, false, component);
  }

  public static Activity40LoginUnRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Activity40LoginUnRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from
    // activity40_login_un_register, then casts it to this type.
    return (Activity40LoginUnRegisterBinding)bind(component, view, R.layout.activity40_login_un_register);
  }
}
