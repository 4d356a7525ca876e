// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): starts the SDK for this device (sn) and app (appKey, key).
package com.rich.homeplatformlibrary.sdk;

import android.app.Application;

import com.rich.homeplatformlibrary.manager.MiguHomeInit;

public class MiguHomeSDK {

    private static final MiguHomeSDK INSTANCE = new MiguHomeSDK();

    public static MiguHomeSDK getInstance() {
        return INSTANCE;
    }

    public MiguHomeSDK setSn(String sn) {
        MiguHomeInit.getInstance().setSn(sn);
        return this;
    }

    public MiguHomeSDK setAppKey(String appKey) {
        MiguHomeInit.getInstance().setAppKey(appKey);
        return this;
    }

    public MiguHomeSDK setKey(String key) {
        MiguHomeInit.getInstance().setKey(key);
        return this;
    }

    public MiguHomeSDK init(Application application) {
        MiguHomeInit.getInstance().init(application);
        return this;
    }
}
