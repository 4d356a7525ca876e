/*
 * Declares the title bar binding's view fields and its skinManager variable, and provides static
 * entry points that either inflate R.layout.layout_title_bar_dab or bind a view that is already
 * inflated. Each inflate or bind overload without a component argument passes DataBindingUtil's
 * default component to the deprecated overload that takes one, and that overload hands off to
 * ViewDataBinding. setSkinManager is left to the generated subclass, which stores the value in
 * mSkinManager and schedules the rebind.
 */
package com.ralvator.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;

/**
 * Holds the views and skin variable for the layout_title_bar_dab title bar; the concrete subclass
 * applies the skin resources when bindings run.
 */
public abstract class LayoutTitleBarDabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  /**
   * Written only through setSkinManager; null is allowed, and the subclass then falls back to the
   * ultrax look.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * view references are the ones mapBindings found.
   */
  protected LayoutTitleBarDabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout titleBar, TextView tvRight, TextView tvTitle,
      View viewBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static LayoutTitleBarDabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBarDabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarDabBinding>inflateInternal(inflater, R.layout.layout_title_bar_dab, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is unattached and the
   * caller must add it to a container.
   */
  @NonNull
  public static LayoutTitleBarDabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBarDabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarDabBinding>inflateInternal(inflater, R.layout.layout_title_bar_dab, null, false, component);
  }

  /**
   * Returns the binding for a view that was already inflated from layout_title_bar_dab, using the
   * default component.
   */
  public static LayoutTitleBarDabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarDabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleBarDabBinding)bind(component, view, R.layout.layout_title_bar_dab);
  }
}
