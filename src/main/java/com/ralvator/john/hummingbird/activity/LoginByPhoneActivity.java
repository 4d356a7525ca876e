/*
 * Shows a phone-number login screen whose code view sends a verification code for the entered
 * number. Clicking the short-message link switches to LoginByAccountActivity without a device
 * login.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.views.PhoneEditText;
import com.ralvator.library.views.ValidateCodeView;

public class LoginByPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_login_by_short_message)
    public TextView tv_login_by_short_message;
    @BindView(R.id.pet_phone_number)
    public PhoneEditText pet_phone_number;
    @BindView(R.id.vcv_code)
    public ValidateCodeView vcv_code;

    /**
     * Not read anywhere in this class.
     */
    private String TAG = LoginByPhoneActivity.class.getSimpleName();

    public static void open(BaseActivity activity) {
        // The activity receives no extras.
        activity.startActivity(null, LoginByPhoneActivity.class);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The send callback shows a fixed message and then calls start on the code view; the
        // phoneType argument is ignored.
        vcv_code.initSendView(pet_phone_number, new ValidateCodeView.OnSendCodeCallBack() {
            @Override
            public void onSend(int phoneType) {
                showMessage("发送验证码");
                vcv_code.start();
            }
        });
    }

    @OnClick({R.id.tv_login_by_short_message})
    public void onVeiwClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_by_short_message:
                // Passing false means the account screen skips its device login.
                LoginByAccountActivity.open(activity, false);
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }
}
