// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, not served by any registry): no vendor OAID service here.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    /** OAID comes from a phone maker's identifier service; this machine has none. */
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
