/*
 * Holds the settings for a video encoder and builds the MediaFormat that VideoEncoder hands to
 * BaseEncoder.prepare, which picks a codec by the format's MIME type when codecName is null.
 */
package com.welnonia.devicelibrary.mjpegviews.mediautils;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Video encoding settings; frames come in as YUV420 semi-planar bytes.
 */
public class VideoEncodeConfig {
    final int width;
    final int height;
    final int bitrate;
    final int framerate;
    final int iframeInterval;
    final String codecName;
    final String mimeType;

    public VideoEncodeConfig(int width, int height, int bitrate, int framerate, int iframeInterval,
                             String codecName, String mimeType) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.iframeInterval = iframeInterval;
        this.codecName = codecName;
        this.mimeType = mimeType;
    }

    MediaFormat toFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        // The colour format is fixed for every config, so frames fed to the encoder must be YUV420
        // semi-planar.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        // MediaFormat reads this key as seconds between key frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframeInterval);
        return format;
    }
}
