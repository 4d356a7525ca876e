package com.tornelio.libbb;

import android.content.Context;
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
     * Battery level with the charging state above bit 16, as getBatteryVoltage reports it.
     */
    public int getPower() {
        return getBatteryVoltage();
    }
}
