/*
 * Audio encoder that passes the configured codec name to BaseEncoder and builds its MediaFormat
 * from the stored AudioEncodeConfig.
 */
package com.ralvator.sciencemirror.views.mjpegviews.mediautils;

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
