/*
 * Transparent touch layer over the live picture that turns raw touches into callbacks.
 * onTouchEvent sends events with two or more pointers to its own rotation tracking and every other
 * event to a GestureDetector, which reports single taps, double taps and horizontal flings.
 * Rotation and wide/focus state live in fields that refreshUI, setIsTweezerMode and
 * tweerSpoonSwitch change, and the fling check reads them.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralvator.john.hummingbird.interfaces.TweerSpoonSwitchListener;

/**
 * The gesture layer over the live picture: a tap toggles the controls, a horizontal fling
 * switches between wide and focus view (ear spoon only, not while the tweezer is in use), two
 * fingers turn the picture and a double tap turns it back.
 */
public class TagScrollView extends View implements TweerSpoonSwitchListener {

    /**
     * The owner sets this with setTagScrollCallBack; with none set, the gestures still update the
     * fields but report nothing.
     */
    public interface TagScrollCallBack {
        void onFlingCallBack(boolean isWide);

        void onRotateCallBack(float roate);

        void onClearGestureAngle();
    }

    public interface OnSingleTagListener {
        void onSingleTagConfirm();
    }

    private TagScrollCallBack tagScrollCallBack;
    private OnSingleTagListener onSingleTagListener;
    private final GestureDetector gestureDetector;
    private boolean multiMode;
    private boolean isTweezerMode;
    /**
     * Starts in wide view, and refreshUI(0) returns to it.
     */
    private boolean isWide = true;
    private float rotateAngle;
    /**
     * NaN means no earlier two-finger angle, so the next move only records a starting angle.
     */
    private float lastFingerAngle = Float.NaN;

    public TagScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep following the gesture, which it
                // needs to report a tap, a double tap or a fling.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTagListener != null) {
                    onSingleTagListener.onSingleTagConfirm();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Resets the local angle as well, so the next two-finger turn adds from zero.
                rotateAngle = 0;
                if (tagScrollCallBack != null) {
                    tagScrollCallBack.onClearGestureAngle();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignored in tweezer mode and when the fling is at least as vertical as
                // horizontal, for example velocityX 300 and velocityY -500.
                if (isTweezerMode || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A rightward fling asks for wide view and a leftward one for focus; a fling in
                // the direction of the current view sends no callback.
                boolean wide = velocityX > 0;
                if (wide != isWide) {
                    isWide = wide;
                    if (tagScrollCallBack != null) {
                        tagScrollCallBack.onFlingCallBack(isWide);
                    }
                }
                return true;
            }
        });
    }

    public void setTagScrollCallBack(TagScrollCallBack tagScrollCallBack) {
        this.tagScrollCallBack = tagScrollCallBack;
    }

    public void setOnSingleTagListener(OnSingleTagListener onSingleTagListener) {
        this.onSingleTagListener = onSingleTagListener;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setIsTweezerMode(boolean isTweezerMode) {
        this.isTweezerMode = isTweezerMode;
    }

    /**
     * 1 shows the multi-tool (spoon / tweezer) mode, 0 the single wide / focus mode, which starts
     * wide again.
     */
    public void refreshUI(int multi) {
        // Any value other than 1 counts as single mode, which also clears tweezer mode.
        multiMode = multi == 1;
        if (!multiMode) {
            isTweezerMode = false;
            isWide = true;
        }
        invalidate();
    }

    @Override
    public void tweerSpoonSwitch(boolean status) {
        isTweezerMode = status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // Direction from finger 0 to finger 1 in degrees, between -180 and 180.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastFingerAngle)) {
                // Adds this move's change to the total; with a total of 30, a last angle of 10 and
                // a new angle of 25 it becomes 45. The remainder keeps the total between -360 and
                // 360.
                rotateAngle = (rotateAngle + angle - lastFingerAngle) % 360;
                if (tagScrollCallBack != null) {
                    tagScrollCallBack.onRotateCallBack(rotateAngle);
                }
            }
            // On a finger lifting the angle is forgotten, so a new finger pair starts fresh
            // instead of jumping by the gap between the two pairs.
            lastFingerAngle = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? Float.NaN : angle;
            return true;
        }
        // Single-finger events go to the detector only; events with two or more pointers never
        // reach it.
        lastFingerAngle = Float.NaN;
        return gestureDetector.onTouchEvent(event);
    }
}
