/*
 * Binds the register-and-reset screen's views into fields of a RegisterAndResetActivity and routes
 * clicks on six of them to its onViewClicked. The constructor looks up each view by id and fails
 * if one is missing or of the wrong type. It keeps the clickable views in fields of its own.
 * unbind clears the activity's fields and removes those listeners, and it may run only once: the
 * target is cleared first, so a second call throws.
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
import com.ralvator.library.views.ValidateCodeView;

public class RegisterAndResetActivity_ViewBinding implements Unbinder {
  private RegisterAndResetActivity target;
  /**
   * These views are kept only so that unbind can remove the click listeners set on them.
   */
  private View view_iv_close;
  private View view_tv_login_by_short_message;
  private View view_register_get_validate_code;
  private View view_iv_eye_first;
  private View view_iv_eye_second;
  private View view_tv_register;

  public RegisterAndResetActivity_ViewBinding(RegisterAndResetActivity target) {
    // The window's decor view is the root that is searched, so the activity's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAndResetActivity_ViewBinding(final RegisterAndResetActivity target, View source) {
    this.target = target;

    View view;
    // A plain field is looked up and cast in one step; a missing view, or one of another type,
    // throws with the quoted field name in its message.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view_iv_close = view;
    // The debouncing listener ignores clicks that follow too quickly after one it handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClicked, which receives the clicked view so it can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_short_message, "field 'tv_login_by_short_message' and method 'onViewClicked'");
    target.tv_login_by_short_message = Utils.castView(view, R.id.tv_login_by_short_message, "field 'tv_login_by_short_message'", TextView.class);
    view_tv_login_by_short_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get only a field and no click listener.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_valid_code = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'et_valid_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_get_validate_code, "field 'register_get_validate_code' and method 'onViewClicked'");
    target.register_get_validate_code = Utils.castView(view, R.id.register_get_validate_code, "field 'register_get_validate_code'", ValidateCodeView.class);
    view_register_get_validate_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password_first = Utils.findRequiredViewAsType(source, R.id.password_first, "field 'password_first'", PasswordEditText.class);
    target.password_second = Utils.findRequiredViewAsType(source, R.id.password_second, "field 'password_second'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_first, "field 'iv_eye_first' and method 'onViewClicked'");
    target.iv_eye_first = Utils.castView(view, R.id.iv_eye_first, "field 'iv_eye_first'", ImageView.class);
    view_iv_eye_first = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_second, "field 'iv_eye_second' and method 'onViewClicked'");
    target.iv_eye_second = Utils.castView(view, R.id.iv_eye_second, "field 'iv_eye_second'", ImageView.class);
    view_iv_eye_second = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", PolicyView.class);
  }

  @Override
  public void unbind() {
    RegisterAndResetActivity target = this.target;
    // A second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets it drop its references to the layout after unbind.
    target.ll_top = null;
    target.iv_close = null;
    target.tv_login_by_short_message = null;
    target.et_email = null;
    target.et_valid_code = null;
    target.register_get_validate_code = null;
    target.password_first = null;
    target.password_second = null;
    target.iv_eye_first = null;
    target.iv_eye_second = null;
    target.tv_register = null;
    target.tv_policy = null;

    // Listeners are removed through the views kept at bind time, because the activity's own fields
    // were nulled just above and can no longer reach them.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_login_by_short_message.setOnClickListener(null);
    view_tv_login_by_short_message = null;
    view_register_get_validate_code.setOnClickListener(null);
    view_register_get_validate_code = null;
    view_iv_eye_first.setOnClickListener(null);
    view_iv_eye_first = null;
    view_iv_eye_second.setOnClickListener(null);
    view_iv_eye_second = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
  }
}
