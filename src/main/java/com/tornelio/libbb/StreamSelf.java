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
     * The battery level the native library reports (libBBCmdGetRemoteBattery2: the raw reading,
     * then the level or -1, where the raw low 16 bits are the millivolts), or -1 while no device
     * answers.
     */
    public int getPower() {
        int[] res = NativeLibs.libBBCmdGetRemoteBattery2();
        if (res == null || res.length < 2) {
            return -1;
        }
        return res[1] != -1 ? res[1] : res[0] & 0xFFFF;
    }
}
