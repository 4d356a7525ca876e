/*
 * Holds typed references to the views of the dialog_downloadapk_failed layout, with no observable
 * state or theme handling. The inflate overloads inflate the layout, attach it to a parent if
 * requested, and pass the root to bind. bind looks up each required child by id in a fixed order
 * and fails on the first one it cannot find. The resulting object only stores the five views and
 * the LinearLayout root.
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

public final class DialogDownloadapkFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView versionchecklibFailedDialogCancel;

  @NonNull
  public final TextView versionchecklibFailedDialogRetry;

  /**
   * Child with id R.id.view, typed as a plain View.
   */
  @NonNull
  public final View view;

  private DialogDownloadapkFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvTipContent,
      @NonNull TextView versionchecklibFailedDialogCancel,
      @NonNull TextView versionchecklibFailedDialogRetry, @NonNull View view) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTipContent = tvTipContent;
    this.versionchecklibFailedDialogCancel = versionchecklibFailedDialogCancel;
    this.versionchecklibFailedDialogRetry = versionchecklibFailedDialogRetry;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast to LinearLayout in bind, so the layout's root must be a LinearLayout
    // or bind throws ClassCastException.
    return rootView;
  }

  @NonNull
  public static DialogDownloadapkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: no parent and no attachment, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadapkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root view itself is returned; the parent only
    // supplies layout parameters, and attachment is done separately below.
    View root = inflater.inflate(R.layout.dialog_downloadapk_failed, parent, false);
    if (attachToParent) {
      // Attaching by hand adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadapkFailedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block knows which view was
    // missing.
    int id;
    // Each failed lookup breaks out of this block; only when all five views are found does the
    // return inside it run.
    missingId: {
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.versionchecklib_failed_dialog_cancel;
      TextView versionchecklibFailedDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibFailedDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_failed_dialog_retry;
      TextView versionchecklibFailedDialogRetry = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibFailedDialogRetry == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new DialogDownloadapkFailedBinding((LinearLayout) rootView, tvDialogTitle, tvTipContent,
          versionchecklibFailedDialogCancel, versionchecklibFailedDialogRetry, view);
    }
    // Turns the remembered id into its resource name for the message, e.g. the name for
    // R.id.tv_tip_content if that child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
