/*
 * Fills a WorkCoverActivity's view fields from a root view and sends clicks on ll_top_all to its
 * onViewClicked; unbind reverses both. The constructor must run after the activity's content view
 * is set, because every lookup is required and throws when the id is missing. Only ll_top_all gets
 * a listener. The other six views are just stored, for the activity to use. unbind may run only
 * once; a second call throws.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class WorkCoverActivity_ViewBinding implements Unbinder {
  private WorkCoverActivity target;

  /**
   * Holds the clicked view so unbind can detach its listener even after target's fields are
   * nulled.
   */
  private View llTopAllView;

  public WorkCoverActivity_ViewBinding(WorkCoverActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WorkCoverActivity_ViewBinding(final WorkCoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_top_all, "field 'll_top_all' and method 'onViewClicked'");
    // This activity's layout must give ll_top_all as a LinearLayout; castView throws on any other
    // view type.
    target.ll_top_all = Utils.castView(view, R.id.ll_top_all, "field 'll_top_all'", LinearLayout.class);
    llTopAllView = view;
    // Repeated clicks in quick succession are ignored, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top2 = Utils.findRequiredViewAsType(source, R.id.rl_top2, "field 'rl_top2'", RelativeLayout.class);
    target.rl_top1 = Utils.findRequiredViewAsType(source, R.id.rl_top1, "field 'rl_top1'", RelativeLayout.class);
    target.iv_cover_finger1 = Utils.findRequiredViewAsType(source, R.id.iv_cover_finger1, "field 'iv_cover_finger1'", ImageView.class);
    target.iv_guid = Utils.findRequiredViewAsType(source, R.id.iv_guid, "field 'iv_guid'", ImageView.class);
    target.tv_land_usetip = Utils.findRequiredViewAsType(source, R.id.tv_land_usetip, "field 'tv_land_usetip'", TextView.class);
    target.iv_cover_finger2 = Utils.findRequiredViewAsType(source, R.id.iv_cover_finger2, "field 'iv_cover_finger2'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkCoverActivity target = this.target;
    // Nulling target after this check makes a repeat unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top_all = null;
    target.rl_top2 = null;
    target.rl_top1 = null;
    target.iv_cover_finger1 = null;
    target.iv_guid = null;
    target.tv_land_usetip = null;
    target.iv_cover_finger2 = null;

    // Detaching the listener frees the reference chain from the view back to the activity.
    llTopAllView.setOnClickListener(null);
    llTopAllView = null;
  }
}
