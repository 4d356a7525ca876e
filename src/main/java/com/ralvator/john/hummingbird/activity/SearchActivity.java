/*
 * List screen built on BaseRecyclerViewActivity that shows a fixed set of rows. Refresh is turned
 * off and refresh and loadMore do nothing, so the adapter holds only what initActivity adds. Each
 * row gets a rounded colored background on its product name, and the back button closes the
 * screen.
 */
package com.ralvator.john.hummingbird.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseRecyclerViewActivity<JSONObject> {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    /**
     * Filled only in initActivity, then copied into the adapter's data.
     */
    private List<JSONObject> list = new ArrayList<>();

    public static void open(BaseActivity context) {
        context.startActivity(null, SearchActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int setItemId() {
        return R.layout.item_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Set before the base initActivity runs, and the empty refresh method below matches this
        // setting.
        setRefreshAble(false);
        super.initActivity(savedInstanceState);
        // Two empty objects, so the list shows two rows; setItemData reads no field of bean, so
        // both rows look the same.
        list.add(new JSONObject());
        list.add(new JSONObject());
        adapter.getData().addAll(list);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int pageNum) {

    }

    @Override
    protected void setItemData(BaseViewHolder helper, JSONObject bean) {
        // The same color is passed twice, and 10dp is converted to pixels before the drawable is
        // built.
        helper.getView(R.id.tv_product_name).setBackground(DrawableUtils.getShapeDrawable(
                Color.parseColor("#febe06"),Color.parseColor("#febe06"),0,StringUtil.dp2px(10)));

    }

    @OnClick({R.id.iv_back})
    public void onViewCliced(View v) {
        int vId = v.getId();
        // Only the back button is bound to this handler, so the check selects that case alone.
        if (vId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
