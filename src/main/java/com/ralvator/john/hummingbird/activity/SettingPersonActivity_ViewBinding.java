/*
 * Binds SettingPersonActivity's recycler view, logout button, status-bar spacer and language label
 * from a root view. It also sends clicks on the language row to onViewClicked. unbind clears those
 * fields and detaches the click listener, and it may be called only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class SettingPersonActivity_ViewBinding implements Unbinder {
  private SettingPersonActivity target;

  /**
   * The language row has no field in the activity, so this is the only reference unbind has to it.
   */
  private View languageView;

  public SettingPersonActivity_ViewBinding(SettingPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPersonActivity_ViewBinding(final SettingPersonActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
    target.tv_language_right = Utils.findRequiredViewAsType(source, R.id.tv_language_right, "field 'tv_language_right'", TextView.class);
    // Looked up only for its click method, so it is not cast to a type.
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onViewClicked'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPersonActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_login_out = null;
    target.view_top_status = null;
    target.tv_language_right = null;

    languageView.setOnClickListener(null);
    languageView = null;
  }
}
