// Stand-in for the GDT (Tencent) ad SDK: see com.qq.e.ads.splash.SplashAD.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int networkState, String apkInfo, DownloadConfirmCallBack callBack);
}
