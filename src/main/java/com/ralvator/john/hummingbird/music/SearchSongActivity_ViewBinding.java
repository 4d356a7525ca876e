/*
 * Links SearchSongActivity to its layout: the constructor looks up each required view, assigns it
 * to the activity's public fields, and routes clicks on iv_clear_edit, tv_search and iv_back to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners, and it can
 * run only once.
 */
package com.ralvator.john.hummingbird.music;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.flowlayout.TagFlowLayout;

public class SearchSongActivity_ViewBinding implements Unbinder {
  private SearchSongActivity target;

  private View viewIvClearEdit;

  private View viewTvSearch;

  private View viewIvBack;

  public SearchSongActivity_ViewBinding(SearchSongActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSongActivity_ViewBinding(final SearchSongActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws; the quoted text names the field in that
    // error.
    target.fl_search_records = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'fl_search_records'", TagFlowLayout.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'iv_clear_edit' and method 'onViewClicked'");
    target.iv_clear_edit = Utils.castView(view, R.id.iv_clear_edit, "field 'iv_clear_edit'", ImageView.class);
    viewIvClearEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSongActivity target = this.target;
    // A second call fails, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_search_records = null;
    target.et_search_content = null;
    target.ll_history = null;
    target.iv_clear_edit = null;
    target.tv_search = null;

    // Removing the listeners stops the views from holding on to the activity once it is gone.
    viewIvClearEdit.setOnClickListener(null);
    viewIvClearEdit = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
