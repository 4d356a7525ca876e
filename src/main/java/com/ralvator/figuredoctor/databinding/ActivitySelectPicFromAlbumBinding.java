/*
 * Typed holder for the album picture-selection layout. It exposes the bottom bar, empty-state
 * views, RecyclerView and commit text as final fields, plus a nested binding for an included title
 * bar. Static inflate and bind factories tie it to R.layout.activity_select_pic_from_album, and
 * the non-deprecated overloads fill in DataBindingUtil's default component. The skinManager
 * variable is stored here, but how it reaches the views is left to the subclass that implements
 * setSkinManager.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.figuredoctor.R;
import com.ralvator.library.databinding.LayoutTitleBarDabBinding;
import com.ralvator.library.skins.SkinManager;

public abstract class ActivitySelectPicFromAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The included title bar comes as its own binding object rather than a plain view, so its views
   * are reached through top.
   */
  @NonNull
  public final LayoutTitleBarDabBinding top;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvEmpty;

  @Bindable
  protected SkinManager mSkinManager;

  /**
   * The views and the nested binding arrive already resolved; _localFieldCount tells the base
   * class how many observables the subclass may watch.
   */
  protected ActivitySelectPicFromAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottom, LinearLayout llEmpty, RecyclerView recyclerview,
      LayoutTitleBarDabBinding top, TextView tvCommit, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.recyclerview = recyclerview;
    this.top = top;
    this.tvCommit = tvCommit;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setSkinManager(@Nullable SkinManager skinManager);

  @Nullable
  public SkinManager getSkinManager() {
    // Null until setSkinManager is called, or when it was given null.
    return mSkinManager;
  }

  @NonNull
  public static ActivitySelectPicFromAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectPicFromAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectPicFromAlbumBinding>inflateInternal(inflater, R.layout.activity_select_pic_from_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPicFromAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectPicFromAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivitySelectPicFromAlbumBinding>inflateInternal(inflater, R.layout.activity_select_pic_from_album, null, false, component);
  }

  @NonNull
  public static ActivitySelectPicFromAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectPicFromAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root; the generic bind result is cast to this type.
    return (ActivitySelectPicFromAlbumBinding)bind(component, view, R.layout.activity_select_pic_from_album);
  }
}
