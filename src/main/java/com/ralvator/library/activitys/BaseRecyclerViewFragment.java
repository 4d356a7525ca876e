/*
 * Fragment version of the paged, pull-to-refresh list. BaseFragment calls initFragment(Bundle)
 * from onViewCreated. That call finds the views, builds the adapter from setItemId and
 * setItemData, and either wires refresh and load-more to refresh() and loadMore or disables both.
 * Subclasses report each page through requestSuccess or requestFailure. Unlike the activity
 * version, this adapter gets no item click listener.
 */
package com.ralvator.library.activitys;

import android.os.Bundle;
import android.view.View;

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

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {
    /**
     * Public, so outside code can reach the refresh layout directly.
     */
    public SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;



    public static final int START_PAGE_NUM = 1;
    public static final int PAGE_SIZE = 20;
    protected int mPageNum = START_PAGE_NUM;

    protected boolean refreshAble = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_recyclerview;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Looked up on every initFragment call, replacing anything assigned earlier.
        // setRefreshAble must be called before this runs to matter.
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);


        initRecyclerView();

        if (refreshAble) {
            initRefreshLayout();
        } else {
            disableReresh();
        }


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
                // Asks for the page after the last successful one. If a load fails, mPageNum does
                // not change and the same page is asked for again.
                loadMore( mPageNum+1);
            }
        });
        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh();
    }

    public void disableReresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    public void setRefreshAble(Boolean refreshAble) {
        this.refreshAble = refreshAble;
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                try {
                    setItemData(helper, item);
                } catch (Exception e) {
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 1 replaces the rows and later pages append. For example, 0 rows after page 1 shows the
     * empty view. A page shorter than pageSize turns load-more off.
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
        showEmpty(adapter.getData().size() == 0, "");
        if (result.size() < pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Only ends the indicators. mPageNum and the rows stay as they were.
     */
    public void requestFailure(String msg, int errorCode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }



    /**
     * Shows the layout's layout_empty view while the list is empty; a layout without one shows
     * nothing.
     */
    protected void showEmpty(boolean show, String msg) {
        // getView is null before the view exists or after it is destroyed; then nothing is shown.
        // msg is not used.
        View layoutEmpty = getView() == null ? null : getView().findViewById(R.id.layout_empty);
        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract int setItemId();

    protected abstract void setItemData(BaseViewHolder helper, T item);

    protected abstract void refresh();

    protected abstract void loadMore(int pageNumber);


    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

}
