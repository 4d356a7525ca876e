/*
 * Writes each message to the Android error log under this class's own tag; the tag and integer
 * arguments go unused.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager.util;

import android.util.Log;

public class Log2Util {
    private static String TAG = Log2Util.class.getSimpleName();

    public static void writeMsg(Object tag, int i, String msg) {
        Log.e(TAG, msg);
    }
}
