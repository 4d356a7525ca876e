/*
 * A RecyclerView on a LinearLayoutManager with a LinearSnapHelper, so scrolling settles with one
 * item centred; currentItem tracks that item's adapter position. A scroll listener reports drag
 * starts and per-frame progress between the current item and its neighbour. When scrolling goes
 * idle, the centred item becomes current, and setCurrent notifies item-changed listeners only when
 * the position differs. setAdapter, scrollToPosition and fling also end in setCurrent or a smooth
 * scroll. Unless slideOnFling is on and the fling is fast enough, fling replaces free flinging
 * with a one-item step.
 */
package com.ralvator.sciencemirror.views.horizontalviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that stops with one item centred (the current item). Listeners hear when a scroll starts, how far it has
 * got between the current and the next item, when it ends, and which item became current.
 */
public class HorizontalView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /** scrollPosition runs from 0 (at currentIndex) towards -1 or 1 (at newIndex). */
        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    /**
     * Adapter position of the centred item. It is NO_POSITION before the first layout or with an
     * empty adapter, and every scroll callback measures from it.
     */
    private int currentItem = NO_POSITION;
    private boolean slideOnFling = false;
    /**
     * Compared only against the fling velocity along the layout's axis.
     */
    private int slideOnFlingThreshold = 2100;
    private int itemTransitionTimeMillis = 150;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts horizontal; setOrientation switches this same manager.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Snapping makes each scroll end with the nearest item's centre on the list's centre,
        // which centredPosition relies on.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Looked up before the branch: if currentItem is not laid out, a drag reports no
                // start.
                ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    for (ScrollStateChangeListener l : scrollStateListeners) l.onScrollStart(holder, currentItem);
                } else if (newState == SCROLL_STATE_IDLE) {
                    int centred = centredPosition();
                    ViewHolder now = findViewHolderForAdapterPosition(centred);
                    if (now != null) {
                        for (ScrollStateChangeListener l : scrollStateListeners) l.onScrollEnd(now, centred);
                    }
                    // Called even when no holder was found, so currentItem still follows the
                    // centred position, or NO_POSITION.
                    setCurrent(centred);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                View current = layoutManager.findViewByPosition(currentItem);
                // Nothing is computed while the current item is not laid out or no listener is
                // registered.
                if (current == null || scrollStateListeners.isEmpty()) return;
                boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
                float size = horizontal ? current.getWidth() : current.getHeight();
                float offset = horizontal ? (current.getLeft() + current.getWidth() / 2f) - getWidth() / 2f
                        : (current.getTop() + current.getHeight() / 2f) - getHeight() / 2f;
                // offset is the current item's centre minus the list's centre, divided by the item
                // size and clamped to [-1, 1]. E.g. a 200 px item whose centre sits 50 px left of
                // the list centre gives -0.25.
                float position = size == 0 ? 0 : Math.max(-1, Math.min(1, offset / size));
                // A negative position means the next item is coming in (-0.25 gives currentItem +
                // 1), a positive one the previous item, and exactly 0 keeps currentItem.
                int newIndex = currentItem + (position < 0 ? 1 : position > 0 ? -1 : 0);
                for (ScrollStateChangeListener l : scrollStateListeners) {
                    l.onScroll(position, currentItem, newIndex, findViewHolderForAdapterPosition(currentItem),
                            findViewHolderForAdapterPosition(newIndex));
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    /** With it off, a fling moves on by one item at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /** The fling speed above which a fling goes on past the next item. */
    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    /** How long a move to the next item takes. */
    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Cleared first so the posted setCurrent always reports, even when the centred position
        // matches the old one.
        currentItem = NO_POSITION;
        // Posted so it runs after the new items are laid out; a null or empty adapter leaves
        // NO_POSITION.
        post(() -> setCurrent(adapter == null || adapter.getItemCount() == 0 ? NO_POSITION : centredPosition()));
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Posted because the target view exists only after the layout pass; the snap distance then
        // moves it to the centre.
        post(() -> {
            View v = layoutManager.findViewByPosition(position);
            if (v != null) {
                int[] distance = new LinearSnapHelper().calculateDistanceToFinalSnap(layoutManager, v);
                if (distance != null) scrollBy(distance[0], distance[1]);
            }
            // Set even when the view was not found.
            setCurrent(position);
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // The first child's size is taken as the item size, and the duration scales with
                // the distance in item sizes. E.g. 150 ms with 300 px items gives 150*600/300 =
                // 300 ms for 600 px. With no children it is the base time, and it is never below 1
                // ms.
                View v = getChildCount() > 0 ? getChildAt(0) : null;
                int size = v == null ? 0 : layoutManager.getOrientation() == HORIZONTAL ? v.getWidth() : v.getHeight();
                return size == 0 ? itemTransitionTimeMillis : Math.max(1, itemTransitionTimeMillis * Math.abs(dx) / size);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that puts the view's centre on the box's centre, so the scroll
                // ends with the target centred. E.g. box 0..1000 and view 100..300 give 500 - 200
                // = 300.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int velocity = layoutManager.getOrientation() == HORIZONTAL ? velocityX : velocityY;
        // Fast flings with slideOnFling on are passed on to RecyclerView's own fling.
        if (slideOnFling && Math.abs(velocity) >= slideOnFlingThreshold) {
            return super.fling(velocityX, velocityY);
        }
        // Otherwise step one item in the fling's direction: a positive velocity targets
        // currentItem + 1, a negative one currentItem - 1, and zero keeps it. Targets outside the
        // adapter's range are dropped.
        int target = currentItem + Integer.signum(velocity);
        if (getAdapter() != null && target >= 0 && target < getAdapter().getItemCount()) {
            smoothScrollToPosition(target);
        }
        // True in every case, so the default fling never runs on this path, even when no step was
        // taken.
        return true;
    }

    private int centredPosition() {
        // A new helper is used only to measure: findSnapView gives the child closest to the
        // centre, or null when there are no children.
        View v = new LinearSnapHelper().findSnapView(layoutManager);
        return v == null ? NO_POSITION : getChildAdapterPosition(v);
    }

    private void setCurrent(int position) {
        // Repeats are dropped, so listeners hear only real changes.
        if (position == currentItem) return;
        currentItem = position;
        // The holder may be null when the item is not laid out yet.
        ViewHolder holder = position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener l : itemChangedListeners) l.onCurrentItemChanged(holder, position);
    }
}
