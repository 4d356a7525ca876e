/*
 * Shows an account-and-password login screen and reports the outcome to the rest of the app
 * through EventBus. The open methods store a "login" flag in the launch bundle, and onGetBundle
 * reads it back. When the flag is set, initActivity also starts a device login with the MAC
 * address. Text watchers track whether both inputs are non-blank and restyle the login button. A
 * login click validates the inputs before calling LoginImpl2.login. The close button, the back key
 * and every success path end in finishLogcal, which posts LOGIN_SUCCESS only when both the account
 * and device flags are true.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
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
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.views.PasswordEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginByAccountActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.tv_login_by_short_message)
    public TextView tv_login_by_short_message;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.login_password)
    public PasswordEditText login_password;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.policy_view)
    public PolicyView policy_view;

    /**
     * Set true by the account login callback or by the LOGIN_SUCCESS_WX event, and set false on
     * the matching failures.
     */
    private boolean isLoginSuccess = false;
    /**
     * Set only by the device login callback in initActivity, so it stays false whenever the screen
     * was opened with the flag false.
     */
    private boolean isMacLoginSuccess = false;
    private boolean isNeedLogin = false;
    /**
     * Mirrors the policy checkbox, and a login click is refused until it is true.
     */
    private boolean agreenPolicy = false;
    /**
     * Set when the email and password fields are non-blank after trimming; they only decide which
     * background the login button gets.
     */
    private boolean emailUsefull = false;
    private boolean passwordUsefull = false;

    /**
     * The flag travels under the "login" key that onGetBundle reads, and
     * overridePendingTransition(0, 0) turns off the enter animation.
     */
    public static void open(BaseActivity activity, boolean isNeedLogin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("login", isNeedLogin);
        activity.startActivity(bundle, LoginByAccountActivity.class);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens the account login without the device login.
     */
    public static void open(BaseActivity activity) {
        open(activity, false);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // A bundle without the key yields false, so the device login is skipped.
        isNeedLogin = bundle.getBoolean("login", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The cast assumes ll_top sits in a FrameLayout and throws ClassCastException otherwise;
        // the top margin equals the status bar height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        tv_login_by_short_message.setText(getResources().getString(R.string.register_title) + " >");

        policy_view.setBaseActivity(activity);


        //设备登录
        if (isNeedLogin) {
            LoginImpl2 loginImpl2 = new LoginImpl2(activity, false);
            loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                @Override
                public void loginSuccess() {
                    isMacLoginSuccess = true;
                }

                @Override
                public void loginFailed() {
                }
            });
            String mac = LoginImpl2.getMac();
            // Without a MAC address no request is sent, and isMacLoginSuccess stays false.
            if (!TextUtils.isEmpty(mac)) {
                loginImpl2.getCode("mac", mac, null);
            }
        }

        policy_view.setAgreementListener(new PolicyView.AgreementListener() {
            @Override
            public void agreementCheckListener(boolean isChecked) {
                agreenPolicy = isChecked;
            }
        });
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
                // Whitespace-only input counts as empty, so "   " leaves the flag false.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    emailUsefull = true;
                } else {
                    emailUsefull = false;
                }
                setBtnEnable();
            }
        });
        login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    passwordUsefull = true;
                } else {
                    passwordUsefull = false;
                }
                setBtnEnable();
            }
        });
    }

    /**
     * Only the background changes; the button stays clickable, and onViewClicked repeats its own
     * checks.
     */
    private void setBtnEnable() {
        if (emailUsefull && passwordUsefull) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.selector_btn_blue_5));
        } else {
            tv_login.setBackground(getResources().getDrawable(R.drawable.shape_btn_pressed_blue_5));
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_login_by_short_message, R.id.iv_close, R.id.tv_forget_pwd, R.id.iv_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_by_short_message:
            // Both the short-message link and forgot-password open RegisterAndResetActivity with
            // request code 261, which onActivityResult matches.
            case R.id.tv_forget_pwd:  //忘记密码
                RegisterAndResetActivity.open(activity, 261);
                break;
            case R.id.iv_close: //关闭
                finishLogcal();
                break;
            case R.id.iv_eye: //密码眼睛开关
                login_password.toggle(iv_eye);
                break;
            case R.id.tv_login: //登录
                // The checks run in order (account, password rule, policy agreement), and the
                // first failure shows its message and returns without a network call.
                String account = et_email.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showMessage(getResources().getString(R.string.login_input_account));
                    return;
                }

                if (!login_password.isRightLoginPwd()) {
                    showMessage(getResources().getString(R.string.reset_pwd_input_pwd_hint));
                    return;
                }
                String pwd = login_password.getText().toString().trim();

                //登录的时候判断阅读协议
                if (!agreenPolicy) {
                    showMessage(getResources().getString(R.string.register_agreement));
                    return;
                }


                // Each click builds a new LoginImpl2, and a success closes the screen through
                // finishLogcal.
                LoginImpl2 loginImpl2 = new LoginImpl2(activity, true);
                loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                    @Override
                    public void loginSuccess() {
                        isLoginSuccess = true;
                        finishLogcal();
                    }

                    @Override
                    public void loginFailed() {
                        isLoginSuccess = false;
                    }
                });

                loginImpl2.login(account, pwd);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 260 for request 261 is handled, so for example request 261 with result 0
        // returns at once.
        if (261 != requestCode || 260 != resultCode) {
            return;
        }
        if (null == data) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (null == bundle) {
            return;
        }
        String account = bundle.getString("account");
        // The account is always copied in, while the password is set only when present, with the
        // cursor moved to its end.
        et_email.setText(account);
        String pwd = bundle.getString("pwd");
        if (!TextUtils.isEmpty(pwd)) {
            login_password.setText(pwd);
            login_password.setSelection(pwd.length());
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true is what lets onEventComing receive the posted events.
        return true;
    }

    /**
     * Posts the combined result first, then relaunches MainActivityScience if AppManager no longer
     * holds it, so closing never leaves the app without a main screen, and finishes last.
     */
    private void finishLogcal() {
        if (isLoginSuccess && isMacLoginSuccess) {
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_SUCCESS));
        } else {
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_FAILED));
        }
        if (!AppManager.getInstance().containActivity(MainActivityScience.class)) {
            MainActivityScience.open(activity);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finishLogcal so listeners always get a success or failure event.
        finishLogcal();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A success event finishes the screen the same way an account login does; a failure only
        // shows a message and keeps the screen open.
        if (eventCenter.getEventCode() == EventBusConst.LOGIN_SUCCESS_WX) {
            showMessage(getResources().getString(R.string.user_login_success));
            isLoginSuccess = true;
            finishLogcal();
        } else if (eventCenter.getEventCode() == EventBusConst.LOGIN_FAILED_WX) {
            isLoginSuccess = false;
            showMessage(getResources().getString(R.string.user_login_failed));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_account;
    }
}
