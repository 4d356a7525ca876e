/*
 * Declares the binding for the fragment_device layout. It holds a final reference to each named
 * view of the inflated tree, plus two bindable variables: a SkinManager and a MainViewModel, whose
 * setters a subclass must supply. Callers create an instance through the static inflate or bind
 * factories. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed on
 * R.layout.fragment_device, so the library supplies the concrete binding for that layout. After
 * creation, callers reach the views through the public fields and feed in the variables through
 * the abstract setters; the getters only read back the protected fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.john.hummingbird.views.FullScreenVideoView;
import com.ralvator.library.skins.SkinManager;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flConntentedPic;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivArrowDouble;

  @NonNull
  public final ImageView ivChargePic;

  @NonNull
  public final ImageView ivConnectCourseArrow;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivLogoTop;

  @NonNull
  public final ImageView ivLogoTopConnected;

  @NonNull
  public final ImageView ivSaleDiscount;

  @NonNull
  public final LinearLayout llConnectCourse;

  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final LinearLayout llConnectedTop;

  @NonNull
  public final RelativeLayout llSaleDiscount;

  @NonNull
  public final LinearLayout llToChangeProduct;

  @NonNull
  public final LinearLayout llUnconnected;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleConnected;

  @NonNull
  public final TextView tvConnectCourse;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSeries;

  @NonNull
  public final TextView tvDisinfect;

  @NonNull
  public final TextView tvToConnectDevice;

  @NonNull
  public final TextView tvToWorkd;

  @NonNull
  public final FullScreenVideoView video;

  @NonNull
  public final View viewBoxSize;

  @NonNull
  public final View viewGrayFull;

  @NonNull
  public final View viewTopStatus;

  @NonNull
  public final View viewTopStatusConnected;

  /**
   * Backing field for the skin variable. The subclass setter writes it and its rebind logic reads
   * it; getSkinManager only returns it and yields null before any set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Backing field for the view model variable; it stays null until the concrete binding's
   * setMainViewModel stores a value.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Takes the views already located by the subclass and stores each in its matching final field.
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * listeners.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flConntentedPic, FrameLayout flStatus, ImageView ivArrowDouble,
      ImageView ivChargePic, ImageView ivConnectCourseArrow, ImageView ivDevicePic,
      ImageView ivLogoTop, ImageView ivLogoTopConnected, ImageView ivSaleDiscount,
      LinearLayout llConnectCourse, LinearLayout llConnected, LinearLayout llConnectedTop,
      RelativeLayout llSaleDiscount, LinearLayout llToChangeProduct, LinearLayout llUnconnected,
      RelativeLayout rlTitle, RelativeLayout rlTitleConnected, TextView tvConnectCourse,
      TextView tvDeviceName, TextView tvDeviceSeries, TextView tvDisinfect, TextView tvToConnectDevice,
      TextView tvToWorkd, FullScreenVideoView video, View viewBoxSize, View viewGrayFull,
      View viewTopStatus, View viewTopStatusConnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flConntentedPic = flConntentedPic;
    this.flStatus = flStatus;
    this.ivArrowDouble = ivArrowDouble;
    this.ivChargePic = ivChargePic;
    this.ivConnectCourseArrow = ivConnectCourseArrow;
    this.ivDevicePic = ivDevicePic;
    this.ivLogoTop = ivLogoTop;
    this.ivLogoTopConnected = ivLogoTopConnected;
    this.ivSaleDiscount = ivSaleDiscount;
    this.llConnectCourse = llConnectCourse;
    this.llConnected = llConnected;
    this.llConnectedTop = llConnectedTop;
    this.llSaleDiscount = llSaleDiscount;
    this.llToChangeProduct = llToChangeProduct;
    this.llUnconnected = llUnconnected;
    this.rlTitle = rlTitle;
    this.rlTitleConnected = rlTitleConnected;
    this.tvConnectCourse = tvConnectCourse;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSeries = tvDeviceSeries;
    this.tvDisinfect = tvDisinfect;
    this.tvToConnectDevice = tvToConnectDevice;
    this.tvToWorkd = tvToWorkd;
    this.video = video;
    this.viewBoxSize = viewBoxSize;
    this.viewGrayFull = viewGrayFull;
    this.viewTopStatus = viewTopStatus;
    this.viewTopStatusConnected = viewTopStatusConnected;
  }

  /**
   * Abstract so the concrete binding can record the new value and decide whether to schedule a
   * rebind; null is accepted.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  /**
   * Abstract for the same reason as setSkinManager; null is accepted.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component; the non-deprecated
   * overloads with a root route here.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is neither attached nor given layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflateInternal call as the other deprecated overload, with a null root and attachToRoot
   * false.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  /**
   * Binds an already inflated fragment_device view using the default component.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind lookup for R.layout.fragment_device, so the view passed in
   * must come from that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
