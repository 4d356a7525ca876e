/*
 * Groups runtime-permission checks and requests for an Android app: device-scan permission sets
 * chosen by API level, camera, microphone, photo read and write storage, and a check that location
 * is switched on. The camera and microphone request methods check first. When a permission is
 * missing, they either ask the system directly or show a TipDialog whose confirm button asks.
 * Every system request carries one of the RC_ codes, and no request waits: the boolean request
 * methods return false at once, and the grant arrives later through the activity's
 * permission-result callback keyed by that code. Both auto-connect checks read their list from
 * getAutoPermissons, so the version rules live there.
 */
package com.ralvator.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.TipDialog;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 * 权限相关类
 */
public class PermissionUtil4 {

    /**
     * Log tag passed to LogCook when a location-provider probe throws.
     */
    private static String TAG = "PermissionUtil4" ;

    //带蓝牙的自动连接权限
    public static final String[] AUTO_CONNECT_13 = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.NEARBY_WIFI_DEVICES,Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN} ;
    /**
     * Location plus the Android 12 Bluetooth scan and connect permissions; getAutoPermissons
     * returns it on API 31 and 32 when Bluetooth is wanted.
     */
    public static final String[] AUTO_CONNECT_12  = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN} ;
    /**
     * Set for API levels below 31: location with the legacy BLUETOOTH and BLUETOOTH_ADMIN
     * permissions.
     */
    public static final String[] AUTO_CONNECT_6  = new String[]{Manifest.permission.ACCESS_FINE_LOCATION , Manifest.permission.BLUETOOTH , Manifest.permission.BLUETOOTH_ADMIN} ;

    //不带蓝牙的自动连接权限
    public static final String[] AUTO_CONNECT_13_NO_BLUEETOOTH = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.NEARBY_WIFI_DEVICES} ;
    /**
     * Location only; used without Bluetooth on every API below 33, including 31 and 32.
     */
    public static final String[] AUTO_CONNECT_6_NO_BLUTOOTH  = new String[]{Manifest.permission.ACCESS_FINE_LOCATION} ;

    /**
     * Picks the set by API level and Bluetooth need. API 33 and up yields AUTO_CONNECT_13, or
     * AUTO_CONNECT_13_NO_BLUEETOOTH, which keeps NEARBY_WIFI_DEVICES. API 31 and 32 yield
     * AUTO_CONNECT_12 or location only, and anything older yields AUTO_CONNECT_6 or location only.
     * For example, API 32 with ishasBluetooth false gives just ACCESS_FINE_LOCATION. The shared
     * static arrays themselves are returned, so a caller writing into one changes it for every
     * later call.
     */
    public static String[] getAutoPermissons(boolean ishasBluetooth){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if(ishasBluetooth){
                return AUTO_CONNECT_13 ;
            }else{
                return AUTO_CONNECT_13_NO_BLUEETOOTH ;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if(ishasBluetooth){
                return AUTO_CONNECT_12 ;
            }else{
                return AUTO_CONNECT_6_NO_BLUTOOTH ;
            }
        }else{
            if(ishasBluetooth){
                return AUTO_CONNECT_6  ;
            }else{
                return AUTO_CONNECT_6_NO_BLUTOOTH ;
            }
        }
    }


    /**
     * Request codes handed to requestPermissions; the activity's result callback receives the same
     * value and uses it to tell which request finished, so each value must stay distinct from the
     * others.
     */
    public static final int RC_CAMERA_PERM = 1001 ; //相机摄像头
    public static final int RC_AUDIO_PERMISSIONS_PERM = 1002 ;//语音
    public static final int RC_AUTO_CONNECT_PERM = 1031 ; //自动扫描
    public static final int RC_READ_PHOTO_VIDEO_PERMISSIONS_PERM = 1032 ;

    public static final int RC_CAMERA_PHOTO_PERMISSIONS_PERM = 1029 ;//相机读取图片权限
    public static final int RC_READ_PHOTO_PERMISSIONS_PERM = 1028 ;//读取相册权限
    public static final int RC_WRIGHT_PHOTO_PERMISSIONS_PERM = 1030 ;//保存图片权限


    /**
     * 判断定位服务是否开启
     * @return
     */
    public static boolean isLocationEnabled(Context context) {
        // Reads the system LocationManager; a null service is treated as location switched off.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(locationManager == null){
            return false ;
        }
        // From API 28 the manager reports the overall location switch directly; below that the GPS
        // and network providers are probed one by one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            return locationManager.isLocationEnabled() ;
        }else{
            boolean gpsProviderEnabled = false ;
            boolean networkProviderEnabled = false ;
            // Each provider probe has its own try, so a throw from one is logged and counted as
            // disabled while the other is still asked.
            try {
                gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }catch (Exception e){
                LogCook.e(TAG,e.getMessage());
            }
            try {
                networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }catch (Exception e){
                LogCook.e(TAG,e.getMessage());
            }
            // Either provider being on is enough: GPS off but network on returns true.
            if(gpsProviderEnabled || networkProviderEnabled){
                return true ;
            }else{
                return false ;
            }
        }
    }


    /**
     * 判断搜索智能设备权限
     * @param baseActivity  activity
     * @param isBlotooth    是否需要获取蓝牙
     * @return
     */
    public static boolean hasAutoConnectPermissions(final BaseActivity baseActivity, boolean isBlotooth) {
        // All three version branches make the same call, because the API-level choice happens
        // inside getAutoPermissons; the result is simply whether every permission of that set is
        // held.
        boolean isOpen = false ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (EasyPermissions.hasPermissions(baseActivity, getAutoPermissons(isBlotooth))) {
                isOpen = true ;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (EasyPermissions.hasPermissions(baseActivity, getAutoPermissons(isBlotooth))) {
                isOpen = true ;
            }
        }else {
            if (EasyPermissions.hasPermissions(baseActivity, getAutoPermissons(isBlotooth))) {
                isOpen = true ;
            }
        }
        return isOpen ;
    }

    /**
     * 判断搜索智能设备拒绝权限（字进禁止）
     * @param baseActivity  activity
     * @param isBlotooth    是否需要获取蓝牙
     * @return
     */
    public static boolean hasAutoConnectPermissionsDenied(final BaseActivity baseActivity, boolean isBlotooth) {
        // Walks the version-specific set and returns true at the first permission that
        // isPermissionPermanentlyDenied flags; the three branches run the same loop. That test
        // also flags a permission never requested yet, so calling this before the first request
        // reports true whenever any permission in the set is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            List<String> list = Arrays.asList(getAutoPermissons(isBlotooth)) ;
            for(String str : list){
                 if(isPermissionPermanentlyDenied(baseActivity,baseActivity.getBaseContext(),str)){
                     return true ;
                 }
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            List<String> list = Arrays.asList(getAutoPermissons(isBlotooth)) ;
            for(String str : list){
                if(isPermissionPermanentlyDenied(baseActivity,baseActivity.getBaseContext(),str)){
                    return true ;
                }
            }
        }else {
            List<String> list = Arrays.asList(getAutoPermissons(isBlotooth)) ;
            for(String str : list){
                if(isPermissionPermanentlyDenied(baseActivity,baseActivity.getBaseContext(),str)){
                    return true ;
                }
            }
        }
        // Reached only when no permission in the set is flagged, which includes the case where all
        // are granted.
        return false ;
    }



    /************************ 相机权限 *******************************/
    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    /**
     * 判断相机是否有权限
     * @param baseActivity
     * @return
     */
    public static boolean haveCameraPermission(final BaseActivity baseActivity) {
        // Checks CAMERA against the activity's base context; no dialog or system request is made.
        int result = ActivityCompat.checkSelfPermission(baseActivity.getBaseContext(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return  false ;
    }

    /**
     * 请求打开相机
     * @param baseActivity
     * @param tipDialogOnCancel
     * @return true 有权限  false无权限或弹框提示用户允许权限
     */
    public static boolean requestCameraPermission(final BaseActivity baseActivity, TipDialog.TipDialogOnCancel tipDialogOnCancel) {
        //判断 相机权限
        int result = ActivityCompat.checkSelfPermission(baseActivity.getBaseContext(), Manifest.permission.CAMERA);
        // Already granted: returns true without showing any UI.
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Not granted: shows an explanatory TipDialog and passes the caller's cancel listener
            // through; only the confirm callback below actually asks the system.
            new TipDialog(baseActivity, ActivityCompat.getString(baseActivity, R.string.permission_description_str), ActivityCompat.getString(baseActivity, R.string.work40_permission_camera), "", tipDialogOnCancel, ActivityCompat.getString(baseActivity, R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                @Override
                public void onConfirm(TipDialog tipDialog) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    // The dialog is dismissed first, then the system prompt is raised with
                    // RC_CAMERA_PERM so the activity can match the answer.
                    ActivityCompat.requestPermissions(baseActivity, CAMERA, RC_CAMERA_PERM);
                }
            }).show();
            // Returns before the user answers either dialog, so false means "not granted yet" and
            // the caller has to continue from the permission-result callback.
            return false ;
        }
    }

    /**
     * 请求相机权限
     * @param baseActivity
     * @return true 有权限  false无权限或弹框提示用户允许权限
     */
    public static boolean requestCameraPermissionDirect(final BaseActivity baseActivity) {
        //判断相机权限
        int result = ActivityCompat.checkSelfPermission(baseActivity.getBaseContext(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Asks the system at once without the explanatory dialog; the answer comes back later
            // under RC_CAMERA_PERM.
            ActivityCompat.requestPermissions(baseActivity, CAMERA, RC_CAMERA_PERM);
            return false ;
        }
    }


    /************************ 语音麦克风权限 *****************************/
    public static final String[] AUDIO_RIGHT_33  = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Holds the same single RECORD_AUDIO entry as AUDIO_RIGHT_33, so the API 33 split in the audio
     * methods checks and requests the same permission on every version.
     */
    public static final String[] AUDIO_READ_WRIGHT  = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * 申请语音权限
     * @param baseActivity
     * @return true 有权限   false 无权限
     */
    public static boolean requestAudioPermission(final BaseActivity baseActivity) {
        // The two branches differ only in which of the two identical arrays they pass. A missing
        // grant shows a TipDialog with no cancel listener and returns false right away. The system
        // request under RC_AUDIO_PERMISSIONS_PERM happens only on confirm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkPermission(baseActivity, AUDIO_RIGHT_33)) {
                //安卓13及以上  已获取权限
                return true ;
            } else {
                new TipDialog(baseActivity, ActivityCompat.getString(baseActivity, R.string.permission_description_str), ActivityCompat.getString(baseActivity, R.string.permission_audio), "", null, ActivityCompat.getString(baseActivity, R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog tipDialog) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        ActivityCompat.requestPermissions(baseActivity, AUDIO_RIGHT_33, RC_AUDIO_PERMISSIONS_PERM);
                    }
                }).show();
                return  false ;
            }
        } else {
            if (checkPermission(baseActivity, AUDIO_READ_WRIGHT)) {
                return true ;
            } else {
                new TipDialog(baseActivity, ActivityCompat.getString(baseActivity, R.string.permission_description_str), ActivityCompat.getString(baseActivity, R.string.permission_audio), "", null, ActivityCompat.getString(baseActivity, R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog tipDialog) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        ActivityCompat.requestPermissions(baseActivity, AUDIO_READ_WRIGHT, RC_AUDIO_PERMISSIONS_PERM);
                    }
                }).show();
                return false ;
            }
        }
    }

    /**
     * 判断是否有麦克风权限
     * @param baseActivity
     * @return
     */
    public static boolean haveAudioPermission(final BaseActivity baseActivity){
        // Pure check with no UI; true only when RECORD_AUDIO is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean isPermission = checkPermission(baseActivity,AUDIO_RIGHT_33) ;
            if(isPermission){
                return true ;
            }else {
                return false ;
            }
        }else{
            boolean isPermission = checkPermission(baseActivity,AUDIO_READ_WRIGHT) ;
            if(isPermission){
                return true ;
            }else {
                return false ;
            }
        }
    }


    /**
     * Read-storage set, checked and requested only below API 30.
     */
    public static String[] READ_PHOTO_MISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Returns an int instead of a boolean: 1 when reading is allowed, -1 otherwise. API 30 and up
     * returns 1 without any check; below that READ_EXTERNAL_STORAGE decides, so API 29 without the
     * grant gives -1.
     */
    public static int haveReadPhotoPermission(final BaseActivity baseActivity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            return 1 ;
        }else{
            //判断有没有读写权
            boolean isPermission = checkPermission(baseActivity.getBaseContext(),READ_PHOTO_MISSIONS) ;
            if(isPermission){
                return 1 ; //已经开启读写权
            }
        }
        return -1 ;
    }


    //安卓10及之前版本 读取相册权限
    public static void requestReadPhotoPermission(final BaseActivity baseActivity){
        // Does nothing on API 30 and up, matching the unconditional 1 from haveReadPhotoPermission
        // there; below it asks the system directly under RC_READ_PHOTO_PERMISSIONS_PERM with no
        // dialog.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            //安卓11不需要获取
        }else{
            //需要获取存储空间权限读写权
            ActivityCompat.requestPermissions(baseActivity , READ_PHOTO_MISSIONS , RC_READ_PHOTO_PERMISSIONS_PERM);
        }
    }


    /**
     * Write-storage set, checked and requested only below API 29.
     */
    public static final String[] WRIGHT_PHOTO_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //判断应用是否具有写权限（应用内的单例图片视图等操作不需要权限  跳转系统相机 需要打开权限审批）
    public static boolean haveWrightPermissions(final BaseActivity baseActivity){
        // The write cutoff is API 29 while the read cutoff in haveReadPhotoPermission is API 30,
        // so on API 29 writing needs no check but reading still does.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return true ; //安卓保存图片 直接保存文件 无需权限
        }else{
            //判断有没有读写权限
            boolean isPermission = checkPermission(baseActivity.getBaseContext(),WRIGHT_PHOTO_PERMISSIONS) ;
            if(isPermission){
                return true ; //有读写权限
            }else{
                //需要获取存储空间权限读写权
                return false ;
            }
        }
    }

    //安卓10及之前版本 读写相册权限
    public static void requestWrightPhotoPermissions(final BaseActivity baseActivity){
        // Shows the explanatory dialog on every API level; only the confirm handler looks at the
        // version.
        String contentStr = ActivityCompat.getString(baseActivity , R.string.work40_permission_read_wirte);
        new TipDialog(baseActivity, ActivityCompat.getString(baseActivity, R.string.permission_description_str), contentStr, "", null, "", new TipDialog.TipDialogOnConfirm() {
            @Override
            public void onConfirm(TipDialog tipDialog) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                // On API 29 and up confirming only closes the dialog and nothing is requested;
                // below that WRITE_EXTERNAL_STORAGE is requested under
                // RC_WRIGHT_PHOTO_PERMISSIONS_PERM.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    //安卓10以上不需要获取
                }else{
                    //安卓10以下    需要获取存储空间权限读写权
                    ActivityCompat.requestPermissions(baseActivity ,WRIGHT_PHOTO_PERMISSIONS , RC_WRIGHT_PHOTO_PERMISSIONS_PERM);
                }
            }
        }).show();
    }


    //  以下为自用方法

    //麦克风权限检测
    public static boolean checkAudioPermission(final Context context){
        // Context-based counterpart of haveAudioPermission for callers without a BaseActivity;
        // both branches check RECORD_AUDIO.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return checkPermission(context ,AUDIO_RIGHT_33);
        }else{
            return checkPermission(context ,AUDIO_READ_WRIGHT);
        }
    }


    /**
     * 检测权限通用方法
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermission(final Context context, String[] permissions) {
        // Null input counts as granted, and an empty array also falls through the loop to true.
        if (context == null || permissions == null) {
            //没有传入有效参数
            return true;
        }
        //判断权限
        for (String permission : permissions) {
            // Stops at the first permission not granted: for {CAMERA, RECORD_AUDIO} with only
            // CAMERA held, the loop returns false on the second entry.
            int result = ActivityCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取某个权限是否点击禁止
     * @param baseActity
     * @param context
     * @param permission
     * @return
     */
    public static boolean isPermissionPermanentlyDenied(BaseActivity baseActity , final Context context , String permission) {
        // The grant is checked against the given context while the rationale query needs the
        // activity; callers in this class pass the activity and its base context.
        int isPermission = ContextCompat.checkSelfPermission(context  ,  permission) ;
        // shouldShowRequestPermissionRationale is true after the user has denied once. It is false
        // both before the first request and after the user chose not to be asked again, so this
        // returns true for a permission that is not granted and has no rationale to show.
        boolean isDenied = ActivityCompat.shouldShowRequestPermissionRationale(baseActity,permission) ;
        // A granted permission always yields false, whatever the rationale flag says.
        return isPermission != PackageManager.PERMISSION_GRANTED && !isDenied ;
    }

}
