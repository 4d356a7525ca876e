/*
 * Butter Knife binding for TestDataBaseActivity. The constructor looks up each required view under
 * the root and stores it in the activity's fields. For the five clickable TextViews, it also keeps
 * the view and attaches a debouncing listener that calls onViewClicked. unbind nulls every field,
 * removes those five listeners, and can run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.Circle;

public class TestDataBaseActivity_ViewBinding implements Unbinder {
  private TestDataBaseActivity target;

  /**
   * Each of these five fields holds one clickable view so unbind can detach its listener. They are
   * assigned in the constructor before unbind can use them.
   */
  private View view7f0902f7;

  private View view7f090376;

  private View view7f0902f9;

  private View view7f09031b;

  private View view7f090378;

  public TestDataBaseActivity_ViewBinding(TestDataBaseActivity target) {
    // The decor view serves as the root, so setContentView must already have run; otherwise
    // findRequiredView throws for the missing id.
    this(target, target.getWindow().getDecorView());
  }

  public TestDataBaseActivity_ViewBinding(final TestDataBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: look it up, cast it into the activity field,
    // remember it, then attach a listener that forwards the click.
    view = Utils.findRequiredView(source, R.id.tv_addData, "field 'tv_addData' and method 'onViewClicked'");
    target.tv_addData = Utils.castView(view, R.id.tv_addData, "field 'tv_addData'", TextView.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_showData, et_url and circle have no click handler, so they are bound with one typed
    // lookup and not kept here.
    target.tv_showData = Utils.findRequiredViewAsType(source, R.id.tv_showData, "field 'tv_showData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tv_show' and method 'onViewClicked'");
    target.tv_show = Utils.castView(view, R.id.tv_show, "field 'tv_show'", TextView.class);
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_video, "field 'tv_add_video' and method 'onViewClicked'");
    target.tv_add_video = Utils.castView(view, R.id.tv_add_video, "field 'tv_add_video'", TextView.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_video_data, "field 'tv_show_video_data' and method 'onViewClicked'");
    target.tv_show_video_data = Utils.castView(view, R.id.tv_show_video_data, "field 'tv_show_video_data'", TextView.class);
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_picture, "field 'tv_delete_picture' and method 'onViewClicked'");
    target.tv_delete_picture = Utils.castView(view, R.id.tv_delete_picture, "field 'tv_delete_picture'", TextView.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", Circle.class);
  }

  @Override
  public void unbind() {
    TestDataBaseActivity target = this.target;
    // The target is cleared before the fields, so a second unbind stops at this check and does not
    // run into the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to any of the eight bound
    // views.
    target.tv_addData = null;
    target.tv_showData = null;
    target.tv_show = null;
    target.et_url = null;
    target.tv_add_video = null;
    target.tv_show_video_data = null;
    target.tv_delete_picture = null;
    target.circle = null;

    // Each of the five views kept by the constructor loses its listener here, so clicks after
    // unbinding never reach onViewClicked.
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
