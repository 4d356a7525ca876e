/*
 * Drops clicks that come within two seconds of the last click passed on to the listener; each
 * click that passes restarts the interval.
 */
package com.ralvator.library.limitclick;

import android.os.SystemClock;
import android.view.View;

/**
 * Like OnLimitClickHelper with a longer limit: clicks within LIMIT_TIME ms of the last click
 * passed on are dropped.
 */
public class OnLimitClickLongHelper implements View.OnClickListener {

    private static final long LIMIT_TIME = 2000L;

    private final OnLimitClickListener onLimitClickListener;
    /**
     * Starting at minus LIMIT_TIME lets the first click pass even when the elapsed clock is small,
     * e.g. now 500: 500 - (-2000) = 2500, which is not under 2000.
     */
    private long lastClickTime = -LIMIT_TIME;

    public OnLimitClickLongHelper(OnLimitClickListener onLimitClickListener) {
        this.onLimitClickListener = onLimitClickListener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < LIMIT_TIME) {
            return;
        }
        lastClickTime = now;
        if (onLimitClickListener != null) {
            onLimitClickListener.onClickLongLimit(v);
        }
    }

    public interface OnLimitClickListener {
        void onClickLongLimit(View v);
    }
}
