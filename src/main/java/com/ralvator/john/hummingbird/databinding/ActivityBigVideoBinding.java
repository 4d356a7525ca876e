/*
 * Holds typed references to the video viewer's views, including a save-to-album icon and a plain
 * ViewPager, found by ID in the activity_big_video layout, whose root is a RelativeLayout. The
 * included bottom bar is wrapped in a BottomDeleteViewForSingleBinding. Each inflate call inflates
 * the layout and passes its root to bind. bind returns the finished binding only when every
 * required view is present, and otherwise throws, naming the first missing ID.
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
import androidx.viewpager.widget.ViewPager;

import com.ralvator.john.hummingbird.R;

public final class ActivityBigVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomDeleteViewForSingleBinding bottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSaveAlbum;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPage;

  private ActivityBigVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomDeleteViewForSingleBinding bottom, @NonNull ImageView ivBack,
      @NonNull ImageView ivSaveAlbum, @NonNull ViewPager pager, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivBack = ivBack;
    this.ivSaveAlbum = ivSaveAlbum;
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
  public static ActivityBigVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens just after, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_big_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required view is fetched in turn; the first null jumps past the return with id naming
    // that view.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Binding the included bottom layout checks its own children, so a missing child there fails
      // inside that call rather than through this method's message.
      BottomDeleteViewForSingleBinding bindingBottom = BottomDeleteViewForSingleBinding.bind(bottom);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_save_album;
      ImageView ivSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveAlbum == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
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

      // The cast expects a RelativeLayout root; another root type throws ClassCastException.
      return new ActivityBigVideoBinding((RelativeLayout) rootView, bindingBottom, ivBack,
          ivSaveAlbum, pager, rlTop, tvPage);
    }
    // Turns the numeric ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
