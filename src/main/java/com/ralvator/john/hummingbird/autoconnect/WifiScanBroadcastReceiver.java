/*
 * Listens for Wi-Fi scan-result broadcasts and turns each accepted scan into a list of WifiBean
 * objects for access points whose SSID starts with "bebird" or "xlife" in any letter case. The
 * list is handed to the WifiScanCallback. Register the receiver with the filter from
 * getIntentFilter. Set the callback before the first broadcast arrives, because onReceive does
 * nothing while the callback or the WifiManager is null. The haveSendData flag decides whether a
 * broadcast without refreshed results is still processed.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.ralvator.john.hummingbird.autoconnect.interfaces.WifiScanCallback;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.LogCook;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WifiScanBroadcastReceiver extends BroadcastReceiver {

    private String TAG = WifiManager.class.getSimpleName();

    private WifiManager wifiManager;

    public WifiScanCallback wifiScanCallback;

    /**
     * Becomes true the first time a non-empty scan list is read and is never reset. From then on,
     * broadcasts whose EXTRA_RESULTS_UPDATED is false are dropped.
     */
    boolean haveSendData = false;

    /**
     * The manager supplies getScanResults. If it is null, every onReceive returns at once.
     */
    public WifiScanBroadcastReceiver(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (wifiManager == null) return;
        if (wifiScanCallback == null) return;

        try {
            // This flag only chooses which log line is written. The gate below reads the same
            // extra again.
            boolean success = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (success) {
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "刷新成功");
                }
            } else {
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "刷新失败");
                }
            }

            // Only deliver when results were refreshed, or when nothing has been delivered yet
            if (intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false) || !haveSendData) {

            } else {
                return;
            }

            // Without fine location permission the method returns before reading results, so the
            // callback is not called at all for this broadcast.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            List<WifiBean> wifiBeans = new ArrayList<>();
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null && scanResults.size() > 0) {
                haveSendData = true;
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "scanResults Size:" + scanResults.size());
                }
            }
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "wifi扫描来数据了");
            }
            // A null scan list throws here, and the empty catch below drops the exception, so no
            // callback is made.
            for (ScanResult scanResult : scanResults) {
                String mSSID = "";
                // From API 33 on, the name comes from getWifiSsid with every double quote
                // stripped. Older versions use the SSID field as it is.
                if (Build.VERSION.SDK_INT >= 33) {
                    mSSID = scanResult.getWifiSsid().toString().replace("\"", "");
                } else {
                    mSSID = scanResult.SSID;
                }
                // Only the prefix is tested, after lowercasing with Locale.ROOT. For example,
                // "BeBird-X1" becomes "bebird-x1" and matches, while "MyBebird" does not match.
                if (!TextUtils.isEmpty(mSSID) && (mSSID.toLowerCase(Locale.ROOT).startsWith("bebird") || mSSID.toLowerCase(Locale.ROOT).startsWith("xlife"))) {
                    if (Httpbuild2.isLogCook) {
                        LogCook.e(TAG, "WifiScan ssid:" + mSSID + ",bssid:" + scanResult.BSSID);
                    }
                    // Entries without a BSSID are logged and left out, so every delivered WifiBean
                    // has both SSID and BSSID.
                    if (TextUtils.isEmpty(scanResult.BSSID)) {
                        if (Httpbuild2.isLogCook) {
                            LogCook.e(TAG, "bssid居然为空");
                        }
                    } else {
                        WifiBean wifiBean = new WifiBean(mSSID, scanResult.BSSID);
                        wifiBean.setCapabilities(scanResult.capabilities);
                        wifiBeans.add(wifiBean);
                    }
                }
            }
            // The callback is made even when nothing matched, so a receiver can get an empty list.
            if (wifiScanCallback != null) {
                wifiScanCallback.scanCallback(wifiBeans);
            }
        } catch (Exception e) {
        }
    }

    public void setWifiScanCallback(WifiScanCallback wifiScanCallback) {
        this.wifiScanCallback = wifiScanCallback;
    }

    /**
     * The filter contains only SCAN_RESULTS_AVAILABLE_ACTION, which is the single broadcast
     * onReceive expects.
     */
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return filter;
    }
}
