/*
 * Declares the binding for the work-share layout. It exposes the included title binding, the
 * center LinearLayout and two StrokeTextViews, and holds a bindable title whose setter a subclass
 * provides. Each static inflate and bind loads or attaches R.layout.activity_work_share. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.databinding.LayoutTitleBlackVdbBinding;
import com.ralvator.library.views.StrokeTextView;

public abstract class ActivityWorkShareBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBlackVdbBinding includeTitle;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final StrokeTextView tvMicrophone;

  @NonNull
  public final StrokeTextView tvToSet;

  /**
   * Current title. getTitle returns it, and it is null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The four views
   * arrive already resolved from the inflated tree.
   */
  protected ActivityWorkShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBlackVdbBinding includeTitle, LinearLayout llCenter,
      StrokeTextView tvMicrophone, StrokeTextView tvToSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llCenter = llCenter;
    this.tvMicrophone = tvMicrophone;
    this.tvToSet = tvToSet;
  }

  /**
   * Abstract so the subclass can mark its own dirty bit and request a rebind when the title
   * changes.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityWorkShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkShareBinding>inflateInternal(inflater, R.layout.activity_work_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it.
    return ViewDataBinding.<ActivityWorkShareBinding>inflateInternal(inflater, R.layout.activity_work_share, null, false, component);
  }

  public static ActivityWorkShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWorkShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_work_share, with R.layout.activity_work_share
    // given as the layout id.
    return (ActivityWorkShareBinding)bind(component, view, R.layout.activity_work_share);
  }
}
