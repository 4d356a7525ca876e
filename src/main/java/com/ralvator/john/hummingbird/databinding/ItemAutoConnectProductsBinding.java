/*
 * Builds a view binding for a LinearLayout list item that holds one ImageView. inflate creates the
 * view detached, adds it to the parent only when attachToParent is true, and passes it to bind.
 * bind finds the image by id and wraps it with the root, or throws NullPointerException naming the
 * missing id's resource.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

/**
 * A view binding for the {@code item_auto_connect_products} layout for type {@link LinearLayout}.
 */
public final class ItemAutoConnectProductsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProdut;

  private ItemAutoConnectProductsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProdut) {
    this.rootView = rootView;
    this.ivProdut = ivProdut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoConnectProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoConnectProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_connect_products, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoConnectProductsBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivProdut;
      ImageView ivProdut = ViewBindings.findChildViewById(rootView, id);
      if (ivProdut == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAutoConnectProductsBinding((LinearLayout) rootView, ivProdut);
    }
    // id still holds the id of the failed lookup, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
