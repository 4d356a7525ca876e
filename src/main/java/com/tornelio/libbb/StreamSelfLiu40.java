/*
 * Runs a device video stream on a small thread pool. startStream launches a worker that holds
 * lockObject while it starts video on the native library or the tube, pulls frames in
 * doExecuteMJPEG and passes them with a rotation angle to the SurfaceView, then stops video. In
 * two-channel mode a second worker polls a heading, rotates the view and posts four eye values to
 * eyeHandler. The shared AtomicBoolean isRunning gates both loops: stopStream clears it, and
 * destroy then cancels the tube under the same lock. Brightness and battery reads also run on the
 * pool and report through a Handler or a cached field.
 */
package com.tornelio.libbb;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welnonia.devicelibrary.views.SurfaceView;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.LogCook;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能:设备视频流处理
 */

public class StreamSelfLiu40 {
    protected final String TAG = "StreamSelfLiu40";
    /**
     * When non-null, this takes precedence over mBebirdTube for preview, frames, heading and
     * battery.
     */
    private NativeLibs mNativeLibs = null;
    private BebirdTube mBebirdTube = null;

    private SurfaceView mSurfaceView;

    private Map<InetAddress, String> mBebirdList = null;

    /**
     * Only startStream's compareAndSet sets this, so a second start while running is ignored;
     * stopStream or an exception in the frame loop clears it, and that ends both worker loops.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private boolean isNeedTakePhoto = false;
    private boolean isNeedRecord = false;
    private boolean isRecording = false;
    private boolean isNewFrame = false;
    private int voltage = 0;
    private byte[] recordData = null;
    private Bitmap recordBmp = null;

    /**
     * Held by the video worker for the whole stream and taken by destroy, so Cancel cannot run on
     * the tube while the worker is inside its start, frame or stop calls.
     */
    private Object lockObject = new Object();
    /**
     * When true, selects the heading-polling worker and turns off per-frame rotation in
     * doExecuteMJPEG.
     */
    private boolean isTwoChannel = false;
    private boolean canAdjustBrightness = false;
    private Handler mHandler;

    /**
     * Static, so shared by all instances; when true every frame's angle rotates the view,
     * otherwise only changes of at least 3 degrees do.
     */
    private static boolean greater400 = true;


    public StreamSelfLiu40(BebirdTube bebirdTube) {
        mBebirdTube = bebirdTube;
        // Lets idle core threads exit after the 10-second keep-alive; EXECUTER already exists here
        // because field initializers run before the constructor body.
        EXECUTER.allowCoreThreadTimeOut(true);
    }

    public void setSurfaceView(SurfaceView view) {
        // Resetting lastAngle to -1 makes the next frame rotate the new view unconditionally.
        lastAngle = -1;
        mSurfaceView = view;
    }

    /// 设置 >400的处理方式
    public static void setGreater400(boolean b) {
        greater400 = b;
    }

    //固定线程池
    protected final ThreadPoolExecutor EXECUTER = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * With the unbounded LinkedBlockingQueue, the pool creates no more than these 3 threads; extra
     * tasks wait in the queue, so MAX_POOL_SIZE is never reached.
     */
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 10;
    /**
     * Fallback brightness sent when the device read fails; setCameraLightLocal or a successful
     * read updates it.
     */
    private int cameraLight = 70;//默认亮度中间值70

    private Handler eyeHandler = null;

    private final int WAITE_TIME = 7;

    public void setCameraLightLocal(int progress) {
        if (Httpbuild2.isLogCook)
            LogCook.e(TAG, "把亮度值保存在本地:" + progress);
        this.cameraLight = progress;
    }

    /**
     * 进入获取固件亮度
     */
    public void getCameraBrightness(final Handler handlerCamera) {
        // The read runs on a pool thread and normally reports as a message with what=2 and
        // arg1=brightness; if mBebirdTube is null, nothing is sent.
        EXECUTER.execute(new Runnable() {
            @Override
            public void run() {
                Message message;
                int value = -1;
                try {
                    if (mBebirdTube != null) {
                        value = mBebirdTube.SetCameraBrightness((byte) -2);//index = -2: get camera brightness
                        // Both -1 and 0 count as failure; for example, a reply of 0 sends the
                        // cached value, 70 by default.
                        if (value == -1 || value == 0) {
                            //读取亮度失败--使用保存的亮度
                            value = cameraLight;
                            if (Httpbuild2.isLogCook)
                                LogCook.e(TAG, "获取亮度值失败，使用保存的默认亮度:" + cameraLight);
                        } else {
                            cameraLight = value;
                            if (Httpbuild2.isLogCook) LogCook.e(TAG, "给默认亮度赋值：" + value);
                        }
                        message = Message.obtain();
                        message.what = 2;
                        message.arg1 = value;
                        handlerCamera.sendMessage(message);
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "取出亮度异常：" + exception.getMessage());
                    // The fallback goes out only when the device read itself threw; if value had
                    // already been set, the failure came later and no second message is sent.
                    if (value == -1) {
                        message = Message.obtain();
                        message.what = 2;
                        message.arg1 = cameraLight;
                        Log.e(TAG, "使用默认亮度赋值");
                        handlerCamera.sendMessage(message);
                    }
                }
            }
        });
    }

    public BebirdTube getmBebirdTube() {
        return mBebirdTube;
    }

    public void stopStream() {
        isRecording = false;
        isNeedRecord = false;
        // Clearing this ends both worker loops after their current iteration; the video worker
        // then stops preview or video itself.
        isRunning.set(false);
        if (Httpbuild2.isLogCook) LogCook.e(TAG, "调用stopStream()");
    }

    public void destroy() {
        stopStream();
        synchronized (lockObject) {
            // Taking lockObject waits until the video worker has left its loop and stopped video,
            // so Cancel runs after StopVideo.
            if (mBebirdTube != null) mBebirdTube.Cancel();
        }
    }

    public void startStream() {
        // compareAndSet makes a repeated start a no-op while a stream is running.
        if (!isRunning.compareAndSet(false, true)) return;
        if (isTwoChannel) {
            EXECUTER.execute(new Runnable() {
                @Override
                public void run() {
                    //取方向角
                    final short TOTAL_COUNT = 50;
                    short count = TOTAL_COUNT;
                    short wait = 20; //20ms wait time for each loop
                    float[] curAngle = {0.0f, 0.0f};
                    float acc = 0.0f;
                    boolean init_angle = true;
                    float[] eyeADegree = new float[2];
                    float[] eyeBDegree = new float[2];
                    float[] eyeCDegree = new float[2];
                    float[] eyeDDegree = new float[2];
                    if (mBebirdTube != null) mBebirdTube.ToggleAngle((byte) 1);//打开陀螺仪
                    // startStream has set isRunning already, so this 50 ms wait runs only when the
                    // stream was stopped again at once.
                    if (!isRunning.get()) {//如果主线程开始了初始化native值被置为true，这个就不用睡了
                        msleep(50);
                    }
                    while (isRunning.get()) {
                        if (mNativeLibs != null) {
                            curAngle[0] = mNativeLibs.getFrameDegree();
                            if (curAngle[0] > 0) {
                                // A positive frame degree is scaled by 57.29578 (degrees per
                                // radian); non-positive values become 0, and that later blocks
                                // rotation.
                                curAngle[0] *= 57.29578f;
                            } else {
                                curAngle[0] = 0f;
                            }
                        } else if (mBebirdTube != null) {
                            short[] angle = mBebirdTube.GetAngle();
                            // The array is accepted only with at least 16 entries and a heading at
                            // index 9 within 0..359; indexes 13 to 15, and 16 if present, carry
                            // the eye values.
                            if (angle != null && angle.length >= 16 && angle[9] <= 359 && angle[9] >= 0) {
                                count = TOTAL_COUNT;
                                curAngle[0] = angle[9];

                                //眼瞳数量和眼睛位置信息处理
                                if (eyeHandler != null) {
                                    eyeADegree[0] = angle[13];
                                    eyeBDegree[0] = angle[14];
                                    eyeCDegree[0] = angle[15];
                                    if (angle.length >= 17) {
                                        eyeDDegree[0] = angle[16];
                                    } else {
                                        eyeDDegree[0] = -1;
                                    }
                                }
                            } else {
                                // After 50 invalid reads in a row (about 50 × 20 ms, so roughly 1
                                // s), the angle feed is toggled off and on to restart it.
                                count--;
                                if (count == 0) {
                                    //调用关闭和打开角度从新拿消息
                                    mBebirdTube.ToggleAngle((byte) 0);
                                    msleep(20);
                                    mBebirdTube.ToggleAngle((byte) 1);
                                    count = TOTAL_COUNT;
                                }
                                msleep(20);
                                continue;//数据无效,不做后续操作
                            }
                        }

                        //把眼瞳信息发给eyeHandler
                        if (eyeHandler != null) {
                            eyeADegree[1] = eyeADegree[0];
                            eyeBDegree[1] = eyeBDegree[0];
                            eyeCDegree[1] = eyeCDegree[0];
                            eyeDDegree[1] = eyeDDegree[0];
                            // The four values are packed into what, arg1, arg2 and obj; a missing
                            // fourth value arrives as -1.
                            Message message = Message.obtain();
                            message.what = (int) eyeADegree[1];
                            message.arg1 = (int) eyeBDegree[1];
                            message.arg2 = (int) eyeCDegree[1];
                            message.obj = (int) eyeDDegree[1];
                            eyeHandler.sendMessage(message);
                        }

                        // Shortest angular distance: last 350 and current 10 give 340, which folds
                        // to 20.
                        acc = Math.abs(curAngle[1] - curAngle[0]);
                        if (acc > 180.0f) acc = 360.0f - acc;
                        //角度变化不小于3度时才旋转画面
                        if ((curAngle[0] > 0) && (acc >= 3)) {
                            // An exact 180-degree flip rotates the view only on the first
                            // qualifying update.
                            if ((acc < 180) || (init_angle == true)) {
                                init_angle = false;
                                if (mSurfaceView != null) {
                                    mSurfaceView.setRotate(curAngle[0]);
                                }
                            }
                            // The reference angle advances only when the change qualified, so slow
                            // drift builds up until it reaches 3 degrees.
                            curAngle[1] = curAngle[0];
                        }
                        msleep(wait);
                    }


                    if (mBebirdTube != null) mBebirdTube.ToggleAngle((byte) 0);
                }
            });
        }


        EXECUTER.execute(new Runnable() {
            @Override
            public void run() {
                // The lock is held for the whole stream, so destroy blocks until this worker
                // finishes.
                synchronized (lockObject) {
                    try {
                        if (!isRunning.get()) return; // stopped before this worker got the lock
                        if (mNativeLibs != null) mNativeLibs.startPreview();
                        else if (mBebirdTube != null) {
                            //调用StartVideo()
                            if (Httpbuild2.isLogCook)
                                LogCook.e(TAG, "调用mBebirdTube.StartVideo()*********");
                            mBebirdTube.StartVideo();
                        }

                        // Blocks until isRunning is cleared or frame fetching throws.
                        doExecuteMJPEG();
                        if (mNativeLibs != null) mNativeLibs.stopPreview();
                        else if (mBebirdTube != null) {
                            if (Httpbuild2.isLogCook)
                                LogCook.e(TAG, "图传线程结束调用mBebirdTube.StopVideo()");
                            mBebirdTube.StopVideo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        lockObject.notify();
                    }
                }
            }
        });
    }

    /**
     * Last angle applied in single-channel mode; -1 means none yet, which forces the next frame to
     * rotate.
     */
    float lastAngle = -1;

    private void doExecuteMJPEG() {
        long lastClock = System.currentTimeMillis();
        // One-element out-parameter filled by Get1Frame; its value is used as the frame's rotation
        // angle.
        float[] aclGyrValueAndNum = new float[1];
        boolean hasFrame = false;
        Bitmap bmp = null;
        int[] imgInfo = new int[1];
        LogCook.e(TAG, "当前线程:" + Thread.currentThread().getName());
        try {
            while (isRunning.get()) {
                if (mNativeLibs != null) {
                    bmp = mNativeLibs.getOneFrameBuffer();
                } else if (mBebirdTube != null) {
                    try {
                        bmp = mBebirdTube.Get1Frame(aclGyrValueAndNum, imgInfo);
                    } catch (Exception e) {
                        //取帧失败时沿用上一帧
                    }
                }
                // With no frame, the loop sleeps 5 ms. If no frame has been shown yet and more
                // than 2 s have passed since the last frame or restart, video is stopped and
                // started again and the timer resets. Once a frame has been shown, a gap of more
                // than 5 s clears hasFrame, so the next empty pass triggers that restart.
                if (bmp == null) {
                    msleep(5);
                    long distanceTime = System.currentTimeMillis() - lastClock;
                    //超过2秒没有画面且还没出过图时重启视频
                    if (distanceTime > 2 * 1000 && !hasFrame) {
                        //调用SotpVideo
                        mBebirdTube.StopVideo();
                        msleep(100);
                        lastClock = System.currentTimeMillis();
                        if (Httpbuild2.isLogCook)
                            LogCook.e(TAG, "调用:mBebirdTube.StartVideo() distanceTime = " + distanceTime);
                        mBebirdTube.StartVideo();
                    } else {
                        if (distanceTime > 5 * 1000) {
                            LogCook.e(TAG, "连续5秒黑屏，再startVideo");
                            hasFrame = false;
                        }
                    }
                    continue;
                }

                lastClock = System.currentTimeMillis();

                if (mSurfaceView != null) {
                    if (!isTwoChannel) {
                        // With greater400, every frame rotates the view; otherwise only a folded
                        // change of at least 3 degrees does, so a move from 1 to 359 is 2 and is
                        // skipped.
                        if (lastAngle >= 0) {
                            float acc = Math.abs(aclGyrValueAndNum[0] - lastAngle);
                            if (acc > 180.0f) acc = 360.0f - acc;
                            if (greater400) {
                                mSurfaceView.setRotate(aclGyrValueAndNum[0]);
                                lastAngle = aclGyrValueAndNum[0];
                            } else {
                                if (acc >= 3f) {
                                    mSurfaceView.setRotate(aclGyrValueAndNum[0]);
                                    lastAngle = aclGyrValueAndNum[0];
                                }
                            }
                        } else {
                            mSurfaceView.setRotate(aclGyrValueAndNum[0]);
                            lastAngle = aclGyrValueAndNum[0];
                        }
                    }
                    mSurfaceView.SetBitmap(bmp);
                }
                hasFrame = true;
            }
        } catch (Exception e) {
            // Any exception ends the stream for both workers by clearing isRunning.
            isRunning.set(false);
            Log.e(TAG, "获取图片异常");
        }
    }

    /**
     * 获取电量值
     *
     * @return 电量值, 没有设备时返回-1
     */
    public int getBatteryVoltage() {
        if (mNativeLibs != null) {
            // The low 16 bits, taken as signed, map linearly: 3500 gives 0, 3750 gives 50 and 4000
            // gives 100. Bit 16 then adds 0x20000 if set, otherwise 0x10000, so 3750 with the bit
            // clear returns 65586.
            int bat = NativeLibs.libBBCmdGetRemoteBattery();
            voltage = (int) (((float) ((short) (bat & 0xFFFF)) - 3500) / 500 * 100);
            bat = ((bat >> 16) & 1) > 0 ? 0x20000 : 0x10000;
            voltage += bat;
        } else if (mBebirdTube != null) {
            // The tube read is asynchronous: this call returns the previous voltage, and the pool
            // thread updates the field for a later call.
            EXECUTER.execute(new Runnable() {
                @Override
                public void run() {
                    voltage = mBebirdTube.GetBatteryVoltage();
                }
            });
        } else {
            return -1;
        }
        return voltage;
    }

    private void setRecordData(byte[] data, Bitmap bmp) {
        // Stores only the first frame after isNewFrame is cleared; later frames are dropped until
        // it is reset.
        if (!isNewFrame) {
            isNewFrame = true;
            recordData = data;
            recordBmp = bmp;
        }
    }

    /**
     * Interrupts are swallowed, so the worker loops stop only through isRunning.
     */
    private void msleep(int value) {
        try {
            Thread.sleep(value);
        } catch (InterruptedException e) {

        }
    }

}
