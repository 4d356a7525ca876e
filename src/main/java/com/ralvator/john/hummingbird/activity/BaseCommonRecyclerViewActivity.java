/*
 * Recycler-view activity base with empty item hooks: setItemId returns 0, and setItemData,
 * refresh, loadMore and onItemClick do nothing, so a subclass overrides whichever it needs. It
 * adds the same screenshot handling as BaseCommonActivity: the listener manager is created only
 * when PermissionUtil2.hasTAKE_HOTO passes, with any exception dropped, and ScreenShotActivity
 * opens only when none is open and internet is reported.
 */
package com.ralvator.john.hummingbird.activity;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.PermissionUtil2;

public class BaseCommonRecyclerViewActivity<T> extends BaseRecyclerViewActivity {
    @Override
    protected int setItemId() {
        return 0;
    }

    @Override
    protected void setItemData(BaseViewHolder helper, Object item) {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int page) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected void initScreenShotListener() {
        try {
            if(PermissionUtil2.hasTAKE_HOTO(activity)) {
                screenShotListenManager = ScreenShotListenManager.newInstance(activity);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void toScreenShotActivity(Uri mUri) {
        if(!AppManager.getInstance().containActivity(ScreenShotActivity.class)){
            if(ConnectInternetUtils.getHasInternet()) {
                ScreenShotActivity.open(activity, mUri);
            }
        }
    }
}
