/*
 * Holds typed references to the big-picture screen's views, found by ID in the
 * activity_big_picture40 layout, whose root is a FrameLayout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child and either builds the
 * binding or throws, naming the first ID it could not find.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.FixMultiViewPager;

public final class ActivityBigPicture40Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FixMultiViewPager pager;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPage;

  private ActivityBigPicture40Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull FixMultiViewPager pager, @NonNull RelativeLayout rlTop, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pager = pager;
    this.rlTop = rlTop;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigPicture40Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigPicture40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout parameters and the view is attached
    // by hand just below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_big_picture40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigPicture40Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in a fixed order. The first one missing breaks out of the labelled
    // block with id still holding that ID.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager;
      FixMultiViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new ActivityBigPicture40Binding((FrameLayout) rootView, ivBack, pager, rlTop, tvPage);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
