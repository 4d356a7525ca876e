package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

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

    /**
     * The phone's scan result for this SSID, null when the phone does not see it.
     */
    public ScanResult getScanResults(String ssid) {
        if (wifiManager == null)
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        scanResults = wifiManager.getScanResults();
        rightScanResult = null;
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                if (scanResult.SSID != null && scanResult.SSID.equals(ssid)) {
                    rightScanResult = scanResult;
                    break;
                }
            }
        }
        return rightScanResult;
    }

    /**
     * Joins the phone to the network the device was sent to; an empty password means an open
     * network.
     */
    public void connectWifi(ScanResult scanResult, String pwd) {
        if (scanResult == null) return;
        if (wifiManager == null)
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + scanResult.SSID + "\"";
        if (TextUtils.isEmpty(pwd)) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            configuration.preSharedKey = "\"" + pwd + "\"";
        }
        int networkId = wifiManager.addNetwork(configuration);
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
