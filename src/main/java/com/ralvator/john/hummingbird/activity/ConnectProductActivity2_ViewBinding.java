/*
 * Connects ConnectProductActivity2 to its layout. The tv_to_system_set and iv_connect_state fields
 * are filled from a root view, the decor view by default. Button clicks go to onViewClicked
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of
 * this, nulling the fields and removing the listener.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class ConnectProductActivity2_ViewBinding implements Unbinder {
  private ConnectProductActivity2 target;

  /**
   * Held so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View tvToSystemSetView;

  public ConnectProductActivity2_ViewBinding(ConnectProductActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectProductActivity2_ViewBinding(final ConnectProductActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_system_set, "field 'tv_to_system_set' and method 'onViewClicked'");
    target.tv_to_system_set = Utils.castView(view, R.id.tv_to_system_set, "field 'tv_to_system_set'", TextView.class);
    tvToSystemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_connect_state = Utils.findRequiredViewAsType(source, R.id.iv_connect_state, "field 'iv_connect_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnectProductActivity2 target = this.target;
    // Stops a double unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_to_system_set = null;
    target.iv_connect_state = null;

    tvToSystemSetView.setOnClickListener(null);
    tvToSystemSetView = null;
  }
}
