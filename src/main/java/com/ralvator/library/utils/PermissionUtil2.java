/*
 * Checks and requests runtime permissions for the camera, audio, photo access and notifications,
 * through EasyPermissions and AndroidX. The has methods either only check, or check and, when
 * something is missing, start a request with one of the RC_ codes and a rationale string, then
 * return false; the grant arrives later, tagged with that code. The photo permission set depends
 * on the Android version. Notification state is read through NotificationManagerCompat, and the
 * notification permission is only requested from Android 13.
 */
package com.ralvator.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtil2 {

    /**
     * Request codes passed with permission requests, so the result for each request can be told
     * apart.
     */
    public static final int RC_CAMERA_PERM = 0x21;
    public static final int RC_AUDIO_PERMISSIONS_PERM = 0x22;
    public static final int RC_TAKE_PHOTO_PERMISSIONS_PERM = 0x23;
    public static final int RC_BASE_PERMISSIONS = 0x24;
    public static final int RC_LOCATION_PERMISSIONS = 0x25;
    public static final int RC_TALK_VIDEO_PERMISSIONS_PERM = 0x26;
    private static String TAG = "PermissionUtil2";
    public static final int RC_READ_PHOTO_PERMISSIONS_PERM = 0x28;//读取媒体
    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    public static final String[] READ_PHOTO_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The READ_MEDIA permissions exist only from Android 13 and are chosen by version checks
     * below.
     */
    public static final String[] READ_PHOTO_PERMISSIONS_13 = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] AUDIO_READ_WRIGHT = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * What saving and sharing photos needs: the media permissions from Android 13, read access
     * from Android 10, and read and write access before.
     */
    private static String[] getTakePhotoPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return READ_PHOTO_PERMISSIONS_13;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return READ_PHOTO_PERMISSIONS;
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Only checks, never asks.
     */
    public static boolean hasTAKE_HOTO(BaseActivity activity) {
        return EasyPermissions.hasPermissions(activity, getTakePhotoPermissions());
    }

    /**
     * Like hasCAMERA_READ_WRIGHT_PERMISSION: false after starting a request with
     * RC_TAKE_PHOTO_PERMISSIONS_PERM.
     */
    public static boolean hasTAKE_PHOTO_PERMISSIONS(BaseActivity activity) {
        return hasOrRequest(activity, getTakePhotoPermissions(), RC_TAKE_PHOTO_PERMISSIONS_PERM, R.string.work40_permission_read_wirte);
    }

    /**
     * Like hasCAMERA_READ_WRIGHT_PERMISSION: false after starting a request with
     * RC_AUDIO_PERMISSIONS_PERM.
     */
    public static boolean hasAUTDIO_READ_WRIGHT(BaseActivity activity) {
        return hasOrRequest(activity, AUDIO_READ_WRIGHT, RC_AUDIO_PERMISSIONS_PERM, R.string.permission_audio);
    }

    /**
     * When any permission in the array is missing, the whole array is requested, with the
     * rationale read from the string resource, and false is returned.
     */
    private static boolean hasOrRequest(BaseActivity activity, String[] permissions, int requestCode, int rationale) {
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            return true;
        }
        EasyPermissions.requestPermissions(activity, activity.getResources().getString(rationale), requestCode, permissions);
        return false;
    }


    /**
     * Only checks, never asks. Below Android 13 only read access to storage is checked, so unlike
     * getTakePhotoPermissions, write access is not required before Android 10.
     */
    public static boolean hasREAD_HOTO(BaseActivity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(activity, READ_PHOTO_PERMISSIONS_13);
        }
        return EasyPermissions.hasPermissions(activity, READ_PHOTO_PERMISSIONS);
    }


    public static boolean hasCameraPermission(BaseActivity activity) {
        return EasyPermissions.hasPermissions(activity,
                CAMERA);
    }

    /**
     * Only CAMERA is checked and requested. content is the rationale text; null or empty content
     * falls back to camera_message.
     */
    public static boolean hasCAMERA_READ_WRIGHT_PERMISSION(BaseActivity activity, String content) {
        if (EasyPermissions.hasPermissions(activity,
                CAMERA)) {// Have permission, do the thing!
            return true;
        } else {
            if (TextUtils.isEmpty(content)) {
                content = activity.getResources().getString(R.string.camera_message);
            }
            // Ask for one permission
            EasyPermissions.requestPermissions(activity,
                    content,
                    RC_CAMERA_PERM,
                    CAMERA);
        }
        return false;
    }




    public static boolean isNotificationEnabled(Context context) {
        boolean isEnable = false;
        // Any exception from the lookup leaves the result false.
        try {
            isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception ignored) {
        }
        return isEnable;
    }


    /**
     * Below Android 13 this does nothing. When the permission is missing and a rationale should be
     * shown, which happens after an earlier denial, it only logs and does not ask again; otherwise
     * it requests the permission with requestCode.
     */
    public static void requestNotification(BaseActivity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
            if (check != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    LogCook.e(TAG, "用户已拒绝");
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
                }
            }
        }
    }


}
