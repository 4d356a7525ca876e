// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header and a footer both give the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void onStateChanged(RefreshState state);
}
