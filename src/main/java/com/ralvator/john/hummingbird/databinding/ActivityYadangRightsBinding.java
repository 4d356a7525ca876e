/*
 * Holds the activity_yadang_rights layout's root LinearLayout and eight children: two
 * LinearLayouts, five TextViews and a ViewPager2. bind looks up each child by id in a fixed order
 * and stops at the first one missing, so an instance exists only when every field is non-null.
 * inflate inflates without attaching, adds the root to the parent when asked, then calls bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralvator.john.hummingbird.R;

public final class ActivityYadangRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEarDoctor;

  @NonNull
  public final LinearLayout llTopEarDoctor;

  @NonNull
  public final TextView tvEarDoctorRemainTimes;

  @NonNull
  public final TextView tvFreePrice;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvMoreRightsTitle;

  @NonNull
  public final TextView tvUltraXTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityYadangRightsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEarDoctor, @NonNull LinearLayout llTopEarDoctor,
      @NonNull TextView tvEarDoctorRemainTimes, @NonNull TextView tvFreePrice,
      @NonNull TextView tvModelName, @NonNull TextView tvMoreRightsTitle,
      @NonNull TextView tvUltraXTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.llEarDoctor = llEarDoctor;
    this.llTopEarDoctor = llTopEarDoctor;
    this.tvEarDoctorRemainTimes = tvEarDoctorRemainTimes;
    this.tvFreePrice = tvFreePrice;
    this.tvModelName = tvModelName;
    this.tvMoreRightsTitle = tvMoreRightsTitle;
    this.tvUltraXTitle = tvUltraXTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYadangRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYadangRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yadang_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYadangRightsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A labeled block lets each failed lookup jump past the constructor call to the error path,
    // with id still naming the missing view. Example: if the first two lookups succeed but
    // tvEarDoctorRemainTimes is absent, id holds R.id.tvEarDoctorRemainTimes when the block is
    // left.
    missingId: {
      id = R.id.llEarDoctor;
      // findChildViewById searches the root's descendants. If a view with this id has another
      // type, the assignment fails with ClassCastException.
      LinearLayout llEarDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llEarDoctor == null) {
        break missingId;
      }

      id = R.id.llTopEarDoctor;
      LinearLayout llTopEarDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llTopEarDoctor == null) {
        break missingId;
      }

      id = R.id.tvEarDoctorRemainTimes;
      TextView tvEarDoctorRemainTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvEarDoctorRemainTimes == null) {
        break missingId;
      }

      id = R.id.tvFreePrice;
      TextView tvFreePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFreePrice == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvMoreRightsTitle;
      TextView tvMoreRightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRightsTitle == null) {
        break missingId;
      }

      id = R.id.tvUltraXTitle;
      TextView tvUltraXTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraXTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to LinearLayout, so
      // another root type throws ClassCastException.
      return new ActivityYadangRightsBinding((LinearLayout) rootView, llEarDoctor, llTopEarDoctor,
          tvEarDoctorRemainTimes, tvFreePrice, tvModelName, tvMoreRightsTitle, tvUltraXTitle,
          viewPager2);
    }
    // Turns the id into its full resource name, so the exception message names the missing view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
