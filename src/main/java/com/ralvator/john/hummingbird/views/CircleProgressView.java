/*
 * Draws an arc sweeping current percent of 360° from the top. setCurrent clamps and redraws.
 * startAnimProgress cancels any earlier animator, then steps from the present value through
 * setCurrent, so the listener only sees clamped values. Leaving the window also calls destroy, so
 * an animator never outlives the view.
 */
package com.ralvator.john.hummingbird.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by a 0–100 progress. startAnimProgress runs the fill up
 * to a value and reports each step to OnAnimProgressListener; destroy stops a running fill.
 */
public class CircleProgressView extends View {

    public interface OnAnimProgressListener {
        void valueUpdate(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressColor = Color.WHITE;
    /**
     * Kept within 0–100 by setCurrent; it starts at 0, so the first animation fills from empty.
     */
    private int current = 0;
    private ValueAnimator animator;
    private OnAnimProgressListener onAnimProgressListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3dp stroke, converted to pixels by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setCurrent(int current) {
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    public void setProgressColor(String color) {
        progressColor = Color.parseColor(color);
        invalidate();
    }

    public void setOnAnimProgressListener(OnAnimProgressListener onAnimProgressListener) {
        this.onAnimProgressListener = onAnimProgressListener;
    }

    /** Fills from the current value to {@code target} in {@code duration} milliseconds. */
    public void startAnimProgress(int target, int duration) {
        // Cancels any running fill so that two animators never write current at once. The new run
        // starts wherever the old one stopped.
        destroy();
        animator = ValueAnimator.ofInt(current, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // setCurrent clamps, so a target of 150 stops at 100, and the listener gets the
            // clamped value.
            setCurrent((int) animation.getAnimatedValue());
            if (onAnimProgressListener != null) {
                onAnimProgressListener.valueUpdate(current);
            }
        });
        animator.start();
    }

    public void destroy() {
        if (animator != null) {
            // The listeners go first so that no later step reaches setCurrent or the listener.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An inset of half the stroke keeps the ring's outer edge on the view bounds instead of
        // clipping it.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(progressColor);
        // -90 puts the start at the top; current 25 sweeps 90° clockwise.
        canvas.drawArc(oval, -90, 360f * current / 100, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }
}
