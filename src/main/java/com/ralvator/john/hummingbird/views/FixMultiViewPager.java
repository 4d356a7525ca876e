/*
 * ViewPager that survives an IllegalArgumentException thrown while it checks touch events for
 * interception, which the class note ties to multi-touch.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 解决多点触摸时候闪退的BUG
 */
public class FixMultiViewPager extends ViewPager {
    public FixMultiViewPager(Context context) {
        super(context);
    }

    public FixMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final String TAG = "FixMultiViewPager";

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When that exception occurs, the event is logged and not intercepted, so it goes on
            // to the child views instead of the pager.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "onInterceptTouchEvent() ", e);
            e.printStackTrace();
            return false;
        }
    }

}
