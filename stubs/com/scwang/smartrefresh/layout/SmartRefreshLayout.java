// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a ViewGroup around one content view; pulling the content
// down at its top refreshes, pulling it up at its end (or scrolling to the end) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enablePureScrollMode;
    private boolean enableOverScrollDrag;
    private boolean enableOverScrollBounce = true;
    private boolean enableFooterFollowWhenLoadFinished;
    private boolean noMoreData;
    private final int touchSlop;
    private float downX, downY;
    private int dragDirection;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::loadMoreAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as srlEnableRefresh or srlEnableLoadMore are not read here; the library
     * applies them, and it also adds its default header and footer when none is given.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, content.getMeasuredWidth());
            height = Math.max(height, content.getMeasuredHeight());
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.getView().measure(exactWidth, anyHeight);
        }
        if (footer != null) {
            footer.getView().measure(exactWidth, anyHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (header != null) {
            View view = header.getView();
            // The header always sits above the content and slides with it, as with the library's
            // Translate spinner style; the library's other spinner styles are not offered.
            view.layout(0, -view.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(0, height, width, height + view.getMeasuredHeight());
        }
        if (state == RefreshState.Refreshing) {
            moveTo(heightOf(header));
        } else if (state == RefreshState.Loading) {
            moveTo(-heightOf(footer));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /** Auto load-more: the content was scrolled and has reached its end. */
    private void loadMoreAtEnd() {
        if (enableAutoLoadMore && loadMoreAllowed() && state == RefreshState.None && content != null && isShown()
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** The content's own scrolling must not keep this layout from seeing the pull at the content's edges. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackDrag(ev) && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The library damps the pull more as it grows and caps it at a maximum drag height;
            // here the offset is simply half the finger's travel, with no cap.
            float offset = (ev.getY() - downY) / 2;
            offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
            if (dragDirection > 0 && refreshAllowed()) {
                setState(offset >= threshold(header) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (dragDirection < 0 && loadMoreAllowed()) {
                setState(-offset >= threshold(footer) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            moveTo(offset);
        }
        int action = ev.getActionMasked();
        if (dragDirection != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragDirection = 0;
            if (state == RefreshState.ReleaseToRefresh) {
                startRefresh();
            } else if (state == RefreshState.ReleaseToLoad) {
                startLoadMore();
            } else {
                setState(RefreshState.None);
                moveTo(0);
            }
        }
        return true;
    }

    /** Returns whether a vertical drag of the content past one of its edges is under way. */
    private boolean trackDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0 && state == RefreshState.None
                && content != null) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                boolean drag = enableOverScrollDrag || enablePureScrollMode;
                if (dy > 0 && !content.canScrollVertically(-1) && (drag || refreshAllowed())) {
                    dragDirection = 1;
                } else if (dy < 0 && !content.canScrollVertically(1) && (drag || loadMoreAllowed() || noMoreData && enableLoadMore)) {
                    dragDirection = -1;
                }
            }
        }
        return dragDirection != 0;
    }

    private boolean refreshAllowed() {
        return enableRefresh && !enablePureScrollMode;
    }

    private boolean loadMoreAllowed() {
        return enableLoadMore && !enablePureScrollMode && !noMoreData;
    }

    private static int heightOf(RefreshInternal headerOrFooter) {
        return headerOrFooter == null ? 0 : headerOrFooter.getView().getMeasuredHeight();
    }

    private int threshold(RefreshInternal headerOrFooter) {
        int height = heightOf(headerOrFooter);
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Offsets jump at once; the library animates them, so starting, finishing and releasing a
     * refresh move smoothly.
     */
    private void moveTo(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(offset);
        }
        if (footer != null) {
            footer.getView().setTranslationY(offset);
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(newState);
        }
        if (footer != null) {
            footer.onStateChanged(newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(heightOf(header));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveTo(-heightOf(footer));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !refreshAllowed()) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Closes at once; the library first lets the header show a finished state, then closes after a
     * short delay.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            closeHeaderOrFooter();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            closeHeaderOrFooter();
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    public RefreshLayout closeHeaderOrFooter() {
        dragDirection = 0;
        setState(RefreshState.None);
        moveTo(0);
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** A load-more listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || !manualLoadMore;
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null && header != newHeader) {
            removeView(header.getView());
        }
        header = newHeader;
        if (newHeader.getView().getParent() != this) {
            addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        newHeader.onStateChanged(state);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null && footer != newFooter) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (newFooter.getView().getParent() != this) {
            addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        newFooter.onStateChanged(state);
        newFooter.setNoMoreData(noMoreData);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    /** Pure scroll mode: the content can still be pulled past its edges, but nothing refreshes or loads. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        this.enablePureScrollMode = enabled;
        return this;
    }

    /** Lets the content be pulled past its edges even where refresh or load-more is off. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    /**
     * Stored but never read: a fling past the content's edge does not bounce here, unlike the
     * library.
     */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        this.enableOverScrollBounce = enabled;
        return this;
    }

    /**
     * Stored but never read: the footer does not follow the content after there is no more data,
     * unlike the library.
     */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        this.enableFooterFollowWhenLoadFinished = enabled;
        return this;
    }
}
