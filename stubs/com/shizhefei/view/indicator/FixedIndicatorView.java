// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): tabs from the adapter in one row, the current one selected.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorViewPager.IndicatorViewPagerAdapter adapter;
    private int currentItem;

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Tabs are added with no click listener, so tapping one neither selects it nor turns
            // the page; in the library, tapping a tab selects it and IndicatorViewPager moves the
            // pager to that page.
            addView(adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, this));
        }
        setCurrentItem(Math.max(0, Math.min(currentItem, count - 1)));
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
