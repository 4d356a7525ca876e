/*
 * Abstract binding for the dialog_work40_componet layout, exposing one image view, two text views
 * and a bindable skin manager. A subclass passes the views into the constructor and implements
 * setSkinManager. The static inflate and bind overloads all delegate to the data binding library
 * with this layout id, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogWork40ComponetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivComponet;

  @NonNull
  public final TextView tvComponetTypeTip;

  @NonNull
  public final TextView tvReady;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Stores the views supplied by the subclass; _localFieldCount is forwarded so the base class can
   * size its observable slots.
   */
  protected DialogWork40ComponetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivComponet, TextView tvComponetTypeTip, TextView tvReady) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComponet = ivComponet;
    this.tvComponetTypeTip = tvComponetTypeTip;
    this.tvReady = tvReady;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogWork40ComponetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWork40ComponetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id and the generic type must agree, since inflateInternal returns the binding
    // created for this layout.
    return ViewDataBinding.<DialogWork40ComponetBinding>inflateInternal(inflater, R.layout.dialog_work40_componet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWork40ComponetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWork40ComponetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement of the root view to the caller.
    return ViewDataBinding.<DialogWork40ComponetBinding>inflateInternal(inflater, R.layout.dialog_work40_componet, null, false, component);
  }

  @NonNull
  public static DialogWork40ComponetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWork40ComponetBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library to bind an existing view as this layout and casts the result to this type.
    return (DialogWork40ComponetBinding)bind(component, view, R.layout.dialog_work40_componet);
  }
}
