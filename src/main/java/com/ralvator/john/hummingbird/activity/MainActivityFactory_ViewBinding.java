/*
 * Binds MainActivityFactory's status label and routes clicks on iv_home to onClickedView through a
 * debouncing listener that drops rapid repeat clicks. The clicked view is kept in a field so
 * unbind can remove its listener. unbind also clears the label field and throws if run a second
 * time.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class MainActivityFactory_ViewBinding implements Unbinder {
  private MainActivityFactory target;

  private View view2131296639;

  public MainActivityFactory_ViewBinding(MainActivityFactory target) {
    // Uses the window's decor view as the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityFactory_ViewBinding(final MainActivityFactory target, View source) {
    this.target = target;

    View view;
    target.tv_connect_enery_state = Utils.findRequiredViewAsType(source, R.id.tv_connect_enery_state, "field 'tv_connect_enery_state'", TextView.class);
    // Looked up only for its click handler; no field of the activity holds this view.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickedView'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivityFactory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_connect_enery_state = null;

    // Removing the listener drops its reference to the activity before the view is forgotten.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
