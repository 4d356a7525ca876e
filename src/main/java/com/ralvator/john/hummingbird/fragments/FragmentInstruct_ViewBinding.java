/*
 * Looks up the tabs strip and the pager by id inside the given root view and stores them on the
 * FragmentInstruct fields. Construction fails when either view is missing or has another type.
 * unbind clears both fields and the stored target.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;

public class FragmentInstruct_ViewBinding implements Unbinder {
  private FragmentInstruct target;

  public FragmentInstruct_ViewBinding(FragmentInstruct target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentInstruct target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
