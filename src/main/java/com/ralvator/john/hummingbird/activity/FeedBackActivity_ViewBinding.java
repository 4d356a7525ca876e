/*
 * Connects a FeedBackActivity to the views of its layout and later disconnects it. The constructor
 * looks up each required view by id in the source view, casts it to the field's type and assigns
 * it to the activity. For eight of those views it also installs a debouncing click listener that
 * passes the clicked view to the activity's one onViewClicked method. Those eight views are kept
 * in private fields so that unbind can detach their listeners. unbind must run at most once, after
 * construction, and nulls every activity field the constructor set.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FeedBackActivity target;

  /**
   * Clickable views are held here only so unbind can remove the listeners installed on them. Each
   * one is the same object that is stored in the matching activity field.
   */
  private View view7f09021f;

  private View view7f090211;

  private View view7f09021b;

  private View view7f090223;

  private View view7f090205;

  private View view7f090117;

  private View view7f090118;

  private View view7f090119;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's current content. The layout must therefore be set before this runs.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous listener captures it. Utils.findRequiredView throws
   * IllegalStateException naming the field when an id is absent, and castView throws when the view
   * has a different class. A layout missing any of these views therefore fails here, not later
   * with a null field.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast and given a listener, so the activity field and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.rl_service_tele, "field 'rl_service_tele' and method 'onViewClicked'");
    target.rl_service_tele = Utils.castView(view, R.id.rl_service_tele, "field 'rl_service_tele'", RelativeLayout.class);
    view7f09021f = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled in the same frame, so a quick double tap calls onViewClicked once. Every listener
    // here calls the same method with the clicked view, so that method must tell the views apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without handlers are looked up and cast in a single call.
    target.device_recycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'device_recycler'", RecyclerView.class);
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first_pic, "field 'iv_first'", ImageView.class);
    target.iv_second = Utils.findRequiredViewAsType(source, R.id.iv_second_pic, "field 'iv_second'", ImageView.class);
    target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third_pic, "field 'iv_third'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_first_pic, "field 'rl_first_pic' and method 'onViewClicked'");
    target.rl_first_pic = Utils.castView(view, R.id.rl_first_pic, "field 'rl_first_pic'", RelativeLayout.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_second_pic, "field 'rl_second_pic' and method 'onViewClicked'");
    target.rl_second_pic = Utils.castView(view, R.id.rl_second_pic, "field 'rl_second_pic'", RelativeLayout.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_pic, "field 'rl_third_pic' and method 'onViewClicked'");
    target.rl_third_pic = Utils.castView(view, R.id.rl_third_pic, "field 'rl_third_pic'", RelativeLayout.class);
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_pic, "field 'rl_add_pic' and method 'onViewClicked'");
    target.rl_add_pic = Utils.castView(view, R.id.rl_add_pic, "field 'rl_add_pic'", RelativeLayout.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_first, "field 'iv_delete_first' and method 'onViewClicked'");
    target.iv_delete_first = Utils.castView(view, R.id.iv_delete_first, "field 'iv_delete_first'", ImageView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_second, "field 'iv_delete_second' and method 'onViewClicked'");
    target.iv_delete_second = Utils.castView(view, R.id.iv_delete_second, "field 'iv_delete_second'", ImageView.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_third, "field 'iv_delete_third' and method 'onViewClicked'");
    target.iv_delete_third = Utils.castView(view, R.id.iv_delete_third, "field 'iv_delete_third'", ImageView.class);
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_tip_content = Utils.findRequiredViewAsType(source, R.id.et_tip_content, "field 'et_tip_content'", EditText.class);
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying and then clearing this.target before anything else makes a repeated call fail with
    // IllegalStateException at the check.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_service_tele = null;
    target.device_recycler = null;
    target.iv_first = null;
    target.iv_second = null;
    target.iv_third = null;
    target.rl_first_pic = null;
    target.rl_second_pic = null;
    target.rl_third_pic = null;
    target.rl_add_pic = null;
    target.iv_delete_first = null;
    target.iv_delete_second = null;
    target.iv_delete_third = null;
    target.et_tip_content = null;
    target.recyclerview_history = null;
    target.tv_date = null;
    target.refreshLayout = null;
    target.tv_telephone = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so a view that
    // outlives the unbinding no longer keeps the activity reachable. The view fields are nulled
    // only after their listeners are cleared.
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
