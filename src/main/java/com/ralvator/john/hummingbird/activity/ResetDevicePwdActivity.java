/*
 * When the reset button is tapped, sends the board info with two settings overridden to the device
 * through the native library. On success it reports and closes; on failure it reports and the
 * screen stays open.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.tornelio.libbb.NativeLibs;

import java.nio.charset.StandardCharsets;

/**
 * Resets the password of the device's own Wi-Fi (the E3 of the old side menu): the board info the
 * menu hands over is written back to the device with its Wi-Fi unencrypted and no random password.
 */
public class ResetDevicePwdActivity extends BaseActivity {

    /**
     * Holds the board info passed to open, or null when nothing was parsed; resetPassword refuses
     * to send while it is null.
     */
    private JSONObject bord;

    public static void open(BaseActivity activity, String bord) {
        Bundle bundle = new Bundle();
        bundle.putString("bord", bord);
        activity.startActivity(bundle, ResetDevicePwdActivity.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        bord = JSONObject.parseObject(bundle.getString("bord"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_device_pwd;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, getResources().getString(R.string.menu_device_pwd), true, true);
        findViewById(R.id.tv_reset_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPassword();
            }
        });
    }

    @Override
    public void initListener() {
    }

    private void resetPassword() {
        if (bord == null) {
            showMessage(getResources().getString(R.string.reset_device_pwd_fail));
            return;
        }
        // Changes go to a clone, so bord stays as received for a later tap.
        JSONObject info = bord.clone();
        info.put("wifi_encrypt", 0);
        info.put("random_pwd", 0);
        // The native call gets the JSON as UTF-8 bytes ending in a NUL byte.
        byte[] text = (info.toJSONString() + "\0").getBytes(StandardCharsets.UTF_8);
        // A result of zero or more counts as success, and a negative one as failure.
        if (NativeLibs.libBBCmdSetBoardInfo(text, 1) >= 0) {
            showMessage(getResources().getString(R.string.reset_device_pwd_ok));
            finish();
        } else {
            showMessage(getResources().getString(R.string.reset_device_pwd_fail));
        }
    }
}
