/*
 * Handles the outcome of a ByteDance splash request started by SplashLoadTask. A load or render
 * failure clears the loader's state, records the error in reportInfo, and then either falls back
 * to the next pending source or reports a final error. A render success marks the ad valid and
 * tells the app. It places the view unless the task is fetch-only, and it hooks up
 * CsjSplashInteractionListener for later show, click and close events.
 */
package com.renrotor.sdk;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.renrotor.sdk.dto.UnadError;

class CsjSplashLoadListener implements TTAdNative.CSJSplashAdListener

{
    final SplashLoadTask task;

    CsjSplashLoadListener(SplashLoadTask task) {
        this.task = task;
    }

    /**
     * Both failure callbacks use this, as does a success that yields no ad. Fallback runs only
     * while attemptCount is below 2 and sources remain, so after the loader's timeout has set
     * attemptCount to 2, any failure goes straight to reportError.
     */
    private void handleFailure(String msg) {
        this.task.loader.adValid = false;
        this.task.loader.adShowing = false;
        this.task.loader.loading = false;
        this.task.loader.appendReport("bytedance", "-1", "" + msg);
        if (this.task.loader.logEnabled) {
            StatReporter.getInstance().reportLoadError(this.task.loader.activity, this.task.loader.adUnitId, this.task.loader.reportInfo, "1");
        }
        if (this.task.loader.attemptCount < 2 && this.task.loader.pendingSources.size() != 0) {
            this.task.loader.switchToNextSource(this.task.fetchOnly);
        } else {
            this.task.loader.reportError("unadsdk", new UnadError("-1", "" + msg));
        }
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        handleFailure(csjAdError.getMsg());
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        handleFailure(csjAdError.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // adLoaded is set even when the ad turns out to be null, which stops the loader's timeout
        // from also reporting. adValid stays false until a view is confirmed.
        this.task.loader.adValid = false;
        String reportType = "";
        this.task.loader.adLoaded = true;
        if (csjSplashAd == null) {
            handleFailure("  ad is null");
            return;
        }
        this.task.loader.splashView = csjSplashAd.getSplashView();
        // When the activity is finishing, nothing is shown or attached. Only the loaded stat is
        // sent, with reportType carrying that note.
        if (!this.task.loader.activity.isFinishing()) {
            //显示开机广告
            if (this.task.loader.splashView == null) {
                handleFailure(" 加载成功但是 ad is null");
                return;
            }

            this.task.loader.adValid = true;
            this.task.loader.adShowing = false;

            if (!this.task.loader.errorReported && this.task.loader.adListener != null) {
                this.task.loader.adListener.onADReceive(-1);
            }
            // In fetch-only mode the view stays in splashView until showAD places it.
            if (!this.task.fetchOnly) {
                this.task.loader.adContainer.removeAllViews();
                this.task.loader.adContainer.addView(this.task.loader.splashView);
            }
            csjSplashAd.setSplashAdListener(new CsjSplashInteractionListener(this));
        } else {
            reportType = "activity 销毁了";
        }
        if (this.task.loader.logEnabled) {
            StatReporter.getInstance().reportLoaded(this.task.loader.activity, this.task.loader.adUnitId,
                    "bytedance", reportType,"1");
        }
    }

    @Override
    public void onSplashLoadSuccess() {
    }
}
