/*
 * Connects ResetPwdActivity's annotated fields to views found under a root view and wires its
 * clicks. For iv_close, vcv_get_code and tv_reset_pwd it looks up the view, casts it, keeps a
 * reference and attaches a listener that forwards to onViewClicked. The four input fields are only
 * looked up and cast. unbind reverses this, clearing the activity's fields and detaching the three
 * listeners, and refuses a second call.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.PasswordEditText;
import com.ralvator.library.views.ValidateCodeView;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ResetPwdActivity target;

    /**
     * References to the three clickable views, kept so unbind can detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View view7f09016b;
    private View view7f09033e;
    private View view7f090305;

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view7f09016b = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding the
        // view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vcv_get_code, "field 'vcv_get_code' and method 'onViewClicked'");
        target.vcv_get_code = Utils.castView(view, R.id.vcv_get_code, "field 'vcv_get_code'", ValidateCodeView.class);
        view7f09033e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd' and method 'onViewClicked'");
        target.tv_reset_pwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", TextView.class);
        view7f090305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These inputs have no click handlers, so a typed lookup is enough and no reference is
        // kept here.
        target.et_email_account = Utils.findRequiredViewAsType(source, R.id.et_email_account, "field 'et_email_account'", EditText.class);
        target.et_valid_code = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'et_valid_code'", EditText.class);
        target.password_first = Utils.findRequiredViewAsType(source, R.id.password_first, "field 'password_first'", PasswordEditText.class);
        target.password_second = Utils.findRequiredViewAsType(source, R.id.password_second, "field 'password_second'", PasswordEditText.class);
    }

    @Override
    public void unbind() {
        ResetPwdActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops referencing its views.
        target.iv_close = null;
        target.vcv_get_code = null;
        target.tv_reset_pwd = null;
        target.et_email_account = null;
        target.et_valid_code = null;
        target.password_first = null;
        target.password_second = null;

        // Removes each listener, since the anonymous listeners hold the activity as target.
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f09033e.setOnClickListener(null);
        view7f09033e = null;
        view7f090305.setOnClickListener(null);
        view7f090305 = null;
    }
}
