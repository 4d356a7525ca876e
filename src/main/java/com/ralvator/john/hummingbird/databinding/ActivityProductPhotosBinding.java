/*
 * Gives typed access to the views of activity_product_photos. The final fields are filled once
 * through the constructor, and a subclass such as ActivityProductPhotosBindingImpl supplies them
 * from the views it finds in the layout. The static inflate and bind factories all reach
 * ViewDataBinding's own helpers with this layout's id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() and then follow the same path as the overloads marked
 * deprecated.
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
 * Binding for activity_product_photos, the album screen of ProductPhotosActivity: its title bar, tabs, pager and selection bars.
 */
public abstract class ActivityProductPhotosBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.view.View viewStatusBar;

  @NonNull
  public final com.ralvator.john.hummingbird.views.PagerSlidingTabStrip tabs;

  @NonNull
  public final com.ralvator.library.views.NoScrollViewPager pager;

  @NonNull
  public final android.widget.LinearLayout llSelectState;

  @NonNull
  public final android.widget.TextView tvSelected;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.ImageView ivSelectCancel;

  @NonNull
  public final android.widget.LinearLayout llBottomBtn;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvShare;

  /**
   * Each view is stored once in a final field, so a binding never points at another view.
   * _localFieldCount goes straight to ViewDataBinding and is the number of observable fields the
   * binding tracks.
   */
  protected ActivityProductPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.view.View viewStatusBar,
      com.ralvator.john.hummingbird.views.PagerSlidingTabStrip tabs,
      com.ralvator.library.views.NoScrollViewPager pager,
      android.widget.LinearLayout llSelectState,
      android.widget.TextView tvSelected,
      android.widget.TextView tvSelectAll,
      android.widget.ImageView ivSelectCancel,
      android.widget.LinearLayout llBottomBtn,
      android.widget.TextView tvDelete,
      android.widget.TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.viewStatusBar = viewStatusBar;
    this.tabs = tabs;
    this.pager = pager;
    this.llSelectState = llSelectState;
    this.tvSelected = tvSelected;
    this.tvSelectAll = tvSelectAll;
    this.ivSelectCancel = ivSelectCancel;
    this.llBottomBtn = llBottomBtn;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ActivityProductPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload, so both calls inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_product_photos and returns the binding made for
    // its root, typed through the generic argument. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityProductPhotosBinding>inflateInternal(inflater, R.layout.activity_product_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated tree has no parent and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityProductPhotosBinding>inflateInternal(inflater, R.layout.activity_product_photos, null, false, component);
  }

  @NonNull
  public static ActivityProductPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that already exists. The cast throws
    // ClassCastException if the returned binding is of another type, so the view must be the root
    // of this layout.
    return (ActivityProductPhotosBinding)bind(component, view, R.layout.activity_product_photos);
  }
}
