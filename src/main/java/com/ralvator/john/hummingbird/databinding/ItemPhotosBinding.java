/*
 * Gives typed access to the item_photos layout: a LinearLayout root holding a selection CheckBox,
 * a RoundImageView and a plain View. The inflate overloads inflate detached, optionally add the
 * root to the parent, and then call bind. bind looks up the three children in a fixed order and
 * stops at the first one missing. llTop is never looked up; it is the root itself, so llTop and
 * getRoot() return the same LinearLayout.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.RoundImageView;

public final class ItemPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectPhotos;

  @NonNull
  public final RoundImageView ivPhoto;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final View viewTop;

  private ItemPhotosBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectPhotos,
      @NonNull RoundImageView ivPhoto, @NonNull LinearLayout llTop, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cbSelectPhotos = cbSelectPhotos;
    this.ivPhoto = ivPhoto;
    this.llTop = llTop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotosBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cb_select_photos, iv_photo, view_top. Only the first missing ID
    // is reported; for example, if iv_photo is absent, view_top is never checked.
    missingId: {
      id = R.id.cb_select_photos;
      CheckBox cbSelectPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectPhotos == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this cannot fail, but a non-LinearLayout
      // root throws ClassCastException.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ItemPhotosBinding((LinearLayout) rootView, cbSelectPhotos, ivPhoto, llTop,
          viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
