/*
 * Holds typed references to the views of the fragment_album40 layout plus a bindable SkinManager,
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_album40. The object those calls return is the concrete subclass, which
 * implements setSkinManager and the rebinding. The view fields are fixed at construction, while
 * mSkinManager changes only through setSkinManager.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class FragmentAlbum40Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout rlSelectedTitle;

  @NonNull
  public final RelativeLayout rlSlidTab;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvSelectTip;

  @NonNull
  public final TextView tvVideos;

  @NonNull
  public final View viewStatusBar;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Receives views the subclass has already located; _localFieldCount sizes the parent's table of
   * observed fields, and the subclass passes one.
   */
  protected FragmentAlbum40Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCancel, LinearLayout llBottom, ViewPager2 pager,
      LinearLayout rlSelectedTitle, RelativeLayout rlSlidTab, TextView tvPhotos,
      TextView tvSelectTip, TextView tvVideos, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.llBottom = llBottom;
    this.pager = pager;
    this.rlSelectedTitle = rlSelectedTitle;
    this.rlSlidTab = rlSlidTab;
    this.tvPhotos = tvPhotos;
    this.tvSelectTip = tvSelectTip;
    this.tvVideos = tvVideos;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * The implementation stores the manager, marks it dirty and schedules a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static FragmentAlbum40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbum40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the framework created for it, typed as this
    // class.
    return ViewDataBinding.<FragmentAlbum40Binding>inflateInternal(inflater, R.layout.fragment_album40, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlbum40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbum40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and gets no layout params from
    // a parent.
    return ViewDataBinding.<FragmentAlbum40Binding>inflateInternal(inflater, R.layout.fragment_album40, null, false, component);
  }

  public static FragmentAlbum40Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlbum40Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view; the cast assumes the view was inflated
    // from fragment_album40.
    return (FragmentAlbum40Binding)bind(component, view, R.layout.fragment_album40);
  }
}
