/*
 * Builds a pipe-separated device description from the Build fields and the app's versionName, for
 * example Brand|Model|device|13|1.0, in the same layout as the phoneModel header that
 * RequestTokenInterceptor2 sends.
 */
package com.ralvator.library.http2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {
    public String getPhoneModel(Context context) {
        StringBuilder phoneModel = new StringBuilder();

        try {
            String phoneBrand = Build.BRAND;
            String phoneModelName = Build.MODEL;
            String phoneDevice = Build.DEVICE;
            String osVersionRelease = Build.VERSION.RELEASE;
            // Starts empty, so the lookup below always runs. If the lookup throws, the last
            // segment stays empty, and a null versionName appends the text null.
            String appVersion = "";
            try {
                if (TextUtils.isEmpty(appVersion)) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        appVersion = packageInfo.versionName;
                    }
                }
            } catch (Exception e) {
            }
            phoneModel.append(phoneBrand).append("|").append(phoneModelName).append("|").append(phoneDevice).append("|").append(osVersionRelease).append("|").append(appVersion);
        } catch (Exception e) {
        }
        return phoneModel.toString();
    }
}
