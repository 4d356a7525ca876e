/*
 * Connects a WorkForUsbActivity to its layout. It fills eight view fields, including the UVC
 * camera texture view, the bottom tab bar and the music view. Clicks on rl_goback go to
 * onViewClick, and clicks on iv_to_set go to onViewClicked. These are two separate handlers with
 * different names, and both must exist on the activity. Each lookup is required and checks the
 * view's type, so a layout missing an id throws during construction. unbind may run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.MusicView;
import com.ralvator.john.hummingbird.works.ui.WorkBottomTabViewUSB;
import com.serenegiant.widget.UVCCameraTextureView;

public class WorkForUsbActivity_ViewBinding implements Unbinder {
  private WorkForUsbActivity target;

  /**
   * Kept so unbind can detach the listener set on rl_goback.
   */
  private View rlGobackView;

  /**
   * Kept so unbind can detach the listener set on iv_to_set.
   */
  private View ivToSetView;

  public WorkForUsbActivity_ViewBinding(WorkForUsbActivity target) {
    // The root is the window's decor view, so binding needs the activity's content view in place.
    this(target, target.getWindow().getDecorView());
  }

  public WorkForUsbActivity_ViewBinding(final WorkForUsbActivity target, View source) {
    this.target = target;

    View view;
    // castView throws unless the view under camera_view is a UVCCameraTextureView.
    target.mUVCCameraTextureView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mUVCCameraTextureView'", UVCCameraTextureView.class);
    // view_cover is stored as a plain View with no cast, so any view type is accepted.
    target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
    view = Utils.findRequiredView(source, R.id.rl_goback, "field 'rl_goback' and method 'onViewClick'");
    target.rl_goback = Utils.castView(view, R.id.rl_goback, "field 'rl_goback'", RelativeLayout.class);
    rlGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The layout id workBottomPortrait is stored in the field workBottomPortraitUbs. The view must
    // be a WorkBottomTabViewUSB.
    target.workBottomPortraitUbs = Utils.findRequiredViewAsType(source, R.id.workBottomPortrait, "field 'workBottomPortraitUbs'", WorkBottomTabViewUSB.class);
    target.musicView = Utils.findRequiredViewAsType(source, R.id.musicView, "field 'musicView'", MusicView.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_set, "field 'iv_to_set' and method 'onViewClicked'");
    target.iv_to_set = Utils.castView(view, R.id.iv_to_set, "field 'iv_to_set'", ImageView.class);
    ivToSetView = view;
    // This listener calls onViewClicked, while the rl_goback listener above calls onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_goback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'iv_goback'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkForUsbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check means a repeat call throws rather than running twice.
    this.target = null;

    target.mUVCCameraTextureView = null;
    target.view_cover = null;
    target.rl_goback = null;
    target.workBottomPortraitUbs = null;
    target.musicView = null;
    target.tv_record_time = null;
    target.iv_to_set = null;
    target.iv_goback = null;

    // Both listeners are removed so the views stop referring back to the activity.
    rlGobackView.setOnClickListener(null);
    rlGobackView = null;
    ivToSetView.setOnClickListener(null);
    ivToSetView = null;
  }
}
