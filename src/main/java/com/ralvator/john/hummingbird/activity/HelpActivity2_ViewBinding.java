/*
 * Fills a HelpActivity2's view pager, five radio buttons and their radio group from its layout,
 * and clears those fields again on unbind. No click listeners are installed, so unbinding only
 * drops references.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class HelpActivity2_ViewBinding implements Unbinder {
  private HelpActivity2 target;

  public HelpActivity2_ViewBinding(HelpActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is missing or the view has another class. A
   * layout lacking any of these views therefore fails in the constructor, rather than leaving a
   * null field to be hit later.
   */
  public HelpActivity2_ViewBinding(HelpActivity2 target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cb_stick = Utils.findRequiredViewAsType(source, R.id.cb_stick, "field 'cb_stick'", RadioButton.class);
    target.cb_foundation = Utils.findRequiredViewAsType(source, R.id.cb_foundation, "field 'cb_foundation'", RadioButton.class);
    target.cb_parts = Utils.findRequiredViewAsType(source, R.id.cb_parts, "field 'cb_parts'", RadioButton.class);
    target.cb_return_product = Utils.findRequiredViewAsType(source, R.id.cb_return_product, "field 'cb_return_product'", RadioButton.class);
    target.cb_other = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'cb_other'", RadioButton.class);
    target.rg_tab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rg_tab'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second call throw at the null check instead of running
    // again.
    HelpActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.cb_stick = null;
    target.cb_foundation = null;
    target.cb_parts = null;
    target.cb_return_product = null;
    target.cb_other = null;
    target.rg_tab = null;
  }
}
