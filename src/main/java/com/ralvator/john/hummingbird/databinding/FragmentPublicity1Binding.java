/*
 * Typed handle for the fragment_publicity_1 layout, with six final view fields and no bindable
 * variables, so it only exposes views. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_publicity_1, and the shorter
 * forms supply DataBindingUtil.getDefaultComponent(). FragmentPublicity1BindingImpl fills the
 * fields from its mapped array of views.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;

public abstract class FragmentPublicity1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvUsedNum;

  @NonNull
  public final View viewGrayFull;

  /**
   * Stores the views the subclass mapped; FragmentPublicity1BindingImpl passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected FragmentPublicity1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, LinearLayout llBottom, LinearLayout llTop, TextView tvTipTitle,
      TextView tvUsedNum, View viewGrayFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvTipTitle = tvTipTitle;
    this.tvUsedNum = tvUsedNum;
    this.viewGrayFull = viewGrayFull;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentPublicity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicity1Binding>inflateInternal(inflater, R.layout.fragment_publicity_1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller has to attach getRoot().
   */
  @NonNull
  public static FragmentPublicity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component replaces the default one that the shorter forms pass.
   */
  @NonNull
  @Deprecated
  public static FragmentPublicity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicity1Binding>inflateInternal(inflater, R.layout.fragment_publicity_1, null, false, component);
  }

  public static FragmentPublicity1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of a tree inflated from fragment_publicity_1.
   */
  @Deprecated
  public static FragmentPublicity1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPublicity1Binding)bind(component, view, R.layout.fragment_publicity_1);
  }
}
