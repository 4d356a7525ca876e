// Stand-in for the UVCCamera library's camera handler base (com.serenegiant.usbcameracommon):
// keeps the opened/previewing/recording state and tells the callbacks. There is no UVC camera
// driver here, so no frame is ever captured.
package com.serenegiant.usbcameracommon;

import com.serenegiant.usb.USBMonitor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUVCCameraHandler {
    public interface CameraCallback {
        void onOpen();

        void onClose();

        void onStartPreview();

        void onStopPreview();

        void onStartRecording();

        void onStopRecording();

        void onGotSensorDegree(float degree);

        void onError(Exception e);
    }

    private final List<CameraCallback> callbacks = new ArrayList<>();
    private boolean opened;
    private boolean previewing;
    private boolean recording;

    public void addCallback(CameraCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void open(USBMonitor.UsbControlBlock ctrlBlock) {
        if (ctrlBlock == null) {
            for (CameraCallback c : callbacks) c.onError(new IllegalArgumentException("no USB device"));
            return;
        }
        opened = true;
        for (CameraCallback c : callbacks) c.onOpen();
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The surface is ignored; the library shows the camera's frames in it.
     */
    public void startPreview(Object surface) {
        if (!opened || previewing) {
            return;
        }
        previewing = true;
        for (CameraCallback c : callbacks) c.onStartPreview();
    }

    /**
     * Nothing is saved to path even when opened; the library writes a still image there.
     */
    public void captureStill(String path) {
        if (!opened) {
            for (CameraCallback c : callbacks) c.onError(new IllegalStateException("camera not opened"));
        }
    }

    /**
     * Nothing is written to path; the library encodes a video file there.
     */
    public void startRecording(String path) {
        if (!opened || recording) {
            return;
        }
        recording = true;
        for (CameraCallback c : callbacks) c.onStartRecording();
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        for (CameraCallback c : callbacks) c.onStopRecording();
    }

    public void close() {
        stopRecording();
        if (previewing) {
            previewing = false;
            for (CameraCallback c : callbacks) c.onStopPreview();
        }
        if (opened) {
            opened = false;
            for (CameraCallback c : callbacks) c.onClose();
        }
    }

    public void release() {
        close();
        callbacks.clear();
    }
}
