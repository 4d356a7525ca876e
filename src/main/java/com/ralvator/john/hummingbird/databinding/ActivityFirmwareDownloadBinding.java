/*
 * Wraps the activity_firmware_download layout: a LinearLayout root with the content container
 * llContent and the tvOk text view. Callers go through inflate or bind, and bind either finds both
 * views by id or throws with the name of the first one missing.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ActivityFirmwareDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvOk;

  private ActivityFirmwareDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the resulting root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment happens through addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_firmware_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareDownloadBinding bind(@NonNull View rootView) {
    int id;
    // ll_content is checked before tv_ok. When both are absent, only ll_content is named in the
    // exception.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityFirmwareDownloadBinding((LinearLayout) rootView, llContent, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
