/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.renrotor.advert;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class PxUtils {
    public static int getDeviceWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeightInPixel(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
