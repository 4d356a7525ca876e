/*
 * Typed view holder for the activity40_login_by_local_phone layout. It exposes three views from
 * that layout as final fields and holds one bindable SkinManager, which the concrete subclass
 * stores through setSkinManager. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads give this
 * layout's resource id to ViewDataBinding, so callers get this type back without naming the
 * implementation class.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.skins.SkinManager;

public abstract class Activity40LoginByLocalPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Read by getSkinManager and by the subclass when it recomputes theme colors; null is allowed
   * and means no theme is applied.
   */
  @Bindable
  protected SkinManager mSkinManager;

  @NonNull
  public final View viewTopStatus;

  /**
   * The views arrive already located by the subclass; _localFieldCount is how many observable
   * slots the base class keeps for change listeners, and the local-phone implementation passes 1.
   */
  protected Activity40LoginByLocalPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout llBack, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.viewTopStatus = viewTopStatus;
  }

  /**
   * Left abstract so the concrete binding can store the value, mark itself dirty and schedule a
   * rebind in one step.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static Activity40LoginByLocalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any binding adapters installed through
    // DataBindingUtil also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity40_login_by_local_phone, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static Activity40LoginByLocalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; when attachToRoot is false the root only supplies layout parameters
    // and the new view is not added to it.
    return ViewDataBinding.<Activity40LoginByLocalPhoneBinding>inflateInternal(inflater, R.layout.activity40_login_by_local_phone, root, attachToRoot, component);
  }

  @NonNull
  public static Activity40LoginByLocalPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and sized with default layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity40_login_by_local_phone, null, false, component)
   */
  @NonNull
  @Deprecated
  public static Activity40LoginByLocalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Activity40LoginByLocalPhoneBinding>inflateInternal(inflater, R.layout.activity40_login_by_local_phone, null, false, component);
  }

  @NonNull
  public static Activity40LoginByLocalPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static Activity40LoginByLocalPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (Activity40LoginByLocalPhoneBinding)bind(component, view, R.layout.activity40_login_by_local_phone);
  }
}
