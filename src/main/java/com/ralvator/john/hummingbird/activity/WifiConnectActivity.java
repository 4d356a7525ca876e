package com.ralvator.john.hummingbird.activity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.ralvator.library.activitys.BaseActivity;

import java.util.List;

/**
 * This class is abstract, so any BaseActivity members not overridden here must come from
 * subclasses.
 */
public abstract class WifiConnectActivity extends BaseActivity {
    protected WifiManager wifiManager;
    private List<ScanResult> scanResults;
    private ScanResult rightScanResult;

    @Override
    public void initListener() {

    }
    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
