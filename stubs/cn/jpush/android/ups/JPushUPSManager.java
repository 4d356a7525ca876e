// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): registration fails because the push
// server cannot be reached from this machine.
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {
    private static final int CODE_NOT_REGISTERED = -1;

    public static void registerToken(Context context, String appKey, String appSecret, String userAuthority, UPSRegisterCallBack callback) {
        if (callback != null) callback.onResult(new TokenResult("", CODE_NOT_REGISTERED));
    }
}
