/*
 * Shows the firmware download screen and makes sure an API session exists before the firmware step
 * runs. The downFirmware flag from the launch bundle picks the layout: 1 shows the content block,
 * 2 hides it and later shows a searching progress dialog. With no stored token the device
 * registers by MAC through LoginImpl2 and the login callback continues to getFirmwareVersion on
 * success; with a token it goes there directly.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;

public class FirmwareDownLoadActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout ll_content;
    public TextView tv_ok;
    LoginImpl2 loginImpl2 = null;
    /**
     * Defaults to 1 when no bundle arrives; values other than 1 or 2 leave ll_content at its
     * layout visibility.
     */
    private int downFirmware = 1;

    public static void open(BaseActivity activity, int flag) {
        Bundle b = new Bundle();
        b.putInt("downFirmware", flag);
        activity.startActivity(b, FirmwareDownLoadActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt returns 0 for a missing key in a non-null bundle, which matches neither
            // layout branch below.
            downFirmware = savedInstanceState.getInt("downFirmware");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_download;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ll_content = findViewById(R.id.ll_content);
        tv_ok = findViewById(R.id.tv_ok);
        setTitleBar(true, getResources().getString((R.string.firmware_up)), true, true);
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {

        }

        tv_ok.setOnClickListener(this);
        if (downFirmware == 1) {
            ll_content.setVisibility(View.VISIBLE);
        } else if (downFirmware == 2) {
            ll_content.setVisibility(View.GONE);
        }
        // The callback is registered before registerByMac below so a successful registration can
        // reach getFirmwareVersion; a failure only logs, and only when Httpbuild2.isLog is on.
        loginImpl2 = new LoginImpl2(activity, false);
        loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
            @Override
            public void loginSuccess() {
                getFirmwareVersion();
            }

            @Override
            public void loginFailed() {
                if (Httpbuild2.isLog) {
                    Log.e("TAG", "\u767b\u5f55\u5931\u8d25");
                }
            }
        });
        if (TextUtils.isEmpty(HawkUtil.getToken2())) {
            String imeiId = LoginImpl2.getMac();
            loginImpl2.registerByMac("11", imeiId);
        } else {
            getFirmwareVersion();
        }
    }

    /**
     * In mode 2 this only opens the progress dialog; in mode 1 it does nothing.
     */
    private void getFirmwareVersion() {
        if (downFirmware == 2) {
            showProgressFlowerDialog(getResources().getString(R.string.device_be_searching_apk));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            finish();
        }
    }

    private void getData() {

    }
}
