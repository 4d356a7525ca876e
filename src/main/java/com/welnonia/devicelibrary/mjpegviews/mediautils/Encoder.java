/*
 * Declares the prepare, stop and release lifecycle for encoders, plus a base callback that reports
 * errors.
 */
package com.welnonia.devicelibrary.mjpegviews.mediautils;

import java.io.IOException;

interface Encoder {

    void prepare() throws IOException;

    void stop();

    void release();

    void setCallback(Callback callback);

    interface Callback {

        void onError(Encoder encoder, Exception exception);
    }

}
