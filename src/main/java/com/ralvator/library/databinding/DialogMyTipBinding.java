/*
 * Abstract data-binding class for the dialog_my_tip layout. It exposes four TextViews and a top
 * LinearLayout as fields, plus a bindable SkinManager that the concrete subclass turns into
 * colours. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, and DataBindingUtil's default component is used when none is given.
 */
package com.ralvator.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogMyTipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Set only through the subclass's setSkinManager, which also schedules a rebind; assigning the
   * field directly would skip that.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Stores views the subclass has already located; _localFieldCount tells the base class how many
   * observable slots to track.
   */
  protected DialogMyTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTop, TextView tvCancel, TextView tvDialogTitle, TextView tvSure,
      TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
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

  /**
   * With attachToRoot true the inflated view is added to root; the deprecated overload lets the
   * caller pass its own binding component.
   */
  @NonNull
  public static DialogMyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyTipBinding>inflateInternal(inflater, R.layout.dialog_my_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMyTipBinding>inflateInternal(inflater, R.layout.dialog_my_tip, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_my_tip, again using the default component.
   */
  public static DialogMyTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMyTipBinding)bind(component, view, R.layout.dialog_my_tip);
  }
}
