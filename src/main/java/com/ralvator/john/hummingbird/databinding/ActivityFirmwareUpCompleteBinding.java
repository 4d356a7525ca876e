/*
 * Wraps the activity_firmware_up_complete layout: a LinearLayout root with two container layouts
 * and seven text views, three of which are typed as AppCompatTextView. Only bind can create an
 * instance, since the constructor is private. inflate builds the tree and forwards it to bind.
 * bind looks up all nine ids in a fixed order and throws for the first one it cannot find, so a
 * returned binding always has every field non-null.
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

public final class ActivityFirmwareUpCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoUp;

  @NonNull
  public final LinearLayout llUpSuccess;

  /**
   * Typed as AppCompatTextView, so the view at this id must be that class or a subclass. Otherwise
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvConnectDeivce;

  @NonNull
  public final AppCompatTextView tvConnectService;

  @NonNull
  public final AppCompatTextView tvToExperience;

  @NonNull
  public final TextView tvUpCompleteSuccess;

  @NonNull
  public final TextView tvUpFaile;

  @NonNull
  public final TextView tvUpFaileByDisconnect;

  @NonNull
  public final TextView tvUpSuccessTip;

  private ActivityFirmwareUpCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoUp, @NonNull LinearLayout llUpSuccess,
      @NonNull AppCompatTextView tvConnectDeivce, @NonNull AppCompatTextView tvConnectService,
      @NonNull AppCompatTextView tvToExperience, @NonNull TextView tvUpCompleteSuccess,
      @NonNull TextView tvUpFaile, @NonNull TextView tvUpFaileByDisconnect,
      @NonNull TextView tvUpSuccessTip) {
    this.rootView = rootView;
    this.llNoUp = llNoUp;
    this.llUpSuccess = llUpSuccess;
    this.tvConnectDeivce = tvConnectDeivce;
    this.tvConnectService = tvConnectService;
    this.tvToExperience = tvToExperience;
    this.tvUpCompleteSuccess = tvUpCompleteSuccess;
    this.tvUpFaile = tvUpFaile;
    this.tvUpFaileByDisconnect = tvUpFaileByDisconnect;
    this.tvUpSuccessTip = tvUpSuccessTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params because attachToRoot is false. Requesting
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_firmware_up_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order runs from ll_no_up through tv_up_success_tip. When several views are
    // missing, the exception names the earliest one in this order.
    missingId: {
      id = R.id.ll_no_up;
      LinearLayout llNoUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoUp == null) {
        break missingId;
      }

      id = R.id.ll_up_success;
      LinearLayout llUpSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpSuccess == null) {
        break missingId;
      }

      id = R.id.tv_connect_deivce;
      // Each AppCompatTextView lookup is cast directly, so a view of a different class at these
      // three ids fails with ClassCastException rather than the missing-view error.
      AppCompatTextView tvConnectDeivce = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDeivce == null) {
        break missingId;
      }

      id = R.id.tv_connect_service;
      AppCompatTextView tvConnectService = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tv_to_experience;
      AppCompatTextView tvToExperience = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToExperience == null) {
        break missingId;
      }

      id = R.id.tv_up_complete_success;
      TextView tvUpCompleteSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpCompleteSuccess == null) {
        break missingId;
      }

      id = R.id.tv_up_faile;
      TextView tvUpFaile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpFaile == null) {
        break missingId;
      }

      id = R.id.tv_up_faile_by_disconnect;
      TextView tvUpFaileByDisconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpFaileByDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_up_success_tip;
      TextView tvUpSuccessTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpSuccessTip == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout for this cast to succeed.
      return new ActivityFirmwareUpCompleteBinding((LinearLayout) rootView, llNoUp, llUpSuccess,
          tvConnectDeivce, tvConnectService, tvToExperience, tvUpCompleteSuccess, tvUpFaile,
          tvUpFaileByDisconnect, tvUpSuccessTip);
    }
    // The numeric id still held in id is converted to its resource name, so the message identifies
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
