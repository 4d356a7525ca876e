/*
 * Holds typed references to the views of item_mine_old: a FrameLayout root with an ImageView, two
 * TextViews and four plain Views. inflate creates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. bind finds each child in a fixed order and throws
 * NullPointerException naming the first one absent. A binding is built only after all seven
 * children are found.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ItemMineOldBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUnReadNum;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    @NonNull
    public final View viewTop;

    private ItemMineOldBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTop,
        @NonNull TextView tvContent, @NonNull TextView tvUnReadNum, @NonNull View viewBottom,
        @NonNull View viewLeft, @NonNull View viewRight, @NonNull View viewTop) {
      this.rootView = rootView;
      this.ivTop = ivTop;
      this.tvContent = tvContent;
      this.tvUnReadNum = tvUnReadNum;
      this.viewBottom = viewBottom;
      this.viewLeft = viewLeft;
      this.viewRight = viewRight;
      this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMineOldBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root's layout_ attributes from XML are not turned into layout
      // params; use the three-argument form when the view goes into a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineOldBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is done by hand after inflation, so bind always receives the layout root rather
      // than the parent.
      View root = inflater.inflate(R.layout.item_mine_old, parent, false);
      if (attachToParent) {
        // parent must not be null when attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMineOldBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in field order, and id always holds the one just tried. The message after the
      // block therefore names the first view the layout lacks, even if later ones are missing too.
      missingId: {
        id = R.id.iv_top;
        ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
        if (ivTop == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        id = R.id.tvUnReadNum;
        TextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
        if (tvUnReadNum == null) {
          break missingId;
        }

        id = R.id.view_bottom;
        View viewBottom = ViewBindings.findChildViewById(rootView, id);
        if (viewBottom == null) {
          break missingId;
        }

        id = R.id.view_left;
        View viewLeft = ViewBindings.findChildViewById(rootView, id);
        if (viewLeft == null) {
          break missingId;
        }

        id = R.id.view_right;
        View viewRight = ViewBindings.findChildViewById(rootView, id);
        if (viewRight == null) {
          break missingId;
        }

        id = R.id.view_top;
        View viewTop = ViewBindings.findChildViewById(rootView, id);
        if (viewTop == null) {
          break missingId;
        }

        // The cast needs the layout root to be a FrameLayout; a different root type fails here
        // with ClassCastException.
        return new ItemMineOldBinding((FrameLayout) rootView, ivTop, tvContent, tvUnReadNum,
            viewBottom, viewLeft, viewRight, viewTop);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
