/*
 * Connects a HomeFragment to the views of its inflated layout through ButterKnife. The constructor
 * looks up each view by resource id and stores it in the fragment's fields. Nine of those views
 * also get a debouncing click listener that forwards to the fragment's single onViewClicked
 * handler. Views that carry a listener are kept here too, so unbind can later clear the fragment's
 * fields and detach every listener, which it does once and only once.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.CircleProgressView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * One slot per view that received a listener in the constructor, kept so unbind can remove
   * exactly those nine listeners, including for the four views the fragment has no field for.
   */
  private View circleProgressClickView;
  private View llRemainPowerTimeClickView;
  private View ivToWorkClickView;
  private View llConnectDeviceClickView;
  private View ivToConnectInternetClickView;
  private View rlServiceAfterClickView;
  private View rlQUsualClickView;
  private View ivNavLeftClickView;
  private View rlConnectClickView;

  /**
   * source is the root of the fragment's layout. Every lookup is required, so a layout lacking any
   * of these ids makes the constructor throw IllegalStateException, with the quoted description in
   * the message. In that case the fields assigned before the failing lookup stay set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, the view is fetched once as a plain View
    // and then cast to the field's type. castView throws if the element has another class, for
    // example if circle_progress were not a CircleProgressView.
    view = Utils.findRequiredView(source, R.id.circle_progress, "field 'circle_progress' and method 'onViewClicked'");
    target.circle_progress = Utils.castView(view, R.id.circle_progress, "field 'circle_progress'", CircleProgressView.class);
    circleProgressClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run its
    // posted re-enable step, and that flag is shared by all such listeners. The clicked view is
    // passed on so the single onViewClicked handler can tell which of the nine sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remain_power_time, "field 'll_remain_power_time' and method 'onViewClicked'");
    target.ll_remain_power_time = Utils.castView(view, R.id.ll_remain_power_time, "field 'll_remain_power_time'", LinearLayout.class);
    llRemainPowerTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are fetched and cast in one step and get no listener, so unbind only has
    // to null their fields.
    target.tv_service_after = Utils.findRequiredViewAsType(source, R.id.tv_service_after, "field 'tv_service_after'", TextView.class);
    target.tv_q_usual = Utils.findRequiredViewAsType(source, R.id.tv_q_usual, "field 'tv_q_usual'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_work, "field 'iv_to_work' and method 'onViewClicked'");
    target.iv_to_work = Utils.castView(view, R.id.iv_to_work, "field 'iv_to_work'", ImageView.class);
    ivToWorkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_connect_device, "field 'll_connect_device' and method 'onViewClicked'");
    target.ll_connect_device = Utils.castView(view, R.id.ll_connect_device, "field 'll_connect_device'", LinearLayout.class);
    llConnectDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_connect_bg = Utils.findRequiredViewAsType(source, R.id.iv_connect_bg, "field 'iv_connect_bg'", ImageView.class);
    target.tv_time_unit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tv_time_unit'", TextView.class);
    target.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
    // No type is given, so the field receives the plain View without any cast.
    target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
    view = Utils.findRequiredView(source, R.id.iv_to_connect_internet, "field 'iv_to_connect_internet' and method 'onViewClicked'");
    target.iv_to_connect_internet = Utils.castView(view, R.id.iv_to_connect_internet, "field 'iv_to_connect_internet'", ImageView.class);
    ivToConnectInternetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_charging = Utils.findRequiredViewAsType(source, R.id.tv_charging, "field 'tv_charging'", TextView.class);
    target.tv_remain_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_tip, "field 'tv_remain_time_tip'", TextView.class);
    target.ll_remain_time = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'll_remain_time'", LinearLayout.class);
    target.rl_connect_tip = Utils.findRequiredViewAsType(source, R.id.rl_connect_tip, "field 'rl_connect_tip'", RelativeLayout.class);
    target.tv_bebird = Utils.findRequiredViewAsType(source, R.id.tv_bebird, "field 'tv_bebird'", TextView.class);
    target.tv_connect_title = Utils.findRequiredViewAsType(source, R.id.tv_connect_title, "field 'tv_connect_title'", TextView.class);
    target.tv_connect_tip = Utils.findRequiredViewAsType(source, R.id.tv_connect_tip, "field 'tv_connect_tip'", TextView.class);
    target.iv_charging_gif = Utils.findRequiredViewAsType(source, R.id.iv_charging_gif, "field 'iv_charging_gif'", ImageView.class);
    // rl_service_after needs only a listener, so the view is stored in this class alone and never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_service_after, "method 'onViewClicked'");
    rlServiceAfterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_q_usual, "method 'onViewClicked'");
    rlQUsualClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_left, "method 'onViewClicked'");
    ivNavLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_connect, "method 'onViewClicked'");
    rlConnectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Meant to run once, after the fragment's views are gone; a second call throws because target
   * has already been cleared.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step means a retry after a later failure throws instead of
    // repeating half the work.
    this.target = null;

    // Nulling all nineteen view fields keeps the views from staying reachable through the fragment
    // after its layout is discarded.
    target.circle_progress = null;
    target.ll_remain_power_time = null;
    target.tv_service_after = null;
    target.tv_q_usual = null;
    target.iv_to_work = null;
    target.ll_connect_device = null;
    target.iv_connect_bg = null;
    target.tv_time_unit = null;
    target.tv_remain_time = null;
    target.view_top_status = null;
    target.iv_to_connect_internet = null;
    target.tv_charging = null;
    target.tv_remain_time_tip = null;
    target.ll_remain_time = null;
    target.rl_connect_tip = null;
    target.tv_bebird = null;
    target.tv_connect_title = null;
    target.tv_connect_tip = null;
    target.iv_charging_gif = null;

    // Each listener captured the fragment as target, so removing it from its view breaks the
    // reference from the view back to the fragment; the slot is then dropped as well.
    circleProgressClickView.setOnClickListener(null);
    circleProgressClickView = null;
    llRemainPowerTimeClickView.setOnClickListener(null);
    llRemainPowerTimeClickView = null;
    ivToWorkClickView.setOnClickListener(null);
    ivToWorkClickView = null;
    llConnectDeviceClickView.setOnClickListener(null);
    llConnectDeviceClickView = null;
    ivToConnectInternetClickView.setOnClickListener(null);
    ivToConnectInternetClickView = null;
    rlServiceAfterClickView.setOnClickListener(null);
    rlServiceAfterClickView = null;
    rlQUsualClickView.setOnClickListener(null);
    rlQUsualClickView = null;
    ivNavLeftClickView.setOnClickListener(null);
    ivNavLeftClickView = null;
    rlConnectClickView.setOnClickListener(null);
    rlConnectClickView = null;
  }
}
