/*
 * Declares view handles and bindable variables for the validate-phone layout, plus static inflate
 * and bind entry points for it. Every overload reaches a ViewDataBinding helper with
 * R.layout.activity40_validate_phone. That helper creates the concrete subclass and passes the
 * views found in the tree to the protected constructor, and overloads without a component use
 * DataBindingUtil's default. Setters for the update type and skin manager are left to the
 * subclass; the getters only return the fields.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40ValidatePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValicode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseX;

  @NonNull
  public final LinearLayout llRightBtn;

  @NonNull
  public final RelativeLayout rlPhoneInput;

  @NonNull
  public final TextView tvBtnValidate;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContentTip;

  @NonNull
  public final TextView tvNumberTip;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopStatus;

  /**
   * Boxed, so it stays null until a caller sets it.
   */
  @Bindable
  protected Integer mUpdateType;

  /**
   * Source of the theme the subclass reads; null until set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views are stored in the order given, so a subclass must pass them in the same order.
   * _localFieldCount tells the base class how many observables the subclass watches.
   */
  protected Activity40ValidatePhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etValicode, ImageView ivBack, ImageView ivCloseX,
      LinearLayout llRightBtn, RelativeLayout rlPhoneInput, TextView tvBtnValidate,
      TextView tvCommit, TextView tvContentTip, TextView tvNumberTip, TextView tvPhoneNum,
      TextView tvTitle, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValicode = etValicode;
    this.ivBack = ivBack;
    this.ivCloseX = ivCloseX;
    this.llRightBtn = llRightBtn;
    this.rlPhoneInput = rlPhoneInput;
    this.tvBtnValidate = tvBtnValidate;
    this.tvCommit = tvCommit;
    this.tvContentTip = tvContentTip;
    this.tvNumberTip = tvNumberTip;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTitle = tvTitle;
    this.viewTopStatus = viewTopStatus;
  }

  public abstract void setUpdateType(@Nullable Integer updateType);

  @Nullable
  public Integer getUpdateType() {
    return mUpdateType;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  /**
   * With attachToRoot true the inflated root is added to root; otherwise root only provides layout
   * parameters and may be null.
   */
  @NonNull
  public static Activity40ValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40ValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40ValidatePhoneBinding>inflateInternal(inflater, R.layout.activity40_validate_phone, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40ValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view to a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static Activity40ValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Activity40ValidatePhoneBinding>inflateInternal(inflater, R.layout.activity40_validate_phone, null, false, component);
  }

  @NonNull
  public static Activity40ValidatePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already-inflated view; the cast assumes that view was inflated from
   * activity40_validate_phone.
   */
  @NonNull
  @Deprecated
  public static Activity40ValidatePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (Activity40ValidatePhoneBinding)bind(component, view, R.layout.activity40_validate_phone);
  }
}
