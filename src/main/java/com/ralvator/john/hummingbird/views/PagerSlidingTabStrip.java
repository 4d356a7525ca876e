/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and draws an underline and
 * an indicator bar beneath them. setViewPager needs a pager that already has its adapter. It hooks
 * scroll callbacks that store the position and offset, restyle the tabs, scroll the strip and
 * redraw. notifyDataSetChanged rebuilds every tab and must be called again when pages or titles
 * change. The setters store a value, then restyle or redraw; setShouldExpand also rebuilds once a
 * pager is bound.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs for a ViewPager, one per page title, with an indicator line under the current tab that
 * follows the scroll. A tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; its children are the tabs in page order, so a child's index
     * equals its page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * currentPosition and currentOffset hold the page and the 0–1 fraction toward the next page,
     * as the pager reports them while scrolling.
     */
    private int currentPosition;
    private float currentOffset;
    private boolean shouldExpand;
    private boolean fadeEnabled;
    /**
     * Extra scale for the selected tab: 0, the default, means no zoom, and 0.2 grows it to 1.2.
     */
    private float zoomMax;
    /**
     * Also the base of the tab text colour; only its RGB is used there.
     */
    private int indicatorColor = 0xFF666666;
    private int indicatorHeight;
    private int underlineColor = 0x1A000000;
    private int underlineHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport lets weighted tabs stretch to the strip's width. setWillNotDraw(false) is
        // needed because a ViewGroup otherwise skips onDraw, where both lines are drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Keeps the scrolled tab about a third of the strip from the left. The scroll
                    // view clamps the target, so a negative value for the first tabs stays at 0.
                    smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
                }
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The old tabs are dropped, so each rebuild creates fresh listeners and layout parameters.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab instead of failing.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(16), 0, dp(16), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener holds its own final copy of the loop index.
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs have zero width and weight 1, so they share the width equally.
            // Otherwise each tab is as wide as its text plus 16dp padding per side, and the strip
            // scrolls.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Restarts at the pager's page with no offset, so the styles are right before any scroll.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            float selected;
            // The selection is split between the current tab and the next: an offset of 0.3 gives
            // the current tab 0.7, the next 0.3 and every other tab 0.
            if (i == currentPosition) {
                selected = 1 - currentOffset;
            } else if (i == currentPosition + 1) {
                selected = currentOffset;
            } else {
                selected = 0;
            }
            if (!fadeEnabled) {
                // Without fading, 0.7 becomes 1 and 0.3 becomes 0; at exactly 0.5 both tabs count
                // as selected.
                selected = selected >= 0.5f ? 1 : 0;
            }
            // Alpha runs from 127 when unselected (255 × 0.5) to 255 when fully selected.
            tab.setTextColor(Color.argb((int) (255 * (0.5f + selected / 2)), Color.red(indicatorColor),
                    Color.green(indicatorColor), Color.blue(indicatorColor)));
            float scale = 1 + zoomMax * selected;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // Drawn in content coordinates across the container's width, so it scrolls with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        // With no tab at the current position, only the underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // While scrolling, the bar slides and resizes toward the next tab: a left edge of 0 moving
        // toward 100 at offset 0.5 sits at 50, and the right edge moves the same way.
        if (currentOffset > 0 && next != null) {
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Without a pager there are no tabs yet, and setViewPager later builds them with the
        // stored flag.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        // Only the text colour and scale depend on fading, so restyling is enough and no redraw of
        // the bar is requested.
        updateTabStyles();
    }

    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        updateTabStyles();
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        // Takes pixels, unlike the dp defaults set in the constructor.
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    private int dp(int value) {
        // Truncates to whole pixels: 3dp at density 2.75 gives 8.25, which becomes 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
