/*
 * Gives typed access to the item_video layout: a LinearLayout root with a selection CheckBox, a
 * RoundImageView, a play ImageView and a plain View. The inflate overloads inflate detached,
 * attach the root to the parent only on request, and always finish in bind. bind finds four
 * children by ID and stops at the first one missing, throwing a NullPointerException with its
 * resource name. llTop is not a child but the root itself, so llTop and getRoot() are the same
 * object.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.RoundImageView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectVideo;

  @NonNull
  public final RoundImageView ivRoundImage;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final View viewTop;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectVideo,
      @NonNull RoundImageView ivRoundImage, @NonNull ImageView ivVideoPlay,
      @NonNull LinearLayout llTop, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cbSelectVideo = cbSelectVideo;
    this.ivRoundImage = ivRoundImage;
    this.ivVideoPlay = ivVideoPlay;
    this.llTop = llTop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent cannot be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cb_select_video, iv_round_image, iv_video_play, then view_top. For example,
    // if the first three are found but iv_video_play is absent, the error names iv_video_play and
    // view_top is never checked.
    missingId: {
      id = R.id.cb_select_video;
      CheckBox cbSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectVideo == null) {
        break missingId;
      }

      id = R.id.iv_round_image;
      RoundImageView ivRoundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundImage == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // llTop comes from casting the root, not from a lookup, so it cannot be missing.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemVideoBinding((LinearLayout) rootView, cbSelectVideo, ivRoundImage, ivVideoPlay,
          llTop, viewTop);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
