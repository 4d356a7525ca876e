/*
 * Binds activity_test_texture_view, which exposes no views as fields, so the binding is useful
 * only for inflating the layout and getting its root. Every factory reaches ViewDataBinding's
 * inflateInternal or bind with this layout's id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

/**
 * Binding for activity_test_texture_view, a single TextureView with no ids or variables.
 */
public abstract class ActivityTestTextureViewBinding extends ViewDataBinding {
  /**
   * Passes only the component, the root and the local field count to ViewDataBinding, because the
   * layout gives the binding no views to hold.
   */
  protected ActivityTestTextureViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTestTextureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestTextureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is false,
    // root only provides layout parameters.
    return ViewDataBinding.<ActivityTestTextureViewBinding>inflateInternal(inflater, R.layout.activity_test_texture_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestTextureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestTextureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityTestTextureViewBinding>inflateInternal(inflater, R.layout.activity_test_texture_view, null, false, component);
  }

  @NonNull
  public static ActivityTestTextureViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestTextureViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding belongs to another layout.
    return (ActivityTestTextureViewBinding)bind(component, view, R.layout.activity_test_texture_view);
  }
}
