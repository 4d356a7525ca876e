/*
 * Binds the view_work_bottom_squeeze30 layout, whose root is a LinearLayout, by looking up six
 * required child views once and exposing them as final fields. Both inflate overloads end in bind,
 * which either returns a complete binding or throws, naming the first child it could not find.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ViewWorkBottomSqueeze30Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final RelativeLayout rlRecordTop;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  private ViewWorkBottomSqueeze30Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecord, @NonNull ImageView ivTakePhoto, @NonNull ImageView ivUpDown,
      @NonNull LinearLayout llBottomTab, @NonNull RelativeLayout rlRecordTop,
      @NonNull RelativeLayout rlTakePhoto) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.ivTakePhoto = ivTakePhoto;
    this.ivUpDown = ivUpDown;
    this.llBottomTab = llBottomTab;
    this.rlRecordTop = rlRecordTop;
    this.rlTakePhoto = rlTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkBottomSqueeze30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkBottomSqueeze30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // afterwards, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_work_bottom_squeeze30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkBottomSqueeze30Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id holding the first
    // missing view. For example, a layout that lacks rl_record_top reports that name, even though
    // the four earlier lookups succeeded.
    missingId: {
      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivUpDown;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.llBottomTab;
      LinearLayout llBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.rl_record_top;
      RelativeLayout rlRecordTop = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordTop == null) {
        break missingId;
      }

      id = R.id.rlTakePhoto;
      RelativeLayout rlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ViewWorkBottomSqueeze30Binding((LinearLayout) rootView, ivRecord, ivTakePhoto,
          ivUpDown, llBottomTab, rlRecordTop, rlTakePhoto);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
