/*
 * Binds MainActivityScience's radio group, its four radio buttons and a message text view from a
 * layout root, and nulls all six fields on unbind. No click listeners are attached, so unbind only
 * clears fields. A second call to unbind throws.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;

public class MainActivityScience_ViewBinding implements Unbinder {
    private MainActivityScience target;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this constructor runs.
     */
    public MainActivityScience_ViewBinding(MainActivityScience target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivityScience_ViewBinding(MainActivityScience target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type throws at that point, and
        // the fields after it stay unset.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
        target.rb_mall = Utils.findRequiredViewAsType(source, R.id.rb_mall, "field 'rb_mall'", RadioButton.class);
        target.rb_messages = Utils.findRequiredViewAsType(source, R.id.rb_messages, "field 'rb_messages'", RadioButton.class);
        target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
        target.tv_service_msgn = Utils.findRequiredViewAsType(source, R.id.tv_service_msgn, "field 'tv_service_msgn'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivityScience target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.rb_home = null;
        target.rb_mall = null;
        target.rb_messages = null;
        target.rb_mine = null;
        target.tv_service_msgn = null;
    }
}
