/*
 * Activity base for a paged, pull-to-refresh list. initActivity finds the RecyclerView and
 * SmartRefreshLayout and builds an adapter from setItemId and setItemData. If refreshAble is set,
 * it wires refresh to refresh() and load-more to loadMore, then starts a refresh. A subclass
 * fetches a page and reports back through requestSuccess or requestFailure. requestSuccess records
 * the page, replaces or appends the rows, toggles the empty view and turns load-more off when a
 * page comes back short. setRefreshAble only takes effect if called before initActivity.
 */
package com.ralvator.library.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    public static final int START_PAGE_NUM = 1;
    public static final int PAGE_SIZE = 20;
    protected int mPageNum = START_PAGE_NUM;

    protected boolean refreshAble = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Looks up views only when they are still null, so a subclass may assign its own views
        // before this runs.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recyclerview);
        }

        if (refreshLayout == null) {
            refreshLayout = findViewById(R.id.refreshLayout);
        }

        initRecyclerView();

        if (refreshAble) {
            initRefreshLayout();

            refreshLayout.setEnableRefresh(true);
        } else {
            disableReresh();
        }


    }

    /**
     * Shows shadow_view if the layout has one. Any lookup failure is ignored.
     */
    public void setShadowViewVisible() {
        try {
            View view = findViewById(R.id.shadow_view);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public void disableReresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    public void initRefreshLayout() {
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page comes from the last page requestSuccess recorded. After page 2
                // loads this asks for page 3. A failed load leaves mPageNum unchanged, so the next
                // load-more asks for the same page again.
                loadMore(mPageNum + 1);
            }
        });
        // Triggers the first load through the refresh listener set above.
        refreshLayout.autoRefresh();
    }

    protected void initRecyclerView() {
        // The adapter is assigned inside the same expression that registers this activity as its
        // item click listener. The item layout comes from setItemId.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseQuickAdapter<T, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                try {
                    setItemData(helper, item);
                } catch (Exception e) {
                    // Any exception from setItemData is rethrown as IllegalArgumentException with
                    // a message asking to check that the view ids used exist in the item layout.
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }

            }
        }).setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshAble(Boolean refreshAble) {
        this.refreshAble = refreshAble;
    }

    /**
     * Page START_PAGE_NUM (1) clears the existing rows before adding. Other pages append.
     * Load-more stays on only for a full page: with pageSize 20, 20 results keep it on and 7 turn
     * it off.
     */
    public void requestSuccess(int pageNumber, int pageSize, List<T> result) {
        this.mPageNum = pageNumber;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNumber == START_PAGE_NUM) {
            adapter.getData().clear();
            adapter.addData(result);
        } else {
            adapter.addData(result);
        }
        if (adapter.getData().size() == 0) {
            showEmpty(true, "");
        } else {
            showEmpty(false, "");
        }
        if (result.size() < pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Only stops the refresh and load-more indicators. mPageNum and the shown rows stay as they
     * were.
     */
    public void requestFailure(String msg, int errorCode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }


    protected abstract int setItemId();

    protected abstract void setItemData(BaseViewHolder helper, T item);

    protected abstract void refresh();

    protected abstract void loadMore(int pageNumber);

    @Override
    public void initListener() {

    }

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * Lookup errors are swallowed, so a layout without layout_empty or no_data just skips the
     * step. An empty emptyText leaves the current no_data text unchanged.
     */
    public void showEmpty(boolean isShow, String emptyText) {
        try {
            View layout_empty = findViewById(R.id.layout_empty);
            if (isShow) {
                layout_empty.setVisibility(View.VISIBLE);
            } else {
                layout_empty.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(emptyText)) {
                ((TextView) findViewById(R.id.no_data)).setText(emptyText);
            }
        } catch (Exception e) {

        }

    }
}
