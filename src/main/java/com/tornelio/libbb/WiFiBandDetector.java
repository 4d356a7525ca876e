/*
 * Reports Wi-Fi band information from the system WifiManager: whether the device supports 5 GHz,
 * and which band the current connection uses, derived from its frequency in MHz.
 */
package com.tornelio.libbb;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WiFiBandDetector {

    // 检测是否支持5GHz频段
    public static boolean is5GHzBandSupported(Context context) {
        // Any exception or a missing WifiManager yields false.
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                return wifiManager.is5GHzBandSupported();
            }
        } catch (Exception e) {
        }
        return false;
    }

    // 获取当前WiFi连接的频段
    public static String getCurrentWiFiBand(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // Returns "Unknown" when Wi-Fi is off or no manager or connection info is available.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                int frequency = wifiInfo.getFrequency();
                return getBandFromFrequency(frequency);
            }
        }
        return "Unknown";
    }

    /**
     * Ranges are tested in order, so 5900 to 5924 MHz, which falls inside both the 5 GHz and 6 GHz
     * checks, is reported as 5GHz. For example, 2412 gives 2.4GHz, 5180 gives 5GHz, 5955 gives
     * 6GHz, and 4900 gives "Unknown (4900 MHz)".
     */
    private static String getBandFromFrequency(int frequency) {
        // 2.4GHz频段
        if (frequency >= 2400 && frequency <= 2500) {
            return "2.4GHz";
        }
        // 5GHz频段
        else if (frequency >= 5000 && frequency < 5925) {
            return "5GHz";
        }
        // 6GHz频段 (Wi-Fi 6E)
        else if (frequency >= 5900 && frequency <= 7125) {
            return "6GHz";
        }
        return "Unknown (" + frequency + " MHz)";
    }
}
