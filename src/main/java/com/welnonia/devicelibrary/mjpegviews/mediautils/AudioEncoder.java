/*
 * Adapts an AudioEncodeConfig to BaseEncoder: its codec name goes to the superclass and its
 * toFormat result becomes the codec format.
 */
package com.welnonia.devicelibrary.mjpegviews.mediautils;

import android.media.MediaFormat;

class AudioEncoder extends BaseEncoder {

    private final AudioEncodeConfig mConfig;

    AudioEncoder(AudioEncodeConfig config) {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        return mConfig.toFormat();
    }
}
