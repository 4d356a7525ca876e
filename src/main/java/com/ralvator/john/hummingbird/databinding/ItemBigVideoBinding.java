/*
 * Builds a view binding for a video item LinearLayout that holds a custom video player, two seek
 * bars, a timer row and current-time and total-time TextViews. inflate inflates the layout
 * detached, adds it to the parent only when attachToParent is true, and hands the root to bind.
 * bind resolves all six children by id in a fixed order. It returns a binding holding the
 * references, or throws NullPointerException naming the first id it could not find. No other state
 * is kept.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.playersview.JZVideoPlayerStandardMy;
import com.ralvator.john.hummingbird.views.NoJumpSeekBar;

/**
 * A view binding for the {@code item_big_video} layout for type {@link LinearLayout}.
 */
public final class ItemBigVideoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This id must be declared as a NoJumpSeekBar in the layout. The typed assignment in bind throws
   * ClassCastException for any other view class.
   */
  @NonNull
  public final NoJumpSeekBar bottomSeekProgress2;

  @NonNull
  public final SeekBar bottomSeekProgress3;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView tvCurrent2;

  @NonNull
  public final TextView tvTotal2;

  /**
   * The layout must declare this id with this player class, for the same typed-assignment reason
   * as the seek bar.
   */
  @NonNull
  public final JZVideoPlayerStandardMy videoPlayer;

  private ItemBigVideoBinding(@NonNull LinearLayout rootView,
      @NonNull NoJumpSeekBar bottomSeekProgress2, @NonNull SeekBar bottomSeekProgress3,
      @NonNull LinearLayout llTimer, @NonNull TextView tvCurrent2, @NonNull TextView tvTotal2,
      @NonNull JZVideoPlayerStandardMy videoPlayer) {
    this.rootView = rootView;
    this.bottomSeekProgress2 = bottomSeekProgress2;
    this.bottomSeekProgress3 = bottomSeekProgress3;
    this.llTimer = llTimer;
    this.tvCurrent2 = tvCurrent2;
    this.tvTotal2 = tvTotal2;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big_video, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The order of the checks decides which id gets reported. For example, if both llTimer and
    // videoPlayer are absent, the message names llTimer, because it is checked first.
    missingId: {
      id = R.id.bottom_seek_progress2;
      NoJumpSeekBar bottomSeekProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress2 == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress3;
      SeekBar bottomSeekProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress3 == null) {
        break missingId;
      }

      id = R.id.llTimer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.tvCurrent2;
      TextView tvCurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent2 == null) {
        break missingId;
      }

      id = R.id.tvTotal2;
      TextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      JZVideoPlayerStandardMy videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBigVideoBinding((LinearLayout) rootView, bottomSeekProgress2,
          bottomSeekProgress3, llTimer, tvCurrent2, tvTotal2, videoPlayer);
    }
    // id holds the id whose lookup failed; getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
