/*
 * Declares the typed handle for the activity_login_first layout, with one final field per view
 * that has an id and two bindable variables, a SkinManager and a Boolean, that drive how the
 * screen looks. Callers get an instance through the static inflate or bind methods, which all end
 * in ViewDataBinding's inflateInternal or bind with R.layout.activity_login_first. The setters are
 * abstract so that ActivityLoginFirstBindingImpl can set a dirty bit and request a rebind in each
 * one. The getters here only read the protected fields those setters write.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityLoginFirstBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginByEmail2;

  @NonNull
  public final ImageView ivLoginByFacebook;

  @NonNull
  public final ImageView ivLoginByWeChat;

  @NonNull
  public final ImageView ivLoginLeftIcon;

  @NonNull
  public final LinearLayout llLoginInChina;

  @NonNull
  public final LinearLayout llLoginInForien;

  @NonNull
  public final ImageView rbSelectedMark;

  @NonNull
  public final RelativeLayout rlLoginMain;

  @NonNull
  public final RelativeLayout rlSkip;

  @NonNull
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvLoginPrivacy;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewTopStatus;

  /**
   * Written by setSkinManager in the subclass; the subclass observes this manager's currentTheme
   * field, so replacing the manager makes the theme be read again.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Null counts as false when bindings run, which hides the back icon and shows the skip text.
   */
  @Bindable
  protected Boolean mShowBack;

  /**
   * Stores views the subclass has already located; _localFieldCount tells the base how many
   * observable slots to track, and the subclass passes 1 for the theme field.
   */
  protected ActivityLoginFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLoginByEmail2, ImageView ivLoginByFacebook,
      ImageView ivLoginByWeChat, ImageView ivLoginLeftIcon, LinearLayout llLoginInChina,
      LinearLayout llLoginInForien, ImageView rbSelectedMark, RelativeLayout rlLoginMain,
      RelativeLayout rlSkip, TextView tvLoginByOther, TextView tvLoginPrivacy, TextView tvLoginTip,
      TextView tvSkip, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLoginByEmail2 = ivLoginByEmail2;
    this.ivLoginByFacebook = ivLoginByFacebook;
    this.ivLoginByWeChat = ivLoginByWeChat;
    this.ivLoginLeftIcon = ivLoginLeftIcon;
    this.llLoginInChina = llLoginInChina;
    this.llLoginInForien = llLoginInForien;
    this.rbSelectedMark = rbSelectedMark;
    this.rlLoginMain = rlLoginMain;
    this.rlSkip = rlSkip;
    this.tvLoginByOther = tvLoginByOther;
    this.tvLoginPrivacy = tvLoginPrivacy;
    this.tvLoginTip = tvLoginTip;
    this.tvSkip = tvSkip;
    this.viewTopStatus = viewTopStatus;
  }

  /**
   * Implementations store the value and request a rebind, because executeBindings only updates
   * groups whose dirty bits are set.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  public abstract void setShowBack(@Nullable Boolean showBack);

  @Nullable
  public Boolean getShowBack() {
    return mShowBack;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityLoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component replaces the default one that the three-argument form passes.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginFirstBinding>inflateInternal(inflater, R.layout.activity_login_first, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static ActivityLoginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginFirstBinding>inflateInternal(inflater, R.layout.activity_login_first, null, false, component);
  }

  /**
   * Binds an already inflated tree, which should be the root of an activity_login_first inflation
   * for the cast in the overload below to hold.
   */
  public static ActivityLoginFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginFirstBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginFirstBinding)bind(component, view, R.layout.activity_login_first);
  }
}
