/*
 * Declares the public face of the bind-phone input layout's binding: the views callers reach
 * directly, the skinManager variable, and static inflate and bind entry points for
 * R.layout.activity40_bind_phone_inputphone. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding. A subclass supplies setSkinManager and the actual view updates.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40BindPhoneInputphoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseX;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final View viewTopStatus;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the Impl passes 1.
   */
  protected Activity40BindPhoneInputphoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNewPhone, ImageView ivBack, ImageView ivCloseX,
      TextView tvCommit, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPhone = etNewPhone;
    this.ivBack = ivBack;
    this.ivCloseX = ivCloseX;
    this.tvCommit = tvCommit;
    this.viewTopStatus = viewTopStatus;
  }

  /**
   * The Impl stores the manager, marks it dirty, notifies listeners and schedules a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static Activity40BindPhoneInputphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40BindPhoneInputphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40BindPhoneInputphoneBinding>inflateInternal(inflater, R.layout.activity40_bind_phone_inputphone, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40BindPhoneInputphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40BindPhoneInputphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the inflated view detached from any parent.
    return ViewDataBinding.<Activity40BindPhoneInputphoneBinding>inflateInternal(inflater, R.layout.activity40_bind_phone_inputphone, null, false, component);
  }

  public static Activity40BindPhoneInputphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Activity40BindPhoneInputphoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the view coming from
    // activity40_bind_phone_inputphone.
    return (Activity40BindPhoneInputphoneBinding)bind(component, view, R.layout.activity40_bind_phone_inputphone);
  }
}
