/*
 * Gives typed access to the single VideoView, id doikki_video, in the activity_fullscreen_video
 * layout, whose root bind casts to FrameLayout. inflate creates the views and hands the root to
 * bind. bind throws a NullPointerException naming the id if the VideoView is absent.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView doikkiVideo;

  private ActivityFullscreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView doikkiVideo) {
    this.rootView = rootView;
    this.doikkiVideo = doikkiVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, reaches bind;
    // attaching is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    // A missing video view breaks out to the throw with id still set to doikki_video.
    missingId: {
      id = R.id.doikki_video;
      VideoView doikkiVideo = ViewBindings.findChildViewById(rootView, id);
      if (doikkiVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityFullscreenVideoBinding((FrameLayout) rootView, doikkiVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
