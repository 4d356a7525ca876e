package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

/**
 * 检测更新的页面
 */
public abstract class ActivityCheckVersionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flProgress;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final LinearLayout llNewVersionTip;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTextContent;

  @NonNull
  public final ContentLoadingProgressBar pb;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCancelDownApk;

  @NonNull
  public final TextView tvNotUpdate;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvVersionContent;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final TextView versionchecklibVersionDialogCommit;

  @NonNull
  public final View viewBottomLine;

  /**
   * Set only through setSkinManager in the generated subclass; null until then.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views arrive
   * already resolved from the layout.
   */
  protected ActivityCheckVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flProgress, FrameLayout llContent, LinearLayout llNewVersionTip,
      LinearLayout llProgress, LinearLayout llTextContent, ContentLoadingProgressBar pb,
      RelativeLayout rlTop, TextView tvCancelDownApk, TextView tvNotUpdate, TextView tvPercent,
      TextView tvVersionContent, TextView tvVersionTitle, TextView versionchecklibVersionDialogCommit,
      View viewBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgress = flProgress;
    this.llContent = llContent;
    this.llNewVersionTip = llNewVersionTip;
    this.llProgress = llProgress;
    this.llTextContent = llTextContent;
    this.pb = pb;
    this.rlTop = rlTop;
    this.tvCancelDownApk = tvCancelDownApk;
    this.tvNotUpdate = tvNotUpdate;
    this.tvPercent = tvPercent;
    this.tvVersionContent = tvVersionContent;
    this.tvVersionTitle = tvVersionTitle;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
    this.viewBottomLine = viewBottomLine;
  }

  /**
   * Implemented by the generated subclass for this layout.
   */
  public abstract void setSkinManager(@Nullable SkinManager SkinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the DataBindingUtil default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing infinite recursion inside
   * {@link DataBindingUtil} since inflate methods with
   * DataBindingComponent parameter are also called from this method.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view even when attachToRoot is false.
    return ViewDataBinding.<ActivityCheckVersionBinding>inflateInternal(inflater, R.layout.activity_check_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing infinite recursion inside
   * {@link DataBindingUtil} since inflate methods with
   * DataBindingComponent parameter are also called from this method.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so layout params a parent would supply are not applied to the root.
    return ViewDataBinding.<ActivityCheckVersionBinding>inflateInternal(inflater, R.layout.activity_check_version, null, false, component);
  }

  @NonNull
  public static ActivityCheckVersionBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_check_version layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing infinite recursion inside
   * {@link DataBindingUtil} since bind methods with
   * DataBindingComponent parameter are also called from this method.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the activity_check_version layout ID selecting this binding class, so
    // view must come from that layout.
    return (ActivityCheckVersionBinding)bind(component, view, R.layout.activity_check_version);
  }
}
