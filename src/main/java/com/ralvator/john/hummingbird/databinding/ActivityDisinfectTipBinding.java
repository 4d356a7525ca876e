/*
 * Wraps the activity_disinfect_tip layout, whose LinearLayout root contains the tip container
 * llTip and the tvOk text view. inflate creates the tree and bind checks that both ids are
 * present, failing at the first one that is missing.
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

public final class ActivityDisinfectTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvOk;

  private ActivityDisinfectTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTip,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisinfectTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisinfectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Passing attachToParent as true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_disinfect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisinfectTipBinding bind(@NonNull View rootView) {
    int id;
    // llTip is looked up before tvOk. A missing view ends the block early, and its id is turned
    // into a resource name for the NullPointerException below.
    missingId: {
      id = R.id.llTip;
      LinearLayout llTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new ActivityDisinfectTipBinding((LinearLayout) rootView, llTip, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
