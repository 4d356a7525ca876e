// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib), the app's self-update SDK. An app
// cannot update itself here: no request is sent and nothing is downloaded; executeMission asks the
// listener for the version data and shows the app's own version dialog.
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
