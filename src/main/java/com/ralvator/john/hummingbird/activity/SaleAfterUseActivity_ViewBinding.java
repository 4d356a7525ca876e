/*
 * Binds SaleAfterUseActivity's image view and sends clicks on that image and on the close icon to
 * onViewClicked. unbind clears the field and both listeners, and it may run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class SaleAfterUseActivity_ViewBinding implements Unbinder {
  private SaleAfterUseActivity target;

  private View view1084;

  private View view10aq;

  public SaleAfterUseActivity_ViewBinding(SaleAfterUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleAfterUseActivity_ViewBinding(final SaleAfterUseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.riv_pic, "field 'riv_pic' and method 'onViewClicked'");
    target.riv_pic = Utils.castView(view, R.id.riv_pic, "field 'riv_pic'", ImageView.class);
    view1084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field in the activity, so it is looked up only to attach a listener,
    // and its description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view10aq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleAfterUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_pic = null;

    // Detaching both listeners releases the activity references held by the anonymous click
    // handlers.
    view1084.setOnClickListener(null);
    view1084 = null;
    view10aq.setOnClickListener(null);
    view10aq = null;
  }
}
