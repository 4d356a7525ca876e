/*
 * Abstract data-binding class for the activity_privacy_right_set layout. It exposes the layout's
 * views as final fields and holds a bindable SkinManager, while a concrete subclass implements
 * setSkinManager and the binding logic. The static inflate and bind factories all pass this layout
 * resource to ViewDataBinding. The overloads that take no component substitute DataBindingUtil's
 * default component.
 */
package com.ralvator.sciencemirror.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.library.databinding.LayoutTitleBarDabBinding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.sciencemirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityPrivacyRightSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbPush;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final LinearLayout llPushInfo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the binding of an included layout, not a plain View, so the title bar's own skin and
   * bindings are driven through this object.
   */
  @NonNull
  public final LayoutTitleBarDabBinding titleBar;

  @NonNull
  public final TextView tvPush;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The subclass calls this after mapping the layout's views. _localFieldCount is the number of
   * observable slots that the subclass tracks.
   */
  protected ActivityPrivacyRightSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbPush, LinearLayout llPush, LinearLayout llPushInfo, RecyclerView recyclerview,
      SmartRefreshLayout refreshLayout, LayoutTitleBarDabBinding titleBar, TextView tvPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPush = cbPush;
    this.llPush = llPush;
    this.llPushInfo = llPushInfo;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvPush = tvPush;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityPrivacyRightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and may be null. attachToRoot set to true adds the inflated
    // tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyRightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyRightSetBinding>inflateInternal(inflater, R.layout.activity_privacy_right_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyRightSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyRightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the tree is attached nowhere.
    return ViewDataBinding.<ActivityPrivacyRightSetBinding>inflateInternal(inflater, R.layout.activity_privacy_right_set, null, false, component);
  }

  public static ActivityPrivacyRightSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyRightSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_privacy_right_set layout.
    return (ActivityPrivacyRightSetBinding)bind(component, view, R.layout.activity_privacy_right_set);
  }
}
