/*
 * Binds FactoryTestActivity's surface view and layout fields to views found under a source view,
 * and clears them again in unbind. The one-argument constructor uses the activity's window decor
 * view as the source. A view that is missing or of the wrong type fails at construction with an
 * error naming the field.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.SurfaceView;

public class FactoryTestActivity_ViewBinding implements Unbinder {
  private FactoryTestActivity target;

  public FactoryTestActivity_ViewBinding(FactoryTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryTestActivity_ViewBinding(FactoryTestActivity target, View source) {
    this.target = target;

    target.ml_surfaceView = Utils.findRequiredViewAsType(source, R.id.ml_surfaceView, "field 'ml_surfaceView'", SurfaceView.class);
    target.cl_ml = Utils.findRequiredViewAsType(source, R.id.cl_ml, "field 'cl_ml'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FactoryTestActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ml_surfaceView = null;
    target.cl_ml = null;
  }
}
