/*
 * Gives typed access to the views of the dialog_connect_fail layout: the tip image, the two text
 * buttons and a bindable SkinManager whose theme styles them through the concrete subclass. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_connect_fail, then casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component. A caller gets an instance from one
 * of these factories and then calls setSkinManager, so the views take on theme-dependent colours
 * and backgrounds.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogConnectFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectTip;

  @NonNull
  public final TextView tvConnectAgain;

  @NonNull
  public final TextView tvConnectByHandle;

  /**
   * Read through getSkinManager; only the subclass's setSkinManager writes it, and that call also
   * schedules a rebind.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is the number of observable slots the subclass listens to; the three views
   * arrive already located by the subclass's binding map.
   */
  protected DialogConnectFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConnectTip, TextView tvConnectAgain, TextView tvConnectByHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectTip = ivConnectTip;
    this.tvConnectAgain = tvConnectAgain;
    this.tvConnectByHandle = tvConnectByHandle;
  }

  /**
   * Implemented by the subclass, which must also mark the binding dirty so the new manager's theme
   * is applied on the next pass.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @NonNull
  @Deprecated
  public static DialogConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only when the layout resolves to this binding type; root and attachToRoot go
    // to the inflater unchanged.
    return (DialogConnectFailBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.dialog_connect_fail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @NonNull
  @Deprecated
  public static DialogConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the root
    // view to a hierarchy itself.
    return (DialogConnectFailBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.dialog_connect_fail, null, false, bindingComponent);
  }

  public static DialogConnectFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @Deprecated
  public static DialogConnectFailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DialogConnectFailBinding)bind(bindingComponent, view, R.layout.dialog_connect_fail);
  }
}
