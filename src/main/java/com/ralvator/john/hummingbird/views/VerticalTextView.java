/*
 * Text view that, when a boolean styleable attribute is set, lays itself out and draws turned by
 * 90 degrees. onMeasure measures with the width and height specs swapped, setFrame swaps the
 * frame's extents back to the text's own size, and draw rotates the canvas so the text fills the
 * space the parent gave it. The constructor chooses the turn direction from the gravity: bottom
 * gravity turns the text counter-clockwise, any other gravity clockwise. Touch handling only logs
 * presses inside the last frame and then defers to the normal text view.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralvator.sciencemirror.R;

/**
 * 竖向TextView
 */
public class VerticalTextView extends AppCompatTextView {
    boolean isVertical = false;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        final int gravity = getGravity();
        // Bottom vertical gravity is replaced with top and remembered as topDown = false, so the
        // text reads from bottom to top instead.
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }

        // Reads the first attribute of the styleable array as the vertical flag.
        isVertical = a.getBoolean(0, false);
        a.recycle();
    }
final boolean topDown;
    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        super.setSupportBackgroundTintList(tint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isVertical) {
            // Text that would measure 200x40 is reported as 40x200, so the parent reserves a tall,
            // narrow slot.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }

    }

    int left;
    int top;
    int right;
    int bottom;
    private float downX;
    private float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Log.e(TAG, "ACTION_DOWN downX:" + downX + ",downY:" + downY);

                break;
            case MotionEvent.ACTION_UP:

                Log.e(TAG, " ACTION_UP downX:" + downX + ",downY:" + downY);
                Log.e(TAG, " ACTION_UP l:" + left + ",t:" + top + ",r:" + right + ",b:" + bottom);
                if (downX > left && downX < right) {
                    if (downY > top && downY < bottom) {
                        Log.e(TAG, "点击了");
                    }
                }


                break;
        }
        return super.onTouchEvent(event);
    }

    private String TAG = "VerticalTextView";

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (isVertical) {
            left = l;
            top = t;
            // Keeps the origin and swaps the extents: a 40x200 slot at 0,0 becomes the frame 0,0
            // to 200,40, so the view draws at its unrotated text size.
            right = left + (b - t);
            bottom = top + (r - l);
            return super.setFrame(left, top, right, bottom);
        } else {
            left = l;
            top = t;
            right = r;
            bottom = b;

            return super.setFrame(l, t, r, b);

        }
    }

    @Override
    public void draw(Canvas canvas) {
        //post rotating 90 degrees clockwise
        Log.e(TAG, "getHeight():" + getHeight() + ",getWidth:" + getWidth());
        // With a 200x40 frame, topDown shifts right by 40 and rotates 90 degrees clockwise, so the
        // text fills the 40x200 slot; otherwise it shifts down by 200 and rotates 90 degrees
        // counter-clockwise.
        if(topDown) {
            if (isVertical) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90f, getHeight(), 0f);
                canvas.translate(getHeight(), 0f);
                canvas.rotate(90f);
            }
        }else {
            if (isVertical) {
                canvas.translate(0, getWidth());
                canvas.rotate(-90f);
            }
        }
        if (isVertical) {
            // From Android 9 on, an app that targets it may only intersect the clip; replacing it
            // throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            } else {
                canvas.clipRect(0.0f, 0.0f, (float) getWidth(),
                        (float) getHeight(), Region.Op.REPLACE);
            }
        }
        super.draw(canvas);
    }

    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
        // Measuring and the frame both depend on the flag, so a new layout pass is needed as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Scales by the display density and rounds to nearest: 10 at density 2.75 gives 27.5 + 0.5,
     * which becomes 28.
     */
    public static int sp2px(float spValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Uses the system display density and truncates: 10 at density 2.75 gives 27.
     */
    public static int dp2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }
}
