/*
 * Holds typed references to item_mine_pager_adapter: a LinearLayout root containing a single
 * ImageView. inflate creates the layout and passes its root to bind, which returns a binding only
 * when the image view is present.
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

public final class ItemMinePagerAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItem;

    private ItemMinePagerAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem) {
      this.rootView = rootView;
      this.ivItem = ivItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMinePagerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMinePagerAdapterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is handled after inflation, so bind receives this layout's root and never
      // the parent. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.item_mine_pager_adapter, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMinePagerAdapterBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.iv_item;
        ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
        if (ivItem == null) {
          break missingId;
        }

        // The cast requires a LinearLayout root; any other root type throws ClassCastException.
        return new ItemMinePagerAdapterBinding((LinearLayout) rootView, ivItem);
      }
      // Reached only when iv_item is absent; the resource name of that id goes into the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
