/*
 * Typed view holder for the activity40_login_by_other_phone layout, which has phone and code input
 * fields, error tips, a validate button, a commit button and a privacy line. Its fourteen views
 * are final fields filled once by the subclass constructor, and the SkinManager it holds is the
 * only bindable variable. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand this layout's id to
 * ViewDataBinding and return this type.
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

public abstract class Activity40LoginByOtherPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final EditText etValicode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llNewPhone;

  /**
   * Read by getSkinManager and by the subclass when it picks theme colors; it may be null, and
   * then the subclass falls back to its non-styleType-1 resources.
   */
  @Bindable
  protected SkinManager mSkinManager;

  @NonNull
  public final ImageView rbSelectedMark;

  @NonNull
  public final RelativeLayout rlPhoneInput;

  @NonNull
  public final TextView tvBtnValidate;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLoginPrivacy;

  @NonNull
  public final TextView tvPhoneErrorTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidateErrorTip;

  @NonNull
  public final View viewTopStatus;

  /**
   * The views are passed in parameter order by the subclass, which casts them out of its bindings
   * array; the other-phone implementation passes 1 as _localFieldCount for its single observable.
   */
  protected Activity40LoginByOtherPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNewPhone, EditText etValicode, ImageView ivBack,
      LinearLayout llCode, LinearLayout llNewPhone, ImageView rbSelectedMark,
      RelativeLayout rlPhoneInput, TextView tvBtnValidate, TextView tvCommit,
      TextView tvLoginPrivacy, TextView tvPhoneErrorTip, TextView tvTitle,
      TextView tvValidateErrorTip, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPhone = etNewPhone;
    this.etValicode = etValicode;
    this.ivBack = ivBack;
    this.llCode = llCode;
    this.llNewPhone = llNewPhone;
    this.rbSelectedMark = rbSelectedMark;
    this.rlPhoneInput = rlPhoneInput;
    this.tvBtnValidate = tvBtnValidate;
    this.tvCommit = tvCommit;
    this.tvLoginPrivacy = tvLoginPrivacy;
    this.tvPhoneErrorTip = tvPhoneErrorTip;
    this.tvTitle = tvTitle;
    this.tvValidateErrorTip = tvValidateErrorTip;
    this.viewTopStatus = viewTopStatus;
  }

  /**
   * Abstract so the implementation can store the manager, set its dirty bit and request a rebind.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static Activity40LoginByOtherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so adapters set globally through DataBindingUtil are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity40_login_by_other_phone, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static Activity40LoginByOtherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; with attachToRoot false the parent only supplies layout parameters.
    return ViewDataBinding.<Activity40LoginByOtherPhoneBinding>inflateInternal(inflater, R.layout.activity40_login_by_other_phone, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40LoginByOtherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity40_login_by_other_phone, null, false, component)
   */
  @NonNull
  @Deprecated
  public static Activity40LoginByOtherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated standalone.
    return ViewDataBinding.<Activity40LoginByOtherPhoneBinding>inflateInternal(inflater, R.layout.activity40_login_by_other_phone, null, false, component);
  }

  @NonNull
  public static Activity40LoginByOtherPhoneBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static Activity40LoginByOtherPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this same layout.
    return (Activity40LoginByOtherPhoneBinding)bind(component, view, R.layout.activity40_login_by_other_phone);
  }
}
