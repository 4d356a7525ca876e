/*
 * Butter Knife binding for SearchActivity. The constructor finds the required back ImageView under
 * the given root, stores it in iv_back, and sends its clicks through a debouncing listener to
 * onViewCliced. unbind clears the field and the listener and throws if it is called a second time.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view7f090173;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the default root, so the layout must already be set or the
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewCliced'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliced(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared right after this check, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;

    view7f090173.setOnClickListener(null);
    view7f090173 = null;
  }
}
