/*
 * Collects device identifiers and Wi-Fi state for the rest of the library. getMac picks one
 * identifier in a fixed order. First comes a board MAC stored in HawkUtil; Harmony devices then
 * get a generated id, and others get a cached phone MAC, the wlan0 hardware address, the OAID and
 * finally the generated id. Values it derives are written back through HawkUtil, so later calls
 * and later runs return the same string. Reading hardware ids is gated on
 * HawkUtil.getAgreenPolicy(). The remaining methods report connectivity, read the current SSID or
 * BSSID, look up a scan result and add a network configuration.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.ralvator.library.http2.Httpbuild2;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class WifiUtil {
    private final static String TAG = "WifiUtil";

    /**
     * Process-wide OAID cache: once it is non-empty, getOAID returns it without asking the library
     * again, and before policy acceptance getOAID returns whatever it already holds.
     */
    static String oaid = "";

    /**
     * Looks for the interface named wlan0 (case-insensitive) and returns its hardware address as
     * lowercase hex with no separators, e.g. "aabbccddeeff". It returns "" before policy
     * acceptance, with no wlan0, no address, the placeholder address or on any exception.
     */
    public static String getNewMac(Context mContext) {
        if (!HawkUtil.getAgreenPolicy()) return "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // A negative byte is formatted as its unsigned value, so the byte -85 becomes
                    // "AB:".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    // Drops the trailing colon left by the loop.
                    res1.deleteCharAt(res1.length() - 1);
                }
                // Catches a zero-length address array, which leaves the builder empty.
                if (res1.length() <= 0) return "";
                // Placeholder address reported when the real MAC is hidden
                if (res1.toString().equals("02:00:00:00:00:00")) return "";
                String mac = res1.toString().toLowerCase();
                if (!TextUtils.isEmpty(mac)) {
                    mac = mac.replaceAll(":", "");
                    return mac;
                }
                return "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Delegates with a null context; the result depends only on the policy flag and the wlan0
     * interface.
     */
    public static String getNewMac() {
        return getNewMac(null);
    }

    /**
     * The MAC (BSSID) of the access point the phone is connected to, e.g. the device's own AP.
     */
    public static String getConnectedWifiMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            String bssid = wifiInfo == null ? null : wifiInfo.getBSSID();
            // An empty BSSID and the placeholder both mean no usable address, so both give "".
            if (TextUtils.isEmpty(bssid) || bssid.equals("02:00:00:00:00:00")) return "";
            // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", the same form getNewMac returns.
            return bssid.toLowerCase().replaceAll(":", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The Android ID, read only after the privacy policy is accepted.
     */
    public static String getUuid(Context context) {
        if (!HawkUtil.getAgreenPolicy()) return "";
        // Lowercased so the id compares equal to values stored earlier in lowercase.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? "" : androidId.toLowerCase();
    }

    public static String getWifiName(Context context) {
        return getWifiNameDirect(context);
    }

    /**
     * Asks the OAID library only when the cache is empty and the device reports OAID support. The
     * answer, possibly empty, is cached, and on any exception the current cache is returned.
     */
    public static String getOAID(Context mContext) {
        if (!HawkUtil.getAgreenPolicy()) return oaid;
        try {
            if (!TextUtils.isEmpty(oaid)) return oaid;
            if (DeviceID.supportedOAID(mContext)) {
                oaid = DeviceIdentifier.getOAID(mContext);
                return oaid;
            }
        } catch (Exception e) {
            return oaid;
        }
        return oaid;
    }

    public static String getMac(Context context) {
        // The stored board MAC wins only when the sent flag is exactly "1" and a value is stored.
        if ("1".equals(HawkUtil.getHave_send_board_mac()) && !TextUtils.isEmpty(HawkUtil.getBoard_macrd())) {
            String pm_sn = HawkUtil.getBoard_macrd();
            if (!TextUtils.isEmpty(pm_sn)) return pm_sn;
        }
        // Harmony devices skip the hardware MAC and OAID and go straight to the generated id.
        return SystemUtil.isHarmony(context) ? getMacByFlake() : getMacAndroid(context);
    }

    /**
     * The cached phone MAC is returned first; otherwise the wlan0 address is tried, then the OAID.
     * A non-empty result is stored for next time. The generated id is stored under a separate key,
     * so a device with neither keeps retrying both lookups before returning it.
     */
    public static String getMacAndroid(Context context) {
        String mac = HawkUtil.getMacForPhone();
        if (!TextUtils.isEmpty(mac)) {
            if (Httpbuild2.isLog) {
                Log.e(TAG, "从本地获取mac:" + mac);
            }
            return mac;
        }

        String mac2 = getNewMac(context);
        if (TextUtils.isEmpty(mac2)) {
            mac2 = getOAID(context);
        }
        if (!TextUtils.isEmpty(mac2)) {
            HawkUtil.setMacForPhone(mac2);
        }
        return TextUtils.isEmpty(mac2) ? getMacByFlake() : mac2;
    }

    public static String getMacByFlake() {
        String mac = "";
        try {
            mac = HawkUtil.getMacByFlake();
            if (TextUtils.isEmpty(mac)) {
                // Generated only once; it is stored so later calls return the same id.
                mac = "bebird" + SnowFlakeUtils.get().getContractNo();
                HawkUtil.setMacByFlake(mac);
            }
        } catch (Exception e) {

        }
        // Stays "" if reading storage or generating the id throws.
        return mac;
    }

    /**
     * True as soon as any network of any type reports CONNECTED; false for a null context or when
     * nothing is connected.
     */
    public static boolean isInterNetAvable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivity != null) {
            NetworkInfo[] info = mConnectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isWifiAvable(Context context) {
        boolean islink = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifinet = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifinet != null) {
                // isAvailable tells whether Wi-Fi could be used, not whether it is connected.
                islink = wifinet.isAvailable();
            }
        }
        return islink;
    }

    public static String getWifiNameDirect(Context context) {
        String wifiName;
        try {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager == null) {
                return "";
            }

            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            if (mWifiInfo != null) {
                wifiName = mWifiInfo.getSSID();
                // The platform wraps SSIDs in quotes, so "\"Home\"" becomes Home.
                if (!TextUtils.isEmpty(wifiName) && wifiName.contains("\"")) {
                    wifiName = mWifiInfo.getSSID().replaceAll("\"", "");
                }
            } else {
                wifiName = "";
            }

            // Removes angle brackets, so the platform's "<unknown ssid>" comes back as "unknown
            // ssid" rather than "".
            if (!TextUtils.isEmpty(wifiName) && (wifiName.contains("<") || wifiName.contains(">"))) {
                wifiName = wifiName.replaceAll("<", "");
                wifiName = wifiName.replaceAll(">", "");
            }
            return wifiName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The last scan's result for the access point named ssid, or null when the scan did not see it.
     */
    public static ScanResult getScanResult(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getScanResults returns the results of the last completed scan; no new scan is started
        // here. The first exact SSID match wins.
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (result.SSID != null && result.SSID.equals(ssid)) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Joins the access point, open when password is empty, WPA/WPA2 otherwise.
     */
    public static void connectWifi(Context context, ScanResult scanResult, String password) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects ASCII SSIDs and passphrases wrapped in double quotes.
        config.SSID = "\"" + scanResult.SSID + "\"";
        if (TextUtils.isEmpty(password)) {
            // An empty password marks the network as open; otherwise the quoted passphrase is used
            // as a WPA/WPA2 pre-shared key.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure, and then nothing else is attempted.
        if (networkId != -1) {
            // Passing true asks the system to connect to this network now.
            wifiManager.enableNetwork(networkId, true);
        }
    }
}
