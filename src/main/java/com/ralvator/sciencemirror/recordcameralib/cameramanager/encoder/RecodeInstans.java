/*
 * Shared recorder (getInstance) that turns bitmaps into an MP4 file. startRecording makes a
 * Session and a single-thread worker, and queues begin on it; each setFram queues encodeFrame, and
 * stopRecording queues finish. So all codec, muxer and writer state lives on one thread, and the
 * public methods lock only to swap the session and count waiting frames. finish flushes whichever
 * path is active, then reports the file or deletes it.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.ralvator.sciencemirror.recordcameralib.cameramanager.util.Log2Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The recorder: frames given to setFram are encoded to H.264 by MediaCodec on a worker thread and
 * muxed into an MP4 by MediaMuxer. The encoder has to prove itself by reporting SPS and PPS before
 * its first picture; until then the frames are also kept as JPEGs. If it cannot be made, or its
 * output has no SPS/PPS, initMediaCodecFaild reports that and the file is written instead as MP4
 * with JPEG pictures (JpegMp4Writer) from every frame, so a recording is never lost. If it fails
 * after it has written pictures, initMediaCodecFaild reports that and the file ends with them.
 */
public class RecodeInstans {

    public interface RecodeEndInterface {
        void recoderEnd(String filePath);

        void initMediaCodecFaild(int mWrongTag, int mSpsLen, int mPpsLen, int mSeiLen);
    }

    /** initMediaCodecFaild tags: the encoder could not be set up or fed; it gave no SPS/PPS. */
    public static final int WRONG_CODEC = 1, WRONG_SPS_PPS = 2;
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * MAX_PENDING caps frames waiting on the worker, and MAX_HELD caps the JPEG copies kept before
     * the encoder proves itself. TIMEOUT_US is each codec buffer wait, 10 ms.
     */
    private static final int MAX_PENDING = 30, MAX_HELD = 60, TIMEOUT_US = 10000;

    private static RecodeInstans instance;

    public static synchronized RecodeInstans getInstance() {
        if (instance == null) instance = new RecodeInstans();
        return instance;
    }

    private ExecutorService worker;
    private Session session;
    private final AtomicInteger pending = new AtomicInteger();

    /**
     * Starts a recording of width x height frames at about frameRate a second into the params'
     * path (".mp4" is added when it has no extension). A recording still running is ended first.
     */
    public synchronized void startRecording(RecordParams params, int width, int height, int frameRate, RecodeEndInterface callback) {
        // The old session's finish is queued on the old worker, so the old file is closed there
        // while the new recording begins on a fresh thread.
        if (session != null) stopRecording();
        String target = params.getRecordPath();
        // Only the file name is checked for a dot, so "/a.b/clip" becomes "/a.b/clip.mp4".
        if (new File(target).getName().indexOf('.') < 0) target += ".mp4";
        // Sizes are rounded down to a multiple of 16, with 16 as the minimum: 1000x700 becomes
        // 992x688. Frames of another size are scaled in encodeFrame. A frame rate of 0 or less
        // becomes 20.
        Session s = new Session(target, Math.max(16, width / 16 * 16), Math.max(16, height / 16 * 16),
                frameRate > 0 ? frameRate : 20, params.getRecordDuration(), callback);
        session = s;
        worker = Executors.newSingleThreadExecutor();
        pending.set(0);
        worker.execute(s::begin);
    }

    /** Hands one frame to the recording; while MAX_PENDING frames wait, new ones are dropped. */
    public synchronized void setFram(Bitmap bitmap) {
        if (session == null || bitmap == null || pending.get() >= MAX_PENDING) return;
        final Session s = session;
        // The time is taken on the caller's thread when the frame arrives, so waiting on the
        // worker does not shift it.
        final long now = System.nanoTime();
        pending.incrementAndGet();
        worker.execute(() -> {
            // The count drops only while this session is still current, so a stale frame from an
            // ended session cannot lower the new session's count after startRecording reset it.
            synchronized (RecodeInstans.this) {
                if (session == s) pending.decrementAndGet();
            }
            // The bitmap is read later on the worker; one recycled by then is skipped in
            // encodeFrame.
            s.encodeFrame(bitmap, now);
        });
    }

    /** Ends the recording; the file is finished on the worker thread, then recoderEnd is called. */
    public synchronized void stopRecording() {
        if (session == null) return;
        // finish runs after every frame already queued, because shutdown lets the queue drain
        // before the thread ends. Clearing the fields makes later setFram calls return at once.
        worker.execute(session::finish);
        worker.shutdown();
        worker = null;
        session = null;
    }

    /** One recording; all of it runs on that recording's worker thread. */
    private static final class Session {
        private final RecodeEndInterface callback;
        private final String path;
        private final int width, height, frameRate;
        private final long durationMs;
        /**
         * A firstNanos of 0 means no frame yet; a lastPtsUs of -1 lets the first frame get pts 0.
         */
        private long firstNanos, lastPtsUs = -1;
        private MediaCodec codec;
        private MediaMuxer muxer;
        /**
         * samples counts encoded pictures given to the muxer; once it is above 0, a later codec
         * failure keeps the muxer's file.
         */
        private int track = -1, samples;
        private boolean proved;
        private final List<byte[]> heldJpegs = new ArrayList<>();
        private final List<Long> heldPts = new ArrayList<>();
        private JpegMp4Writer fallback;
        /**
         * Both buffers are made once per session and reused for every frame; NV12 takes 1.5 bytes
         * per pixel.
         */
        private final byte[] yuv;
        private final int[] argb;

        Session(String path, int width, int height, int frameRate, long durationMs, RecodeEndInterface callback) {
            this.path = path;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.durationMs = durationMs;
            this.callback = callback;
            yuv = new byte[width * height * 3 / 2];
            argb = new int[width * height];
        }

        private void begin() {
            try {
                MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
                // Semi-planar input matches the layout toNv12 writes. The bit rate is 4 bits per
                // pixel per second, e.g. 1,228,800 for 640x480, and there is one key frame per
                // second.
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                codec = MediaCodec.createEncoderByType(MIME);
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
            } catch (Exception e) {
                Log2Util.writeMsg(this, 0, "MediaCodec: " + e);
                // If setup fails, codec stays null and fail switches to JPEG writing before any
                // frame arrives.
                fail(WRONG_CODEC, 0, 0, 0);
            }
        }

        private void encodeFrame(Bitmap bitmap, long nanos) {
            // If the codec is gone after pictures were written, later frames are dropped and the
            // file ends with those pictures. If it is gone before any were written, the fallback
            // writer takes the frames instead.
            if (bitmap.isRecycled() || samples > 0 && codec == null) return;
            if (firstNanos == 0) firstNanos = nanos;
            // pts is microseconds since the first frame and must grow by at least 1: two frames in
            // the same microsecond get 0 and 1.
            long ptsUs = Math.max((nanos - firstNanos) / 1000, lastPtsUs + 1);
            // With a 10000 ms duration, a frame at 10001 ms is dropped; a duration of 0 or less
            // means no limit.
            if (durationMs > 0 && ptsUs / 1000 > durationMs) return;
            lastPtsUs = ptsUs;
            Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                    ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
            try {
                if (fallback != null) {
                    fallback.addFrame(toJpeg(frame), ptsUs);
                    return;
                }
                if (!proved) {
                    // Frames are kept as JPEGs until the encoder proves itself, so that fail can
                    // replay them into the writer. Reaching 61 held frames without an output
                    // format counts as a missing SPS/PPS.
                    heldJpegs.add(toJpeg(frame));
                    heldPts.add(ptsUs);
                    if (heldJpegs.size() > MAX_HELD) {
                        fail(WRONG_SPS_PPS, 0, 0, 0);
                        return;
                    }
                }
                frame.getPixels(argb, 0, width, 0, 0, width, height);
                toNv12(argb, yuv, width, height);
                // If no input buffer frees up within TIMEOUT_US, this frame is not encoded, though
                // it stays held, and the drain still runs.
                int index = codec.dequeueInputBuffer(TIMEOUT_US);
                if (index >= 0) {
                    ByteBuffer input = codec.getInputBuffer(index);
                    input.clear();
                    input.put(yuv);
                    codec.queueInputBuffer(index, 0, yuv.length, ptsUs, 0);
                }
                // Draining after each frame frees output buffers, so the encoder can keep taking
                // input.
                drain(false);
            } catch (Exception e) {
                Log2Util.writeMsg(this, 0, "encode: " + e);
                if (fallback == null) fail(WRONG_CODEC, 0, 0, 0);
            }
        }

        /** Takes what the encoder has ready; at the end waits for its end-of-stream buffer. */
        private void drain(boolean end) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int idle = 0;
            // The loop ends as soon as fail drops the codec or sets the fallback writer.
            while (codec != null && fallback == null) {
                int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = codec.getOutputFormat();
                    // The output format's csd buffers carry the Annex-B SPS and PPS; nal[7] and
                    // nal[8] are their byte counts and nal[6] is the SEI count.
                    int[] nal = nalLengths(format.getByteBuffer("csd-0"), format.getByteBuffer("csd-1"));
                    if (nal[7] == 0 || nal[8] == 0) {
                        fail(WRONG_SPS_PPS, nal[7], nal[8], nal[6]);
                        return;
                    }
                    try {
                        // The muxer opens the file only once the encoder has proved itself by
                        // reporting its format.
                        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        track = muxer.addTrack(format);
                        muxer.start();
                    } catch (Exception e) {
                        fail(WRONG_CODEC, nal[7], nal[8], nal[6]);
                        return;
                    }
                    // After proof, the held JPEGs are dropped because the encoder now writes every
                    // picture.
                    proved = true;
                    heldJpegs.clear();
                    heldPts.clear();
                } else if (index >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(index);
                    // Config buffers are not written, because the muxer already has SPS and PPS
                    // from the format given to addTrack.
                    boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    if (!config && info.size > 0) {
                        // A picture arriving before any format change is treated as no SPS/PPS,
                        // and the picture's own NAL sizes are reported.
                        if (!proved) {
                            int[] nal = nalLengths(out);
                            codec.releaseOutputBuffer(index, false);
                            fail(WRONG_SPS_PPS, nal[7], nal[8], nal[6]);
                            return;
                        }
                        out.position(info.offset).limit(info.offset + info.size);
                        muxer.writeSampleData(track, out, info);
                        samples++;
                    }
                    codec.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
                } else if (!end || ++idle > 100) {
                    return;
                }
            }
        }

        private void finish() {
            try {
                if (codec != null && fallback == null) {
                    int index = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        // An empty buffer flagged end-of-stream, timed just past the last frame,
                        // makes the encoder flush.
                        codec.queueInputBuffer(index, 0, 0, lastPtsUs + 1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                    drain(true);
                    // If the stream ended without a format change, fail replays the held frames as
                    // JPEG pictures.
                    if (!proved && fallback == null) fail(WRONG_SPS_PPS, 0, 0, 0);
                }
            } catch (Exception e) {
                if (fallback == null) fail(WRONG_CODEC, 0, 0, 0);
            }
            // written is decided first; an error while stopping or closing then clears it.
            boolean written = samples > 0 || (fallback != null && fallback.getFrameCount() > 0);
            try {
                if (muxer != null) {
                    muxer.stop();
                    muxer.release();
                }
            } catch (Exception e) {
                written = false;
            }
            try {
                if (fallback != null) fallback.close();
            } catch (Exception e) {
                written = false;
            }
            releaseCodec();
            heldJpegs.clear();
            heldPts.clear();
            // A recording with no pictures, or one that could not be closed, is deleted, and
            // recoderEnd is not called.
            if (!written) {
                new File(path).delete();
            } else if (callback != null) {
                callback.recoderEnd(path);
            }
        }

        /**
         * Drops the encoder. Once it has written pictures, releasing the muxer stops it, which ends the
         * file with them; before that, JPEG pictures are written instead, beginning with the frames kept so far.
         */
        private void fail(int tag, int spsLen, int ppsLen, int seiLen) {
            releaseCodec();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                }
                muxer = null;
            }
            try {
                // With no samples, a new writer truncates the file at path, including any muxer
                // output, and the held frames are replayed in order. With samples, no writer is
                // made, and the held lists are already empty because proof cleared them.
                if (samples == 0) fallback = new JpegMp4Writer(path, width, height, frameRate);
                for (int i = 0; i < heldJpegs.size(); i++) {
                    fallback.addFrame(heldJpegs.get(i), heldPts.get(i));
                }
            } catch (Exception e) {
                Log2Util.writeMsg(this, 0, "writer: " + e);
            }
            heldJpegs.clear();
            heldPts.clear();
            // The callback runs on the worker thread.
            if (callback != null) callback.initMediaCodecFaild(tag, spsLen, ppsLen, seiLen);
        }

        private void releaseCodec() {
            if (codec == null) return;
            try {
                // stop can throw for a codec in an error state; release still runs.
                codec.stop();
            } catch (Exception e) {
            }
            codec.release();
            codec = null;
        }

    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Every held and fallback picture is compressed at quality 85.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /** ARGB to YUV 4:2:0 with interleaved U,V (BT.601, limited range). */
    private static void toNv12(int[] argb, byte[] yuv, int width, int height) {
        // The interleaved chroma starts after width*height luma bytes. One U,V pair is written per
        // even row and even column, which is one pair per 2x2 block.
        int uv = width * height;
        for (int j = 0, i = 0; j < height; j++) {
            for (int x = 0; x < width; x++, i++) {
                int r = (argb[i] >> 16) & 0xff, g = (argb[i] >> 8) & 0xff, b = argb[i] & 0xff;
                // White (255,255,255) gives 235 and black gives 16.
                yuv[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (x & 1) == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    /** Bytes per H.264 NAL unit type (6 SEI, 7 SPS, 8 PPS, ...) in Annex-B buffers. */
    private static int[] nalLengths(ByteBuffer... buffers) {
        // Slots are indexed by the low 5 bits of the NAL header byte, so every type fits.
        int[] lengths = new int[32];
        for (ByteBuffer buffer : buffers) {
            if (buffer == null) continue;
            // duplicate keeps the caller's buffer position and limit unchanged.
            ByteBuffer b = buffer.duplicate();
            int end = b.limit(), start = -1;
            for (int i = b.position(); i + 2 < end; i++) {
                // A 00 00 01 start code ends the previous unit, and the extra leading 0 of a
                // four-byte start code is not counted in that unit's length.
                if (b.get(i) == 0 && b.get(i + 1) == 0 && b.get(i + 2) == 1) {
                    if (start >= 0) lengths[b.get(start) & 0x1f] += i - start - (b.get(i - 1) == 0 ? 1 : 0);
                    start = i + 3;
                    i += 2;
                }
            }
            // The last unit runs to the buffer's limit.
            if (start >= 0 && start < end) lengths[b.get(start) & 0x1f] += end - start;
        }
        return lengths;
    }
}
