/*
 * Gives typed access to the item_select_nurse_mode layout: a LinearLayout root containing an
 * ImageView and a TextView. Both inflate overloads inflate detached, add the root to the parent
 * when asked, then delegate to bind. bind checks the two child IDs in order and returns a binding
 * only if both are found. Otherwise it throws a NullPointerException carrying the resource name of
 * the missing view.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ItemSelectNurseModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNurse;

  @NonNull
  public final TextView tvNurseName;

  private ItemSelectNurseModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNurse,
      @NonNull TextView tvNurseName) {
    this.rootView = rootView;
    this.ivNurse = ivNurse;
    this.tvNurseName = tvNurseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNurseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectNurseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_select_nurse_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNurseModeBinding bind(@NonNull View rootView) {
    int id;
    // ivNurse is checked first. If it is missing, tvNurseName is not looked up and the error names
    // ivNurse.
    missingId: {
      id = R.id.ivNurse;
      ImageView ivNurse = ViewBindings.findChildViewById(rootView, id);
      if (ivNurse == null) {
        break missingId;
      }

      id = R.id.tvNurseName;
      TextView tvNurseName = ViewBindings.findChildViewById(rootView, id);
      if (tvNurseName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemSelectNurseModeBinding((LinearLayout) rootView, ivNurse, tvNurseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
