/*
 * Holds typed references to the video viewer's views, found by ID in the activity_big_video40
 * layout, whose root is a RelativeLayout. An included bottom bar is wrapped in its own
 * BottomDeleteViewForSingleBinding. The inflate overloads feed the inflated root to bind, which
 * either returns the binding or throws a NullPointerException naming the first missing ID.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.MyViewPager;

public final class ActivityBigVideo40Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomDeleteViewForSingleBinding bottomView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPage;

  private ActivityBigVideo40Binding(@NonNull RelativeLayout rootView,
      @NonNull BottomDeleteViewForSingleBinding bottomView, @NonNull ImageView ivBack,
      @NonNull MyViewPager pager, @NonNull RelativeLayout rlTop, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivBack = ivBack;
    this.pager = pager;
    this.rlTop = rlTop;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigVideo40Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigVideo40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the lines below, which need a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_big_video40, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigVideo40Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order, and a null result exits the labelled block with id set to the missing
    // view.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // The included bottom layout is bound by its own class, which checks that layout's children.
      // A failure there is thrown from that call, before the remaining lookups run.
      BottomDeleteViewForSingleBinding bindingBottomView = BottomDeleteViewForSingleBinding.bind(bottomView);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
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

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityBigVideo40Binding((RelativeLayout) rootView, bindingBottomView, ivBack,
          pager, rlTop, tvPage);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
