/*
 * Binds the views of ProductPhotosActivity's layout to the activity's fields and sends clicks on
 * five of them (back, select all, share, delete, cancel selection) to its one onViewClicked
 * handler. The constructor does every lookup at once and keeps each clickable view in a private
 * field. unbind later nulls the activity's fields and detaches those listeners. The activity's
 * view fields are usable only after construction, and unbind may run only once per binding.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;
import com.ralvator.library.views.NoScrollViewPager;

public class ProductPhotosActivity_ViewBinding implements Unbinder {
  private ProductPhotosActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners. The
   * activity's own fields are cleared separately.
   */
  private View view10b2;

  private View view10f5;

  private View view10b4;

  private View view10bv;

  private View view1124;

  /**
   * The window's decor view is the search root, so every id must be somewhere in the activity's
   * current content.
   */
  public ProductPhotosActivity_ViewBinding(ProductPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductPhotosActivity_ViewBinding(final ProductPhotosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is what appears in
    // that error. castView then checks the widget class, so a layout that uses a different widget
    // fails here, not later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view10b2 = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // calls onViewClicked once. The handler tells the buttons apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one step, with no listener
    // and no kept reference.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onViewClicked'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    view10f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_select_state = Utils.findRequiredViewAsType(source, R.id.ll_select_state, "field 'll_select_state'", LinearLayout.class);
    target.ll_bottom_btn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'll_bottom_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view10b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view10bv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_cancel, "field 'iv_select_cancel' and method 'onViewClicked'");
    target.iv_select_cancel = Utils.castView(view, R.id.iv_select_cancel, "field 'iv_select_cancel'", ImageView.class);
    view1124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductPhotosActivity target = this.target;
    // A second call to unbind ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tabs = null;
    target.pager = null;
    target.tv_select_all = null;
    target.ll_select_state = null;
    target.ll_bottom_btn = null;
    target.tv_share = null;
    target.tv_delete = null;
    target.view_status_bar = null;
    target.tv_selected = null;
    target.iv_select_cancel = null;

    // Clearing the listeners drops the anonymous handlers' references to the activity.
    view10b2.setOnClickListener(null);
    view10b2 = null;
    view10f5.setOnClickListener(null);
    view10f5 = null;
    view10b4.setOnClickListener(null);
    view10b4 = null;
    view10bv.setOnClickListener(null);
    view10bv = null;
    view1124.setOnClickListener(null);
    view1124 = null;
  }
}
