/*
 * Loads a splash ad with the SDK loader into the given container and shows it as soon as it
 * arrives, hiding the caller's placeholder view at that moment. A load error and the ad's
 * dismissal both end in the same callback with a text message, so the caller gets one signal to
 * move on either way. destroyLocal releases the loader created by the most recent showSplashAD
 * call.
 */
package com.renrotor.advert;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.renrotor.advert.download.DownloadConfirmHelper;
import com.renrotor.sdk.UNADSplashAdLoader;
import com.renrotor.sdk.dto.UnadError;

/**
 * 类描述：加载并展示开屏广告
 */
public class UnAdSplashAdLoaderHelper {
    private String TAG = UnAdSplashAdLoaderHelper.class.getSimpleName();
    private UNADSplashAdLoader unadSplashAdLoader=null; // 加载开屏广告
    /**
     * Set on the first onADReceive and never reset, so showAD runs at most once for each helper
     * instance, even if the SDK reports receipt again.
     */
    boolean isShow=false;
    View rl_top=null;
    private OnAdLoadCallback onAdLoadCallback;



    public UnAdSplashAdLoaderHelper(OnAdLoadCallback onAdLoadCallback){
        this.onAdLoadCallback = onAdLoadCallback;
    }

    public void showSplashAD(Activity ctx, ViewGroup group, String unitCode, View view,int delay) {
        rl_top=view;
        unadSplashAdLoader = new UNADSplashAdLoader(ctx, unitCode, group, 5, false,
                R.drawable.advert_logo_bottom, 0, new UNADSplashAdLoader.UNADSplashADListener() {
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADReceive(long l) {
                if(!isShow) {
                    // The placeholder is optional; a null view just means nothing is hidden before
                    // the ad is shown.
                    if (rl_top != null) {
                        rl_top.setVisibility(View.GONE);
                    }
                    isShow=true;
                    unadSplashAdLoader.showAD();
                }
                Log.e(TAG,"UI:onADLoaded");
            }
            @Override
            public void onADError(UnadError unadError) {
                if(onAdLoadCallback!=null){
                    // A null error or an empty message falls back to "onADError", so the callback
                    // never receives an empty string.
                    String str="";
                    if(unadError!=null) {
                        str = unadError.getMessage();
                    }
                    if (TextUtils.isEmpty(str)) {
                        str = "onADError";
                    }
                    onAdLoadCallback.onNextCallback(str);
                }
            }
            @Override
            public void onADClicked() {
            }
            @Override
            public void onADDismissed() {
                Log.e(TAG,"UI:onADDismissed");
                if(onAdLoadCallback!=null){
                    onAdLoadCallback.onNextCallback("onADDismissed");
                }

            }
            @Override
            public void onADTick(long l) {
            }
        });
        // Download prompts raised by this ad go to the shared listener, which opens the WebView
        // confirmation dialog.
        unadSplashAdLoader.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        unadSplashAdLoader.loadAD();
    }

    public void destroyLocal(){
        if(unadSplashAdLoader!=null){
            unadSplashAdLoader.destroy();
        }
    }

    /**
     * Receives either the error text or "onADDismissed"; both mean the splash step is finished.
     */
    public interface OnAdLoadCallback{
        void onNextCallback(String msg);
    }
}
