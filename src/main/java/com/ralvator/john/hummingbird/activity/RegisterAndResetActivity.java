/*
 * Registration form with an email, a verification code, a password entered twice and an agreement
 * check in a policy view. Text watchers only record whether each field is non-empty and switch the
 * register button's background to match; all real checks run on click. A register click checks
 * email, code, passwords and agreement in that order and passes the values gathered along the way
 * to LoginImpl2.register. The get-code click reads the email the same way and asks LoginImpl2 for
 * a code of type "email".
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.views.PolicyView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.PasswordEditText;
import com.ralvator.library.views.ValidateCodeView;

public class RegisterAndResetActivity extends BaseActivity {

    public static void open(BaseActivity activity) {
        activity.startActivity(null, RegisterAndResetActivity.class);
    }

    public static void open(BaseActivity activity, int i) {
        // Starts for a result with request code 0x105, which is 261, so the caller's
        // onActivityResult must match that value.
        activity.startActivityForResult(null, RegisterAndResetActivity.class, 0x105);
    }

    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_login_by_short_message)
    public TextView tv_login_by_short_message;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.et_valid_code)
    public EditText et_valid_code;
    @BindView(R.id.register_get_validate_code)
    public ValidateCodeView register_get_validate_code;
    @BindView(R.id.password_first)
    public PasswordEditText password_first;
    @BindView(R.id.password_second)
    public PasswordEditText password_second;
    @BindView(R.id.iv_eye_first)
    public ImageView iv_eye_first;
    @BindView(R.id.iv_eye_second)
    public ImageView iv_eye_second;
    @BindView(R.id.tv_register)
    public TextView tv_register;
    @BindView(R.id.tv_policy)
    public PolicyView tv_policy;

    private String TAG = RegisterAndResetActivity.class.getSimpleName();

    LoginImpl2 loginImpl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The cast requires ll_top's parent to be a FrameLayout; the top margin equal to the
        // status bar height moves the content below the status bar.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        p.setMargins(0, this.getStatusBarHeight(), 0, 0);
        // Created here, so code and register clicks depend on initActivity having run first.
        loginImpl2 = new LoginImpl2(activity, true);
        StringUtil.setEditTextHintSize(password_first, getResources().getString(R.string.reset_pwd_input_pwd_hint), 13);
        tv_policy.setBaseActivity(activity);
        // The agreement state is only stored here; it is checked when register is clicked and does
        // not affect the button background.
        tv_policy.setAgreementListener(new PolicyView.AgreementListener() {
            @Override
            public void agreementCheckListener(boolean check) {
                isAgreement = check;
            }
        });
        tv_login_by_short_message.setText(getResources().getString(R.string.login_by_account_number) + " >");
    }

    @Override
    public void initListener() {
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed, so a field holding only spaces counts as empty.
                if (!TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    emailUsefull = true;
                } else {
                    emailUsefull = false;
                }
                // Each watcher updates its own flag and then re-evaluates all four, so the
                // background follows the field that changed most recently.
                setCommitEnable();
            }
        });

        et_valid_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_valid_code.getText().toString().trim())) {
                    codeUsefull = true;
                } else {
                    codeUsefull = false;
                }
                setCommitEnable();
            }
        });

        password_first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    password_f = true;
                } else {
                    password_f = false;
                }
                setCommitEnable();
            }
        });

        password_second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    password_s = true;
                } else {
                    password_s = false;
                }
                setCommitEnable();
            }
        });
    }

    /**
     * All flags start false; until a watcher fires, the register button keeps the background from
     * the layout.
     */
    private boolean isAgreement = false;
    private boolean emailUsefull = false;
    private boolean codeUsefull = false;
    private boolean password_f = false;
    private boolean password_s = false;

    /**
     * Only the appearance changes and the button stays clickable, so onViewClicked repeats the
     * checks. Example: email and code filled, first password filled, second empty gives password_s
     * false and the shape_btn_pressed_blue_5 background.
     */
    private void setCommitEnable() {
        if (emailUsefull && codeUsefull && password_f && password_s) {
            tv_register.setBackground(getResources().getDrawable(R.drawable.selector_btn_blue_5));
        } else {
            tv_register.setBackground(getResources().getDrawable(R.drawable.shape_btn_pressed_blue_5));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_and_resetpwd;
    }

    @OnClick({R.id.iv_close, R.id.tv_login_by_short_message, R.id.register_get_validate_code, R.id.tv_register, R.id.iv_eye_first, R.id.iv_eye_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // This link closes the form like the close icon, returning to the screen that opened
            // it.
            case R.id.tv_login_by_short_message:
                finish();
                break;
            case R.id.register_get_validate_code:
                // 获取验证码
                if (this.getEmail()) {
                    loginImpl2.getCode("email", login_email, register_get_validate_code);
                }
                break;
            case R.id.iv_eye_first:
                password_first.toggle(iv_eye_first);
                break;
            case R.id.iv_eye_second:
                password_second.toggle(iv_eye_second);
                break;
            // Each check shows its own message and stops at the first failure, so at most one
            // message appears per click, and agreement is checked only after the inputs pass.
            case R.id.tv_register:
                if (!this.getEmail()) {
                    return;
                }
                if (!this.getCode()) {
                    return;
                }
                if (!this.comparePwd()) {
                    return;
                }
                if (!isAgreement) {
                    showMessage(getResources().getString(R.string.register_agreement));
                    return;
                }

                // Arguments go in the order code, email, password, using the values stored by the
                // checks above.
                loginImpl2.register(validate_code, login_email, pwd);

                break;
        }
    }

    /**
     * These are filled as side effects of getEmail, getCode and comparePwd and are only current
     * after those calls succeed in the same click.
     */
    private String login_email;
    private String validate_code;
    private String pwd;

    private boolean getEmail() {
        login_email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(login_email)) {
            showMessage(getResources().getString(R.string.login_input_account));
            return false;
        }
        return true;
    }

    private boolean getCode() {
        validate_code = et_valid_code.getText().toString().trim();
        if (TextUtils.isEmpty(validate_code)) {
            showMessage(getResources().getString(R.string.login_input_verification_code));
            return false;
        }
        return true;
    }

    /**
     * Both passwords must pass PasswordEditText.isRightLoginPwd and then be equal after trimming.
     * pwd is stored from the first field before the second is checked, so it can hold a value even
     * when false is returned. Example: "abc123" and "abc124", both accepted by isRightLoginPwd,
     * show register_not_equals and return false.
     */
    private boolean comparePwd() {
        if (password_first.isRightLoginPwd()) {
            pwd = password_first.getText().toString().trim();
        } else {
            showMessage(getResources().getString(R.string.reset_pwd_input_pwd_hint));
            return false;
        }
        if (password_second.isRightLoginPwd()) {
            String second = password_second.getText().toString().trim();
            if (pwd.equals(second)) {
                return true;
            } else {
                showMessage(getResources().getString(R.string.register_not_equals));
                return false;
            }
        } else {
            // A second password that fails isRightLoginPwd gets the same hint message as a bad
            // first one.
            showMessage(getResources().getString(R.string.reset_pwd_input_pwd_hint));
            return false;
        }
    }
}
