/*
 * Puts the views of a WellComeActivity into its fields and sends clicks on two of them to its
 * onViewClicked method, using Butter Knife's lookup helpers. The constructor finds each required
 * view under the source view, casts it to the field's type and stores it on the target. unbind
 * later clears those fields and detaches both click listeners, and a second call to unbind throws.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class WellComeActivity_ViewBinding implements Unbinder {
  private WellComeActivity target;

  /**
   * Holds the two clickable views so that unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View ivContentView;
  private View rlTimerView;

  /**
   * When only the activity is given, the window's decor view is the root searched for every id.
   */
  public WellComeActivity_ViewBinding(WellComeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WellComeActivity_ViewBinding(final WellComeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, so the view is cast separately
    // instead of being fetched with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'iv_content' and method 'onViewClicked'");
    target.iv_content = Utils.castView(view, R.id.iv_content, "field 'iv_content'", ImageView.class);
    ivContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", LinearLayout.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
    target.rl_adpd_bg = Utils.findRequiredViewAsType(source, R.id.rl_adpd_bg, "field 'rl_adpd_bg'", RelativeLayout.class);
    // rl_timer has no field on the target, so only its click is bound; the listener passes the
    // clicked view, which lets onViewClicked tell it apart from iv_content.
    view = Utils.findRequiredView(source, R.id.rl_timer, "method 'onViewClicked'");
    rlTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WellComeActivity target = this.target;
    // Setting target to null first marks the binding as spent, so a repeat call throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.rl_top = null;
    target.iv_content = null;
    target.splashLayout = null;
    target.fl_top = null;
    target.rl_adpd_bg = null;

    ivContentView.setOnClickListener(null);
    ivContentView = null;
    rlTimerView.setOnClickListener(null);
    rlTimerView = null;
  }
}
