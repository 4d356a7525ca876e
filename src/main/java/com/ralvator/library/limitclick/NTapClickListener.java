package com.ralvator.library.limitclick;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Runs an action when a view is tapped {@code taps} times within {@code windowMillis} ms; the
 * count then starts again.
 */
public class NTapClickListener implements View.OnClickListener {

    private final int taps;
    private final long windowMillis;
    private final Runnable action;
    private final ArrayDeque<Long> tapTimes = new ArrayDeque<>();

    public NTapClickListener(int taps, long windowMillis, Runnable action) {
        this.taps = taps;
        this.windowMillis = windowMillis;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        tapTimes.addLast(now);
        while (now - tapTimes.peekFirst() > windowMillis) {
            tapTimes.removeFirst();
        }
        if (tapTimes.size() >= taps) {
            tapTimes.clear();
            action.run();
        }
    }
}
