// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the SDK's debug log, written only while debug is on.
package com.rich.homeplatformlibrary.util;

import android.util.Log;

public class MiguHttpLog {

    private static boolean debug;

    public static void debug(boolean on) {
        debug = on;
    }

    public static void d(String msg) {
        if (debug) Log.d("MiguHttp", msg);
    }
}
