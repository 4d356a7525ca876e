/*
 * Gives typed access to the views of the activity_big_single_pic layout, including the large
 * picture view, and carries one bindable SkinManager variable. The static inflate and bind helpers
 * go through ViewDataBinding with this layout id and return the concrete subclass. The
 * non-deprecated overloads just add DataBindingUtil's default component and delegate. Theme
 * changes only reach the views after setSkinManager, implemented by the subclass, marks the
 * binding dirty.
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

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityBigSinglePicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBigPicture;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvUpload;

  /**
   * Null until setSkinManager runs; getSkinManager returns it unchanged.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Views are handed in already found by the subclass; _localFieldCount sets how many observable
   * fields can be watched.
   */
  protected ActivityBigSinglePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBigPicture, RelativeLayout rlTop, TextView tvPage,
      TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBigPicture = ivBigPicture;
    this.rlTop = rlTop;
    this.tvPage = tvPage;
    this.tvUpload = tvUpload;
  }

  /**
   * The concrete subclass stores the value and requests a rebind; null yields the light styling.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityBigSinglePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigSinglePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigSinglePicBinding>inflateInternal(inflater, R.layout.activity_big_single_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigSinglePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigSinglePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityBigSinglePicBinding>inflateInternal(inflater, R.layout.activity_big_single_pic, null, false, component);
  }

  @NonNull
  public static ActivityBigSinglePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigSinglePicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_big_single_pic; the looked-up binding is cast to this type.
    return (ActivityBigSinglePicBinding)bind(component, view, R.layout.activity_big_single_pic);
  }
}
