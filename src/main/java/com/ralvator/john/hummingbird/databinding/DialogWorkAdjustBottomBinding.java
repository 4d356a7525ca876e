/*
 * Declares typed view fields and three bindable inputs for the dialog_work_adjust_bottom layout,
 * plus static factories that inflate or bind that layout. Every factory goes through
 * ViewDataBinding with R.layout.dialog_work_adjust_bottom and returns the result as this type. The
 * concrete binding in this package fills the view fields through the constructor and implements
 * the setters. The getters only return the protected fields, which stay null until a setter stores
 * a value. Callers set selectType, isRecover and currentScallTime, and the implementation turns
 * them into visibility, color, enabled-state and text updates on the views below.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.AdjustLineView40;
import com.ralvator.john.hummingbird.views.CircleProgressView;
import com.ralvator.john.hummingbird.views.DialView;

/**
 * Abstract, so the view references and setter behavior come from the layout's implementation;
 * every view field is final and assigned once in the constructor.
 */
public abstract class DialogWorkAdjustBottomBinding extends ViewDataBinding {

  @NonNull
  public final AdjustLineView40 adjustCameraLight;
  @NonNull
  public final CircleProgressView cameraLightProgress;
  @NonNull
  public final ConstraintLayout clResetLensesContent;
  @NonNull
  public final DialView dialView;
  @NonNull
  public final ImageView ivAdjustCameraLightIcon;
  @NonNull
  public final ImageView ivAdjustCancel;
  @NonNull
  public final ImageView ivAdjustOk;
  @NonNull
  public final ImageView ivAdjustRecover;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final ImageView ivCorrentLensesIcon;
  @NonNull
  public final ImageView ivIndicaterLenses;
  @NonNull
  public final ImageView ivIndicaterLight;
  @NonNull
  public final ImageView ivIndicaterScall;
  @NonNull
  public final ImageView ivLensArrow;
  @NonNull
  public final ImageView ivLine;
  @NonNull
  public final CircleProgressView lenseProgress;
  @NonNull
  public final LinearLayout llAdjustCameraLight;
  @NonNull
  public final LinearLayout llAdjustType;
  @NonNull
  public final LinearLayout llLenses;
  @NonNull
  public final LinearLayout llScalContent;
  @NonNull
  public final LinearLayout llScalTimes;
  @NonNull
  public final RelativeLayout rlAdjustBottom;
  @NonNull
  public final RelativeLayout rlAdjustViewContent;
  @NonNull
  public final LinearLayout rlTopAll;
  @NonNull
  public final CircleProgressView scallProgress;
  @NonNull
  public final TextView tvCameraLightNumber;
  @NonNull
  public final TextView tvCorrectAngleNum;
  @NonNull
  public final TextView tvCorrectTip;
  @NonNull
  public final TextView tvScal1;
  @NonNull
  public final TextView tvScal2;
  @NonNull
  public final TextView tvScal3;
  @NonNull
  public final TextView tvScalTimesNumber;
  /**
   * Inputs are boxed so that null is a valid unset value; the implementation unboxes null to 0 or
   * false when binding.
   */
  @Bindable
  protected Integer mSelectType;
  @Bindable
  protected Boolean mIsRecover;
  @Bindable
  protected Integer mCurrentScallTime;

  /**
   * Takes every view in the same order as the field list; _localFieldCount is the number of
   * observable slots the implementation reserves, which is 0 for
   * DialogWorkAdjustBottomBindingImpl.
   */
  protected DialogWorkAdjustBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdjustLineView40 adjustCameraLight, CircleProgressView cameraLightProgress,
      ConstraintLayout clResetLensesContent, DialView dialView, ImageView ivAdjustCameraLightIcon,
      ImageView ivAdjustCancel, ImageView ivAdjustOk, ImageView ivAdjustRecover, ImageView ivBg,
      ImageView ivCorrentLensesIcon, ImageView ivIndicaterLenses, ImageView ivIndicaterLight,
      ImageView ivIndicaterScall, ImageView ivLensArrow, ImageView ivLine,
      CircleProgressView lenseProgress, LinearLayout llAdjustCameraLight,
      LinearLayout llAdjustType, LinearLayout llLenses, LinearLayout llScalContent,
      LinearLayout llScalTimes, RelativeLayout rlAdjustBottom, RelativeLayout rlAdjustViewContent,
      LinearLayout rlTopAll, CircleProgressView scallProgress, TextView tvCameraLightNumber,
      TextView tvCorrectAngleNum, TextView tvCorrectTip, TextView tvScal1, TextView tvScal2,
      TextView tvScal3, TextView tvScalTimesNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustCameraLight = adjustCameraLight;
    this.cameraLightProgress = cameraLightProgress;
    this.clResetLensesContent = clResetLensesContent;
    this.dialView = dialView;
    this.ivAdjustCameraLightIcon = ivAdjustCameraLightIcon;
    this.ivAdjustCancel = ivAdjustCancel;
    this.ivAdjustOk = ivAdjustOk;
    this.ivAdjustRecover = ivAdjustRecover;
    this.ivBg = ivBg;
    this.ivCorrentLensesIcon = ivCorrentLensesIcon;
    this.ivIndicaterLenses = ivIndicaterLenses;
    this.ivIndicaterLight = ivIndicaterLight;
    this.ivIndicaterScall = ivIndicaterScall;
    this.ivLensArrow = ivLensArrow;
    this.ivLine = ivLine;
    this.lenseProgress = lenseProgress;
    this.llAdjustCameraLight = llAdjustCameraLight;
    this.llAdjustType = llAdjustType;
    this.llLenses = llLenses;
    this.llScalContent = llScalContent;
    this.llScalTimes = llScalTimes;
    this.rlAdjustBottom = rlAdjustBottom;
    this.rlAdjustViewContent = rlAdjustViewContent;
    this.rlTopAll = rlTopAll;
    this.scallProgress = scallProgress;
    this.tvCameraLightNumber = tvCameraLightNumber;
    this.tvCorrectAngleNum = tvCorrectAngleNum;
    this.tvCorrectTip = tvCorrectTip;
    this.tvScal1 = tvScal1;
    this.tvScal2 = tvScal2;
    this.tvScal3 = tvScal3;
    this.tvScalTimesNumber = tvScalTimesNumber;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the views
   * change on the next binding pass rather than inside this call.
   */
  public abstract void setSelectType(@Nullable Integer selectType);

  /**
   * Returns the last value passed to setSelectType, or null before any call.
   */
  @Nullable
  public Integer getSelectType() {
    return mSelectType;
  }

  public abstract void setIsRecover(@Nullable Boolean isRecover);

  /**
   * Returns the last value passed to setIsRecover, or null before any call.
   */
  @Nullable
  public Boolean getIsRecover() {
    return mIsRecover;
  }

  public abstract void setCurrentScallTime(@Nullable Integer currentScallTime);

  /**
   * Returns the last value passed to setCurrentScallTime, or null before any call.
   */
  @Nullable
  public Integer getCurrentScallTime() {
    return mCurrentScallTime;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * with false root only supplies layout parameters.
   */
  @NonNull
  public static DialogWorkAdjustBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass a specific binding component; the non-deprecated overload above delegates
   * here with the default one.
   */
  @Deprecated
  @NonNull
  public static DialogWorkAdjustBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWorkAdjustBottomBinding>inflateInternal(inflater, R.layout.dialog_work_adjust_bottom, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static DialogWorkAdjustBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless overload, but with a caller-supplied component.
   */
  @Deprecated
  @NonNull
  public static DialogWorkAdjustBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWorkAdjustBottomBinding>inflateInternal(inflater, R.layout.dialog_work_adjust_bottom, null, false, component);
  }

  /**
   * Binds a view that has already been inflated instead of inflating a new one.
   */
  @NonNull
  public static DialogWorkAdjustBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWorkAdjustBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_work_adjust_bottom.
    return (DialogWorkAdjustBottomBinding)bind(component, view, R.layout.dialog_work_adjust_bottom);
  }
}
