/*
 * Holds typed references to the views of the activity_connect_product3 layout: a RelativeLayout
 * root, an image, a linear layout, an untyped view and three text views. inflate builds the view
 * tree and hands it to bind. bind looks up each required child by id and either returns a
 * filled-in binding or throws when one is absent.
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

public final class ActivityConnectProduct3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiList;

  @NonNull
  public final LinearLayout llUnconnected;

  /**
   * Typed as plain View, so whatever view class sits at that id is accepted without a cast.
   */
  @NonNull
  public final View title;

  @NonNull
  public final TextView tvBebirdName;

  @NonNull
  public final TextView tvSpeadName;

  @NonNull
  public final TextView tvToConnectDevice;

  private ActivityConnectProduct3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWifiList, @NonNull LinearLayout llUnconnected, @NonNull View title,
      @NonNull TextView tvBebirdName, @NonNull TextView tvSpeadName,
      @NonNull TextView tvToConnectDevice) {
    this.rootView = rootView;
    this.ivWifiList = ivWifiList;
    this.llUnconnected = llUnconnected;
    this.title = title;
    this.tvBebirdName = tvBebirdName;
    this.tvSpeadName = tvSpeadName;
    this.tvToConnectDevice = tvToConnectDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectProduct3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectProduct3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachToRoot
    // is false. When attachToParent is true the root is added by hand, which requires a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_connect_product3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectProduct3Binding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in a fixed order. The first missing one breaks out of the labelled block
    // with id still holding its value, so only that id is reported even if later ones are also
    // absent.
    missingId: {
      id = R.id.iv_wifi_list;
      ImageView ivWifiList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifiList == null) {
        break missingId;
      }

      id = R.id.ll_unconnected;
      LinearLayout llUnconnected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnconnected == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bebird_name;
      TextView tvBebirdName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBebirdName == null) {
        break missingId;
      }

      id = R.id.tv_spead_name;
      TextView tvSpeadName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeadName == null) {
        break missingId;
      }

      id = R.id.tv_to_connect_device;
      TextView tvToConnectDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToConnectDevice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new ActivityConnectProduct3Binding((RelativeLayout) rootView, ivWifiList,
          llUnconnected, title, tvBebirdName, tvSpeadName, tvToConnectDevice);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
