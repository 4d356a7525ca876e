/*
 * Fills a WorkCoverActivity20's view fields from a root view and sends clicks on ll_top_all to its
 * onViewClicked; unbind clears all of it. Each lookup is required: ButterKnife throws when an id
 * is missing from the layout or the view has the wrong type. The constructor must run after the
 * activity's content view is set. unbind may run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class WorkCoverActivity20_ViewBinding implements Unbinder {
  private WorkCoverActivity20 target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View llTopAllView;

  public WorkCoverActivity20_ViewBinding(WorkCoverActivity20 target) {
    // Searches from the window's decor view, which holds the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WorkCoverActivity20_ViewBinding(final WorkCoverActivity20 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_top_all, "field 'll_top_all' and method 'onViewClicked'");
    target.ll_top_all = Utils.castView(view, R.id.ll_top_all, "field 'll_top_all'", RelativeLayout.class);
    llTopAllView = view;
    // The debouncing listener ignores rapid repeat clicks before passing a click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_arrow_mark = Utils.findRequiredViewAsType(source, R.id.ll_arrow_mark, "field 'll_arrow_mark'", LinearLayout.class);
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkCoverActivity20 target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top_all = null;
    target.ll_arrow_mark = null;
    target.ll_first = null;
    target.ll_second = null;
    target.tv_hint = null;

    // Removing the listener means the view no longer holds the anonymous listener, which refers to
    // target.
    llTopAllView.setOnClickListener(null);
    llTopAllView = null;
  }
}
