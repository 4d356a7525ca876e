/*
 * Binds ChangeProductActivity's back image view from a layout root and clears it on unbind. The
 * one-argument constructor uses the window's decor view as that root, and each binding instance
 * can be unbound only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class ChangeProductActivity_ViewBinding implements Unbinder {
    private ChangeProductActivity target;

    public ChangeProductActivity_ViewBinding(ChangeProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeProductActivity_ViewBinding(ChangeProductActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChangeProductActivity target = this.target;
        // Reading and then nulling target makes a second unbind throw instead of clearing fields
        // on a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
    }
}
