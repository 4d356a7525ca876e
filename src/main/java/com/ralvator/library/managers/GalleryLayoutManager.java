/*
 * Lays out a single row or column in which a LinearSnapHelper makes scrolling settle with one item
 * in the middle, and reports that item when it changes. attach wires this into a RecyclerView: it
 * adds edge spacing so the end items can reach the centre, attaches the snap helper, and adds a
 * scroll listener that checks the centred item each time scrolling goes idle. selectedPosition is
 * shared state: attach sets the starting value, the first completed layout centres it, and
 * dispatchSelected updates it. The listener is told only when the snapped position differs.
 * Calling setLayoutManager alone, without attach, gives no snapping, spacing or selection events.
 */
package com.ralvator.library.managers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery row: items scroll in one row, the list always comes to rest with one item centred (the
 * first and last items can be centred too), and OnItemSelectedListener hears which item that is
 * whenever it changes. smoothScrollToPosition centres the target item.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * NO_POSITION (-1) until attach sets it; dispatchSelected compares against it so the listener
     * fires only on a change.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Set by attach and cleared by the first layout that has children, so the initial centring
     * runs once.
     */
    private boolean centreAfterLayout = false;

    /** @param orientation RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1) */
    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Makes this the layout manager of recyclerView and centres {@code selectedPosition} once the
     * items are laid out.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        this.selectedPosition = selectedPosition;
        centreAfterLayout = true;
        recyclerView.setLayoutManager(this);
        recyclerView.addItemDecoration(new EdgeDecoration());
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSelected();
                }
            }
        });
        // A negative position such as NO_POSITION is clamped to 0. This only brings the item into
        // view; the centring is done after layout in onLayoutCompleted.
        scrollToPosition(Math.max(0, selectedPosition));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Waits for a layout that actually produced children, since before that there is no view
        // to centre.
        if (centreAfterLayout && getChildCount() > 0 && recyclerView != null) {
            centreAfterLayout = false;
            // Posted so the scroll runs after the current layout pass has finished rather than
            // inside it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View view = findViewByPosition(Math.max(0, selectedPosition));
                    if (view == null) {
                        // If the wanted item is not laid out, for example a position past the end
                        // of the list, the view the snap helper would pick is centred instead.
                        view = snapHelper.findSnapView(GalleryLayoutManager.this);
                    }
                    if (view != null) {
                        int[] distance = snapHelper.calculateDistanceToFinalSnap(GalleryLayoutManager.this, view);
                        if (distance != null) {
                            recyclerView.scrollBy(distance[0], distance[1]);
                        }
                    }
                    // Reports the initial item, but if it is the position given to attach nothing
                    // is reported, because dispatchSelected fires only on a change.
                    dispatchSelected();
                }
            });
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Moves the item's centre onto the box centre, e.g. box 0..1000 and item 100..300:
                // 500 - 200 = 300 px. The snap preference is ignored.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private void dispatchSelected() {
        // The snap view is the child nearest the centre, which is the item the list came to rest
        // on.
        View view = snapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(recyclerView, view, position);
        }
    }

    /** Space before the first and after the last item, so that each of them can sit in the centre. */
    private class EdgeDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            boolean first = position == 0;
            // With a single item the view is both first and last, so it gets space on both sides.
            boolean last = position == state.getItemCount() - 1;
            if (!first && !last) {
                return;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The offset depends on the child's size, so the child is measured here from its own
            // layout size. MATCH_PARENT and WRAP_CONTENT are negative and are measured
            // unspecified, which gives the content's own size.
            view.measure(sizeSpec(lp.width), sizeSpec(lp.height));
            if (getOrientation() == HORIZONTAL) {
                // Half the free space, e.g. width 1080 and item 300: (1080 - 300) / 2 = 390 px
                // before the first item, so the item can sit in the middle at the start. It is 0
                // when the item is wider than the list.
                int edge = Math.max(0, (getWidth() - view.getMeasuredWidth()) / 2);
                outRect.set(first ? edge : 0, 0, last ? edge : 0, 0);
            } else {
                int edge = Math.max(0, (getHeight() - view.getMeasuredHeight()) / 2);
                outRect.set(0, first ? edge : 0, 0, last ? edge : 0);
            }
        }
    }

    private static int sizeSpec(int layoutSize) {
        return layoutSize >= 0 ? View.MeasureSpec.makeMeasureSpec(layoutSize, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
