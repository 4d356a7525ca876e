// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib), the app's self-update SDK: executeMission
// GETs the request URL with OkHttp and hands the answer (or the failure) to the listener, shows the app's
// version dialog, and its confirm button downloads the apk through the downloading/failed dialogs.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public void cancelAllMission() {
        DownloadBuilder.cancelAll();
    }
}
