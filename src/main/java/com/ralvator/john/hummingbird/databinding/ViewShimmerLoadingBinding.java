/*
 * Base binding for the view_shimmer_loading layout, which exposes no view references of its own
 * and carries only a bindable SkinManager. Its static inflate and bind overloads all resolve
 * R.layout.view_shimmer_loading through the ViewDataBinding helpers and cast the result.
 * setSkinManager is left to the concrete subclass, while getSkinManager reads the shared field
 * directly.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ViewShimmerLoadingBinding extends ViewDataBinding {

  /**
   * Null until setSkinManager runs, and getSkinManager returns this field as is.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Takes no view arguments because this base class exposes no views; the subclass keeps its own
   * private references.
   */
  protected ViewShimmerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ViewShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShimmerLoadingBinding>inflateInternal(inflater, R.layout.view_shimmer_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Built with no parent and not attached, so the caller must add the root to a container.
    return ViewDataBinding.<ViewShimmerLoadingBinding>inflateInternal(inflater, R.layout.view_shimmer_loading, null, false, component);
  }

  public static ViewShimmerLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewShimmerLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_shimmer_loading.
    return (ViewShimmerLoadingBinding)bind(component, view, R.layout.view_shimmer_loading);
  }
}
