/*
 * Binds LeftSlideActivity's fields to views from its decor view or from a given root, and sends
 * clicks on view_right to onViewClicked. unbind reverses this.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class LeftSlideActivity_ViewBinding implements Unbinder {
  private LeftSlideActivity target;

  private View viewRight;

  public LeftSlideActivity_ViewBinding(LeftSlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeftSlideActivity_ViewBinding(final LeftSlideActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and method if the view is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.view_right, "field 'view_right' and method 'onViewClicked'");
    target.view_right = view;
    viewRight = view;
    // The debouncing listener drops clicks that come too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeftSlideActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_right = null;
    target.iv_logo = null;

    // The view is kept in a field so its click listener can be removed here.
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
