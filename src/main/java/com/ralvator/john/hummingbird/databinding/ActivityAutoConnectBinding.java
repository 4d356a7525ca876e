/*
 * Declares the typed base for the auto-connect screen's data binding: public fields for the
 * layout's views, plus two bindable variables, a SkinManager and an Integer status. The setters
 * are abstract, so a concrete subclass supplies the binding logic, while the getters return the
 * protected fields that subclass writes. The static inflate and bind overloads resolve the layout
 * resource activity_auto_connect through ViewDataBinding. They use either the default binding
 * component from DataBindingUtil or one passed in by the caller.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityAutoConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiscoverying;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUnDiscoveryIcon;

  @NonNull
  public final LinearLayout llNoneRights;

  @NonNull
  public final TextView tvAutoDiscovery;

  @NonNull
  public final TextView tvDirectConnect;

  @NonNull
  public final TextView tvDiscoveryNoDevice;

  @NonNull
  public final TextView tvDiscoveryTips;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnDiscoveryBtn;

  @NonNull
  public final TextView tvUnDiscoveryTip;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopStatus;

  /**
   * Protected so the concrete subclass can store the value in its setter. getSkinManager returns
   * it unchanged and gives null until it is set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Follows the same pattern as mSkinManager: getStatus returns null until setStatus stores a
   * value.
   */
  @Bindable
  protected Integer mStatus;

  /**
   * The views arrive already found by the subclass and are only stored here. _localFieldCount is
   * passed on to the base class as the number of observed field slots.
   */
  protected ActivityAutoConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivDiscoverying, ImageView ivRight, ImageView ivUnDiscoveryIcon,
      LinearLayout llNoneRights, TextView tvAutoDiscovery, TextView tvDirectConnect,
      TextView tvDiscoveryNoDevice, TextView tvDiscoveryTips, TextView tvRight, TextView tvTitle,
      TextView tvUnDiscoveryBtn, TextView tvUnDiscoveryTip, View viewBottom, View viewBottomLine,
      View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDiscoverying = ivDiscoverying;
    this.ivRight = ivRight;
    this.ivUnDiscoveryIcon = ivUnDiscoveryIcon;
    this.llNoneRights = llNoneRights;
    this.tvAutoDiscovery = tvAutoDiscovery;
    this.tvDirectConnect = tvDirectConnect;
    this.tvDiscoveryNoDevice = tvDiscoveryNoDevice;
    this.tvDiscoveryTips = tvDiscoveryTips;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvUnDiscoveryBtn = tvUnDiscoveryBtn;
    this.tvUnDiscoveryTip = tvUnDiscoveryTip;
    this.viewBottom = viewBottom;
    this.viewBottomLine = viewBottomLine;
    this.viewTopStatus = viewTopStatus;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  public abstract void setStatus(@Nullable Integer status);

  @Nullable
  public Integer getStatus() {
    return mStatus;
  }

  @NonNull
  public static ActivityAutoConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ActivityAutoConnectBinding>inflateInternal(inflater, R.layout.activity_auto_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Performs the same inflation without a parent, so the returned view is unattached.
    return ViewDataBinding.<ActivityAutoConnectBinding>inflateInternal(inflater, R.layout.activity_auto_connect, null, false, component);
  }

  @NonNull
  public static ActivityAutoConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the generic result to this type.
    return (ActivityAutoConnectBinding)bind(component, view, R.layout.activity_auto_connect);
  }
}
