/*
 * Describes a data-binding layout rather than a plain view binding. The abstract class extends
 * ViewDataBinding, holds final references to the layout's views, and declares two Bindable
 * variables, a SkinManager and a WorkViewModelFigure, that the layout can read. Static inflate and
 * bind methods route through ViewDataBinding and DataBindingUtil with a binding component, which
 * defaults to DataBindingUtil's default component when the caller gives none. Callers set the two
 * variables through the abstract setters, and the concrete subclass turns them into view updates.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnonia.devicelibrary.views.SurfaceView;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModelFigure;
import com.ralvator.john.hummingbird.works.ui.WorkAdjustLightView;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityWorkFigureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final FrameLayout flCenterBg;

  @NonNull
  public final FrameLayout flCoverTip;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivEar;

  @NonNull
  public final ImageView ivGobackFigureDoctor;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The type is the SurfaceView imported from com.welnonia.devicelibrary.views, not
   * android.view.SurfaceView; code that needs its own methods relies on that class.
   */
  @NonNull
  public final SurfaceView mlSurfaceView;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlEar;

  @NonNull
  public final RelativeLayout rlToAblum;

  @NonNull
  public final RelativeLayout rlTopFigureDoctor;

  @NonNull
  public final TextView tvFigureDoctor;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewCircleEdge;

  @NonNull
  public final View viewCoverCamera;

  @NonNull
  public final View viewTopStatus;

  @NonNull
  public final WorkAdjustLightView workAdjustLightView;

  /**
   * Bindable marks the value as observable by data binding. It is null until setSkinManager stores
   * one.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Same pattern as mSkinManager: written through setWorkViewModelFigure and read back by the
   * getter, null before the first set.
   */
  @Bindable
  protected WorkViewModelFigure mWorkViewModelFigure;

  /**
   * The view arguments are stored as given with no null checks here. _localFieldCount is handed to
   * ViewDataBinding, which uses it to size its tracking of observable local fields.
   */
  protected ActivityWorkFigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideo, FrameLayout flCenter, FrameLayout flCenterBg,
      FrameLayout flCoverTip, ImageView ivAlbum, ImageView ivCircle, ImageView ivEar,
      ImageView ivGobackFigureDoctor, LinearLayout llBottomTab, LinearLayout llTitle,
      SurfaceView mlSurfaceView, RelativeLayout rlCenter, RelativeLayout rlEar,
      RelativeLayout rlToAblum, RelativeLayout rlTopFigureDoctor, TextView tvFigureDoctor,
      TextView tvTip, View viewCircleEdge, View viewCoverCamera, View viewTopStatus,
      WorkAdjustLightView workAdjustLightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideo = clVideo;
    this.flCenter = flCenter;
    this.flCenterBg = flCenterBg;
    this.flCoverTip = flCoverTip;
    this.ivAlbum = ivAlbum;
    this.ivCircle = ivCircle;
    this.ivEar = ivEar;
    this.ivGobackFigureDoctor = ivGobackFigureDoctor;
    this.llBottomTab = llBottomTab;
    this.llTitle = llTitle;
    this.mlSurfaceView = mlSurfaceView;
    this.rlCenter = rlCenter;
    this.rlEar = rlEar;
    this.rlToAblum = rlToAblum;
    this.rlTopFigureDoctor = rlTopFigureDoctor;
    this.tvFigureDoctor = tvFigureDoctor;
    this.tvTip = tvTip;
    this.viewCircleEdge = viewCircleEdge;
    this.viewCoverCamera = viewCoverCamera;
    this.viewTopStatus = viewTopStatus;
    this.workAdjustLightView = workAdjustLightView;
  }

  /**
   * Abstract, so the subclass decides how storing the value updates the views; passing null is
   * allowed.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    // Returns whatever was last stored, with no copying and no default value.
    return mSkinManager;
  }

  public abstract void setWorkViewModelFigure(@Nullable WorkViewModelFigure workViewModelFigure);

  @Nullable
  public WorkViewModelFigure getWorkViewModelFigure() {
    return mWorkViewModelFigure;
  }

  @NonNull
  public static ActivityWorkFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the matching binding. attachToRoot is
    // passed through unchanged, unlike the plain view-binding classes, which always inflate
    // detached and add the view themselves.
    return ViewDataBinding.<ActivityWorkFigureBinding>inflateInternal(inflater, R.layout.activity_work_figure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkFigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which gives a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null root and false flag: the returned binding's root has no parent and no parent
    // layout params.
    return ViewDataBinding.<ActivityWorkFigureBinding>inflateInternal(inflater, R.layout.activity_work_figure, null, false, component);
  }

  public static ActivityWorkFigureBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkFigureBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id over the existing view. The
    // result comes back as a ViewDataBinding and is cast to this type.
    return (ActivityWorkFigureBinding)bind(component, view, R.layout.activity_work_figure);
  }
}
