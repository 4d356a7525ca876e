package com.welnonia.devicelibrary.mjpegviews.mediautils;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * A MediaCodec encoder in synchronous mode: the named codec, or the first one for the format's type when no name is
 * given, configured with the subclass's format.
 */
abstract class BaseEncoder {
    private final String mCodecName;
    private MediaCodec mEncoder;

    BaseEncoder(String codecName) {
        mCodecName = codecName;
    }

    protected abstract MediaFormat createMediaFormat();

    void prepare() throws IOException {
        MediaFormat format = createMediaFormat();
        MediaCodec encoder = mCodecName != null ? MediaCodec.createByCodecName(mCodecName)
                : MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (RuntimeException e) {
            encoder.release();
            throw e;
        }
        mEncoder = encoder;
    }

    final MediaCodec getEncoder() {
        return Objects.requireNonNull(mEncoder, "prepare() first");
    }

    ByteBuffer getOutputBuffer(int index) {
        return getEncoder().getOutputBuffer(index);
    }

    void releaseOutputBuffer(int index) {
        getEncoder().releaseOutputBuffer(index, false);
    }

    void stop() {
        if (mEncoder != null) {
            mEncoder.stop();
        }
    }

    void release() {
        if (mEncoder != null) {
            mEncoder.release();
            mEncoder = null;
        }
    }

    /**
     * What an encoder reports besides errors: a new output format, and each output buffer ready to be read and then
     * released.
     */
    interface Callback extends Encoder.Callback {
        void onOutputFormatChanged(BaseEncoder encoder, MediaFormat format);

        void onOutputBufferAvailable(BaseEncoder encoder, int index, MediaCodec.BufferInfo info);
    }
}
