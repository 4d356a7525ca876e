/*
 * Assigns ChangeProductActivity2's three view fields from the layout by id, searching the window's
 * decor view when no source is given, and clears them again in unbind. No click listeners are
 * attached. A second unbind throws IllegalStateException, because the first call sets target to
 * null.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class ChangeProductActivity2_ViewBinding implements Unbinder {
  private ChangeProductActivity2 target;

  public ChangeProductActivity2_ViewBinding(ChangeProductActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeProductActivity2_ViewBinding(ChangeProductActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing or has the wrong view type.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.product_indicator = Utils.findRequiredViewAsType(source, R.id.product_indicator, "field 'product_indicator'", FixedIndicatorView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeProductActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.product_indicator = null;
    target.iv_back = null;
  }
}
