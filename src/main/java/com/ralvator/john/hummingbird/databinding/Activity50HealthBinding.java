/*
 * Wraps the inflated health-screen layout, whose root is a LinearLayout, as a view binding that
 * exposes only that root. inflate turns the layout resource into views and hands them to bind,
 * which checks for null and casts.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvator.john.hummingbird.R;

/**
 * A view binding class for the layout activity50_health.xml.
 */
@SuppressWarnings("unused")
public final class Activity50HealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @SuppressWarnings("WeakerAccess")
  private Activity50HealthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static Activity50HealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static Activity50HealthBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The view is
    // added by hand only when asked, and a null parent with attachToParent true fails with
    // NullPointerException at addView.
    final View root = inflater.inflate(R.layout.activity50_health,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static Activity50HealthBinding bind(@NonNull View rootView) {
    
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new Activity50HealthBinding((LinearLayout) rootView);
  }
}
