/*
 * Binds ConnectInternetModeActivity's tab strip, pager and bottom line. The constructors look each
 * view up by id under a root view, which defaults to the window's decor view, and store it in the
 * activity's fields. A required view that is missing or has the wrong type makes construction
 * throw.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;

public class ConnectInternetModeActivity_ViewBinding implements Unbinder {
  private ConnectInternetModeActivity target;

  public ConnectInternetModeActivity_ViewBinding(ConnectInternetModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectInternetModeActivity_ViewBinding(ConnectInternetModeActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
  }

  @Override
  public void unbind() {
    ConnectInternetModeActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.view_bottom_line = null;
  }
}
