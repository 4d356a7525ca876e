/*
 * Throttles the platform orientation listener: a reading is passed to the registered
 * OnOrientationChangeListener only if at least 300 ms have gone by since the last one passed on.
 */
package com.ralvator.john.hummingbird.works.controller;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationHelper extends OrientationEventListener {
    private OnOrientationChangeListener mOnOrientationChangeListener;
    private long mLastTime;

    public OrientationHelper(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long currentTime = System.currentTimeMillis();
        // mLastTime advances even when no listener is set, and readings inside the 300 ms window
        // are dropped, not delayed.
        if (currentTime - mLastTime < 300) return;
        if (mOnOrientationChangeListener != null) {
            mOnOrientationChangeListener.onOrientationChanged(orientation);
        }
        mLastTime = currentTime;
    }


    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.mOnOrientationChangeListener = listener;
    }

    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}
