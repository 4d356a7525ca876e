/*
 * Owns one background looper thread and offers post, delayed post and removal of Runnables on it,
 * so tasks from any thread run there one at a time in order. The single instance is created lazily
 * with double-checked locking. Its constructor starts the thread and waits for the looper. The
 * Handler is then created either in onLooperPrepared or right after getLooper returns, whichever
 * takes the lock first.
 */
package com.rich.player.asynplay;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayMsgCenter {

    private static final String TAG = "PlayMsgCenter";

    private static volatile PlayMsgCenter playMsgCenter;
    private HandlerThread handlerThread;
    private volatile Handler handler;

    /**
     * Per-instance counter starting at 0, so the worker thread is named PlayMsgCenter0.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);


    public static PlayMsgCenter getInstance(){

        if(playMsgCenter==null){
            synchronized (PlayMsgCenter.class){
                if(playMsgCenter==null){
                    playMsgCenter = new PlayMsgCenter();
                    return playMsgCenter;
                }
            }
        }
        return playMsgCenter;
    }

    private PlayMsgCenter() {

        init();
    }

    private void init(){

        handlerThread = new HandlerThread("PlayMsgCenter"+atomicInteger.getAndAdd(1)){

            @Override
            protected void onLooperPrepared() {
                Looper looper = handlerThread.getLooper();
                // Set on the worker thread once its looper exists, unless init has already set it.
                synchronized (PlayMsgCenter.this) {
                    if (handler == null) {
                        handler = new Handler(looper);
                    }
                }
            }

            @Override
            public void run() {
                // super.run() loops until the looper quits; only then does onThreadStoped run, on
                // the worker thread.
                super.run();
                onThreadStoped();
            }
        };

        handlerThread.start();
        // getLooper() blocks until the looper is prepared, so the handler exists before construction ends.
        Looper looper = handlerThread.getLooper();
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(looper);
            }
        }
    }

    public void onThreadStoped(){
    }


    public void post(Runnable runnable) {

        Handler handler = this.handler;
        // Tasks posted while no handler exists are dropped without notice rather than queued.
        if(handler == null){
            return;
        }
        handler.post(runnable);
    }

    public void postDelay(Runnable runnable,long startDelay){

        Handler handler = this.handler;
        // the handler only exists once the worker thread's looper is ready
        if(handler == null){
            return;
        }
        handler.postDelayed(runnable,startDelay);
    }

    public void remove(Runnable runnable) {

        Handler handler = this.handler;
        if(handler == null){
            return;
        }
        handler.removeCallbacks(runnable);
    }

}
