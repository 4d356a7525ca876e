/*
 * Wraps Android runtime permission requests for a BaseActivity. The public open methods choose a
 * permission set and pass it to request. If the check already passes, request calls success() at
 * once. Otherwise it registers a one-shot launcher in the activity's result registry, opens the
 * system dialog, and sorts the answer into success, the "don't ask again" path or fail(). The only
 * state shared across calls is the counter that gives every registration its own key.
 */
package com.ralvator.library.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.ralvator.library.activitys.BaseActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission requests that answer through callbacks: success() when every permission is
 * granted, fail() when one is refused, and for a permission refused with "don't ask again"
 * PermissionCallBackNoAsk.failAndNoAsk() when given, otherwise the app's settings page opens and
 * onSetting() is called.
 */
public class PermissionUtil {

    /**
     * getAndIncrement yields "PermissionUtil#0", "#1" and so on, so requests pending at the same
     * time never share a registry key.
     */
    private static final AtomicInteger requestKey = new AtomicInteger();

    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    public static final String[] AUDIO = new String[]{Manifest.permission.RECORD_AUDIO};

    public interface PermissionCallBack {
        void success();

        void fail();

        void onSetting();
    }

    public interface PermissionCallBackNoAsk {
        void failAndNoAsk();
    }

    /**
     * Reading and saving pictures and videos in the shared album.
     */
    private static String[] takePhotoPermissions() {
        // From Android 13 (TIRAMISU) media access is asked per type, images and video, instead of
        // through the storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static void openCameraPermission(BaseActivity activity, PermissionCallBack callBack) {
        request(activity, CAMERA, callBack, null);
    }

    public static void openTakePhotoPermission(BaseActivity activity, PermissionCallBack callBack, PermissionCallBackNoAsk noAsk) {
        request(activity, takePhotoPermissions(), callBack, noAsk);
    }

    public static void openAudioPermission(BaseActivity activity, PermissionCallBack callBack, PermissionCallBackNoAsk noAsk) {
        request(activity, AUDIO, callBack, noAsk);
    }

    public static boolean hasAudioPermissions(BaseActivity activity) {
        return PermissionUtil4.checkPermission(activity, AUDIO);
    }

    /**
     * What the device screens need: location (to read the Wi-Fi name) and the album.
     */
    public void openBasePermission(BaseActivity activity, PermissionCallBack callBack) {
        String[] album = takePhotoPermissions();
        String[] permissions = new String[album.length + 1];
        permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
        // The location permission sits at index 0 and the album permissions follow it, e.g. on
        // Android 13 the result is {ACCESS_FINE_LOCATION, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO}.
        System.arraycopy(album, 0, permissions, 1, album.length);
        request(activity, permissions, callBack, null);
    }

    private static void request(final BaseActivity activity, final String[] permissions,
                                final PermissionCallBack callBack, final PermissionCallBackNoAsk noAsk) {
        // When the check passes, nothing is registered and no dialog is shown.
        if (PermissionUtil4.checkPermission(activity, permissions)) {
            callBack.success();
            return;
        }
        // The callback has to reach the launcher that register is still building, so a final
        // one-slot array holds it until the launcher is stored below.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // This register overload takes no LifecycleOwner, so the entry stays in the registry until
        // unregister is called.
        ActivityResultLauncher<String[]> permissionLauncher = activity.getActivityResultRegistry().register(
                "PermissionUtil#" + requestKey.getAndIncrement(), new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistering on the first result makes each launcher serve exactly one
                        // request.
                        launcher[0].unregister();
                        if (PermissionUtil4.checkPermission(activity, permissions)) {
                            callBack.success();
                            return;
                        }
                        // Only the first permission that is still denied and needs no rationale
                        // takes the "don't ask again" path, and the method returns after it.
                        // Denials that still allow a rationale end in fail().
                        for (String permission : permissions) {
                            if (!PermissionUtil4.checkPermission(activity, new String[]{permission})
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                if (noAsk != null) {
                                    noAsk.failAndNoAsk();
                                } else {
                                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", activity.getPackageName(), null)));
                                    callBack.onSetting();
                                }
                                return;
                            }
                        }
                        callBack.fail();
                    }
                });
        // The launcher must be stored before launch, or the callback would find an empty slot.
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(permissions);
    }
}
