/*
 * Typed holder for the main figure screen's layout: it exposes the views as final fields, keeps
 * the skinManager variable, and offers static factories that either inflate
 * R.layout.activity_figure_main or attach to an already inflated view. The non-deprecated
 * factories fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding's inflateInternal or bind. setSkinManager is left to a subclass,
 * which decides how the manager reaches the views.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityFigureMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGotoEstimate;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ScrollView srollView;

  @NonNull
  public final TextView tvFigureTitle;

  @NonNull
  public final TextView tvGotoExperience;

  @NonNull
  public final TextView tvHaveHelpPeople;

  @NonNull
  public final TextView tvHelpContent;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views arrive already resolved; _localFieldCount tells the base class how many observable
   * fields the subclass may watch.
   */
  protected ActivityFigureMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llGotoEstimate, RelativeLayout rlRight, RelativeLayout rlTitle,
      RelativeLayout rlTop, ScrollView srollView, TextView tvFigureTitle,
      TextView tvGotoExperience, TextView tvHaveHelpPeople, TextView tvHelpContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llGotoEstimate = llGotoEstimate;
    this.rlRight = rlRight;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.srollView = srollView;
    this.tvFigureTitle = tvFigureTitle;
    this.tvGotoExperience = tvGotoExperience;
    this.tvHaveHelpPeople = tvHaveHelpPeople;
    this.tvHelpContent = tvHelpContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  /**
   * Null until setSkinManager is called, or when it was given null.
   */
  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityFigureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFigureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFigureMainBinding>inflateInternal(inflater, R.layout.activity_figure_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFigureMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFigureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached, so the caller must add
    // getRoot() itself.
    return ViewDataBinding.<ActivityFigureMainBinding>inflateInternal(inflater, R.layout.activity_figure_main, null, false, component);
  }

  @NonNull
  public static ActivityFigureMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFigureMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be this layout's root; the result of the generic bind is cast to
    // this type.
    return (ActivityFigureMainBinding)bind(component, view, R.layout.activity_figure_main);
  }
}
