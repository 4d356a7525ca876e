/*
 * Relays a rendered ByteDance splash ad's click, show and close callbacks back into the splash
 * loader, which it reaches through loadListener.task.loader. Each callback updates the loader's
 * shared flags, such as adShowing, adValid, loading and clickHandled. It then forwards the event
 * to the app's listener when one is set and, when logEnabled is on, sends a "bytedance" stat.
 * CsjSplashLoadListener attaches it only after a render succeeds, so it never sees a failed load.
 */
package com.renrotor.sdk;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

class CsjSplashInteractionListener implements CSJSplashAd.SplashAdListener

{
    final CsjSplashLoadListener loadListener;

    CsjSplashInteractionListener(CsjSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        // postAdLoad resets clickHandled before each ByteDance request, so only the first click of
        // a request reaches the app and the stats. adShowing and clicked are still set on every
        // click.
        this.loadListener.task.loader.adShowing = true;
        this.loadListener.task.loader.clicked = true;
        if (!this.loadListener.task.loader.clickHandled) {
            this.loadListener.task.loader.clickHandled = true;
            // The app hears about a click only from the primary source. A secondary source still
            // sends its click stat, but through reportSecondaryClick.
            if (!(this.loadListener.task.loader.adListener == null || !this.loadListener.task.loader.primarySource)) {
                this.loadListener.task.loader.adListener.onADClicked();
            }
            if (this.loadListener.task.loader.logEnabled) {
                if (this.loadListener.task.loader.primarySource) {
                    StatReporter.getInstance().reportClick(this.loadListener.task.loader.activity, this.loadListener.task.loader.adUnitId,
                            "bytedance", null,"1");
                } else {
                    StatReporter.getInstance().reportSecondaryClick(this.loadListener.task.loader.activity, this.loadListener.task.loader.adUnitId,
                            "bytedance", null,"1");
                }
            }
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        // Clearing loading lets the next load call start a request, because each load method
        // starts one only while loading is false. Clearing adValid makes showAD and isAdValid
        // treat the ad as gone.
        this.loadListener.task.loader.adValid = false;
        this.loadListener.task.loader.adShowing = false;
        this.loadListener.task.loader.loading = false;
        if (this.loadListener.task.loader.adListener != null) {
            this.loadListener.task.loader.adListener.onADDismissed();
            if (this.loadListener.task.loader.logEnabled) {
                StatReporter.getInstance().reportLoadError(this.loadListener.task.loader.activity, this.loadListener.task.loader.adUnitId,
                        this.loadListener.task.loader.reportInfo, "1");
            }
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        this.loadListener.task.loader.adShowing = true;
        if (this.loadListener.task.loader.adListener != null) {
            // Unlike a click, the present event reaches the app whether or not the source is
            // primary.
            this.loadListener.task.loader.adListener.onADPresent();
        }
        if (this.loadListener.task.loader.logEnabled) {
            if (this.loadListener.task.loader.primarySource) {
                StatReporter.getInstance().reportPresent(this.loadListener.task.loader.activity, this.loadListener.task.loader.adUnitId,
                        "bytedance", null,"1");
            } else {
                StatReporter.getInstance().reportSecondaryPresent(this.loadListener.task.loader.activity, this.loadListener.task.loader.adUnitId,
                        "bytedance", null,"1");
            }
        }
    }
}
