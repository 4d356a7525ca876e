// Stand-in for the UNAD ad SDK's statistics (com.renrotor.sdk): its stats server cannot be reached from this machine,
// so each report goes to the log (tag "unadsdk").
package com.renrotor.sdk;

import android.content.Context;
import android.util.Log;

public class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void reportRequest(Context context, String adUnitId, boolean switched, String source, String version) {
        log("request", adUnitId, source, switched ? "fallback" : "first");
    }

    public void reportLoadError(Context context, String adUnitId, String info, String version) {
        log("loadError", adUnitId, info);
    }

    public void reportLoaded(Context context, String adUnitId, String source, String network, String version) {
        log("loaded", adUnitId, source, network);
    }

    public void reportExposure(Context context, String adUnitId, String source, String network, String version) {
        log("exposure", adUnitId, source);
    }

    public void reportPresent(Context context, String adUnitId, String source, String network, String version) {
        log("present", adUnitId, source);
    }

    public void reportClick(Context context, String adUnitId, String source, String network, String version) {
        log("click", adUnitId, source);
    }

    public void reportSecondaryPresent(Context context, String adUnitId, String source, String network, String version) {
        log("secondaryPresent", adUnitId, source);
    }

    public void reportSecondaryClick(Context context, String adUnitId, String source, String network, String version) {
        log("secondaryClick", adUnitId, source);
    }

    private void log(String event, String... parts) {
        Log.i("unadsdk", event + " " + String.join(" ", parts));
    }
}
