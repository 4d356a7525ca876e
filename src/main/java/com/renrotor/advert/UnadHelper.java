/*
 * Initializes the ad SDK only inside the app's main process. getProcessName finds the current
 * process name by matching this pid against the ActivityManager's running process list.
 * Initialization runs only when that name equals the package name. Its result is only logged, and
 * any exception is swallowed, so a failure here never reaches the caller.
 */
package com.renrotor.advert;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.dto.UNADConfig;
import com.renrotor.sdk.dto.UnadError;

import java.util.List;

public class UnadHelper {
    /**
     * 初始化SDK
     */
    public void initUnad(Context ctx, boolean flag) {
        try {
            String processName = getProcessName(ctx);
            // Other processes of the app have names that differ from the package name, so they
            // skip initialization. A name that could not be found also skips it.
            if (processName != null && processName.equalsIgnoreCase(ctx.getPackageName())) {
                // The flag turns off personalised recommendation, and debug mode is always off.
                UNAD.initialize(
                        new UNADConfig.Builder().disablePersonalRecommand(flag).setDebug(false).build(),
                        "YOUR_APP_ID",
                        ctx,
                        new UNAD.InitCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("unadsdk", "UI:onSuccess");
                            }

                            @Override
                            public void onError(UnadError unadError) {
                                Log.e("unadsdk", "UI:onError");
                            }
                        }
                );
            }
        } catch (Exception e) {}
    }

    /**
     * 获取进程名称
     *
     * @param context this Context.
     * @return 进程名称
     */
    private String getProcessName(Context context) {
        if (null == context) {
            return null;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
            // If no entry matches this pid, or the lookup throws, the method falls through and
            // returns null.
            for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
                if (processInfo.pid == Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {}
        return null;
    }
}
