/*
 * Declares the typed binding for the email login layout, with one final field per view that has an
 * id. It also holds a bindable SkinManager, whose theme the generated subclass turns into colours
 * and drawables. All the static inflate and bind methods resolve to the activity40_login_by_email
 * layout. The overloads without a component argument pass DataBindingUtil's default component.
 * Callers reach the fields and setSkinManager through this type, while the Impl subclass does the
 * binding work.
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

/**
 * Each view field is assigned once in the constructor and never reassigned.
 */
public abstract class Activity40LoginByEmailBinding extends ViewDataBinding {

  @NonNull public final EditText etNewEmail;
  @NonNull public final EditText etValicode;
  @NonNull public final ImageView ivBack;
  @NonNull public final LinearLayout llCode;
  @NonNull public final LinearLayout llNewPhone;
  @NonNull public final ImageView rbSelectedMark;
  @NonNull public final RelativeLayout rlPhoneInput;
  @NonNull public final TextView tvBtnValidate;
  @NonNull public final TextView tvCommit;
  @NonNull public final TextView tvLoginPrivacy;
  @NonNull public final TextView tvPhoneErrorTip;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvValidateErrorTip;
  @NonNull public final View viewTopStatus;
  /**
   * getSkinManager reads this field, and the subclass's setSkinManager writes it and also
   * schedules a rebind.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots this layout tracks.
   */
  protected Activity40LoginByEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNewEmail, EditText etValicode, ImageView ivBack, LinearLayout llCode,
      LinearLayout llNewPhone, ImageView rbSelectedMark, RelativeLayout rlPhoneInput,
      TextView tvBtnValidate, TextView tvCommit, TextView tvLoginPrivacy, TextView tvPhoneErrorTip,
      TextView tvTitle, TextView tvValidateErrorTip, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewEmail = etNewEmail;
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

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static Activity40LoginByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40LoginByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40LoginByEmailBinding>inflateInternal(inflater, R.layout.activity40_login_by_email, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static Activity40LoginByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40LoginByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Activity40LoginByEmailBinding>inflateInternal(inflater, R.layout.activity40_login_by_email, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static Activity40LoginByEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity40LoginByEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (Activity40LoginByEmailBinding)bind(component, view, R.layout.activity40_login_by_email);
  }
}
