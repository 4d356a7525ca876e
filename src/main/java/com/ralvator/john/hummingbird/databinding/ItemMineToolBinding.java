/*
 * Holds typed references to the item_mine_tool layout: a LinearLayout root with two ImageViews, a
 * nested LinearLayout, three TextViews and a plain View. inflate creates the layout unattached,
 * adds it to the parent if asked, and passes the root to bind. bind finds the seven children in a
 * fixed order and throws NullPointerException naming the first absent one.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ItemMineToolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivPicLeft;

    @NonNull
    public final LinearLayout llContentRight;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUnReadNum;

    @NonNull
    public final TextView tvVersionNum;

    /**
     * 底部横线
     */
    @NonNull
    public final View viewBottomLine;

    private ItemMineToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowRight,
        @NonNull ImageView ivPicLeft, @NonNull LinearLayout llContentRight,
        @NonNull TextView tvContent, @NonNull TextView tvUnReadNum, @NonNull TextView tvVersionNum,
        @NonNull View viewBottomLine) {
      this.rootView = rootView;
      this.ivArrowRight = ivArrowRight;
      this.ivPicLeft = ivPicLeft;
      this.llContentRight = llContentRight;
      this.tvContent = tvContent;
      this.tvUnReadNum = tvUnReadNum;
      this.tvVersionNum = tvVersionNum;
      this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMineToolBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent means the root's layout_ attributes from XML are not turned into layout
      // params.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineToolBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Added by hand after inflation, so bind receives this layout's root rather than the parent
      // that inflate with true would return.
      View root = inflater.inflate(R.layout.item_mine_tool, parent, false);
      if (attachToParent) {
        // parent must be non-null when attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMineToolBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the id just looked up, so the error after the block names the first child
      // the layout lacks.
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

        id = R.id.tv_version_num;
        TextView tvVersionNum = ViewBindings.findChildViewById(rootView, id);
        if (tvVersionNum == null) {
          break missingId;
        }

        // Uses R.id.view_bottom_line, unlike the item_mine_tool_40 binding's R.id.viewBottomLine.
        // The layout must declare this exact id or bind fails.
        id = R.id.view_bottom_line;
        View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
        if (viewBottomLine == null) {
          break missingId;
        }

        // The cast needs a LinearLayout root; a different root type throws ClassCastException
        // here.
        return new ItemMineToolBinding((LinearLayout) rootView, ivArrowRight, ivPicLeft,
            llContentRight, tvContent, tvUnReadNum, tvVersionNum, viewBottomLine);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
