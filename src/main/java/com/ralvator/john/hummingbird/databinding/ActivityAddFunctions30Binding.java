/*
 * Binds the add-functions screen. inflate builds the layout, and bind finds four required child
 * views under its RelativeLayout root and keeps them as public final fields. A labelled block lets
 * bind stop at the first view it cannot find and report it by resource name, instead of returning
 * a partial binding.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

/**
 * A view binding class for the layout activity_add_functions30.xml.
 */
@SuppressWarnings("unused")
public final class ActivityAddFunctions30Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDisint;

  @NonNull
  public final LinearLayout llAddTwzeer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDisint;

  @SuppressWarnings("WeakerAccess")
  private ActivityAddFunctions30Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDisint, @NonNull LinearLayout llAddTwzeer,
      @NonNull LinearLayout llContent, @NonNull TextView tvDisint) {
    this.rootView = rootView;
    this.ivDisint = ivDisint;
    this.llAddTwzeer = llAddTwzeer;
    this.llContent = llContent;
    this.tvDisint = tvDisint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ActivityAddFunctions30Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ActivityAddFunctions30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_add_functions30, parent, false);
        if (attachToParent) {
            // The view is added by hand only on request. With a null parent this line throws
            // NullPointerException.
            parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ActivityAddFunctions30Binding bind(@NonNull View rootView) {
    
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the block leaves the id
    // of the view that was not found.
    missingId: {
      id = R.id.ivDisint;
      ImageView ivDisint = ViewBindings.findChildViewById(rootView, id);
      if (ivDisint == null) {
        break missingId;
      }

      id = R.id.llAddTwzeer;
      LinearLayout llAddTwzeer = ViewBindings.findChildViewById(rootView, id);
      if (llAddTwzeer == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvDisint;
      TextView tvDisint = ViewBindings.findChildViewById(rootView, id);
      if (tvDisint == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityAddFunctions30Binding((RelativeLayout) rootView, ivDisint, llAddTwzeer,
          llContent, tvDisint);
    }
    // Turns the numeric id into its resource name for the exception message. Only the first
    // missing view is reported, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
