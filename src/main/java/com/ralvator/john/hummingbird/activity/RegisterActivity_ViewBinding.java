/*
 * Connects RegisterActivity's fields to views under a source view and sends clicks from six views
 * to onViewClicked. For each clickable view it looks the view up and casts it into its field where
 * the activity has one. It then keeps the view in a private field and attaches a debouncing
 * listener that ignores rapid repeat clicks. unbind reverses this: it clears target first so a
 * second call throws, nulls every bound field, then removes each listener and forgets the view.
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
import com.ralvator.sciencemirror.views.PolicyView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run.
   */
  private RegisterActivity target;

  /**
   * These six fields each hold one clickable view, in the order bound below, so that unbind can
   * detach its listener.
   */
  private View view2131296619;

  private View view2131296806;

  private View view2131296631;

  private View view2131296632;

  private View view2131297026;

  private View view2131296991;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing, naming both the
    // field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    // castView fails with an error naming the field if the found view is not an ImageView.
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_get_validate_code, "field 'register_get_validate_code' and method 'onViewClicked'");
    target.register_get_validate_code = Utils.castView(view, R.id.register_get_validate_code, "field 'register_get_validate_code'", ValidateCodeView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields get no listener; the validation methods only read them.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_valid_code = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'et_valid_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_first, "field 'iv_eye_first' and method 'onViewClicked'");
    target.iv_eye_first = Utils.castView(view, R.id.iv_eye_first, "field 'iv_eye_first'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_second, "field 'iv_eye_second' and method 'onViewClicked'");
    target.iv_eye_second = Utils.castView(view, R.id.iv_eye_second, "field 'iv_eye_second'", ImageView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both password views must be PasswordEditText, because the activity calls toggle and
    // isRightLoginPwd on them.
    target.password_second = Utils.findRequiredViewAsType(source, R.id.password_second, "field 'password_second'", PasswordEditText.class);
    target.password_first = Utils.findRequiredViewAsType(source, R.id.password_first, "field 'password_first'", PasswordEditText.class);
    // Gives initActivity the PolicyView it attaches the agreement listener to.
    target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", PolicyView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_login_by_short_message, "method 'onViewClicked'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above instead of nulling
    // everything twice.
    this.target = null;

    target.iv_close = null;
    target.register_get_validate_code = null;
    target.et_email = null;
    target.et_valid_code = null;
    target.iv_eye_first = null;
    target.iv_eye_second = null;
    target.password_second = null;
    target.password_first = null;
    target.tv_policy = null;
    target.tv_register = null;

    // Removing each listener drops its reference to the activity, and nulling the field releases
    // the view.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
