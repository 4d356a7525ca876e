/*
 * Declares the typed handle for the dialog_my_tip_ok layout: three public TextViews, the bindable
 * SkinManager and static factories. Each inflate or bind call goes through ViewDataBinding with
 * R.layout.dialog_my_tip_ok. It returns an instance of a subclass that implements setSkinManager.
 * The one-argument and three-argument forms supply DataBindingUtil's default component.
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

public abstract class DialogMyTipOkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The subclass passes the views it pulled from the mapped layout, so these final fields hold the
   * same instances it binds.
   */
  protected DialogMyTipOkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSure, TextView tvTipContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  /**
   * Returns whatever was last passed to setSkinManager, or null before the first call.
   */
  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogMyTipOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogMyTipOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyTipOkBinding>inflateInternal(inflater, R.layout.dialog_my_tip_ok, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is left unattached.
   */
  @NonNull
  public static DialogMyTipOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogMyTipOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMyTipOkBinding>inflateInternal(inflater, R.layout.dialog_my_tip_ok, null, false, component);
  }

  /**
   * Binds a view already inflated from dialog_my_tip_ok and casts the result to this type.
   */
  @NonNull
  public static DialogMyTipOkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogMyTipOkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMyTipOkBinding)bind(component, view, R.layout.dialog_my_tip_ok);
  }
}
