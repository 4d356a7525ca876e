/*
 * Reads facts about the running app and device: the app's version name, the OS brand, the maker,
 * the API level and the full display size.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DeviceUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package lookup fails.
            return "";
        }
    }

    /**
     * HarmonyOS reports itself through com.huawei.system.BuildEx.getOsBrand() = "harmony".
     */
    public static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            // getOsBrand is static, so the class object passed to invoke is not used as a
            // receiver. Any failure, such as the class being absent, yields false.
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Auto connect scans for the device over BLE (BluetoothLeScanner) besides Wi-Fi, which needs
     * Android 5.0.
     */
    public static boolean getIsHaveAutoConnect() {
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The full display size in pixels, {width, height}.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes the system bars, so the result is the whole physical display.
        windowManager.getDefaultDisplay().getRealSize(point);
        return new int[]{point.x, point.y};
    }
}
