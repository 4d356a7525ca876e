/*
 * Connects LoginByAccountActivity's fields to views in its layout and forwards clicks to
 * onViewClicked. The constructor looks up each view by id, casts it and assigns it to the
 * activity's field. Each clickable view gets a DebouncingOnClickListener and is also kept here.
 * unbind then removes those listeners, clears the activity's fields, and can run only once.
 */
package com.ralvator.john.hummingbird.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.PolicyView;
import com.ralvator.library.views.PasswordEditText;

public class LoginByAccountActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private LoginByAccountActivity target;

    /**
     * Each field keeps one clickable view only so unbind can detach its listener.
     */
    private View view2131296986;
    private View view2131296525;
    private View view2131296985;
    private View view2131296961;
    private View view2131296544;

    public LoginByAccountActivity_ViewBinding(LoginByAccountActivity target) {
        // With only an activity, the window's decor view becomes the search root, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_login_by_short_message, "field 'tv_login_by_short_message' and method 'onViewClicked'");
        target.tv_login_by_short_message = Utils.castView(view, R.id.tv_login_by_short_message, "field 'tv_login_by_short_message'", TextView.class);
        view2131296986 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.policy_view = Utils.findRequiredViewAsType(source, R.id.policy_view, "field 'policy_view'", PolicyView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onViewClicked'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        view2131296544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        // The close and forgot-password views have no field and are kept only for their click
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        view2131296961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByAccountActivity target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the layout.
        target.tv_login_by_short_message = null;
        target.policy_view = null;
        target.tv_login = null;
        target.et_email = null;
        target.login_password = null;
        target.iv_eye = null;
        target.ll_top = null;

        // Listeners are removed before the references are dropped, so no callback reaches the
        // activity afterwards.
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
    }
}
