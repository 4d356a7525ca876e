/*
 * Matches device maker groups by comparing fixed names with Build.MANUFACTURER or Build.BRAND,
 * ignoring case. A match on either field is enough.
 */
package com.ralvator.library.utils;

import android.os.Build;

public class RomUtils {

    public static boolean isHuaWei() {
        return is("huawei") || is("honor");
    }

    public static boolean isOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
