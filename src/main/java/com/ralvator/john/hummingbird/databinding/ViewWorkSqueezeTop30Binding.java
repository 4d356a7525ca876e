/*
 * Binds the view_work_squeeze_top30 layout, a LinearLayout root holding back and right icons, a
 * title and a record-time row. It finds seven required children once and keeps them in final
 * fields. Every inflate path ends in bind, which either returns a complete binding or throws,
 * naming the first view it could not find.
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

public final class ViewWorkSqueezeTop30Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRedCircle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llRecordTime;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopStatus;

  private ViewWorkSqueezeTop30Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRedCircle, @NonNull ImageView ivRight,
      @NonNull LinearLayout llRecordTime, @NonNull TextView tvRecordTime, @NonNull TextView tvTitle,
      @NonNull View viewTopStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRedCircle = ivRedCircle;
    this.ivRight = ivRight;
    this.llRecordTime = llRecordTime;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
    this.viewTopStatus = viewTopStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkSqueezeTop30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkSqueezeTop30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true; parent
    // must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_work_squeeze_top30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkSqueezeTop30Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each stores its id first. So when both iv_back and
    // tv_title are absent, the message names iv_back, and the later lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRedCircle;
      ImageView ivRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCircle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_record_time;
      LinearLayout llRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_status;
      // viewTopStatus is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
      View viewTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStatus == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new ViewWorkSqueezeTop30Binding((LinearLayout) rootView, ivBack, ivRedCircle, ivRight,
          llRecordTime, tvRecordTime, tvTitle, viewTopStatus);
    }
    // Reached only through a break; id still holds the view that was not found, and
    // getResourceName supplies its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
