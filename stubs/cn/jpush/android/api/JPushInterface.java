// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): keeps the settings; the registration id
// stays empty because the push server cannot be reached from this machine, so the device never gets registered.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    private static String registrationId = "";
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static boolean geofenceEnable = true;
    private static boolean linkMergeEnable = true;
    private static boolean smartPushEnable = true;

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
        geofenceEnable = enable;
    }

    public static void setLinkMergeEnable(Context context, boolean enable) {
        linkMergeEnable = enable;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnable = enable;
    }
}
