/*
 * Gives typed access to the views of the activity_big_select_pic layout and carries one bindable
 * SkinManager variable. The static inflate and bind methods look the layout up through
 * ViewDataBinding and return the concrete subclass. Each non-deprecated overload only adds
 * DataBindingUtil's default component and forwards to its deprecated twin. Restyling depends on
 * setSkinManager, which the subclass implements by marking itself dirty and scheduling a rebind.
 */
package com.ralvator.figuredoctor.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityBigSelectPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectedMark;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvUpload;

  /**
   * Null until setSkinManager is called; the subclass reads it each time bindings run, and
   * getSkinManager returns it as is.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views arrive already located by the subclass; _localFieldCount is how many observable
   * fields the binding may watch.
   */
  protected ActivityBigSelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivSelectedMark, ViewPager pager, RelativeLayout rlTop,
      TextView tvPage, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSelectedMark = ivSelectedMark;
    this.pager = pager;
    this.rlTop = rlTop;
    this.tvPage = tvPage;
    this.tvUpload = tvUpload;
  }

  /**
   * Implementations store the manager and schedule a rebind; null is accepted and falls back to
   * the light styling.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityBigSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigSelectPicBinding>inflateInternal(inflater, R.layout.activity_big_select_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityBigSelectPicBinding>inflateInternal(inflater, R.layout.activity_big_select_pic, null, false, component);
  }

  @NonNull
  public static ActivityBigSelectPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigSelectPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_big_select_pic; the result of the lookup is cast to
    // this type.
    return (ActivityBigSelectPicBinding)bind(component, view, R.layout.activity_big_select_pic);
  }
}
