package com.renrotor.sdk.listener;

/**
 * The answer to a download confirmation: go on with the download or drop it.
 */
public interface UNADDownloadConfirmCallBack {
    void onCancel();

    void onConfirm();
}
