/*
 * Binds a FrameLayout-rooted layout to final fields. The root is stored twice: once as rootView
 * and once as flTopActivity. The other fields are found by id beneath it: an ImageView, a TextView
 * and three views from the works40 package. inflate creates the tree and passes it to bind. bind
 * either returns a fully populated object or throws naming the first missing id.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.works40.WorkBottomTabView40;
import com.ralvator.john.hummingbird.works40.WorkTopView40;
import com.ralvator.john.hummingbird.works40.WorkVideoCameraView40;

public final class ActivityWork40Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTopActivity;

  @NonNull
  public final ImageView ivPhotoAnimate40;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final WorkBottomTabView40 workBottomTabView40;

  @NonNull
  public final WorkTopView40 workTopView40;

  @NonNull
  public final WorkVideoCameraView40 workVideoCameraView40;

  /**
   * rootView and flTopActivity receive the same object, so changes made through either field
   * affect the same view.
   */
  private ActivityWork40Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTopActivity, @NonNull ImageView ivPhotoAnimate40,
      @NonNull TextView tvFps, @NonNull WorkBottomTabView40 workBottomTabView40,
      @NonNull WorkTopView40 workTopView40, @NonNull WorkVideoCameraView40 workVideoCameraView40) {
    this.rootView = rootView;
    this.flTopActivity = flTopActivity;
    this.ivPhotoAnimate40 = ivPhotoAnimate40;
    this.tvFps = tvFps;
    this.workBottomTabView40 = workBottomTabView40;
    this.workTopView40 = workTopView40;
    this.workVideoCameraView40 = workVideoCameraView40;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same instance that is exposed as flTopActivity.
    return rootView;
  }

  @NonNull
  public static ActivityWork40Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWork40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root itself, which bind casts. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_work40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWork40Binding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root itself carries this id, so it is taken directly instead of searched for and needs
      // no null check. If the root is not a FrameLayout, this cast throws ClassCastException
      // before any lookup runs.
      FrameLayout flTopActivity = (FrameLayout) rootView;

      // From here on, ids are checked in order, and the first null stops the search with id
      // pointing at that view.
      id = R.id.ivPhotoAnimate40;
      ImageView ivPhotoAnimate40 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAnimate40 == null) {
        break missingId;
      }

      id = R.id.tvFps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.workBottomTabView40;
      // findChildViewById is generic, so the cast to the custom view class happens here. A view of
      // another class with this id throws ClassCastException rather than being reported as
      // missing.
      WorkBottomTabView40 workBottomTabView40 = ViewBindings.findChildViewById(rootView, id);
      if (workBottomTabView40 == null) {
        break missingId;
      }

      id = R.id.workTopView40;
      WorkTopView40 workTopView40 = ViewBindings.findChildViewById(rootView, id);
      if (workTopView40 == null) {
        break missingId;
      }

      id = R.id.workVideoCameraView40;
      WorkVideoCameraView40 workVideoCameraView40 = ViewBindings.findChildViewById(rootView, id);
      if (workVideoCameraView40 == null) {
        break missingId;
      }

      // The root is passed for both the first and second parameters, which is why the two fields
      // share one object.
      return new ActivityWork40Binding((FrameLayout) rootView, flTopActivity, ivPhotoAnimate40,
          tvFps, workBottomTabView40, workTopView40, workVideoCameraView40);
    }
    // Only ids that were actually looked up can reach this point. For example, a missing tvFps
    // yields a name ending in id/tvFps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
