/*
 * Binds the seven views of the activity_firmwareup_first_step_home30 layout to typed fields,
 * looking them up by the same ids as the first-step binding. The inflate overloads create the view
 * tree and hand its root to bind. bind searches for each id in turn and builds the binding only if
 * every view is present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first absent id. Because bind casts the root to LinearLayout, the layout's root must be one.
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

public final class ActivityFirmwareupFirstStepHome30Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoUp;

  @NonNull
  public final LinearLayout llUpNeed;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final TextView tvNoUpTip;

  @NonNull
  public final AppCompatTextView tvUpBtn;

  @NonNull
  public final TextView tvUpTip;

  /**
   * Only bind calls this, so each field holds a view that was found.
   */
  private ActivityFirmwareupFirstStepHome30Binding(@NonNull LinearLayout rootView,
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
  public static ActivityFirmwareupFirstStepHome30Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareupFirstStepHome30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true LayoutInflater
    // would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_firmwareup_first_step_home30, parent, false);
    // The caller must give a non-null parent when asking to attach, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareupFirstStepHome30Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    // Lookups run in declaration order, and any miss breaks out of this block with id set to that
    // view, skipping the return; if ll_no_up is absent, nothing else is searched.
    missingId: {
      id = R.id.ll_no_up;
      LinearLayout llNoUp = ViewBindings.findChildViewById(rootView, id);
      if (llNoUp == null) {
        break missingId;
      }

      id = R.id.ll_up_need;
      LinearLayout llUpNeed = ViewBindings.findChildViewById(rootView, id);
      if (llUpNeed == null) {
        break missingId;
      }

      id = R.id.tv_connect_service;
      TextView tvConnectService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      AppCompatTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_no_up_tip;
      TextView tvNoUpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUpTip == null) {
        break missingId;
      }

      id = R.id.tv_up_btn;
      AppCompatTextView tvUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpBtn == null) {
        break missingId;
      }

      id = R.id.tv_up_tip;
      TextView tvUpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTip == null) {
        break missingId;
      }

      return new ActivityFirmwareupFirstStepHome30Binding((LinearLayout) rootView, llNoUp,
          llUpNeed, tvConnectService, tvGotIt, tvNoUpTip, tvUpBtn, tvUpTip);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
