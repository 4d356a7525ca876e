/*
 * Declares the data-binding class for the layout_empty50 layout: a LinearLayout and a TextView,
 * plus a bindable SkinManager variable. The concrete subclass implements setSkinManager and does
 * the binding work. Every inflate and bind overload here ends in ViewDataBinding.inflateInternal
 * or bind with the layout_empty50 resource, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class LayoutEmpty50Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView noData;

  /**
   * mSkinManager is written by the subclass's setSkinManager and read back by getSkinManager and
   * when the views are bound. It stays null until a SkinManager is set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  protected LayoutEmpty50Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty, TextView noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.noData = noData;
  }

  /**
   * Implementations must store the value and schedule a rebind; a null argument is accepted.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static LayoutEmpty50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the deprecated component overload with the default
    // component, so both produce the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmpty50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_empty50 into root and returns the binding attached to it,
    // cast to this type.
    return ViewDataBinding.<LayoutEmpty50Binding>inflateInternal(inflater, R.layout.layout_empty50, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmpty50Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmpty50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmpty50Binding>inflateInternal(inflater, R.layout.layout_empty50, null, false, component);
  }

  @NonNull
  public static LayoutEmpty50Binding bind(@NonNull View view) {
    // Binds an already inflated layout_empty50 view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmpty50Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_empty50; the resource ID is passed so the
    // library can match the view to this layout.
    return (LayoutEmpty50Binding)bind(component, view, R.layout.layout_empty50);
  }
}
