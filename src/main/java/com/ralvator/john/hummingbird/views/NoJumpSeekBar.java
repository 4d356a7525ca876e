/*
 * Seek bar that moves by the distance the finger travels instead of jumping the thumb to the touch
 * point. ACTION_DOWN starts a drag; each large enough move becomes a progress change applied
 * through the overridden setProgress; ACTION_UP or ACTION_CANCEL ends the drag. MoveCallback
 * receives onFingerDown, then one moveCallback for each applied step, then onFingerUp.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 一个不会自行跳动的Seekbar，但是手动设置进度依旧可以改变进度
 */
public class NoJumpSeekBar extends AppCompatSeekBar {
    private String TAG = "NoJumpSeekBar";
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set, every setProgress
     * call, including ones from other code, is also reported to moveCallback.
     */
    private boolean mIsUserDragging = false;
    private float mLastX;
    private int mOffsetProgress = 0;

    public MoveCallback moveCallback;


    public NoJumpSeekBar(Context context) {
        super(context);
    }

    public NoJumpSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoJumpSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled bar consumes nothing, so the parent gets the chance to handle the touch.
        if (!isEnabled()) {
            return false;
        }


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mIsUserDragging = true;
                mOffsetProgress = 0;
                setPressed(true);
                // 拦截父视图的触摸事件，防止事件冲突
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (moveCallback != null) {
                    moveCallback.onFingerDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsUserDragging) {
                    return true;
                }
                float currentX = event.getX();
                float deltaX = currentX - mLastX;

                // mLastX advances only when the move is applied, so steps of 5px or less add up
                // until the finger has moved far enough.
                if (Math.abs(deltaX) > 5) {
                    mLastX = currentX;
                    // Width of the track between the paddings. It is 0 before layout, in which
                    // case the move is ignored.
                    int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    if (barWidth > 0) {
                        // A move is scaled by track width against max. On a 500px track with max
                        // 100, a 25px drag adds 25 / 500 * 100 = 5, which is then rounded and
                        // clamped to the range 0 to max.
                        float touchProgress = (deltaX / barWidth) * getMax();
                        int newProgress = Math.round(getProgress() + touchProgress);
                        if (newProgress < 0) {
                            newProgress = 0;
                        }
                        if (newProgress > getMax()) {
                            newProgress = getMax();
                        }
                        setProgress(newProgress);
                    }
                }

                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // onFingerUp runs while mIsUserDragging is still true.
                if (moveCallback != null) {
                    moveCallback.onFingerUp();
                }
                mIsUserDragging = false;
                setPressed(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);

        }

    }

    @Override
    public void setProgress(int progress) {
        if (mIsUserDragging) {
            super.setProgress(progress + mOffsetProgress);
            if (moveCallback != null) {
                moveCallback.moveCallback(progress + mOffsetProgress);
            }
        } else {
            super.setProgress(progress);
        }
    }


    public void setMoveCallback(MoveCallback moveCallback) {
        this.moveCallback = moveCallback;
    }

    public interface MoveCallback {


        void moveCallback(int position);

        void onFingerDown();

        void onFingerUp();
    }

}
