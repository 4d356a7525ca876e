/*
 * Gives typed access to the item_viewpager layout, whose root is itself a DragPhotoView with no
 * children to look up. bind only checks for null and casts, and dragPhotoView and getRoot() return
 * the same view.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.DragPhotoView;

public final class ItemViewpagerBinding implements ViewBinding {
  @NonNull
  private final DragPhotoView rootView;

  @NonNull
  public final DragPhotoView dragPhotoView;

  private ItemViewpagerBinding(@NonNull DragPhotoView rootView,
      @NonNull DragPhotoView dragPhotoView) {
    this.rootView = rootView;
    this.dragPhotoView = dragPhotoView;
  }

  @Override
  @NonNull
  public DragPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView on a null parent throws when attachToParent is true.
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a DragPhotoView.
    DragPhotoView dragPhotoView = (DragPhotoView) rootView;

    return new ItemViewpagerBinding((DragPhotoView) rootView, dragPhotoView);
  }
}
