/*
 * Holds typed references to the item_mine_tool_40 layout: a RelativeLayout root with two
 * ImageViews, two LinearLayouts, two TextViews and two plain Views. inflate creates the layout
 * unattached, adds it to the parent on request, and passes the root to bind. bind looks up all
 * eight children in a fixed order and throws NullPointerException naming the first absent one, so
 * a returned binding has every field set.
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

public final class ItemMineTool40Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivPicLeft;

    @NonNull
    public final LinearLayout llContentRight;

    @NonNull
    public final LinearLayout llMineTop;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUnReadNum2;

    /**
     * 底部横线
     */
    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewRedTip;

    private ItemMineTool40Binding(@NonNull RelativeLayout rootView,
        @NonNull ImageView ivArrowRight, @NonNull ImageView ivPicLeft,
        @NonNull LinearLayout llContentRight, @NonNull LinearLayout llMineTop,
        @NonNull TextView tvContent, @NonNull TextView tvUnReadNum2,
        @NonNull View viewBottomLine, @NonNull View viewRedTip) {
      this.rootView = rootView;
      this.ivArrowRight = ivArrowRight;
      this.ivPicLeft = ivPicLeft;
      this.llContentRight = llContentRight;
      this.llMineTop = llMineTop;
      this.tvContent = tvContent;
      this.tvUnReadNum2 = tvUnReadNum2;
      this.viewBottomLine = viewBottomLine;
      this.viewRedTip = viewRedTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMineTool40Binding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout_ attributes are not applied; use the three-argument
      // overload when the row goes into a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineTool40Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching after inflation keeps root as this layout's own view. Inflating with true would
      // return the parent and break the cast in bind.
      View root = inflater.inflate(R.layout.item_mine_tool_40, parent, false);
      if (attachToParent) {
        // parent must be non-null whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMineTool40Binding bind(@NonNull View rootView) {
      int id;
      // The labelled block lets any failed lookup jump straight to the error path. Because id
      // holds the id just tried, when several views are absent the message names whichever comes
      // first in this order.
      missingId: {
        id = R.id.iv_arrow_right;
        ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
        if (ivArrowRight == null) {
          break missingId;
        }

        id = R.id.iv_pic_left;
        ImageView ivPicLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivPicLeft == null) {
          break missingId;
        }

        id = R.id.ll_content_right;
        LinearLayout llContentRight = ViewBindings.findChildViewById(rootView, id);
        if (llContentRight == null) {
          break missingId;
        }

        id = R.id.llMineTop;
        LinearLayout llMineTop = ViewBindings.findChildViewById(rootView, id);
        if (llMineTop == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        id = R.id.tvUnReadNum2;
        TextView tvUnReadNum2 = ViewBindings.findChildViewById(rootView, id);
        if (tvUnReadNum2 == null) {
          break missingId;
        }

        // The bottom line here is found by R.id.viewBottomLine, while the item_mine_tool binding
        // uses R.id.view_bottom_line; keep each id in step with its own layout.
        id = R.id.viewBottomLine;
        View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomLine == null) {
          break missingId;
        }

        id = R.id.viewRedTip;
        View viewRedTip = ViewBindings.findChildViewById(rootView, id);
        if (viewRedTip == null) {
          break missingId;
        }

        // The cast requires the layout root to be a RelativeLayout; another root type fails with
        // ClassCastException.
        return new ItemMineTool40Binding((RelativeLayout) rootView, ivArrowRight, ivPicLeft,
            llContentRight, llMineTop, tvContent, tvUnReadNum2, viewBottomLine, viewRedTip);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
