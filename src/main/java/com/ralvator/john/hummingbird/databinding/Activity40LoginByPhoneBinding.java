/*
 * Declares the binding type for the phone-login layout: three views reachable by id, a bindable
 * skinManager variable, and static inflate and bind entry points for
 * R.layout.activity40_login_by_phone. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which call into ViewDataBinding. A subclass
 * provides setSkinManager and applies the manager to the views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40LoginByPhoneBinding extends ViewDataBinding {
  /**
   * Views named by id in the layout, set once in the constructor from the subclass's mapped views.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final View viewTopStatus;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  protected Activity40LoginByPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout llBack, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.viewTopStatus = viewTopStatus;
  }

  /**
   * A subclass must store the manager and schedule a rebind for the views that depend on it.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static Activity40LoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40LoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40LoginByPhoneBinding>inflateInternal(inflater, R.layout.activity40_login_by_phone, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40LoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40LoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a view not yet attached anywhere.
    return ViewDataBinding.<Activity40LoginByPhoneBinding>inflateInternal(inflater, R.layout.activity40_login_by_phone, null, false, component);
  }

  public static Activity40LoginByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Activity40LoginByPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast depends on the view coming from
    // activity40_login_by_phone.
    return (Activity40LoginByPhoneBinding)bind(component, view, R.layout.activity40_login_by_phone);
  }
}
