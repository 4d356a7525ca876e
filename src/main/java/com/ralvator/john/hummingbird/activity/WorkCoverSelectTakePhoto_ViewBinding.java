/*
 * Connects a WorkCoverSelectTakePhoto to its layout. It fills the iv_top and iv_bottom fields and
 * sends clicks from five views to the single onViewClicked, which tells them apart by id. Only the
 * two images are stored on the activity. ll_top, view_left and view_right get listeners only.
 * Every lookup is required, so the constructor throws if any of the five ids is missing. unbind
 * may run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class WorkCoverSelectTakePhoto_ViewBinding implements Unbinder {
  private WorkCoverSelectTakePhoto target;

  /**
   * One field per clickable view, kept so unbind can remove each listener. These are the only
   * references to ll_top, view_left and view_right.
   */
  private View ivTopView;

  private View ivBottomView;

  private View llTopView;

  private View viewLeftView;

  private View viewRightView;

  public WorkCoverSelectTakePhoto_ViewBinding(WorkCoverSelectTakePhoto target) {
    // The decor view serves as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkCoverSelectTakePhoto_ViewBinding(final WorkCoverSelectTakePhoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    // Each view gets its own debouncing listener, so quick repeat taps on the same view are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'iv_bottom' and method 'onViewClicked'");
    target.iv_bottom = Utils.castView(view, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    ivBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method because no activity field is bound for this id.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    llTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_left, "method 'onViewClicked'");
    viewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_right, "method 'onViewClicked'");
    viewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkCoverSelectTakePhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of calling methods on nulled
    // views.
    this.target = null;

    // Only these two activity fields were assigned in the constructor, so only they are cleared.
    target.iv_top = null;
    target.iv_bottom = null;

    // All five listeners are removed, covering the three views that have no activity field.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    ivBottomView.setOnClickListener(null);
    ivBottomView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
    viewLeftView.setOnClickListener(null);
    viewLeftView = null;
    viewRightView.setOnClickListener(null);
    viewRightView = null;
  }
}
