/*
 * Binds six TextViews, found under a LinearLayout root, to final fields. inflate creates the view
 * tree and passes it to bind. bind looks up each id in sequence and either returns a complete
 * object or throws naming the first id it could not find, so a caller never sees a null field.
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

public final class ActivityWifiConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvGetList;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMac2;

  @NonNull
  public final TextView tvOpen;

  /**
   * Private, so instances are built only by bind once every TextView has been found.
   */
  private ActivityWifiConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnectWifi, @NonNull TextView tvGetList, @NonNull TextView tvList,
      @NonNull TextView tvMac, @NonNull TextView tvMac2, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvConnectWifi = tvConnectWifi;
    this.tvGetList = tvGetList;
    this.tvList = tvList;
    this.tvMac = tvMac;
    this.tvMac2 = tvMac2;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs, while the parent still
    // shapes its layout params. attachToParent true requires a non-null parent, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConnectBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each view is declared as TextView, so a view with this id but of an unrelated class fails
      // with ClassCastException at the assignment, not at the null check.
      id = R.id.tv_connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_get_list;
      TextView tvGetList = ViewBindings.findChildViewById(rootView, id);
      if (tvGetList == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mac2;
      TextView tvMac2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMac2 == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new ActivityWifiConnectBinding((LinearLayout) rootView, tvConnectWifi, tvGetList,
          tvList, tvMac, tvMac2, tvOpen);
    }
    // For example, if tv_mac2 is the first absent view, id holds R.id.tv_mac2, and the message
    // ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
