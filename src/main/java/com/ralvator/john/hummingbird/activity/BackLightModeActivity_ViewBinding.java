/*
 * Binds BackLightModeActivity's views: it looks up the slider and the three preset labels under a
 * root view, assigns them to the activity's public fields, and routes clicks on the labels to
 * onViewClicked. unbind reverses this exactly once by clearing those fields and removing the click
 * listeners.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.AdjustLineView;

public class BackLightModeActivity_ViewBinding implements Unbinder {
  private BackLightModeActivity target;

  private View viewBackLightStand;

  private View viewBackLightAcen;

  private View viewBackLightHigh;

  /**
   * Uses the activity's window decor view as the lookup root, so the activity's layout must
   * already be set when this runs.
   */
  public BackLightModeActivity_ViewBinding(BackLightModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackLightModeActivity_ViewBinding(final BackLightModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent or has the wrong
    // type; the quoted text names the field in that error.
    target.adjust_back_light = Utils.findRequiredViewAsType(source, R.id.adjust_back_light, "field 'adjust_back_light'", AdjustLineView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_light_stand, "field 'tv_back_light_stand' and method 'onViewClicked'");
    target.tv_back_light_stand = Utils.castView(view, R.id.tv_back_light_stand, "field 'tv_back_light_stand'", TextView.class);
    // Kept so that unbind can detach the listener later.
    viewBackLightStand = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_light_acen, "field 'tv_back_light_acen' and method 'onViewClicked'");
    target.tv_back_light_acen = Utils.castView(view, R.id.tv_back_light_acen, "field 'tv_back_light_acen'", TextView.class);
    viewBackLightAcen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_light_high, "field 'tv_back_light_high' and method 'onViewClicked'");
    target.tv_back_light_high = Utils.castView(view, R.id.tv_back_light_high, "field 'tv_back_light_high'", TextView.class);
    viewBackLightHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackLightModeActivity target = this.target;
    // target is nulled first, so a second unbind fails fast instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adjust_back_light = null;
    target.tv_back_light_stand = null;
    target.tv_back_light_acen = null;
    target.tv_back_light_high = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    viewBackLightStand.setOnClickListener(null);
    viewBackLightStand = null;
    viewBackLightAcen.setOnClickListener(null);
    viewBackLightAcen = null;
    viewBackLightHigh.setOnClickListener(null);
    viewBackLightHigh = null;
  }
}
