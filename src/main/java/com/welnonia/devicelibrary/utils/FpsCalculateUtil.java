/*
 * Estimates the camera frame rate and reacts to long runs of low rates. Callers report frames
 * through fpsCounter; two RxJava timers on the io scheduler, both stopped when the activity is
 * destroyed, do the rest. The one-second timer drains the frame count into calculateFpsLow, which
 * counts consecutive low seconds. The three-second timer runs fpsCallback, which calls the
 * subclass's changeWifiChannels once that run is long enough and the camera has been marked
 * started.
 */
package com.welnonia.devicelibrary.utils;

import android.util.Log;

import com.ralvator.library.activitys.BaseActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class FpsCalculateUtil {
    private String TAG="FpsCalculateUtil";
    private BaseActivity activity;
    private boolean isStation;
    private boolean isCalculateFps;
    /**
     * Once set it is never cleared, and both timers return at once on each later tick.
     */
    private boolean stopCalculateFrame = false;
    private boolean haveStartCamera=false;
    /**
     * Counts of frames and of periods; only the two Wi-Fi channel values are read in this class.
     */
    int LOW_EAST_TIMES_STATION = 5;
    int LOW_EAST_FRAME_STATION = 3;
    int LOW_TIMES_WIFI_CHANNEL = 3;
    int LOW_EAST_FRAME_WIFI_CHANNEL = 3;
    /**
     * Consecutive one-second samples at or below the low-frame limit, reset by any higher sample
     * or while the camera is not started.
     */
    volatile int lowFrameCounter = 0;
    /**
     * Guarded by the instance lock, since fpsCounter and the timer thread both touch it.
     */
    int frameCounter = 0;

    /**
     * Timers start from the constructor; a null activity means no timers and no callbacks.
     */
    public FpsCalculateUtil(BaseActivity activity, boolean isStation, boolean isCalculateFps) {
        this.activity = activity;
        this.isStation = isStation;
        this.isCalculateFps = isCalculateFps;
        startCount();
    }

    /**
     * Capped at 50 per sample, so a reported rate never exceeds 50.
     */
    public synchronized void fpsCounter() {
        if (frameCounter < 50) {
            frameCounter++;
        }
    }

    private void startCount() {
        if (activity == null) {
            return;
        }
        // Both timers wait two seconds before the first tick; DROP skips ticks that arrive while a
        // callback is still running.
        try {
            //一秒回调一次
            Observable.interval(2000, 1000, TimeUnit.MILLISECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@io.reactivex.rxjava3.annotations.NonNull Long aLong) throws Throwable {
                            try {
                                if (stopCalculateFrame) {
                                    return;
                                }

                                int count;
                                // Reading and zeroing under one lock means a frame counted in
                                // between lands in the next sample, not lost.
                                synchronized (FpsCalculateUtil.this) {
                                    count = frameCounter;
                                    frameCounter = 0;
                                }
                                calculateFpsLow(count);
                            } catch (Exception e) {

                            }
                        }
                    });

            //一个周期回调一次 检查到低帧频率做相关处理
            Observable.interval(2000, LOW_TIMES_WIFI_CHANNEL * 1000, TimeUnit.MILLISECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@io.reactivex.rxjava3.annotations.NonNull Long aLong) throws Throwable {
                            try {
                                if (stopCalculateFrame) {
                                    return;
                                }
                                fpsCallback();
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * The hook sees every sample before the low counter is updated. Example: samples 2, 1, 3, 0
     * give a counter of 4; a sample of 4 resets it to 0.
     */
    private void calculateFpsLow(int count) {
        fpsCall(count);
        synchronized (this) {
            if (count <= LOW_EAST_FRAME_WIFI_CHANNEL) {
                lowFrameCounter = lowFrameCounter + 1;
            } else {
                lowFrameCounter = 0;
            }
        }
    }

    public abstract void fpsTooLowBackForStation();
    public abstract void changeWifiChannels();

    /**
     * Empty hook that subclasses may override to receive each one-second frame count.
     */
    public void fpsCall(int count) {

    }

    /**
     * Does nothing unless built with isCalculateFps.
     */
    public void fpsCallback() {
        try {
            if (isCalculateFps) {
                // Before the camera starts, low samples are discarded so startup cannot trigger a
                // channel change.
                if(!haveStartCamera){
                    synchronized (this) {
                        lowFrameCounter=0;
                    }
                    return;
                }
                // Needs more than three low samples, so four or more in a row. The counter is not
                // reset here, so the call repeats every three seconds while the rate stays low.
                if (lowFrameCounter > LOW_TIMES_WIFI_CHANNEL) {
                    changeWifiChannels();
                }

            }
        } catch (Exception e) {

        }
    }

    public void setStopCalculateFrame() {
        stopCalculateFrame = true;
    }

    /**
     * A false value makes the next periodic check clear the low counter again.
     */
    public void setHaveStartCamera(boolean haveStartCamera) {
        Log.e(TAG,"startCamera："+haveStartCamera);
        this.haveStartCamera = haveStartCamera;
    }
}
