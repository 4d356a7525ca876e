/*
 * Gives typed access to the dialog_connect_function layout: a title, a tip text and two text
 * buttons, plus a bindable SkinManager that the concrete subclass reads to style them. Every
 * static factory resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_connect_function and casts the result to this type; the overloads without a
 * component argument pass DataBindingUtil's default component. Callers create the binding through
 * a factory and then call setSkinManager so the theme-dependent resources are applied.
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

public abstract class DialogConnectFunctionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Exposed through getSkinManager; the subclass's setSkinManager writes it and then schedules a
   * rebind.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The four text views come already located in the subclass's binding map; _localFieldCount tells
   * the base class how many observables may be registered.
   */
  protected DialogConnectFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDialogTitle, TextView tvSure, TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
  }

  /**
   * The subclass implementation must also mark the binding dirty so the next pass reads the new
   * manager's theme.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogConnectFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @NonNull
  @Deprecated
  public static DialogConnectFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast succeeds only when the layout resolves to this binding type; root and attachToRoot
    // go to the inflater unchanged.
    return (DialogConnectFunctionBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.dialog_connect_function, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogConnectFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @NonNull
  @Deprecated
  public static DialogConnectFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root is detached and must be
    // added by the caller.
    return (DialogConnectFunctionBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.dialog_connect_function, null, false, bindingComponent);
  }

  public static DialogConnectFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @Deprecated
  public static DialogConnectFunctionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to a view already inflated from this layout rather than inflating a new one.
    return (DialogConnectFunctionBinding)bind(bindingComponent, view, R.layout.dialog_connect_function);
  }
}
