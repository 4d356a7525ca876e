/*
 * Reads the display metrics from the context's resources for the screen size and the dp-to-pixel
 * factor.
 */
package com.welnonia.devicelibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversions in pixels.
 */
public class PhoneUtil {

    public static int getPhoneWid(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getPhoneHei(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, so 5 pixels, where a plain cast would give 4.
        return (int) (dp * density + 0.5f);
    }
}
