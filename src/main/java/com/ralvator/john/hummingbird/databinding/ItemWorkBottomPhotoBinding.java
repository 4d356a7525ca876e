/*
 * Gives typed access to the item_work_bottom_photo layout: a LinearLayout root holding one
 * TextView. Both inflate overloads inflate detached, optionally add the root to the parent, and
 * call bind. bind finds the TextView by ID or throws a NullPointerException naming the missing
 * resource.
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

public final class ItemWorkBottomPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoto;

  private ItemWorkBottomPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBottomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBottomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_work_bottom_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkBottomPhotoBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id still holds tvPhoto's ID, and the code after the block turns it into
    // a resource name for the message.
    missingId: {
      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemWorkBottomPhotoBinding((LinearLayout) rootView, tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
