/*
 * Binds TestScrollActivity's two view fields to views found by id, and unbind sets them back to
 * null. The single-argument constructor searches the activity's decor view, so the activity's
 * content must already be set. unbind may run only once: the first call sets target to null, and a
 * second call throws IllegalStateException.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.works.ui.ScrollSizeView;

public class TestScrollActivity_ViewBinding implements Unbinder {
  private TestScrollActivity target;

  public TestScrollActivity_ViewBinding(TestScrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestScrollActivity_ViewBinding(TestScrollActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.scrollSizeView = Utils.findRequiredViewAsType(source, R.id.recyclerview_size, "field 'scrollSizeView'", ScrollSizeView.class);
    target.ll_recyclerview = Utils.findRequiredViewAsType(source, R.id.ll_recyclerview, "field 'll_recyclerview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestScrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollSizeView = null;
    target.ll_recyclerview = null;
  }
}
