// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by any registry): without a vendor OAID
// service the OAID is empty.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public class DeviceIdentifier {
    private static Application application;

    public static void register(Application app) {
        application = app;
    }

    public static String getOAID(Context context) {
        return "";
    }
}
