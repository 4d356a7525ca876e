/*
 * Wraps the platform orientation sensor listener and passes raw orientation readings to one
 * registered callback, at most once every 300 ms.
 */
package com.ralvator.sciencemirror.works.controller;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationHelper extends OrientationEventListener {
  private OnOrientationChangeListener mOnOrientationChangeListener;
  private long mLastTime;

  public OrientationHelper(Context context) {
    super(context);
  }

  @Override public void onOrientationChanged(int orientation) {
    long now = System.currentTimeMillis();
    // mLastTime starts at 0, so the first reading always passes; readings at t, t+100 and t+350 ms
    // forward only the first and the third.
    if (now - mLastTime < 300) {
      return;
    }

    if (mOnOrientationChangeListener != null) {
      mOnOrientationChangeListener.onOrientationChanged(orientation);
    }

    mLastTime = now;
  }

  public void setOnOrientationChangeListener(OnOrientationChangeListener onOrientationChangeListener) {
    mOnOrientationChangeListener = onOrientationChangeListener;
  }

  public interface OnOrientationChangeListener {
    void onOrientationChanged(int orientation);
  }
}
