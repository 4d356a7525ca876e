/*
 * Debounces clicks with one timestamp shared by both overloads; a call inside the window reports a
 * fast click and leaves the timestamp unchanged.
 */
package com.rich.player.asynplay;

/**
 * 优化快速点击
 */
public class ClickUtil {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // For example, with a click accepted at 0 ms, a call at 500 ms is fast, while a call at
        // 900 ms is accepted because 900 - 0 >= 800.
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public synchronized static boolean isFastClick(long c_time) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < c_time) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
