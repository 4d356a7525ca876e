/*
 * Gives typed access to the dialog_my_tip_two_content layout: a title, two tip texts and two text
 * buttons, plus a bindable SkinManager for theme-dependent styling that an implementing subclass
 * applies. Every static inflate and bind overload resolves to ViewDataBinding's inflateInternal or
 * bind with R.layout.dialog_my_tip_two_content and casts the result to this type; the overloads
 * without a component argument pass DataBindingUtil's default component. After creating the
 * binding, a caller supplies the manager through setSkinManager.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogMyTipTwoContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipContent2;

  /**
   * Returned by getSkinManager; only an implementing subclass's setSkinManager assigns it.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The five text views arrive already located from the layout; _localFieldCount tells the base
   * class how many observables the subclass may register.
   */
  protected DialogMyTipTwoContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDialogTitle, TextView tvSure, TextView tvTipContent,
      TextView tvTipContent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSure = tvSure;
    this.tvTipContent = tvTipContent;
    this.tvTipContent2 = tvTipContent2;
  }

  /**
   * An implementation is expected to store the manager and mark the binding dirty so the next pass
   * uses it.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogMyTipTwoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @NonNull
  @Deprecated
  public static DialogMyTipTwoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only when the layout resolves to this binding type; root and attachToRoot
    // reach the inflater unchanged.
    return (DialogMyTipTwoContentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.dialog_my_tip_two_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogMyTipTwoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @NonNull
  @Deprecated
  public static DialogMyTipTwoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, returning a detached root that the caller
    // must add.
    return (DialogMyTipTwoContentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.dialog_my_tip_two_content, null, false, bindingComponent);
  }

  public static DialogMyTipTwoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by Java clients when DataBindingComponent is used in the XML
   */
  @Deprecated
  public static DialogMyTipTwoContentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (DialogMyTipTwoContentBinding)bind(bindingComponent, view, R.layout.dialog_my_tip_two_content);
  }
}
