/*
 * Binds LanguageActivity's status spacer, list and back icon from its layout, and routes debounced
 * clicks on the back icon to onViewClicked. unbind clears the three fields and removes that
 * listener, and may be called only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * The back icon, kept so unbind can remove the listener installed on it.
   */
  private View view7f090106;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException when any of the three ids is missing or, for the list and the
   * icon, when the view has another class. The target is final because the click listener captures
   * it.
   */
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.view_top_status = Utils.findRequiredView(source, R.id.view_top_status, "field 'view_top_status'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target first turns a second unbind into an IllegalStateException.
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_top_status = null;
    target.recyclerview = null;
    target.iv_back = null;

    // Removing the listener drops the anonymous object that holds the activity, so the icon no
    // longer keeps it reachable.
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
