/*
 * Defines the typed holder for the activity40_unregister_privacy layout: llContent,
 * tvUnRegisterContent and a bindable SkinManager that subclasses store through setSkinManager. The
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component argument
 * forwards DataBindingUtil's default component to its deprecated counterpart.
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

public abstract class Activity40UnregisterPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvUnRegisterContent;

  /**
   * The manager last passed to setSkinManager; it is null until set, and getSkinManager returns it
   * unchanged.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; both views are
   * passed in already located.
   */
  protected Activity40UnregisterPrivacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, TextView tvUnRegisterContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvUnRegisterContent = tvUnRegisterContent;
  }

  /**
   * Subclasses decide how a new manager is stored and how the rebind is scheduled.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static Activity40UnregisterPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Activity40UnregisterPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Activity40UnregisterPrivacyBinding>inflateInternal(inflater, R.layout.activity40_unregister_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40UnregisterPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Activity40UnregisterPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout params from a container.
    return ViewDataBinding.<Activity40UnregisterPrivacyBinding>inflateInternal(inflater, R.layout.activity40_unregister_privacy, null, false, component);
  }

  public static Activity40UnregisterPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Activity40UnregisterPrivacyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity40_unregister_privacy, then
    // casts it to this type.
    return (Activity40UnregisterPrivacyBinding)bind(component, view, R.layout.activity40_unregister_privacy);
  }
}
