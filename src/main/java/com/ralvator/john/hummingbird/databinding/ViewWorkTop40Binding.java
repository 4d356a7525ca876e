/*
 * Declares the abstract data binding for the view_work_top40 layout: sixteen non-null view fields
 * assigned once by the constructor, plus a bindable WorkViewModel40 that subclasses store through
 * setWorkViewModel. The static inflate and bind methods go through ViewDataBinding with either the
 * default binding component or one supplied by the caller, and cast the result to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;

public abstract class ViewWorkTop40Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangeMode;

  @NonNull
  public final ImageView ivRedCircle;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout llLowBattery;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleContent;

  @NonNull
  public final TextView tvLowBatteryTip;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTopStatus;

  /**
   * getWorkViewModel returns this field as it is, so it is null until something stores a view
   * model here.
   */
  @Bindable
  protected WorkViewModel40 mWorkViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass will
   * register; the views must be passed in the order of the parameters.
   */
  protected ViewWorkTop40Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivChangeMode, ImageView ivRedCircle, ImageView ivTitleRight,
      LinearLayout llLowBattery, LinearLayout llRecord, LinearLayout llRight, LinearLayout llTitle,
      RelativeLayout rlBack, RelativeLayout rlTitle, RelativeLayout rlTitleContent,
      TextView tvLowBatteryTip, TextView tvRecordTime, TextView tvTitle, View viewBottom,
      View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivChangeMode = ivChangeMode;
    this.ivRedCircle = ivRedCircle;
    this.ivTitleRight = ivTitleRight;
    this.llLowBattery = llLowBattery;
    this.llRecord = llRecord;
    this.llRight = llRight;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.rlTitleContent = rlTitleContent;
    this.tvLowBatteryTip = tvLowBatteryTip;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewTopStatus = viewTopStatus;
  }

  public abstract void setWorkViewModel(@Nullable WorkViewModel40 workViewModel);

  @Nullable
  public WorkViewModel40 getWorkViewModel() {
    return mWorkViewModel;
  }

  @NonNull
  public static ViewWorkTop40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, if any, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkTop40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to inflateInternal rather than handled here.
    return inflateInternal(inflater, R.layout.view_work_top40, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkTop40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkTop40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no layout params from a container and is never attached.
    return inflateInternal(inflater, R.layout.view_work_top40, null, false, component);
  }

  public static ViewWorkTop40Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkTop40Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_work_top40; the layout id is passed so that
    // ViewDataBinding can choose the matching binding class.
    return (ViewWorkTop40Binding)bind(component, view, R.layout.view_work_top40);
  }
}
