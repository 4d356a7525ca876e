/*
 * Holds typed references to fourteen views found under a FrameLayout root. inflate creates that
 * tree from a layout resource and passes it to bind. bind checks each id in turn and only builds
 * the object once all of them are found. The object is immutable: the fields are final and are set
 * once in the private constructor. Callers show getRoot and then work with the fields, which are
 * all descendants of that root.
 */
package com.ralvator.john.hummingbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvator.john.hummingbird.R;

public final class ActivityWellcomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout flBottom;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final ImageView ivSplashLogoBottom;

  @NonNull
  public final RelativeLayout rlAdpdBg;

  @NonNull
  public final RelativeLayout rlTimer;

  @NonNull
  public final RelativeLayout rlTimerClick;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout splashLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTopStatus;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have returned non-null
   * views.
   */
  private ActivityWellcomBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flBottom, @NonNull FrameLayout flTop, @NonNull ImageView ivContent,
      @NonNull ImageView ivSplashLogo, @NonNull ImageView ivSplashLogoBottom,
      @NonNull RelativeLayout rlAdpdBg, @NonNull RelativeLayout rlTimer,
      @NonNull RelativeLayout rlTimerClick, @NonNull RelativeLayout rlTop,
      @NonNull LinearLayout splashLayout, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewBg, @NonNull View viewTopStatus) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.flTop = flTop;
    this.ivContent = ivContent;
    this.ivSplashLogo = ivSplashLogo;
    this.ivSplashLogoBottom = ivSplashLogoBottom;
    this.rlAdpdBg = rlAdpdBg;
    this.rlTimer = rlTimer;
    this.rlTimerClick = rlTimerClick;
    this.rlTop = rlTop;
    this.splashLayout = splashLayout;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewTopStatus = viewTopStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost view of the inflated tree; every public field is found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityWellcomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned tree is not attached anywhere and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWellcomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view rather than the parent, and a
    // non-null parent still provides layout params. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wellcom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWellcomBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order matters only for error reporting. Checks stop at the first null, and id still
      // holds that id, so the exception always names the earliest missing view in this sequence.
      id = R.id.fl_bottom;
      RelativeLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo_bottom;
      ImageView ivSplashLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogoBottom == null) {
        break missingId;
      }

      id = R.id.rl_adpd_bg;
      RelativeLayout rlAdpdBg = ViewBindings.findChildViewById(rootView, id);
      if (rlAdpdBg == null) {
        break missingId;
      }

      id = R.id.rl_timer;
      RelativeLayout rlTimer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimer == null) {
        break missingId;
      }

      id = R.id.rl_timer_click;
      RelativeLayout rlTimerClick = ViewBindings.findChildViewById(rootView, id);
      if (rlTimerClick == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.splashLayout;
      LinearLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The search is scoped to rootView, so another layout that uses the same id name does not
      // interfere with this lookup.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_top_status;
      View viewTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast to FrameLayout, which
      // throws ClassCastException if the view passed to bind is of another type.
      return new ActivityWellcomBinding((FrameLayout) rootView, flBottom, flTop, ivContent,
          ivSplashLogo, ivSplashLogoBottom, rlAdpdBg, rlTimer, rlTimerClick, rlTop, splashLayout,
          tvTime, tvTitle, viewBg, viewTopStatus);
    }
    // Converts the failing id into its resource name so the message is readable, for example
    // ending in id/fl_bottom when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
