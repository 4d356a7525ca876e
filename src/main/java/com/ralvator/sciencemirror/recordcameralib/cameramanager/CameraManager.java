/*
 * Process-wide entry point that forwards recording calls and incoming frames to one shared
 * WifiCamera. A recording can start only after at least one bitmap has been set, because the frame
 * size is taken from it.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager;

import android.graphics.Bitmap;

public class CameraManager {
    private String TAG = CameraManager.class.getSimpleName();
    private WifiCamera wifiCamera;


    public CameraManager() {
        wifiCamera = new WifiCamera();
    }

    public static CameraManager getInstance() {
        return CameraManager.CameraManagerWDHolder.logManager;
    }

    /**
     * The shared instance is created when this holder class is first initialised.
     */
    public static class CameraManagerWDHolder {
        public static CameraManager logManager = new CameraManager();
    }


    public void startVideoRecoder(String recoderPath, String videoName) {
        wifiCamera.startVideoRecoder(recoderPath, videoName);
    }

    public void setBitmap(Bitmap bitmap) {
        wifiCamera.showBitmap(bitmap, 0);
    }

    public void stopVideoRecoder(){
        wifiCamera.stopVideoRecoder();
    }
}
