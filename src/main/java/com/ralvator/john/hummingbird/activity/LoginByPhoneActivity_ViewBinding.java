/*
 * Connects LoginByPhoneActivity's three fields to its layout views and forwards clicks on the
 * short-message link to onVeiwClicked through a debounced listener. unbind clears the fields and
 * detaches that listener, and it may be called once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.PhoneEditText;
import com.ralvator.library.views.ValidateCodeView;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
    private LoginByPhoneActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View view2131296986;

    public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
        // Uses the decor view as the search root, so the content view must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, with the quoted text naming the field and method.
        view = Utils.findRequiredView(source, R.id.tv_login_by_short_message, "field 'tv_login_by_short_message' and method 'onVeiwClicked'");
        target.tv_login_by_short_message = Utils.castView(view, R.id.tv_login_by_short_message, "field 'tv_login_by_short_message'", TextView.class);
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVeiwClicked(p0);
            }
        });
        target.pet_phone_number = Utils.findRequiredViewAsType(source, R.id.pet_phone_number, "field 'pet_phone_number'", PhoneEditText.class);
        target.vcv_code = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'vcv_code'", ValidateCodeView.class);
    }

    @Override
    public void unbind() {
        LoginByPhoneActivity target = this.target;
        // A repeated unbind throws instead of running on cleared fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_login_by_short_message = null;
        target.pet_phone_number = null;
        target.vcv_code = null;

        // Removing the listener stops late clicks from reaching the released activity.
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
    }
}
