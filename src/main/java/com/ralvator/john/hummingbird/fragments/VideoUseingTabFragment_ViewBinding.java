/*
 * Binds VideoUseingTabFragment to its inflated view through ButterKnife. The constructor finds
 * each required view by id, casts it, and stores it in the fragment's public fields. It also
 * routes clicks on the filter text and the search box to onViewClicked. unbind reverses all of
 * this and can run only once.
 */
package com.ralvator.john.hummingbird.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;
import com.ralvator.library.views.NoScrollViewPager;

public class VideoUseingTabFragment_ViewBinding implements Unbinder {
    private VideoUseingTabFragment target;

    /**
     * These two views are kept so that unbind can detach their click listeners.
     */
    private View tvFilterView;
    private View llSearchView;
    public VideoUseingTabFragment_ViewBinding(final VideoUseingTabFragment target, View source) {
        this.target = target;
        // A view missing from the layout fails binding with the quoted field description.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'",PagerSlidingTabStrip.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'",NoScrollViewPager.class);
        View viewtv_filterView = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewClicked'");
        target.tv_filter = Utils.castView(viewtv_filterView, R.id.tv_filter, "field 'tv_filter'",TextView.class);
        tvFilterView = viewtv_filterView;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // finished being handled.
        viewtv_filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'",LinearLayout.class);
        View viewll_searchView = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
        target.ll_search = Utils.castView(viewll_searchView, R.id.ll_search, "field 'll_search'",LinearLayout.class);
        llSearchView = viewll_searchView;
        viewll_searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'",TextView.class);
    }

    @Override
    public void unbind() {
        VideoUseingTabFragment target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabs = null;
        target.pager = null;
        target.tv_filter = null;
        target.ll_filter = null;
        target.ll_search = null;
        target.tv_service_title = null;
        // Removing the listeners ensures a click after unbinding no longer reaches the fragment.
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
