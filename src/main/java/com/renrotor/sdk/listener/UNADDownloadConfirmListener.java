package com.renrotor.sdk.listener;

import android.app.Activity;

/**
 * Asked before an ad starts an app download; type is the network state, url the app's info page.
 */
public interface UNADDownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int type, String url, UNADDownloadConfirmCallBack callBack);
}
