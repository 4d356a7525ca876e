/*
 * Reports whether the Google Play Store app, package com.android.vending, is installed.
 */
package com.ralvator.library.utils;

import android.content.Context;

public class GooglePlayHelper {

    public static boolean isGooglePlayInstalled(Context context) {
        return SystemUtils.isAppInstalled(context, "com.android.vending");
    }
}
