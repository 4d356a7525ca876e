// Stand-in for the UVCCamera library's camera view interface (com.serenegiant.widget).
package com.serenegiant.widget;

import android.graphics.SurfaceTexture;

public interface CameraViewInterface {
    SurfaceTexture getSurfaceTexture();

    void onPause();

    void onResume();

    void setAspectRatio(int width, int height);
}
