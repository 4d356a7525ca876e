/*
 * Ties the camera's lifetime to a SurfaceView's surface. The camera opens and its preview starts
 * when the surface is created, and both stop when the surface is destroyed. setCameraSurfaceHolder
 * registers this callback and, if the surface already exists, runs the creation step at once,
 * because the created callback will not fire for a surface that is already there.
 */
package com.ralvator.sciencemirror.cameras;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the phone camera's preview on a SurfaceView while its surface exists.
 */
public class CameraSurfaceHolder implements SurfaceHolder.Callback {

    private Camera camera;

    public void setCameraSurfaceHolder(Context context, SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            Log.e("CameraSurfaceHolder", "no camera preview: " + e);
            // A failure after open releases the camera, so it is not held without a preview.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
