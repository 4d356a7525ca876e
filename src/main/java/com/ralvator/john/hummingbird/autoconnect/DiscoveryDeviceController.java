package com.ralvator.john.hummingbird.autoconnect;

import android.os.SystemClock;

/**
 * Chooses the next scan of the auto-connect screen: 1 Wi-Fi, 2 Bluetooth in turn after Wi-Fi,
 * 3 Bluetooth while a Wi-Fi scan is still out, 0 nothing (both busy). A scan that has not
 * reported back within SCAN_TIMEOUT_MS counts as lost and no longer blocks the next one.
 */
public class DiscoveryDeviceController {
    private static final long SCAN_TIMEOUT_MS = 10000;
    private static int lastType = 0;
    private static long wifiSentAt = 0;
    private static long blutoothSentAt = 0;

    public static synchronized int getType(boolean isFirst, boolean searchingByWifi, boolean searchingByBlutooth) {
        if (isFirst) {
            reInitHaveException();
        }
        long now = SystemClock.elapsedRealtime();
        if (searchingByWifi && now - wifiSentAt > SCAN_TIMEOUT_MS) {
            searchingByWifi = false;
        }
        if (searchingByBlutooth && now - blutoothSentAt > SCAN_TIMEOUT_MS) {
            searchingByBlutooth = false;
        }
        int type = 0;
        if (!searchingByWifi && (lastType != 1 || searchingByBlutooth)) {
            type = 1;
            wifiSentAt = now;
        } else if (!searchingByBlutooth) {
            type = searchingByWifi ? 3 : 2;
            blutoothSentAt = now;
        }
        if (type > 0) {
            lastType = type;
        }
        return type;
    }

    /**
     * Forgets the scans of the screen that is going away, so a scan it lost cannot hold back the
     * next screen's first one.
     */
    public static synchronized void reInitHaveException() {
        lastType = 0;
        wifiSentAt = 0;
        blutoothSentAt = 0;
    }
}
