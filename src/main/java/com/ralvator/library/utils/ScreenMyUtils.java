/*
 * Reports the current window's size in pixels through the AndroidX window metrics calculator.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.graphics.Rect;

import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

public class ScreenMyUtils {
    public static int[] getScreenSize(Context context) {
        try {
            int ch[] = new int[2];
            WindowMetrics metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context);
            Rect bounds = metrics.getBounds();
            // Index 0 holds the width and index 1 the height of the window bounds.
            ch[0] = bounds.width();
            ch[1] = bounds.height();
            return ch;
        } catch (Exception ignored) {
            // Any failure yields zero for both values, so callers must treat zero as an unknown
            // size.
            return new int[]{0, 0};
        }
    }

}
