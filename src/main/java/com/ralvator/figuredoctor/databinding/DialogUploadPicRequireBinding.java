/*
 * Base binding for the dialog_upload_pic_require layout. It keeps eight view references (two
 * images, two content rows and four text views) plus a bindable skin manager, and exposes static
 * inflate and bind factories. A concrete subclass supplies the views through the constructor and
 * implements setSkinManager, which must store the manager in mSkinManager so that getSkinManager
 * returns it.
 */
package com.ralvator.figuredoctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.skins.SkinManager;

public abstract class DialogUploadPicRequireBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivPicRequire2;

  @NonNull
  public final LinearLayout llContentPicRequire1;

  @NonNull
  public final LinearLayout llContentPicRequire2;

  /**
   * Null until a subclass's setSkinManager stores a manager, and returned as stored by
   * getSkinManager.
   */
  @Bindable
  protected SkinManager mSkinManager;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * The views arrive in parameter order from the subclass. _localFieldCount sizes the table of
   * observable fields the subclass can register.
   */
  protected DialogUploadPicRequireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGift, ImageView ivPicRequire2, LinearLayout llContentPicRequire1,
      LinearLayout llContentPicRequire2, TextView tvCommit, TextView tvTipContent, TextView tvTitle,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGift = ivGift;
    this.ivPicRequire2 = ivPicRequire2;
    this.llContentPicRequire1 = llContentPicRequire1;
    this.llContentPicRequire2 = llContentPicRequire2;
    this.tvCommit = tvCommit;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    return mSkinManager;
  }

  @NonNull
  public static DialogUploadPicRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, and uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogUploadPicRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUploadPicRequireBinding>inflateInternal(inflater, R.layout.dialog_upload_pic_require, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUploadPicRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params of the root of dialog_upload_pic_require are not
    // applied and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogUploadPicRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUploadPicRequireBinding>inflateInternal(inflater, R.layout.dialog_upload_pic_require, null, false, component);
  }

  @NonNull
  public static DialogUploadPicRequireBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from dialog_upload_pic_require, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogUploadPicRequireBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUploadPicRequireBinding)bind(component, view, R.layout.dialog_upload_pic_require);
  }
}
