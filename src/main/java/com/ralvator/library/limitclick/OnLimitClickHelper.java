package com.ralvator.library.limitclick;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on only if at least LIMIT_TIME ms have passed since the last
 * click it passed on; quicker repeats are dropped.
 */
public class OnLimitClickHelper implements View.OnClickListener {

    private static final long LIMIT_TIME = 1000L;

    private final OnLimitClickListener onLimitClickListener;
    private long lastClickTime = -LIMIT_TIME;

    public OnLimitClickHelper(OnLimitClickListener onLimitClickListener) {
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
            onLimitClickListener.onClickLimit(v);
        }
    }

    public interface OnLimitClickListener {
        void onClickLimit(View v);
    }
}
