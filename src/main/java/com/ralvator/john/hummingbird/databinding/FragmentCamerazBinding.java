/*
 * Binds the fragment_cameraz layout, a LinearLayout root containing a TextureView, to typed
 * fields; both inflate overloads route through bind, which throws if texture_view is absent.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class FragmentCamerazBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextureView textureView;

  private FragmentCamerazBinding(@NonNull LinearLayout rootView,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamerazBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamerazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent by hand, so bind receives the inflated root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cameraz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamerazBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: a failed lookup throws at once with
    // the resource name of texture_view.
    int id = R.id.texture_view;
    TextureView textureView = ViewBindings.findChildViewById(rootView, id);
    if (textureView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException.
    return new FragmentCamerazBinding((LinearLayout) rootView, textureView);
  }
}
