/*
 * Holds typed references to the three views of the view_no_network layout and a bindable
 * SkinManager. It also offers static factories that either inflate that layout or wrap a view that
 * is already inflated. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.view_no_network, and the result is cast to this type. The skin manager is read back
 * from mSkinManager. Writing it goes through the abstract setSkinManager, which the concrete
 * subclass implements.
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

public abstract class ViewNoNetworkBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivNotNet;

  @NonNull
  public final TextView tvNetErrorTip;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Null until setSkinManager is called, so getSkinManager returns null for a fresh binding.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount is the number of
   * observable slots the parent reserves.
   */
  protected ViewNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNotNet, TextView tvNetErrorTip, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotNet = ivNotNet;
    this.tvNetErrorTip = tvNetErrorTip;
    this.tvRefresh = tvRefresh;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNoNetworkBinding>inflateInternal(inflater, R.layout.view_no_network, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<ViewNoNetworkBinding>inflateInternal(inflater, R.layout.view_no_network, null, false, component);
  }

  public static ViewNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_no_network, because the lookup goes by that
    // layout id.
    return (ViewNoNetworkBinding)bind(component, view, R.layout.view_no_network);
  }
}
