/*
 * Fills WorkAdvertForginActivity's three view fields from ids found in the activity's decor view
 * or in a given root, and unbind sets them back to null. A second unbind throws
 * IllegalStateException, because the first one clears target.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class WorkAdvertForginActivity_ViewBinding implements Unbinder {
  private WorkAdvertForginActivity target;

  public WorkAdvertForginActivity_ViewBinding(WorkAdvertForginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAdvertForginActivity_ViewBinding(WorkAdvertForginActivity target, View source) {
    this.target = target;

    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.iv_advert_left = Utils.findRequiredViewAsType(source, R.id.iv_advert_left, "field 'iv_advert_left'", ImageView.class);
    // The status spacer is bound as a plain View with no type check; the activity casts its layout
    // params itself.
    target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
  }

  @Override
  public void unbind() {
    WorkAdvertForginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mode = null;
    target.iv_advert_left = null;
    target.view_top_status = null;
  }
}
