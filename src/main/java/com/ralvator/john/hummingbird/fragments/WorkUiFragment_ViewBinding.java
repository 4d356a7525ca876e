/*
 * Wires a WorkUiFragment to its layout with ButterKnife. The constructor resolves every required
 * view by resource id and assigns it to the fragment's fields with a checked cast. Fourteen of
 * those views get a debouncing click listener that forwards to the fragment's shared onViewClick
 * method. They are also held here, because two have no fragment field and unbind needs all
 * fourteen to detach the listeners. unbind undoes the field assignments and the listeners in one
 * pass and may run only once per instance.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.BatteryView;
import com.ralvator.john.hummingbird.views.TagScrollView;
import com.ralvator.sciencemirror.views.HorizontalSelectedView;

/**
 * Lives from the fragment's view binding until unbind; in between it holds references to the
 * fragment and to the click-source views.
 */
public class WorkUiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  private WorkUiFragment target;

  /**
   * One slot per view that receives a listener below. unbind calls setOnClickListener(null) on
   * each, so a listener added in the constructor needs a matching slot here and a matching line in
   * unbind.
   */
  private View ivBackClickView;
  private View tvScenDirectClickView;
  private View tvToPhotostemClickView;
  private View tvTakePhotoClickView;
  private View cbVideoRecordClickView;
  private View tvTweezerClickView;
  private View ivEarSpoonClickView;
  private View ivTweezClickView;
  private View flTopFragmentClickView;
  private View tvSetClickView;
  private View tvFryStatusClickView;
  private View tvToSetClickView;
  private View tvFryDeviceOpenClickView;
  private View tvFryDeviceCloseClickView;

  /**
   * Lookups run in the order written, and each throws IllegalStateException if source has no view
   * with that id. For example, a layout missing tv_firm_num fails only after all earlier fields
   * have been assigned and their listeners set.
   */
  public WorkUiFragment_ViewBinding(final WorkUiFragment target, View source) {
    this.target = target;

    // Reused for every lookup that also gets a listener; its current value is copied into the
    // matching slot before the next lookup overwrites it.
    View view;
    // cb_lock is only stored: this class attaches no listener to it.
    target.cb_lock = Utils.findRequiredViewAsType(source, R.id.cb_lock, "field 'cb_lock'", CheckBox.class);
    // The description names both the field and the handler, so a missing iv_back is reported
    // against both in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // Debouncing uses one flag shared by all DebouncingOnClickListener instances. After one click
    // is dispatched, any other click on this or another bound view is ignored until the main
    // thread runs the posted re-enable step. So tapping iv_back and then tv_take_photo before that
    // step runs delivers only iv_back to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scen_direct, "field 'tv_scen_direct' and method 'onViewClick'");
    // castView accepts a view of class AppCompatTextView or a subclass and throws
    // IllegalStateException for any other class.
    target.tv_scen_direct = Utils.castView(view, R.id.tv_scen_direct, "field 'tv_scen_direct'", AppCompatTextView.class);
    tvScenDirectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This field is typed AppCompatTextView, so the layout element behind cb_ear_exchange must be
    // that class or a subclass of it.
    target.cb_ear_exchange = Utils.findRequiredViewAsType(source, R.id.cb_ear_exchange, "field 'cb_ear_exchange'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_photostem, "field 'tv_to_photostem' and method 'onViewClick'");
    target.tv_to_photostem = Utils.castView(view, R.id.tv_to_photostem, "field 'tv_to_photostem'", AppCompatTextView.class);
    tvToPhotostemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_work_bottom = Utils.findRequiredViewAsType(source, R.id.ll_work_bottom, "field 'll_work_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tv_take_photo' and method 'onViewClick'");
    target.tv_take_photo = Utils.castView(view, R.id.tv_take_photo, "field 'tv_take_photo'", AppCompatTextView.class);
    tvTakePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_video_record, "field 'cb_video_record' and method 'onViewClick'");
    target.cb_video_record = Utils.castView(view, R.id.cb_video_record, "field 'cb_video_record'", AppCompatTextView.class);
    cbVideoRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cl_take_photo = Utils.findRequiredViewAsType(source, R.id.cl_take_photo, "field 'cl_take_photo'", ConstraintLayout.class);
    target.cl_tweezer = Utils.findRequiredViewAsType(source, R.id.cl_tweezer, "field 'cl_tweezer'", ConstraintLayout.class);
    target.tv_remaining_power = Utils.findRequiredViewAsType(source, R.id.tv_remaining_power, "field 'tv_remaining_power'", TextView.class);
    // BatteryView and TagScrollView are this app's own view classes; the cast checks the inflated
    // element's class against them.
    target.power_view = Utils.findRequiredViewAsType(source, R.id.power_view, "field 'power_view'", BatteryView.class);
    target.power_fl = Utils.findRequiredViewAsType(source, R.id.power_fl, "field 'power_fl'", FrameLayout.class);
    target.iv_charging = Utils.findRequiredViewAsType(source, R.id.iv_charging, "field 'iv_charging'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tweezer, "field 'tv_tweezer' and method 'onViewClick'");
    target.tv_tweezer = Utils.castView(view, R.id.tv_tweezer, "field 'tv_tweezer'", AppCompatTextView.class);
    tvTweezerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.rb_type_ear_spoon = Utils.findRequiredViewAsType(source, R.id.rb_type_ear_spoon, "field 'rb_type_ear_spoon'", RadioButton.class);
    target.rb_type_tweezer = Utils.findRequiredViewAsType(source, R.id.rb_type_tweezer, "field 'rb_type_tweezer'", RadioButton.class);
    target.tagScrollView = Utils.findRequiredViewAsType(source, R.id.tagScrollView, "field 'tagScrollView'", TagScrollView.class);
    target.rl_top_title = Utils.findRequiredViewAsType(source, R.id.rl_top_title, "field 'rl_top_title'", RelativeLayout.class);
    target.rl_tab_button = Utils.findRequiredViewAsType(source, R.id.rl_tab_button, "field 'rl_tab_button'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // HorizontalSelectedView comes from another package than the other custom views but is
    // resolved and cast the same way.
    target.note3_selected_view = Utils.findRequiredViewAsType(source, R.id.note3_selected_view, "field 'note3_selected_view'", HorizontalSelectedView.class);
    target.ll_note3 = Utils.findRequiredViewAsType(source, R.id.ll_note3, "field 'll_note3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ear_spoon, "field 'iv_ear_spoon' and method 'onViewClick'");
    target.iv_ear_spoon = Utils.castView(view, R.id.iv_ear_spoon, "field 'iv_ear_spoon'", ImageView.class);
    ivEarSpoonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tweez, "field 'iv_tweez' and method 'onViewClick'");
    target.iv_tweez = Utils.castView(view, R.id.iv_tweez, "field 'iv_tweez'", ImageView.class);
    ivTweezClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // fl_top_fragment is both stored as a FrameLayout and made clickable, so taps on the container
    // itself reach onViewClick.
    view = Utils.findRequiredView(source, R.id.fl_top_fragment, "field 'fl_top_fragment' and method 'onViewClick'");
    target.fl_top_fragment = Utils.castView(view, R.id.fl_top_fragment, "field 'fl_top_fragment'", FrameLayout.class);
    flTopFragmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_times_local = Utils.findRequiredViewAsType(source, R.id.tv_times_local, "field 'tv_times_local'", TextView.class);
    target.tv_test_start = Utils.findRequiredViewAsType(source, R.id.tv_test_start, "field 'tv_test_start'", TextView.class);
    target.tv_get_local_times = Utils.findRequiredViewAsType(source, R.id.tv_get_local_times, "field 'tv_get_local_times'", TextView.class);
    // ev_time only gets a field; nothing in this class reads its text or listens for changes to
    // it.
    target.ev_time = Utils.findRequiredViewAsType(source, R.id.ev_time, "field 'ev_time'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'onViewClick'");
    target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    tvSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fry_status, "field 'tv_fry_status' and method 'onViewClick'");
    target.tv_fry_status = Utils.castView(view, R.id.tv_fry_status, "field 'tv_fry_status'", TextView.class);
    tvFryStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_wifi_name = Utils.findRequiredViewAsType(source, R.id.ll_wifi_name, "field 'll_wifi_name'", LinearLayout.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_set, "field 'tv_to_set' and method 'onViewClick'");
    target.tv_to_set = Utils.castView(view, R.id.tv_to_set, "field 'tv_to_set'", TextView.class);
    tvToSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_firm_num = Utils.findRequiredViewAsType(source, R.id.tv_firm_num, "field 'tv_firm_num'", TextView.class);
    // tv_fry_device_open and tv_fry_device_close are click sources only. The fragment has no field
    // for them, so these local slots are the sole references used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_fry_device_open, "method 'onViewClick'");
    tvFryDeviceOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fry_device_close, "method 'onViewClick'");
    tvFryDeviceCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Releases the bindings; a second call throws IllegalStateException because target is cleared at
   * the start of the first call.
   */
  @Override
  public void unbind() {
    WorkUiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means a retry after a partial failure throws instead
    // of repeating work.
    this.target = null;

    // Setting all thirty-seven view fields to null lets the fragment outlive its view hierarchy
    // without keeping those views reachable.
    target.cb_lock = null;
    target.iv_back = null;
    target.tv_scen_direct = null;
    target.cb_ear_exchange = null;
    target.tv_to_photostem = null;
    target.ll_work_bottom = null;
    target.tv_take_photo = null;
    target.cb_video_record = null;
    target.cl_take_photo = null;
    target.cl_tweezer = null;
    target.tv_remaining_power = null;
    target.power_view = null;
    target.power_fl = null;
    target.iv_charging = null;
    target.tv_tweezer = null;
    target.rg_type = null;
    target.rb_type_ear_spoon = null;
    target.rb_type_tweezer = null;
    target.tagScrollView = null;
    target.rl_top_title = null;
    target.rl_tab_button = null;
    target.rl_title = null;
    target.note3_selected_view = null;
    target.ll_note3 = null;
    target.iv_ear_spoon = null;
    target.iv_tweez = null;
    target.fl_top_fragment = null;
    target.tv_times_local = null;
    target.tv_test_start = null;
    target.tv_get_local_times = null;
    target.ev_time = null;
    target.tv_set = null;
    target.tv_fry_status = null;
    target.ll_wifi_name = null;
    target.tv_wifi_name = null;
    target.tv_to_set = null;
    target.tv_firm_num = null;

    // The listeners captured target as a final variable, so any listener still attached would keep
    // the fragment reachable from its view. Removing all fourteen and nulling the slots breaks
    // that link.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvScenDirectClickView.setOnClickListener(null);
    tvScenDirectClickView = null;
    tvToPhotostemClickView.setOnClickListener(null);
    tvToPhotostemClickView = null;
    tvTakePhotoClickView.setOnClickListener(null);
    tvTakePhotoClickView = null;
    cbVideoRecordClickView.setOnClickListener(null);
    cbVideoRecordClickView = null;
    tvTweezerClickView.setOnClickListener(null);
    tvTweezerClickView = null;
    ivEarSpoonClickView.setOnClickListener(null);
    ivEarSpoonClickView = null;
    ivTweezClickView.setOnClickListener(null);
    ivTweezClickView = null;
    flTopFragmentClickView.setOnClickListener(null);
    flTopFragmentClickView = null;
    tvSetClickView.setOnClickListener(null);
    tvSetClickView = null;
    tvFryStatusClickView.setOnClickListener(null);
    tvFryStatusClickView = null;
    tvToSetClickView.setOnClickListener(null);
    tvToSetClickView = null;
    // These two views have no fragment field, so only these slots allow their listeners to be
    // removed.
    tvFryDeviceOpenClickView.setOnClickListener(null);
    tvFryDeviceOpenClickView = null;
    tvFryDeviceCloseClickView.setOnClickListener(null);
    tvFryDeviceCloseClickView = null;
  }
}
