/*
 * Exposes one shared listener that the splash loader registers. Each download confirmation the SDK
 * raises opens a new WebView dialog on the given activity with the SDK's url and callback. The
 * user's confirm or cancel then goes back to the SDK through that callback.
 */
package com.renrotor.advert.download;

import android.app.Activity;

import com.renrotor.sdk.listener.UNADDownloadConfirmCallBack;
import com.renrotor.sdk.listener.UNADDownloadConfirmListener;

public class DownloadConfirmHelper {
    /**
     * UNADDownloadConfirmListener用来接受UNAD的下载提示信息弹窗的通知。
     *
     * 通过该回调来实现自定义的下载提示信息的UI，通过UNADDownloadConfirmCallBack确定或取消下载。
     */
    public static final UNADDownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new UNADDownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int type, String url,
                                      UNADDownloadConfirmCallBack callBack) {
            // 使用应用自定义的下载确认弹窗
            // 使用WebView方式展示应用信息，弹窗中内容的展示使用WebView展示解析给出的地址。
            new DownloadApkConfirmDialogWebView(activity,url,callBack).show();
        }
    };
}
