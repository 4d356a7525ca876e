package com.ralvator.sciencemirror.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * The permission to show a window over other apps (the floating music window).
 */
public class RomWindowUtils {

    private static final long CHECK_MILLIS = 500, WAIT_MILLIS = 120000;

    public interface OnSuspensionPermissionListener {
        void onPermissionGranted();
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Granted already: the listener runs at once. Otherwise the system's setting for this app opens, and the
     * listener runs once the user has granted it (checked every half second for two minutes).
     */
    public static void applyPermission(Activity activity, OnSuspensionPermissionListener listener) {
        if (checkFloatWindowPermission(activity)) {
            listener.onPermissionGranted();
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
        Handler handler = new Handler(Looper.getMainLooper());
        long until = System.currentTimeMillis() + WAIT_MILLIS;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkFloatWindowPermission(activity)) {
                    listener.onPermissionGranted();
                } else if (System.currentTimeMillis() < until && !activity.isDestroyed()) {
                    handler.postDelayed(this, CHECK_MILLIS);
                }
            }
        }, CHECK_MILLIS);
    }
}
