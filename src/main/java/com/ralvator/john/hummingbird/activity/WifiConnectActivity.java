package com.ralvator.john.hummingbird.activity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.WifiUtil;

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

    /**
     * The phone's scan result for this SSID, null when the phone does not see it.
     */
    public ScanResult getScanResults(String ssid) {
        return WifiUtil.getScanResult(this, ssid);
    }

    /**
     * Joins the phone to the network the device was sent to; an empty password means an open
     * network.
     */
    public void connectWifi(ScanResult scanResult, String pwd) {
        if (scanResult == null) return;
        WifiUtil.connectWifi(this, scanResult, pwd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
