/*
 * Holds direct references to the privacy-agreement layout's root LinearLayout and its three
 * TextViews, with no variables and no rebinding. inflate builds the view tree from
 * R.layout.activity_privacy_agreen and hands it to bind. bind looks up each required child by id
 * and creates the instance only when all three are present.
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

public final class ActivityPrivacyAgreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreenPrivacy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisAgreenPrivacy;

  private ActivityPrivacyAgreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreenPrivacy, @NonNull TextView tvContent,
      @NonNull TextView tvDisAgreenPrivacy) {
    this.rootView = rootView;
    this.tvAgreenPrivacy = tvAgreenPrivacy;
    this.tvContent = tvContent;
    this.tvDisAgreenPrivacy = tvDisAgreenPrivacy;
  }

  /**
   * Returns the LinearLayout that bind received as rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAgreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards, so attachToParent true needs a
   * non-null parent or addView throws NullPointerException; otherwise parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPrivacyAgreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_agreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAgreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception
    int id;
    // A missing child breaks out of the labelled block while id still names it; for example, a
    // missing tvContent reports the resource name of R.id.tvContent.
    missingId: {
      id = R.id.tvAgreenPrivacy;
      TextView tvAgreenPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreenPrivacy == null) {
        break missingId;
      }
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tvDisAgreenPrivacy;
      TextView tvDisAgreenPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvDisAgreenPrivacy == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyAgreenBinding((LinearLayout) rootView, tvAgreenPrivacy, tvContent,
          tvDisAgreenPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
