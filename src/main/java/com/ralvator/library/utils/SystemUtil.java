/*
 * Thin forwards to DeviceUtil for the isHarmony check and the app's version name.
 */
package com.ralvator.library.utils;

import android.content.Context;

public class SystemUtil {

    public static boolean isHarmony(Context context) {
        return DeviceUtil.isHarmonyOS();
    }

    public static String getLocalVersion(Context context) {
        return DeviceUtil.getVersionName(context);
    }
}
