/*
 * Declares the black title bar binding, with its back, bar and title views and the title string,
 * plus static inflate and bind entry points for R.layout.layout_title_black_vdb. Overloads without
 * a component fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding. setTitle belongs to the generated subclass, which stores the value
 * and schedules the text update.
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

/**
 * Holds the views and the title variable for the black layout_title_black_vdb title bar.
 */
public abstract class LayoutTitleBlackVdbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value passed to setTitle; getTitle returns it unchanged, including null.
   */
  @Bindable
  protected String mTitle;

  /**
   * The view references arrive already cast from the slots that mapBindings filled.
   */
  protected LayoutTitleBlackVdbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutTitleBlackVdbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBlackVdbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBlackVdbBinding>inflateInternal(inflater, R.layout.layout_title_black_vdb, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is unattached and the caller adds it to a container.
   */
  @NonNull
  public static LayoutTitleBlackVdbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBlackVdbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBlackVdbBinding>inflateInternal(inflater, R.layout.layout_title_black_vdb, null, false, component);
  }

  public static LayoutTitleBlackVdbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBlackVdbBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleBlackVdbBinding)bind(component, view, R.layout.layout_title_black_vdb);
  }
}
