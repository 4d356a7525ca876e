package com.ralvator.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with drag selection: after setStartSelectPosition (called from an item's long
 * press), moving the finger over other items reports the covered adapter range through
 * onSelectListener, scrolling the list while the finger is near its top or bottom edge. Items left
 * again by the finger are reported back with the opposite state.
 */
public class RecyclerViewExtensionDrag extends RecyclerView {

    /** Distance from the top of the screen to the top of this list, set by the hosting screen. */
    private static int offsetY = 0;

    private onSelectListener selectListener;
    /** Where the last touch went down, in this view's coordinates. */
    private final float[] point = new float[2];
    private float lastX, lastY;

    private boolean dragSelect = false;
    private boolean dragMoved = false;
    private boolean selectState;
    private int startPosition = NO_POSITION;
    private int lastStart, lastEnd;
    private int autoScrollDy = 0;
    private boolean autoScrolling = false;
    private final int autoScrollStep;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!dragSelect || autoScrollDy == 0) {
                autoScrolling = false;
                return;
            }
            scrollBy(0, autoScrollDy);
            updateSelection(lastX, lastY);
            postOnAnimation(this);
        }
    };

    public RecyclerViewExtensionDrag(Context context) {
        this(context, null);
    }

    public RecyclerViewExtensionDrag(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScrollStep = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public static void setOffsetY(int y) {
        offsetY = y;
    }

    public static int getOffsetY() {
        return offsetY;
    }

    public void setSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public float[] getPoint() {
        return point;
    }

    /**
     * Starts a drag selection at adapter position {@code position}; every item the finger covers
     * until it lifts gets {@code isSelect}.
     */
    public void setStartSelectPosition(int position, boolean isSelect) {
        startPosition = position;
        selectState = isSelect;
        lastStart = position;
        lastEnd = position;
        dragSelect = true;
        dragMoved = false;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Bounds of the item under (x, y) in this view's coordinates: {left, top on screen (its top
     * here plus offsetY), width, height}, or null if no item is there.
     */
    public int[] getLocationByPoint(float x, float y) {
        View child = findChildViewUnder(x, y);
        if (child == null) {
            return null;
        }
        return new int[]{child.getLeft(), child.getTop() + offsetY, child.getWidth(), child.getHeight()};
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            point[0] = ev.getX();
            point[1] = ev.getY();
        }
        if (!dragSelect) {
            return super.dispatchTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The list neither scrolls nor passes the move on while a drag selection runs.
                lastX = ev.getX();
                lastY = ev.getY();
                updateSelection(lastX, lastY);
                updateAutoScroll(lastY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDragSelect();
                if (dragMoved) {
                    // The pressed item must not take the lift as a click once other items were covered.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void updateSelection(float x, float y) {
        View child = findChildViewUnder(x, y);
        if (child == null) {
            return;
        }
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) {
            return;
        }
        int start = Math.min(startPosition, position);
        int end = Math.max(startPosition, position);
        if (start == lastStart && end == lastEnd) {
            return;
        }
        dragMoved = true;
        if (selectListener != null) {
            if (lastStart < start) {
                selectListener.onSelectChange(lastStart, start - 1, !selectState);
            }
            if (lastEnd > end) {
                selectListener.onSelectChange(end + 1, lastEnd, !selectState);
            }
            selectListener.onSelectChange(start, end, selectState);
        }
        lastStart = start;
        lastEnd = end;
    }

    private void updateAutoScroll(float y) {
        int edge = getHeight() / 8;
        if (y < edge) {
            autoScrollDy = -autoScrollStep;
        } else if (y > getHeight() - edge) {
            autoScrollDy = autoScrollStep;
        } else {
            autoScrollDy = 0;
        }
        if (autoScrollDy != 0 && !autoScrolling) {
            autoScrolling = true;
            postOnAnimation(autoScroll);
        }
    }

    private void stopDragSelect() {
        dragSelect = false;
        autoScrollDy = 0;
        autoScrolling = false;
        removeCallbacks(autoScroll);
    }

    public interface onSelectListener {
        void onSelectChange(int start, int end, boolean isSelect);
    }
}
