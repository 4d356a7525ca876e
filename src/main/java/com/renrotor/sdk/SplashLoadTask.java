/*
 * Posted by the loader's postAdLoad, this task builds the ByteDance AdSlot from the code id and
 * from the container's width and height at the moment it runs. It then starts the splash request
 * with a CsjSplashLoadListener and the loader's timeout, or reports an error when the native
 * loader was never created. fetchOnly travels with the task so the listener knows whether to place
 * the view itself.
 */
package com.renrotor.sdk;

import com.bytedance.sdk.openadsdk.AdSlot;

class SplashLoadTask implements Runnable

{
    final UNADSplashAdLoader loader;
    final String codeId;
    final boolean fetchOnly;

    SplashLoadTask(UNADSplashAdLoader loader, String codeId, boolean fetchOnly) {
        this.loader = loader;
        this.codeId = codeId;
        this.fetchOnly = fetchOnly;
    }

    @Override
    public void run() {
        loader.adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(loader.adContainer.getWidth(), loader.adContainer.getHeight())
                .build();
        if (loader.ttAdNative != null) {
            loader.recordLoadTime();
            if (loader.logEnabled) {
                StatReporter.getInstance().reportRequest(loader.activity, loader.adUnitId, loader.sourceSwitched,
                        "bytedance","1");
            }
            loader.ttAdNative.loadSplashAd(loader.adSlot, new CsjSplashLoadListener(this), loader.timeoutMillis);
        } else {
            loader.reportFailure("unadsdk", "-1", "TTAdNative is not init");
        }
    }
}
