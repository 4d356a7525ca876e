// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a footer view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or stops showing) that there is nothing more to load. */
    void setNoMoreData(boolean noMoreData);
}
