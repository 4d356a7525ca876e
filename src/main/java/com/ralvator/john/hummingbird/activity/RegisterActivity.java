/*
 * Email registration screen: the user enters an email, requests a code, enters the code and the
 * same password twice, and ticks the policy box, which controls the register button. Clicks go
 * through onViewClicked, which runs getEmail, getCode and comparePwd in that order. Each check
 * stores its trimmed input in a field and shows a message on failure, and the first failure ends
 * the click. When all three pass, LoginImpl2 receives the stored code, email and password.
 * Requesting a code needs only the email check.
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
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.PasswordEditText;
import com.ralvator.library.views.ValidateCodeView;
import com.ralvator.sciencemirror.views.PolicyView;

/**
 * 邮箱注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    public ImageView iv_close;//关闭按钮
    @BindView(R.id.register_get_validate_code)
    public ValidateCodeView register_get_validate_code;//获取验证码按钮
    @BindView(R.id.et_email)
    public EditText et_email;//邮箱输入框
    @BindView(R.id.et_valid_code)
    public EditText et_valid_code;//验证码输入框
    @BindView(R.id.iv_eye_first)
    public ImageView iv_eye_first;//注册第一次密码查看按钮
    @BindView(R.id.iv_eye_second)
    public ImageView iv_eye_second;//注册第二次密码查看按钮
    @BindView(R.id.password_second)
    public PasswordEditText password_second;//注册第二次输入密码框
    @BindView(R.id.password_first)
    public PasswordEditText password_first;//注册第一次输入密码框
    @BindView(R.id.tv_policy)
    public PolicyView tv_policy;//勾选服务条款
    @BindView(R.id.tv_register)
    public TextView tv_register;//注册按钮

    private String login_email;//邮箱号
    private String validate_code;//验证码
    private String pwd;

    public static void open(BaseActivity baseActivity) {
        baseActivity.startActivity(null, RegisterActivity.class);
    }

    /**
     * Variant for callers that need a result back under their own request code.
     */
    public static void open(BaseActivity baseActivity, int requestCode) {
        baseActivity.startActivityForResult(null, RegisterActivity.class, requestCode);
    }

    /**
     * Created in initActivity; handles both the code request and the registration call.
     */
    LoginImpl2 loginImpl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.gray_ddd)
                .barAlpha(0.1f)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR) //隐藏状态栏，默认不隐藏
                .init();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        loginImpl2 = new LoginImpl2(activity, true);
        StringUtil.setEditTextHintSize(password_first, getResources().getString(R.string.reset_pwd_input_pwd_hint), 13);
        // Each change of the policy box sets the register button's enabled state to match it.
        tv_policy.setAgreementListener(new PolicyView.AgreementListener() {
                                           @Override
                                           public void agreementCheckListener(boolean isCheck) {
                                               tv_register.setEnabled(isCheck);
                                           }
                                       }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_close, R.id.tv_login_by_short_message, R.id.iv_eye_first, R.id.iv_eye_second, R.id.tv_register, R.id.register_get_validate_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.register_get_validate_code:
                if (!getEmail()) {
                    return;
                }
                //获取验证码
                loginImpl2.getCode("email", login_email, register_get_validate_code);
                break;
            case R.id.iv_eye_first://切换第一次密码显示隐藏
                password_first.toggle(iv_eye_first);
                break;
            case R.id.iv_eye_second://切换第二次密码
                password_second.toggle(iv_eye_second);
                break;
            case R.id.tv_register:
                // The checks run in order and each returns early, so with an empty email only the
                // email message shows, even if the code and passwords are also empty.
                if (!getEmail()) return;
                if (!getCode()) return;
                if (!comparePwd()) return;
                loginImpl2.register(validate_code, login_email, pwd);
                break;
            case R.id.tv_login_by_short_message:
                // This entry has no bound field; a click on it only opens LoginByAccountActivity.
                LoginByAccountActivity.open(activity);
                break;
        }
    }


    /**
     * 验证邮箱
     */
    private boolean getEmail() {
        // Only emptiness is checked after trimming, so input of spaces alone fails and any other
        // text passes.
        login_email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(login_email)) {
            showMessage(getResources().getString(R.string.reset_pwd_input_email));
            return false;
        }
        return true;
    }

    /**
     * 验证验证码
     */
    private boolean getCode() {
        // Same rule as the email: a trimmed empty code shows the prompt and stops registration.
        validate_code = et_valid_code.getText().toString().trim();
        if (TextUtils.isEmpty(validate_code)) {
            showMessage(getResources().getString(R.string.login_input_verification_code));
            return false;
        }
        return true;
    }

    /**
     * 验证两个密码是否一样
     *
     * @return false 不一样
     * true 一样
     */
    private boolean comparePwd() {
        // The first field must pass its own isRightLoginPwd check before the second field is
        // examined. pwd keeps the trimmed first password and is sent only when this method returns
        // true.
        if (password_first.isRightLoginPwd()) {
            pwd = password_first.getText().toString().trim();
            if (password_second.isRightLoginPwd()) {
                String pwd2 = password_second.getText().toString().trim();
                // Compared after trimming, so "abc123 " and "abc123" match, while "abc123" and
                // "abc124" show the mismatch message and return false.
                if (pwd.equals(pwd2)) {
                    return true;
                } else {
                    showMessage("两次输入的密码不一致");
                    return false;
                }
            } else {
                showMessage(getResources().getString(R.string.register_input_pwd_again));
                return false;
            }
        } else {
            showMessage(getResources().getString(R.string.reset_pwd_input_pwd_hint));
            return false;
        }
    }
}
