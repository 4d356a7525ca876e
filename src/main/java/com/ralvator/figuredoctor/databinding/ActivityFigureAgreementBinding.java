/*
 * Gives typed access to the views of the activity_figure_agreement layout, the agreement text,
 * accept and reject actions in a bottom bar, and a top status view, plus one bindable SkinManager
 * variable. The static inflate and bind helpers look the layout up through ViewDataBinding and
 * return a concrete subclass, the non-deprecated overloads only adding DataBindingUtil's default
 * component. setSkinManager is abstract, so any styling driven by the manager happens in that
 * subclass.
 */
package com.ralvator.figuredoctor.databinding;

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

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivityFigureAgreementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAccpt;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRejectAndOut;

  @NonNull
  public final View viewTopStatus;

  /**
   * Null until setSkinManager is called; getSkinManager hands back exactly this value.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * Views arrive already located; _localFieldCount tells the base class how many observable fields
   * may be watched.
   */
  protected ActivityFigureAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottom, TextView tvAccpt, TextView tvAgreement,
      TextView tvRejectAndOut, View viewTopStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.tvAccpt = tvAccpt;
    this.tvAgreement = tvAgreement;
    this.tvRejectAndOut = tvRejectAndOut;
    this.viewTopStatus = viewTopStatus;
  }

  /**
   * A concrete subclass must implement this to store the manager and refresh the bound views.
   */
  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static ActivityFigureAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root itself; root then only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFigureAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFigureAgreementBinding>inflateInternal(inflater, R.layout.activity_figure_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFigureAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFigureAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view starts detached.
    return ViewDataBinding.<ActivityFigureAgreementBinding>inflateInternal(inflater, R.layout.activity_figure_agreement, null, false, component);
  }

  @NonNull
  public static ActivityFigureAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFigureAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_figure_agreement; the binding found for it is
    // cast to this type.
    return (ActivityFigureAgreementBinding)bind(component, view, R.layout.activity_figure_agreement);
  }
}
