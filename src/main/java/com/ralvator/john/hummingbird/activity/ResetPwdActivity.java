/*
 * Validates a password-reset form with email, verification code and two password fields. Tapping
 * vcv_get_code starts the code view once the email is non-empty. Tapping tv_reset_pwd checks the
 * email, the code, each password field and then whether the two passwords match. It shows a
 * message and stops at the first failure, or shows a success message when all checks pass.
 * ResetPwdActivity_ViewBinding fills the view fields and routes the three clicks to onViewClicked.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.PasswordEditText;
import com.ralvator.library.views.ValidateCodeView;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.tv_reset_pwd)
    public TextView  tv_reset_pwd;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.et_email_account)
    public EditText                 et_email_account;
    @BindView(R.id.vcv_get_code)
    public ValidateCodeView         vcv_get_code;
    @BindView(R.id.et_valid_code)
    public EditText                 et_valid_code;
    @BindView(R.id.password_first)
    public PasswordEditText         password_first;
    @BindView(R.id.password_second)
    public PasswordEditText         password_second;
    /**
     * Trimmed copies of the inputs, re-read from the views on every click, so they only ever hold
     * the values from the latest tap.
     */
    private String                  email_account;
    private String                  code;
    private String                  password_firstStr;
    private String                  password_secondStr;

    /**
     * Starts this screen from another BaseActivity with no extras bundle.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity((Bundle) null, ResetPwdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this)
                .navigationBarColor(R.color.gray_ddd)
                .barAlpha(0.1f)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public int getLayoutId() {
        // Layout resource id returned to BaseActivity for this screen.
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        StringUtil.setEditTextHintSize(password_first, getResources().getString(R.string.reset_pwd_input_pwd_hint), 13);
    }


    @OnClick({R.id.vcv_get_code, R.id.tv_reset_pwd, R.id.iv_close})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any id other than the three bound ones falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.vcv_get_code:
                // Trimming first means whitespace-only input counts as empty, e.g. "  " becomes ""
                // and shows the enter-email message.
                email_account = et_email_account.getText().toString().trim();
                if (TextUtils.isEmpty(email_account)) {
                    showMessage(getResources().getString(R.string.reset_pwd_input_email));
                    return;
                }
                // Reached only with a non-empty email; otherwise the early return skips start().
                vcv_get_code.start();
                break;
            case R.id.tv_reset_pwd:
                // Each reset check returns on failure, so the user sees one message per tap, in
                // the order email, code, first password, second password, match.
                email_account = et_email_account.getText().toString().trim();
                if (TextUtils.isEmpty(email_account)) {
                    showMessage(getResources().getString(R.string.reset_pwd_input_email));
                    return;
                }
                code = et_valid_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showMessage(getResources().getString(R.string.login_input_verification_code));
                    return;
                }

                //密码验证
                if (!password_first.isRightLoginPwd()) {
                    showMessage(getResources().getString(R.string.reset_pwd_input_pwd_hint));
                    return;
                }
                // The text is read only after isRightLoginPwd accepts the field, so
                // password_firstStr is never set from a rejected first password.
                password_firstStr = password_first.getText().toString().trim();
                if (!password_second.isRightLoginPwd()) {
                    showMessage(getResources().getString(R.string.reset_pwd_input_pwd_sure));
                    return;
                }
                password_secondStr = password_second.getText().toString().trim();
                // Compares the trimmed strings, so "abc123 " and "abc123" count as equal; both are
                // non-null because getText().toString() always returns a String.
                if (!password_firstStr.equals(password_secondStr)) {
                    showMessage("两次输入的密码不一致");
                    return;
                }
                // Reached only when all five checks above pass.
                showMessage("提交成功");
                break;
            case R.id.iv_close:
                // Closes the screen; the entered values are not kept anywhere.
                finish();
                break;
            default:
                break;
        }
    }

}
