/*
 * Gives typed access to the item_select_photos layout: a LinearLayout root holding a
 * RoundImageView and a selection ImageView. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and hand the root to bind. bind resolves the two children by
 * ID, in order, and throws naming the first one absent. llTop is the root cast to LinearLayout
 * rather than a separate child, so it and getRoot() are one view.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.RoundImageView;

public final class ItemSelectPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivPhoto;

  @NonNull
  public final ImageView ivSelectPhotos;

  @NonNull
  public final LinearLayout llTop;

  private ItemSelectPhotosBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivPhoto,
      @NonNull ImageView ivSelectPhotos, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivSelectPhotos = ivSelectPhotos;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotosBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_photo, then iv_select_photos. On a break, id still names the view that was
    // not found, and the code after the block builds the message from it.
    missingId: {
      id = R.id.iv_photo;
      RoundImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_select_photos;
      ImageView ivSelectPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhotos == null) {
        break missingId;
      }

      // No lookup is needed because llTop is the root; a root of another type throws
      // ClassCastException.
      LinearLayout llTop = (LinearLayout) rootView;

      return new ItemSelectPhotosBinding((LinearLayout) rootView, ivPhoto, ivSelectPhotos, llTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
