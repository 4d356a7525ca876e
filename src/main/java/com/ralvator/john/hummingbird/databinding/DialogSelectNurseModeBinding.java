/*
 * Binds the nurse-mode selection dialog layout to typed fields and carries no data variables.
 * inflate inflates the layout unattached, optionally adds it to the parent, and hands the root to
 * bind. bind looks up each required child by id and builds the binding, or throws an exception
 * naming the first id it could not find.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class DialogSelectNurseModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * llTop is not a child lookup: it is the root LinearLayout itself, so it and getRoot() return
   * the same view.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewTopStatus;

  private DialogSelectNurseModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView,
      @NonNull View viewTopStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.viewTopStatus = viewTopStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNurseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so passing
   * attachToParent as true requires a non-null parent.
   */
  @NonNull
  public static DialogSelectNurseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_nurse_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNurseModeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of the labeled block while id still holds the id being
    // searched, so the exception names the first missing view; the checks run in the order
    // ivClose, recyclerView, then view_top_status.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_top_status;
      View viewTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStatus == null) {
        break missingId;
      }

      return new DialogSelectNurseModeBinding((LinearLayout) rootView, ivClose, llTop, recyclerView,
          viewTopStatus);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
