/*
 * Declares the typed view fields and the bindable SkinManager for the
 * dialog_auto_connect_product_list layout, together with the static factories that create or
 * attach a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal, and
 * every bind overload ends in the inherited bind, both with this layout id, and the result is cast
 * to this type. Subclasses fill the view fields through the constructor and implement
 * setSkinManager. getSkinManager only returns the stored field.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.NoScrollViewPager;
import com.shizhefei.view.indicator.FixedIndicatorView;

public abstract class DialogAutoConnectProductListBinding extends ViewDataBinding {
  @NonNull
  public final FixedIndicatorView guideIndicator;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCloseDialogFor1;

  @NonNull
  public final ImageView ivConnecting;

  @NonNull
  public final ImageView ivDiscoveryQuest;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llConnectOne;

  @NonNull
  public final LinearLayout llConnectState;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final NoScrollViewPager pager;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTopAll;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvConnectingDeviceName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitleMain;

  @NonNull
  public final TextView tvTitleNum;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is the number of observable objects the subclass can register; each view
   * argument is stored as given, so the subclass must pass the views in this order.
   */
  protected DialogAutoConnectProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixedIndicatorView guideIndicator, ImageView ivCloseDialog,
      ImageView ivCloseDialogFor1, ImageView ivConnecting, ImageView ivDiscoveryQuest,
      ImageView ivLoading, LinearLayout llConnectOne, LinearLayout llConnectState,
      ConstraintLayout llTitle, NoScrollViewPager pager, RelativeLayout rlContent,
      RelativeLayout rlTopAll, TextView tvConnect, TextView tvConnectStatus, TextView tvConnecting,
      TextView tvConnectingDeviceName, TextView tvDeviceName, TextView tvTitleMain,
      TextView tvTitleNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideIndicator = guideIndicator;
    this.ivCloseDialog = ivCloseDialog;
    this.ivCloseDialogFor1 = ivCloseDialogFor1;
    this.ivConnecting = ivConnecting;
    this.ivDiscoveryQuest = ivDiscoveryQuest;
    this.ivLoading = ivLoading;
    this.llConnectOne = llConnectOne;
    this.llConnectState = llConnectState;
    this.llTitle = llTitle;
    this.pager = pager;
    this.rlContent = rlContent;
    this.rlTopAll = rlTopAll;
    this.tvConnect = tvConnect;
    this.tvConnectStatus = tvConnectStatus;
    this.tvConnecting = tvConnecting;
    this.tvConnectingDeviceName = tvConnectingDeviceName;
    this.tvDeviceName = tvDeviceName;
    this.tvTitleMain = tvTitleMain;
    this.tvTitleNum = tvTitleNum;
  }

  /**
   * Abstract so that the concrete binding can record a dirty bit and request a rebind as well as
   * storing the value.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogAutoConnectProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null if none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take a component explicitly; it is typed Object and passed through
   * unchanged.
   */
  @NonNull
  @Deprecated
  public static DialogAutoConnectProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAutoConnectProductListBinding>inflateInternal(inflater, R.layout.dialog_auto_connect_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoConnectProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoConnectProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAutoConnectProductListBinding>inflateInternal(inflater, R.layout.dialog_auto_connect_product_list, null, false, component);
  }

  /**
   * The view should be the root of an inflated dialog_auto_connect_product_list layout; the
   * inherited bind's result is cast to this type.
   */
  public static DialogAutoConnectProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoConnectProductListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAutoConnectProductListBinding)bind(component, view, R.layout.dialog_auto_connect_product_list);
  }
}
