/*
 * Holds typed references to the views of the bottom_delete_view_for_single layout: a LinearLayout
 * root, a button row, and three text views for delete, download and share. inflate creates the
 * layout and hands it to bind, which finds each child by id and throws as soon as one is absent.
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

public final class BottomDeleteViewForSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final TextView tvDeleteSingle;

  @NonNull
  public final TextView tvDownloadSingle;

  @NonNull
  public final TextView tvShareSingle;

  private BottomDeleteViewForSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomBtn, @NonNull TextView tvDeleteSingle,
      @NonNull TextView tvDownloadSingle, @NonNull TextView tvShareSingle) {
    this.rootView = rootView;
    this.llBottomBtn = llBottomBtn;
    this.tvDeleteSingle = tvDeleteSingle;
    this.tvDownloadSingle = tvDownloadSingle;
    this.tvShareSingle = tvShareSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDeleteViewForSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDeleteViewForSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so the parent still supplies
    // layout params; parent must not be null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.bottom_delete_view_for_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDeleteViewForSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a break leaves the block, id names exactly the
    // view that was missing.
    missingId: {
      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_delete_single;
      TextView tvDeleteSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSingle == null) {
        break missingId;
      }

      id = R.id.tv_download_single;
      TextView tvDownloadSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSingle == null) {
        break missingId;
      }

      id = R.id.tv_share_single;
      TextView tvShareSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSingle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new BottomDeleteViewForSingleBinding((LinearLayout) rootView, llBottomBtn,
          tvDeleteSingle, tvDownloadSingle, tvShareSingle);
    }
    // The missing id is turned into its resource name, for example the entry for tv_share_single,
    // so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
