/*
 * Binds the activity's three public view fields from a source view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.ralvator.sciencemirror.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.sciencemirror.R;

public class CameraTestActivity_ViewBinding implements Unbinder {
  private CameraTestActivity target;

  @UiThread
  public CameraTestActivity_ViewBinding(CameraTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraTestActivity_ViewBinding(CameraTestActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view has another type.
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    target.tv_exchange2 = Utils.findRequiredViewAsType(source, R.id.tv_exchange2, "field 'tv_exchange2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraTestActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_video = null;
    target.tv_exchange = null;
    target.tv_exchange2 = null;
  }
}
