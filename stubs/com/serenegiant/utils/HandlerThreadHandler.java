// Stand-in for the UVCCamera common library's HandlerThreadHandler (com.serenegiant.utils): a
// Handler on a new HandlerThread.
package com.serenegiant.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerThreadHandler extends Handler {
    private HandlerThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static HandlerThreadHandler createHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new HandlerThreadHandler(thread);
    }
}
