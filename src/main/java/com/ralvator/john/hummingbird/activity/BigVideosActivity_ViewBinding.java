/*
 * Connects BigVideosActivity's view fields to the layout by id and routes clicks on four buttons
 * to its onViewClicked. The constructor looks up each required view, assigns the fields and keeps
 * the clickable views. unbind uses those kept views to detach the listeners, and it nulls every
 * field. unbind works only once, because it clears target first and a later call throws
 * IllegalStateException.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class BigVideosActivity_ViewBinding implements Unbinder {
  private BigVideosActivity target;

  /**
   * Kept only so that unbind can remove its listener; the other three button fields serve the same
   * purpose.
   */
  private View ivBackView;

  private View tvShareSingleView;

  private View tvDeleteSingleView;

  private View ivSaveAlbumView;

  public BigVideosActivity_ViewBinding(BigVideosActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BigVideosActivity_ViewBinding(final BigVideosActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    // iv_back is both a field and a click source, so it is looked up once and then cast; the
    // failure message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_bottom_btn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'll_bottom_btn'", LinearLayout.class);
    // The share, delete and save buttons have no fields in the activity, so they are found only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_share_single, "method 'onViewClicked'");
    tvShareSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_single, "method 'onViewClicked'");
    tvDeleteSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_album, "method 'onViewClicked'");
    ivSaveAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigVideosActivity target = this.target;
    // A second call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tv_page = null;
    target.iv_back = null;
    target.rl_top = null;
    target.ll_bottom_btn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShareSingleView.setOnClickListener(null);
    tvShareSingleView = null;
    tvDeleteSingleView.setOnClickListener(null);
    tvDeleteSingleView = null;
    ivSaveAlbumView.setOnClickListener(null);
    ivSaveAlbumView = null;
  }
}
