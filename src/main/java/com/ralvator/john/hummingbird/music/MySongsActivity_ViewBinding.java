/*
 * Wires MySongsActivity to its layout: it looks up the four view fields and the back button by id,
 * either in the window's decor view or in a given root. It forwards back-button clicks to
 * onViewClicked. unbind undoes all of this once.
 */
package com.ralvator.john.hummingbird.music;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySongsActivity_ViewBinding implements Unbinder {
  private MySongsActivity target;

  private View view2131296572;

  public MySongsActivity_ViewBinding(MySongsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws when the id is missing or the view has another type. The
   * quoted string names the field in that error message.
   */
  public MySongsActivity_ViewBinding(final MySongsActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_empty_data = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tv_empty_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296572 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so onViewClicked runs once per
    // debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MySongsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout2 = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_empty_data = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
