/*
 * Static helpers that read the device's Android release string and check by package name whether
 * an app is installed; they share no state.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class SystemUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean getNot8SystemVersion() {
        String systemVersion = getSystemVersion();
        // Returns false only when the release contains "8.0", e.g. "8.0.0" gives false, "9" gives
        // true, and an empty release gives true.
        if (TextUtils.isEmpty(systemVersion) || !systemVersion.contains("8.0")) {
            return true;
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
