/*
 * Declares the binding for the bottom_delete_view layout. It exposes a LinearLayout and four
 * TextViews and holds a bindable SkinManager whose setter a subclass provides. getSkinManager
 * returns the stored manager. Each static inflate and bind loads or attaches
 * R.layout.bottom_delete_view, using DataBindingUtil.getDefaultComponent when no component is
 * given.
 */
package com.ralvator.john.hummingbird.databinding;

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

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class BottomDeleteViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvShare;

  /**
   * Null until a manager is set; getSkinManager returns null in that case.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views come
   * already resolved from the inflated layout.
   */
  protected BottomDeleteViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomBtn, TextView tvDelete, TextView tvDownload, TextView tvSelectAll,
      TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomBtn = llBottomBtn;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvSelectAll = tvSelectAll;
    this.tvShare = tvShare;
  }

  /**
   * Abstract so the subclass can store the manager, mark its dirty bit and request a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static BottomDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BottomDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates bottom_delete_view into root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<BottomDeleteViewBinding>inflateInternal(inflater, R.layout.bottom_delete_view, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDeleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BottomDeleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is detached, and the caller adds it.
    return ViewDataBinding.<BottomDeleteViewBinding>inflateInternal(inflater, R.layout.bottom_delete_view, null, false, component);
  }

  public static BottomDeleteViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BottomDeleteViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, with R.layout.bottom_delete_view given as the layout id.
    return (BottomDeleteViewBinding)bind(component, view, R.layout.bottom_delete_view);
  }
}
