/*
 * Runnable template that runs onPreRun, the required onRun, then onFinRun in that order; onFinRun
 * is skipped if onRun throws.
 */
package com.rich.player.asynplay;

public abstract class PlayMusicRunnable implements Runnable {

    @Override
    public void run() {
        onPreRun();
        onRun();
        onFinRun();
    }

    public abstract void onRun();

    public void onPreRun(){

    }

    public void onFinRun(){

    }
}
