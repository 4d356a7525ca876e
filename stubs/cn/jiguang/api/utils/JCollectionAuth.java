// Stand-in for JCore (cn.jiguang, not served by any registry): switches for restarting the app after it is killed.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean appTerminate = true;
    private static boolean autoWakeup = true;

    public static void enableAppTerminate(Context context, boolean enable) {
        appTerminate = enable;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
