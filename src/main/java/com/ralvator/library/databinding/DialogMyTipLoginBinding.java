/*
 * Abstract data-binding class for the dialog_my_tip_login layout, built like DialogMyTipBinding
 * but without the top LinearLayout: four TextViews and a bindable SkinManager. Its inflate and
 * bind overloads resolve to ViewDataBinding calls with R.layout.dialog_my_tip_login, and
 * DataBindingUtil's default component is filled in when the caller gives none.
 */
package com.ralvator.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.library.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogMyTipLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Only read here; a concrete subclass must store it and trigger rebinding in setSkinManager.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views arrive already located, so this constructor only assigns them; unlike the plain tip
   * dialog there is no llTop argument.
   */
  protected DialogMyTipLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDialogTitle, TextView tvSure, TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogMyTipLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMyTipLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the login layout and returns its binding; callers of this
    // deprecated form supply their own component.
    return ViewDataBinding.<DialogMyTipLoginBinding>inflateInternal(inflater, R.layout.dialog_my_tip_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMyTipLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMyTipLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated unattached, so the caller must add binding.getRoot() to
    // a window or container itself.
    return ViewDataBinding.<DialogMyTipLoginBinding>inflateInternal(inflater, R.layout.dialog_my_tip_login, null, false, component);
  }

  public static DialogMyTipLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyTipLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMyTipLoginBinding)bind(component, view, R.layout.dialog_my_tip_login);
  }
}
