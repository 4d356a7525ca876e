/*
 * Typed handle for the fragment_publicity_2 layout, exposing fifteen final views: four
 * ConstraintLayout Guidelines, four CircleImageViews, five TextViews and two LinearLayouts. It has
 * no bindable variables, so it only carries views. The static inflate and bind overloads all end
 * in ViewDataBinding.inflateInternal or bind with R.layout.fragment_publicity_2, and the shorter
 * forms supply DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.sciencemirror.views.CircleImageView;

public abstract class FragmentPublicity2Binding extends ViewDataBinding {
  /**
   * Guidelines position other views inside a ConstraintLayout and draw nothing themselves.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideTopRight;

  /**
   * CircleImageView comes from com.ralvator.sciencemirror.views, not from the Android framework.
   */
  @NonNull
  public final CircleImageView ivFather;

  @NonNull
  public final CircleImageView ivGrandMather;

  @NonNull
  public final CircleImageView ivMather;

  @NonNull
  public final CircleImageView ivMatherDaughter;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvDaughter;

  @NonNull
  public final TextView tvFather;

  @NonNull
  public final TextView tvGrandMather;

  @NonNull
  public final TextView tvMather;

  @NonNull
  public final TextView tvQulity;

  /**
   * Takes the views in the same order as the fields and stores each one; _localFieldCount tells
   * the base how many observable slots to track.
   */
  protected FragmentPublicity2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLine1, Guideline guideLine2, Guideline guideTop, Guideline guideTopRight,
      CircleImageView ivFather, CircleImageView ivGrandMather, CircleImageView ivMather,
      CircleImageView ivMatherDaughter, LinearLayout llBottom, LinearLayout llTop,
      TextView tvDaughter, TextView tvFather, TextView tvGrandMather, TextView tvMather,
      TextView tvQulity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideTop = guideTop;
    this.guideTopRight = guideTopRight;
    this.ivFather = ivFather;
    this.ivGrandMather = ivGrandMather;
    this.ivMather = ivMather;
    this.ivMatherDaughter = ivMatherDaughter;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvDaughter = tvDaughter;
    this.tvFather = tvFather;
    this.tvGrandMather = tvGrandMather;
    this.tvMather = tvMather;
    this.tvQulity = tvQulity;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters, and the caller must add the result itself.
   */
  @NonNull
  public static FragmentPublicity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component replaces the default one that the three-argument form passes.
   */
  @NonNull
  @Deprecated
  public static FragmentPublicity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicity2Binding>inflateInternal(inflater, R.layout.fragment_publicity_2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentPublicity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicity2Binding>inflateInternal(inflater, R.layout.fragment_publicity_2, null, false, component);
  }

  /**
   * Binds an existing tree, which should be the root of a fragment_publicity_2 inflation for the
   * cast in the overload below to hold.
   */
  public static FragmentPublicity2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicity2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPublicity2Binding)bind(component, view, R.layout.fragment_publicity_2);
  }
}
