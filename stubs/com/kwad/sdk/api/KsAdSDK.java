// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served by any registry): no ad server can be reached from
// this machine, so every splash request answers onError (code 40003, "no ad") on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return (scene, listener) -> new Handler(Looper.getMainLooper()).post(() -> listener.onError(40003, "no ad"));
    }
}
