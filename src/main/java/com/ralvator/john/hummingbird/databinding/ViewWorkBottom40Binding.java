/*
 * Base binding for the view_work_bottom40 layout. It holds final references to the layout's
 * id-bearing views and two bindable variables, a WorkViewModel40 and a nullable Boolean isTweezer.
 * The view references are handed in once by the subclass constructor and never change. The
 * variables start null and are set only through the abstract setters, which the subclass
 * implements. The static inflate and bind overloads all funnel into the ViewDataBinding helpers
 * with R.layout.view_work_bottom40 and cast the result to this type.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;
import com.ralvator.john.hummingbird.views.CircleProgressView;
import com.ralvator.john.hummingbird.views.ObservableImageView;

public abstract class ViewWorkBottom40Binding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flChildLock;

  @NonNull
  public final ImageView ivAdjustCamera;

  @NonNull
  public final ImageView ivChildLock;

  @NonNull
  public final ImageView ivEar;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivTakePhotoRecord;

  /**
   * Typed as ObservableImageView rather than a plain ImageView, so its extra methods are reachable
   * without a cast.
   */
  @NonNull
  public final ObservableImageView ivToAlbum;

  @NonNull
  public final ImageView ivTweezer;

  /**
   * Has the same LinearLayout type as rlBottomTab below, so swapping the two arguments would still
   * compile.
   */
  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Typed as CircleProgressView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final CircleProgressView lockProgress;

  /**
   * Exposed as a RecyclerView, so callers attach its adapter and layout manager directly through
   * this reference.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAboutPhoto;

  @NonNull
  public final RelativeLayout rlAdjustCamera;

  /**
   * Despite its prefix this is a LinearLayout, and casting it to RelativeLayout would throw.
   */
  @NonNull
  public final LinearLayout rlBottomTab;

  @NonNull
  public final RelativeLayout rlChildLock;

  @NonNull
  public final RelativeLayout rlEar;

  @NonNull
  public final RelativeLayout rlScal;

  @NonNull
  public final RelativeLayout rlTakePhotoRecord;

  @NonNull
  public final RelativeLayout rlToAlbum;

  @NonNull
  public final RelativeLayout rlTweezer;

  @NonNull
  public final TextView tvScal;

  /**
   * A plain View, so only the methods of View are available on it.
   */
  @NonNull
  public final View viewTop;

  /**
   * Null until setWorkViewModel is called.
   */
  @Bindable
  protected WorkViewModel40 mWorkViewModel;

  /**
   * A boxed Boolean, so it can be null. Unboxing getIsTweezer's result before setIsTweezer has run
   * would throw a NullPointerException.
   */
  @Bindable
  protected Boolean mIsTweezer;

  /**
   * The argument order must match the subclass's call exactly. Many neighbouring parameters share
   * a type, so a swap would still compile and bind the wrong view.
   */
  protected ViewWorkBottom40Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChildLock, ImageView ivAdjustCamera, ImageView ivChildLock, ImageView ivEar,
      ImageView ivRecord, ImageView ivTakePhoto, ImageView ivTakePhotoRecord,
      ObservableImageView ivToAlbum, ImageView ivTweezer, LinearLayout llBottomTab,
      LinearLayout llTop, CircleProgressView lockProgress, RecyclerView recyclerView,
      RelativeLayout rlAboutPhoto, RelativeLayout rlAdjustCamera, LinearLayout rlBottomTab,
      RelativeLayout rlChildLock, RelativeLayout rlEar, RelativeLayout rlScal,
      RelativeLayout rlTakePhotoRecord, RelativeLayout rlToAlbum, RelativeLayout rlTweezer,
      TextView tvScal, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChildLock = flChildLock;
    this.ivAdjustCamera = ivAdjustCamera;
    this.ivChildLock = ivChildLock;
    this.ivEar = ivEar;
    this.ivRecord = ivRecord;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTakePhotoRecord = ivTakePhotoRecord;
    this.ivToAlbum = ivToAlbum;
    this.ivTweezer = ivTweezer;
    this.llBottomTab = llBottomTab;
    this.llTop = llTop;
    this.lockProgress = lockProgress;
    this.recyclerView = recyclerView;
    this.rlAboutPhoto = rlAboutPhoto;
    this.rlAdjustCamera = rlAdjustCamera;
    this.rlBottomTab = rlBottomTab;
    this.rlChildLock = rlChildLock;
    this.rlEar = rlEar;
    this.rlScal = rlScal;
    this.rlTakePhotoRecord = rlTakePhotoRecord;
    this.rlToAlbum = rlToAlbum;
    this.rlTweezer = rlTweezer;
    this.tvScal = tvScal;
    this.viewTop = viewTop;
  }

  /**
   * Abstract; the concrete binding decides how the new model is stored and applied to the views.
   */
  public abstract void setWorkViewModel(@Nullable WorkViewModel40 workViewModel);

  @Nullable
  public WorkViewModel40 getWorkViewModel() {
    return mWorkViewModel;
  }

  /**
   * Takes a nullable Boolean, so null is a legal value distinct from false.
   */
  public abstract void setIsTweezer(@Nullable Boolean isTweezer);

  @Nullable
  public Boolean getIsTweezer() {
    return mIsTweezer;
  }

  @NonNull
  public static ViewWorkBottom40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBottom40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWorkBottom40Binding>inflateInternal(inflater, R.layout.view_work_bottom40, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkBottom40Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkBottom40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Built with no parent and not attached, so the caller adds the returned root to a container.
    return ViewDataBinding.<ViewWorkBottom40Binding>inflateInternal(inflater, R.layout.view_work_bottom40, null, false, component);
  }

  public static ViewWorkBottom40Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWorkBottom40Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_work_bottom40.
    return (ViewWorkBottom40Binding)bind(component, view, R.layout.view_work_bottom40);
  }
}
