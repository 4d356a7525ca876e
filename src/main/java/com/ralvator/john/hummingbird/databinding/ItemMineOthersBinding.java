/*
 * Holds typed references to the item_mine_others layout: a LinearLayout root with one ImageView
 * and one TextView. Both inflate overloads funnel into bind, which looks up both views by id and
 * throws NullPointerException naming the first absent one.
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

/**
 * 我的页面
 */
public final class ItemMineOthersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvContent;

    private ItemMineOthersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
        @NonNull TextView tvContent) {
      this.rootView = rootView;
      this.ivTop = ivTop;
      this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemMineOthersBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineOthersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and added by hand, so bind gets the layout's root. A null parent with
      // attachToParent true fails at addView.
      View root = inflater.inflate(R.layout.item_mine_others, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemMineOthersBinding bind(@NonNull View rootView) {
      int id;
      // ivTop is checked before tvContent, so when both are absent the error names ivTop.
      missingId: {
        id = R.id.ivTop;
        ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
        if (ivTop == null) {
          break missingId;
        }

        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        return new ItemMineOthersBinding((LinearLayout) rootView, ivTop, tvContent);
      }
      // id still holds the failed lookup here, and getResourceName turns it into a readable name
      // for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
