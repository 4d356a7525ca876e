// Stand-in for the GDT (Tencent) ad SDK: see com.qq.e.ads.splash.SplashAD.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
