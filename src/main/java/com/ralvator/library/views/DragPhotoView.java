package com.ralvator.library.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Zoomable photo (setImage, pinch and double-tap zoom come from SubsamplingScaleImageView) that can
 * be dragged away: at the fitted zoom a downward one-finger drag moves the photo with the finger
 * and shrinks it, down to the size set by setMinScale2. Released beyond a sixth of the view
 * height it reports OnExitListener.onExit; otherwise it springs back. MoveCallback hears when a
 * drag starts (true) and when the photo is back in place (false).
 */
public class DragPhotoView extends SubsamplingScaleImageView {

    private static final long RESTORE_DURATION = 300;

    private final int touchSlop;
    private float minScale = 0.5f;
    private float dragScale = 1f;
    private float translateX, translateY;
    private float downX, downY;
    private boolean isDragging, isAnimating;
    private int viewWidth, viewHeight;
    private OnExitListener onExitListener;
    private MoveCallback moveCallback;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Smallest scale a drag shrinks the photo to (SubsamplingScaleImageView's setMinScale is its zoom limit). */
    public void setMinScale2(float minScale) {
        this.minScale = minScale;
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    public void setMoveCallback(MoveCallback moveCallback) {
        this.moveCallback = moveCallback;
    }

    /**
     * Hands the dragged photo over to the caller's exit animation: the photo keeps its centre,
     * takes the drag's minimum scale and is drawn from the view's top-left corner, so that moving
     * the view by its drag offset keeps it in place.
     */
    public void finishAnimationCallBack() {
        dragScale = minScale;
        translateX = -viewWidth / 2f + viewWidth * dragScale / 2f;
        translateY = -viewHeight / 2f + viewHeight * dragScale / 2f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(dragScale, dragScale, viewWidth / 2f, viewHeight / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnimating) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!isDragging && event.getPointerCount() == 1 && (!isReady() || getScale() <= getMinScale())
                        && dy > touchSlop && dy > Math.abs(dx)) {
                    startDrag(event);
                }
                if (isDragging) {
                    translateX = dx;
                    translateY = dy;
                    dragScale = dy > 0 ? Math.max(minScale, 1 - dy / viewHeight) : 1f;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isDragging) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    if (translateY > viewHeight / 6f && onExitListener != null) {
                        onExitListener.onExit(this, translateX, translateY, viewWidth, viewHeight);
                    } else {
                        restore();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startDrag(MotionEvent event) {
        isDragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The zoom view gets a cancel so it drops the gesture it had begun.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (moveCallback != null) {
            moveCallback.moveStatus(true);
        }
    }

    private void restore() {
        isAnimating = true;
        final float fromX = translateX, fromY = translateY, fromScale = dragScale;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(RESTORE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                translateX = fromX * f;
                translateY = fromY * f;
                dragScale = 1 - (1 - fromScale) * f;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if (moveCallback != null) {
                    moveCallback.moveStatus(false);
                }
            }
        });
        animator.start();
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    public interface MoveCallback {
        void moveStatus(boolean isMove);
    }
}
