/*
 * Turns queued Bitmaps into encoded video by converting each one to a YUV 4:2:0 semi-planar byte
 * array and feeding it to the MediaCodec of a wrapped VideoEncoder. feedBitmap appends frames to a
 * shared list under that list's lock. prepare must run on a thread that has a Looper and after
 * setCallback; it starts one background thread running dataDispatch, which takes frames, paces
 * them, fills codec input buffers and then drains output through dataDeliver. Output and error
 * events are posted to a Handler on the preparing thread, and stop sets a shared flag that ends
 * both loops and drops any events still queued.
 */
package com.welnonia.devicelibrary.mjpegviews.mediautils;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

class BmpEncoder implements Encoder {

    private String TAG = "BmpEncoder";

    private final VideoEncoder mEncoder;
    private int mFramerate;
    private int mColorFormat;

    private BaseEncoder.Callback mCallback;
    private CallbackDelegate mCallbackDelegate;
    private LinkedList<MediaCodec.BufferInfo> mCachedInfos = new LinkedList<>();
    private Executor mExecutor = Executors.newSingleThreadExecutor();
    private AtomicBoolean mForceStop = new AtomicBoolean(false);

    BmpEncoder(VideoEncodeConfig config) {
        mEncoder = new VideoEncoder(config);
        mFramerate = config.framerate;
        mColorFormat = config.toFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }

    @Override
    public void prepare() throws IOException {
        mEncoder.prepare();

        // Looper.myLooper returns null on a thread without a looper, so prepare then fails with a
        // NullPointerException carrying this message; otherwise every callback later runs on this
        // thread.
        Looper looper = Objects.requireNonNull(Looper.myLooper(), "cannot find looper");
        // The delegate keeps the callback present at this moment, so a setCallback call after
        // prepare does not change where events go.
        mCallbackDelegate = new CallbackDelegate(looper, mCallback);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dataDispatch();
            }
        });
    }

    @Override
    public void stop() {
        // Locking the flag makes setting it and clearing queued messages atomic with respect to
        // the worker's check-then-post blocks, so no new event is posted once this block finishes.
        synchronized (mForceStop) {
            mForceStop.set(true);
            if (null != mCallbackDelegate) {
                mCallbackDelegate.removeCallbacksAndMessages(null);
            }
        }
        mEncoder.stop();
    }

    @Override
    public void release() {
        mEncoder.release();
    }

    @Override
    public void setCallback(Callback callback) {
        // Only BaseEncoder.Callback is accepted and anything else throws; after the cast the call
        // resolves to the more specific overload below, not back to this method.
        if (!(callback instanceof BaseEncoder.Callback)) {
            throw new IllegalArgumentException("Invalid argument");
        }
        setCallback((BaseEncoder.Callback) callback);
    }

    /**
     * Lets the callback receiver return an output buffer by the index it got in
     * onOutputBufferAvailable.
     */
    void releaseOutputBuffer(int index) {
        mEncoder.releaseOutputBuffer(index);
    }

    ByteBuffer getOutputBuffer(int index) {
        return mEncoder.getOutputBuffer(index);
    }

    public void setCallback(BaseEncoder.Callback callback) {
        mCallback = callback;
    }

    // 缓存的Bitmap帧数
    int bitmapNumber = 0;
    /**
     * bitmapNumber counts frames accepted by feedBitmap; dealBitmapCount counts frames that
     * reached processing in dataDispatch.
     */
    int dealBitmapCount = 0;
    private LinkedList<Bitmap> mListBitmap = new LinkedList();

    // 接收数据
    public void feedBitmap(Bitmap bitmap) {
        // Once 6000 bitmaps are queued, further frames are dropped. Bitmaps are stored by
        // reference and read later on the worker thread, so the caller must not recycle or change
        // one until it has been encoded.
        synchronized (mListBitmap) {

            if (lastFeedTime == 0) {
                lastFeedTime = System.currentTimeMillis();
            }

            lastFeedTime = System.currentTimeMillis();

            if (mListBitmap.size() < 6000) {
                mListBitmap.add(bitmap);
                bitmapNumber++;
            }

        }
    }



    private Executor myExecutor = Executors.newSingleThreadExecutor();
    /**
     * Target gap between frames in milliseconds; dataDispatch sleeps to stretch shorter gaps
     * toward it.
     */
    private int standBitmapTime = 50;
    private long lastFeedTime = 0;

    /**
     * 从队列中获取Bitamp byte
     *
     */
    private void dataDispatch() {
        // Width and Height stay -1 until the first frame, which sizes argb and byteArray; every
        // later bitmap is assumed to have that same size.
        byte[] byteArray = null;
        int[] argb = null;
        int Width = -1;
        int Height = -1;
        Bitmap bmp = null;
        // Times at which the previous and current frames were taken from the list; -1 means there
        // is no previous frame yet.
        long lastTime = -1;
        long currTime = -1;
        int index = 0;
        long baseTime = 0;

        while (true) {
            if (mForceStop.get()) {
                break;//停止时退出
            }

            int size = 0;

            synchronized (mListBitmap) {
                if (mListBitmap.size() > 0) {
                    if (mListBitmap.size() > 5000) {
                        mListBitmap.removeFirst();//保护机制,预防线程一直不释放,最多不能超过5000个bitmap空间
                    }

                    long currTimeLock = System.currentTimeMillis();
                    // When only one bitmap remains it is read but left in the list, so a stalled
                    // feeder makes the same frame encode again on each pass until a newer one
                    // arrives.
                    Bitmap bmpLock = mListBitmap.getFirst();
                    if (mListBitmap.size() > 1) {
                        mListBitmap.removeFirst();// 一个一个的取出Bitmap
                    }

                    bmp = bmpLock;
                    // Count left after removal, used below to shorten the pacing sleep.
                    size = mListBitmap.size();
                    lastTime = currTime;// 上一帧
                    currTime = currTimeLock;// 当前视频帧
                } else {
                    bmp = null;
                }
            }

            if (bmp == null) {
                try {
                    Thread.sleep(2);//未获取到新数据,这里进行延时,防止循环循环空转,造成CPU的过高负载
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            // Example: frames taken 20 ms apart with 5 left gives forAdd 10 and a 20 ms sleep;
            // with 30 left, forAdd is 15 and the sleep is 15 ms; with 0 or 15 to 25 left, forAdd
            // is 0 and the sleep is 30 ms.
            if (lastTime != -1) {
                long intervalTime = currTime - lastTime; //intervalTime:一帧图片显示时间。
                if (intervalTime < standBitmapTime && intervalTime >= 0) {
                    long sleepTem = 0;

                    // 根据队列中剩余的帧数调整等待时间
                    int forAdd = 15;
                    if (size > 0 && size < 15) {
                        forAdd = 10;
                    } else if (size <= 25) {
                        forAdd = 0;
                    }
                    sleepTem = standBitmapTime - intervalTime - forAdd;
                    if (sleepTem > 0) {
                        try {
                            Thread.sleep(sleepTem);
                            // Resetting currTime to the wake time makes the next gap count from
                            // when this frame actually went out.
                            currTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //处理数据
            if (baseTime == 0) {
                baseTime = System.currentTimeMillis();
            }
            dealBitmapCount++;

            if (bmp != null) {
                try {

                    // The output array holds 1.5 bytes per pixel, a full luma plane plus half as
                    // many interleaved chroma bytes; for 640x480 that is 307200 + 153600 = 460800.
                    if (Width < 0 || Height < 0) {

                        Width = bmp.getWidth();
                        Height = bmp.getHeight();

                        argb = new int[Width * Height];

                        byteArray = new byte[(Width * Height >> 1) * 3];
                    }

                    // Any exception here is ignored, and the previous contents of byteArray are
                    // still queued below.
                    bmp.getPixels(argb, 0, Width, 0, 0, Width, Height);
                    encodeYUV420SP(byteArray, argb, Width, Height);


                } catch (Exception ex) {
                }
            }

            int inputBufferIndex = -1;

            // byteArray is null only until the first frame has been sized.
            if (byteArray == null) {
                continue;
            }

            try {
                // A timeout of -1 blocks until an input buffer is free; if the call throws, the
                // index stays -1 and this frame is skipped.
                inputBufferIndex = mEncoder.getEncoder().dequeueInputBuffer(-1);
            } catch (Exception ex) {
                inputBufferIndex = -1;
            }

            if (inputBufferIndex >= 0) {
                try {
                    ByteBuffer inputBuffer = mEncoder.getEncoder().getInputBuffer(inputBufferIndex);
                    inputBuffer.clear();
                    inputBuffer.put(byteArray);
                    // The timestamp comes from the frame counter, not the clock, so pacing sleeps
                    // do not change it.
                    mEncoder.getEncoder().queueInputBuffer(inputBufferIndex, 0, byteArray.length,
                            computePresentationTime(index++), 0);

                    dataDeliver();
                } catch (Exception ex) {
                    // A queueing failure is reported once unless stop is under way, and then the
                    // worker thread ends.
                    synchronized (mForceStop) {
                        if (!mForceStop.get()) {
                            mCallbackDelegate.onError(this, ex);
                        }
                    }
                    break;
                }
            }
        }

    }


    /**
     * Drains ready output after each input. Each pass takes a cached BufferInfo or makes a new
     * one. Infos handed to the callback are never reused, and the info from the closing negative
     * result is cleared and cached, so the cache holds at most one.
     */
    private void dataDeliver() {
        while (true) {
            if (mForceStop.get()) {
                break;
            }
            MediaCodec.BufferInfo mediaBufferInfo = mCachedInfos.poll();
            if (mediaBufferInfo == null) {
                mediaBufferInfo = new MediaCodec.BufferInfo();
            }

            // A 1 microsecond timeout makes this effectively non-blocking.
            int index = mEncoder.getEncoder().dequeueOutputBuffer(mediaBufferInfo, 1);
            // The format change is a negative index, so after it is posted the loop also ends
            // below, and any output waits until the next frame is queued.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (mForceStop) {
                    if (!mForceStop.get()) {
                        mCallbackDelegate.onOutputFormatChanged(mEncoder, mEncoder.getEncoder().getOutputFormat());
                    }
                }
            }
            if (index < 0) {
                mediaBufferInfo.set(0, 0, 0, 0);
                mCachedInfos.offer(mediaBufferInfo);
                break;
            }
            synchronized (mForceStop) {
                if (!mForceStop.get()) {
                    mCallbackDelegate.onOutputBufferAvailable(mEncoder, index, mediaBufferInfo);
                }
            }
        }
    }

    /**
     * Writes BT.601 limited-range luma for every pixel, then U,V pairs from the top-left pixel of
     * each 2x2 block; for example, white (255,255,255) becomes Y 235, U 128, V 128.
     */
    private void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {

        int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        int R, G, B, Y, U, V;
        int index = 0;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                try {
                    // Alpha is ignored; only the RGB bytes of each ARGB int are used.
                    R = (argb[index] & 0xff0000) >> 16;
                    G = (argb[index] & 0xff00) >> 8;
                    B = (argb[index] & 0xff) >> 0;

                    Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                    U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                    V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                    yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                    // index counts pixels across rows, so for even widths this picks even columns
                    // on even rows.
                    if (j % 2 == 0 && index % 2 == 0) {
                        yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                        yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    }
                    index++;

                } catch (Exception ex) {
                    // On an exception, such as arrays smaller than width*height, the rest of the
                    // output keeps its old bytes.
                    Log.e(TAG, "encode exception: " + ex.getMessage());
                    return;
                }

            }
        }
    }



    /**
     * Example: frame 30 at 15 fps gives 30 * 1000000 / 15 = 2000000 microseconds; a framerate of 0
     * throws ArithmeticException, which dataDispatch reports through onError.
     */
    private long computePresentationTime(int frameIndex) {
        return (long) frameIndex * 1000000L / (long) this.mFramerate;
    }

    //回调信息转发
    private static class CallbackDelegate extends Handler {
        /**
         * Each method posts a Runnable to this Handler, so callbacks run on the looper thread
         * rather than the encoding thread, and the null check happens only when the message runs.
         */
        private BaseEncoder.Callback mCallback;

        CallbackDelegate(Looper looper, BaseEncoder.Callback callback) {
            super(looper);
            mCallback = callback;
        }

        void onError(final Encoder encoder, final Exception exception) {
            Message.obtain(this, () -> {
                if (mCallback != null) {
                    mCallback.onError(encoder, exception);
                }
            }).sendToTarget();
        }

        void onOutputFormatChanged(final BaseEncoder encoder, final MediaFormat format) {
            Message.obtain(this, () -> {
                if (mCallback != null) {
                    mCallback.onOutputFormatChanged(encoder, format);
                }
            }).sendToTarget();
        }

        /**
         * The info object is passed without copying; dataDeliver does not reuse it, so its fields
         * are unchanged when the Runnable runs.
         */
        void onOutputBufferAvailable(final BaseEncoder encoder, final int index, final MediaCodec.BufferInfo info) {
            Message.obtain(this, () -> {
                if (mCallback != null) {
                    mCallback.onOutputBufferAvailable(encoder, index, info);
                }
            }).sendToTarget();
        }
    }
}
