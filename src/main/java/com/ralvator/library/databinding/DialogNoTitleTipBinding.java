/*
 * Declares the typed handle for the dialog_no_title_tip layout: tvCancel, tvSure and tvTipContent,
 * plus a bindable SkinManager that a subclass sets through setSkinManager. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.dialog_no_title_tip. The shorter forms supply
 * DataBindingUtil's default component.
 */
package com.ralvator.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogNoTitleTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The fields are final and assigned once here, from views the subclass has already located.
   */
  protected DialogNoTitleTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSure, TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  /**
   * With attachToRoot true, the layout is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogNoTitleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogNoTitleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoTitleTipBinding>inflateInternal(inflater, R.layout.dialog_no_title_tip, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root view is returned unattached.
   */
  @NonNull
  public static DialogNoTitleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogNoTitleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNoTitleTipBinding>inflateInternal(inflater, R.layout.dialog_no_title_tip, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_no_title_tip and casts the result to this type.
   */
  @NonNull
  public static DialogNoTitleTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogNoTitleTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNoTitleTipBinding)bind(component, view, R.layout.dialog_no_title_tip);
  }
}
