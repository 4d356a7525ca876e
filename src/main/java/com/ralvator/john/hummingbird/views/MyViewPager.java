/*
 * ViewPager whose swiping can be switched off with setScrollAble. When it is disabled, both touch
 * methods return false without calling ViewPager's handling. The pager then neither intercepts
 * gestures from its children nor consumes its own, so no swipe starts a page change.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    boolean isScrollAble = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollAble)
            return isScrollAble;
        else
            return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollAble)
            return isScrollAble;
        return super.onTouchEvent(ev);
    }

    public void setScrollAble(boolean scrollAble) {
        isScrollAble = scrollAble;
    }
}
