/*
 * Wraps the activity_firmwareup_first_step_asset layout: a LinearLayout root holding two container
 * layouts, llNoUp and llUpNeed, plus five text views, two of them typed as AppCompatTextView.
 * inflate creates the view tree and passes it to bind. bind resolves all seven ids in a fixed
 * order and throws at the first one that is missing, so a returned binding never has a null field.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ActivityFirmwareupFirstStepAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoUp;

  @NonNull
  public final LinearLayout llUpNeed;

  @NonNull
  public final TextView tvConnectService;

  /**
   * tvGotIt and tvUpBtn must be AppCompatTextView instances in the layout; other view classes at
   * these ids fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final TextView tvNoUpTip;

  @NonNull
  public final AppCompatTextView tvUpBtn;

  @NonNull
  public final TextView tvUpTip;

  private ActivityFirmwareupFirstStepAssetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoUp, @NonNull LinearLayout llUpNeed,
      @NonNull TextView tvConnectService, @NonNull AppCompatTextView tvGotIt,
      @NonNull TextView tvNoUpTip, @NonNull AppCompatTextView tvUpBtn, @NonNull TextView tvUpTip) {
    this.rootView = rootView;
    this.llNoUp = llNoUp;
    this.llUpNeed = llUpNeed;
    this.tvConnectService = tvConnectService;
    this.tvGotIt = tvGotIt;
    this.tvNoUpTip = tvNoUpTip;
    this.tvUpBtn = tvUpBtn;
    this.tvUpTip = tvUpTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareupFirstStepAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareupFirstStepAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done afterwards by addView when
    // attachToParent is true, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_firmwareup_first_step_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareupFirstStepAssetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from ll_no_up to tv_up_tip. Breaking out at the first null leaves id at that
    // view, and only that view is reported.
    missingId: {
      id = R.id.ll_no_up;
      LinearLayout llNoUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoUp == null) {
        break missingId;
      }

      id = R.id.ll_up_need;
      LinearLayout llUpNeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpNeed == null) {
        break missingId;
      }

      id = R.id.tv_connect_service;
      TextView tvConnectService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      AppCompatTextView tvGotIt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_no_up_tip;
      TextView tvNoUpTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoUpTip == null) {
        break missingId;
      }

      id = R.id.tv_up_btn;
      AppCompatTextView tvUpBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpBtn == null) {
        break missingId;
      }

      id = R.id.tv_up_tip;
      TextView tvUpTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type throws
      // ClassCastException here.
      return new ActivityFirmwareupFirstStepAssetBinding((LinearLayout) rootView, llNoUp, llUpNeed,
          tvConnectService, tvGotIt, tvNoUpTip, tvUpBtn, tvUpTip);
    }
    // The message carries the resource name of the missing id, resolved through the root view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
