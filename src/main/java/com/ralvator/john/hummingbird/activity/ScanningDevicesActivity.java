/*
 * Screen titled for discovering nearby devices: open starts it through a base activity,
 * getLayoutId gives its layout, and initActivity only sets the title bar; no listeners are
 * registered.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;

/**
 * 硬件设备扫描
 */
public class ScanningDevicesActivity extends BaseActivity {

    public static void open(BaseActivity context) {
        context.startActivity(null, ScanningDevicesActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_devices;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, "发现附近的设备", true, true);
    }

    @Override
    public void initListener() {

    }
}
