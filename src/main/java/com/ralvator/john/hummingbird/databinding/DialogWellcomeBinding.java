/*
 * Abstract binding for the welcome dialog layout. It holds the layout's four text views and the
 * skin manager variable that a subclass applies to them. Every inflate and bind overload ends in
 * the data binding library with R.layout.dialog_wellcome, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class DialogWellcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected DialogWellcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDialogTitle, TextView tvSure, TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogWellcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWellcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, which is typed here as
    // DialogWellcomeBinding.
    return ViewDataBinding.<DialogWellcomeBinding>inflateInternal(inflater, R.layout.dialog_wellcome, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWellcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWellcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout params from the XML are not applied
    // until the caller adds the view somewhere.
    return ViewDataBinding.<DialogWellcomeBinding>inflateInternal(inflater, R.layout.dialog_wellcome, null, false, component);
  }

  @NonNull
  public static DialogWellcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWellcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the result is
    // cast to this type.
    return (DialogWellcomeBinding)bind(component, view, R.layout.dialog_wellcome);
  }
}
