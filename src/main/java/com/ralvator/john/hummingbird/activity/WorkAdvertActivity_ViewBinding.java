/*
 * Connects WorkAdvertActivity's close and content image views to its fields and routes clicks on
 * both to its onViewClicked. The two views are also kept in fields of this object, so that unbind
 * can remove their click listeners as well as null the activity's fields. The listeners are
 * ButterKnife DebouncingOnClickListener instances, which suppress rapid repeated clicks.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class WorkAdvertActivity_ViewBinding implements Unbinder {
  private WorkAdvertActivity target;

  private View closeViewRef;
  private View contentViewRef;

  public WorkAdvertActivity_ViewBinding(WorkAdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAdvertActivity_ViewBinding(final WorkAdvertActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast for the field and reused for the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.iv_advert_close, "field 'iv_advert_close' and method 'onViewClicked'");
    target.iv_advert_close = Utils.castView(view, R.id.iv_advert_close, "field 'iv_advert_close'", ImageView.class);
    closeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged; onViewClicked tells the two views apart by
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advert_conentt, "field 'iv_advert_conent' and method 'onViewClicked'");
    target.iv_advert_conent = Utils.castView(view, R.id.iv_advert_conentt, "field 'iv_advert_conent'", ImageView.class);
    contentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkAdvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_advert_close = null;
    target.iv_advert_conent = null;

    // The listeners capture the activity, so removing them stops the views from holding a
    // reference to it after unbinding.
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;
    contentViewRef.setOnClickListener(null);
    contentViewRef = null;
  }
}
