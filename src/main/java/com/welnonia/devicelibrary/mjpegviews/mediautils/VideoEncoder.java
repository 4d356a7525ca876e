/*
 * Links a VideoEncodeConfig to BaseEncoder: its codecName picks the codec and its toFormat
 * supplies the format when prepare runs.
 */
package com.welnonia.devicelibrary.mjpegviews.mediautils;

import android.media.MediaFormat;

/**
 * The video encoder of a VideoEncodeConfig.
 */
class VideoEncoder extends BaseEncoder {
    private final VideoEncodeConfig mConfig;

    VideoEncoder(VideoEncodeConfig config) {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        return mConfig.toFormat();
    }
}
