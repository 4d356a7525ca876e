/*
 * Wraps one inflated layout whose root is a LinearLayout. inflate builds the view tree from a
 * layout resource and hands it to bind. bind looks up five required child views by id and stores
 * them, with the root, in final fields that callers read directly or through getRoot. If a child
 * is absent, bind throws instead of returning a partial object, so every public field is non-null
 * once construction succeeds.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.ralvator.john.hummingbird.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownLoad;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final JZVideoPlayerStandard videoPlayer;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has already
   * succeeded.
   */
  private ActivityVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownLoad, @NonNull TextView tvTitle,
      @NonNull JZVideoPlayerStandard videoPlayer, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDownLoad = ivDownLoad;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand keeps root as the inflated view
    // itself, while the parent still supplies its layout params. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several ids are absent the exception names
      // the earliest one.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_downLoad;
      ImageView ivDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      JZVideoPlayerStandard videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityVideoPlayBinding((LinearLayout) rootView, ivBack, ivDownLoad, tvTitle,
          videoPlayer, viewBottomLine);
    }
    // getResourceName turns the numeric id into package:type/entry text, so the message ends with
    // something like id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
