/*
 * Holds typed references to the views of the item_mine_item layout: a LinearLayout root with a
 * RecyclerView and two TextViews. inflate builds the layout and hands its root to bind. bind looks
 * up each child by id and fails on the first one absent, so a returned binding always has all
 * three children.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ItemMineItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private ItemMineItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.tvRight = tvRight;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMineItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflates with attachToParent false and adds the view afterwards, so bind receives the
      // layout's own root; passing true would make inflate return the parent instead. When a
      // parent is given, its layout params still shape the root.
      View root = inflater.inflate(R.layout.item_mine_item, parent, false);
      if (attachToParent) {
        // parent must be non-null whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMineItemBinding bind(@NonNull View rootView) {
      int id;
      // id keeps the last id looked up, so breaking out of this block reports the first missing
      // view by its resource name.
      missingId: {
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.tv_right;
        TextView tvRight = ViewBindings.findChildViewById(rootView, id);
        if (tvRight == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        return new ItemMineItemBinding((LinearLayout) rootView, recyclerView, tvRight, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
