/*
 * Holds typed references to item_mine_set: a LinearLayout root with two TextViews and a plain
 * View. The inflate overloads create the layout and hand it to bind. bind looks up the three
 * children in declaration order and throws NullPointerException naming the first one absent.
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

public final class ItemMineSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView tvRightContent;

    /**
     * 底部横线
     */
    @NonNull
    public final View viewBottomLine;

    private ItemMineSetBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTitle,
        @NonNull TextView tvRightContent, @NonNull View viewBottomLine) {
      this.rootView = rootView;
      this.itemTitle = itemTitle;
      this.tvRightContent = tvRightContent;
      this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMineSetBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent means the root's layout_ attributes are not applied as layout params; pass
      // the container through the three-argument form to keep them.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached and adding afterwards keeps the returned root as this layout's own
      // view for bind.
      View root = inflater.inflate(R.layout.item_mine_set, parent, false);
      if (attachToParent) {
        // parent must be non-null when attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMineSetBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the id just tried, so the message after the block names the first missing
      // view.
      missingId: {
        id = R.id.itemTitle;
        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemTitle == null) {
          break missingId;
        }

        id = R.id.tvRightContent;
        TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
        if (tvRightContent == null) {
          break missingId;
        }

        id = R.id.viewBottomLine;
        View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomLine == null) {
          break missingId;
        }

        // The cast needs the layout root to be a LinearLayout; another root type fails with
        // ClassCastException.
        return new ItemMineSetBinding((LinearLayout) rootView, itemTitle, tvRightContent,
            viewBottomLine);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
