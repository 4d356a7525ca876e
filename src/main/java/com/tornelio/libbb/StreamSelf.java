package com.tornelio.libbb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.welnonia.devicelibrary.views.SurfaceView;

/**
 * The video stream of an ML device (useFullDevice 258), which the native library serves: the
 * StreamSelfLiu loops running on NativeLibs instead of a BebirdTube.
 */
public class StreamSelf extends StreamSelfLiu {

    public StreamSelf(Context context, SurfaceView surfaceView, Handler handler) {
        super(surfaceView, handler, new NativeLibs());
    }

    /**
     * For the older view, com.ralvator.john.hummingbird.views.SurfaceView, which takes the frames and the angle the
     * same way.
     */
    public StreamSelf(Context context, android.view.SurfaceView view, Handler handler) {
        this(context, new SurfaceView(context, null) {
            @Override
            public void SetBitmap(Bitmap bitmap) {
                ((com.ralvator.john.hummingbird.views.SurfaceView) view).SetBitmap(bitmap);
            }

            @Override
            public void setRotate(float degree) {
                ((com.ralvator.john.hummingbird.views.SurfaceView) view).setRotate(degree);
            }
        }, handler);
    }

    /**
     * Battery level with the charging state above bit 16, as getBatteryVoltage reports it.
     */
    public int getPower() {
        return getBatteryVoltage();
    }
}
