/*
 * Abstract data-binding class for the dialog_work_figure_select_photo layout, holding its content
 * container, its three text options and a SkinManager variable. The static inflate and bind
 * methods ask the data binding library for an instance tied to that layout; the library returns
 * the concrete subclass, which implements setSkinManager and applies the skin colors. Callers
 * inflate or bind first, then pass a SkinManager so the options take the current theme's colors.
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

import com.ralvator.library.skins.SkinManager;
import com.ralvator.figuredoctor.R;

public abstract class DialogWorkFigureSelectPhotoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvToAlbum;

  @NonNull
  public final TextView tvToTakePhoto;

  /**
   * Holds whatever setSkinManager last stored; getSkinManager returns it as is, so it is null
   * until a manager is set.
   */
  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views are passed in already looked up, so the public fields are final and non-null from
   * the start.
   */
  protected DialogWorkFigureSelectPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, TextView tvCancel, TextView tvToAlbum,
      TextView tvToTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvToAlbum = tvToAlbum;
    this.tvToTakePhoto = tvToTakePhoto;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogWorkFigureSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is the usual entry point; the overload
    // taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWorkFigureSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only sized against root's
    // layout parameters.
    return ViewDataBinding.<DialogWorkFigureSelectPhotoBinding>inflateInternal(inflater, R.layout.dialog_work_figure_select_photo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWorkFigureSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWorkFigureSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no layout parameters until the caller adds
    // it somewhere.
    return ViewDataBinding.<DialogWorkFigureSelectPhotoBinding>inflateInternal(inflater, R.layout.dialog_work_figure_select_photo, null, false, component);
  }

  /**
   * The view must be the root inflated from dialog_work_figure_select_photo.
   */
  public static DialogWorkFigureSelectPhotoBinding bind(@NonNull View view) {
    // Reuses a binding already attached to the view, or creates one for a view inflated without
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWorkFigureSelectPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is dialog_work_figure_select_photo.
    return (DialogWorkFigureSelectPhotoBinding)bind(component, view, R.layout.dialog_work_figure_select_photo);
  }
}
