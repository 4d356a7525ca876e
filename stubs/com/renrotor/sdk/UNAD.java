// Stand-in for the core of the UNAD ad SDK (com.renrotor.sdk; the first commit holds only its splash loader): the
// SDK's ad server cannot be reached from this machine, so initialize takes no configuration from it (AdInfoHolder
// keeps what it holds: no ad units unless one is set) and starts the Pangle stand-in.
package com.renrotor.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renrotor.sdk.dto.UNADConfig;
import com.renrotor.sdk.dto.UnadError;

public class UNAD {
    public static final String TENCENT = "tencent";
    public static final String BYTEDANCE = "bytedance";
    public static final String KUAISHOU = "kuaishou";
    public static boolean DEBUGLOG = false;
    public static String serviceId;
    private static UNADConfig config;
    private static TTAdManager ttAdManager;

    public static void initialize(UNADConfig unadConfig, String appId, Context context, InitCallback callback) {
        config = unadConfig;
        DEBUGLOG = unadConfig.isDebug();
        ttAdManager = TTAdSdk.getAdManager();
        callback.onSuccess();
    }

    public static boolean isInitSuccess() {
        return ttAdManager != null;
    }

    public static TTAdManager getTTAdManager() {
        return ttAdManager;
    }

    public interface InitCallback {
        void onSuccess();

        void onError(UnadError error);
    }
}
