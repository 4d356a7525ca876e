// Stand-in for the UVCCamera library's UVCCameraHandler (com.serenegiant.usbcameracommon); see
// AbstractUVCCameraHandler.
package com.serenegiant.usbcameracommon;

import android.app.Activity;

import com.serenegiant.widget.CameraViewInterface;

public class UVCCameraHandler extends AbstractUVCCameraHandler {
    private UVCCameraHandler() {
    }

    /**
     * Ignores parent, encoderType and format, which the library uses.
     */
    public static UVCCameraHandler createHandler(Activity parent, CameraViewInterface cameraView,
                                                 int encoderType, int width, int height, int format) {
        cameraView.setAspectRatio(width, height);
        return new UVCCameraHandler();
    }
}
