/*
 * getLocalVersion forwards to DeviceUtil.getVersionName with the given context.
 */
package com.ralvator.library.utils;

import android.content.Context;

public class VersionUtil {

    public static String getLocalVersion(Context context) {
        return DeviceUtil.getVersionName(context);
    }
}
