/*
 * Declares the typed handle for the dialog_my_tip_ok_no_title layout. It exposes tvSure and
 * tvTipContent but no title view, plus the bindable SkinManager. The static inflate and bind
 * overloads all reach ViewDataBinding with R.layout.dialog_my_tip_ok_no_title. Overloads without a
 * component argument supply DataBindingUtil's default component, and subclasses implement
 * setSkinManager.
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

public abstract class DialogMyTipOkNoTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Both views arrive already located by the subclass, which passes slots 4 and 2 of its mapped
   * array.
   */
  protected DialogMyTipOkNoTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSure, TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root. With a null root, nothing is
   * attached.
   */
  @NonNull
  public static DialogMyTipOkNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogMyTipOkNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyTipOkNoTitleBinding>inflateInternal(inflater, R.layout.dialog_my_tip_ok_no_title, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the root unattached.
   */
  @NonNull
  public static DialogMyTipOkNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogMyTipOkNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMyTipOkNoTitleBinding>inflateInternal(inflater, R.layout.dialog_my_tip_ok_no_title, null, false, component);
  }

  /**
   * Binds an existing view of this layout and casts the result to this type.
   */
  @NonNull
  public static DialogMyTipOkNoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogMyTipOkNoTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMyTipOkNoTitleBinding)bind(component, view, R.layout.dialog_my_tip_ok_no_title);
  }
}
