/*
 * Exposes the fragment_cameraz41 layout through typed fields: the LinearLayout root, reused as
 * llTop, plus a FrameLayout flTop and a TextureView. Both inflate overloads hand the inflated root
 * to bind, which finds flTop and then texture_view and throws a NullPointerException carrying the
 * resource name of the first view not found.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class FragmentCameraz41Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextureView textureView;

  /**
   * rootView and llTop refer to the same view.
   */
  private FragmentCameraz41Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull LinearLayout llTop, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.llTop = llTop;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraz41Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraz41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated root as the view passed to bind; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cameraz41, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraz41Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so the name resolved after the labeled block is always the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // the root view itself is the llTop container
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at the earlier llTop cast with ClassCastException.
      return new FragmentCameraz41Binding((LinearLayout) rootView, flTop, llTop, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
