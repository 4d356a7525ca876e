/*
 * Base binding for the dialog_figure_right_tip layout. It holds the layout's eight view references
 * and the bindable skin manager, and offers static inflate and bind factories. A concrete subclass
 * finds the views, passes them to the constructor and implements setSkinManager, which must store
 * the manager in mSkinManager for getSkinManager to return it.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogFigureRightTipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Written by the subclass's setSkinManager and returned as stored by getSkinManager. It is null
   * until a manager is set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  @NonNull
  public final ImageView ivCirclrBg;

  @NonNull
  public final ImageView ivFigureAward;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvCongratulationTiele;

  @NonNull
  public final TextView tvRemainTimes;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final TextView tvToGet;

  /**
   * The views arrive in parameter order from the subclass's lookup array. _localFieldCount is the
   * number of observable fields the subclass may register.
   */
  protected DialogFigureRightTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ImageView ivCirclrBg, ImageView ivFigureAward, ImageView tvClose,
      TextView tvCongratulationTiele, TextView tvRemainTimes, TextView tvTitleTip,
      TextView tvToGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivCirclrBg = ivCirclrBg;
    this.ivFigureAward = ivFigureAward;
    this.tvClose = tvClose;
    this.tvCongratulationTiele = tvCongratulationTiele;
    this.tvRemainTimes = tvRemainTimes;
    this.tvTitleTip = tvTitleTip;
    this.tvToGet = tvToGet;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogFigureRightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFigureRightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFigureRightTipBinding>inflateInternal(inflater, R.layout.dialog_figure_right_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFigureRightTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself, for example as a dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFigureRightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFigureRightTipBinding>inflateInternal(inflater, R.layout.dialog_figure_right_tip, null, false, component);
  }

  @NonNull
  public static DialogFigureRightTipBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_figure_right_tip. The layout id tells the binder
    // which binding class to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFigureRightTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFigureRightTipBinding)bind(component, view, R.layout.dialog_figure_right_tip);
  }
}
