package com.ralvator.john.hummingbird.fragments;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseRecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseRecyclerViewFragment<JSONObject> {

    public List<JSONObject> list = new ArrayList<>();

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Refresh is off before the base setup runs. refresh() and loadMore() do nothing.
        setRefreshAble(false);
        super.initFragment(savedInstanceState);

        requestSuccess(1, 20, list);

    }

    public HelpFragment() {

    }

    /**
     * For a null or empty list, this.list stays the empty ArrayList. Otherwise the items are
     * copied, not the list itself. The copy is kept in the arguments, so a fragment recreated
     * through the no-argument constructor gets it back in onGetBundle.
     */
    public HelpFragment(List<JSONObject> list) {
        if (list == null || list.size() == 0) {

        } else {
            this.list.addAll(list);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (ArrayList<JSONObject>) this.list);
        setArguments(bundle);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        list = (List<JSONObject>) bundle.getSerializable("list");
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int page) {

    }

    @Override
    protected int setItemId() {
        return R.layout.item_help_content;
    }

    @Override
    protected void setItemData(BaseViewHolder helper, JSONObject result) {
        helper.setText(R.id.tv_parent_content, result.getString("parent"));
        helper.setText(R.id.tv_child_content, result.getString("child"));
    }

    public void setList(List<JSONObject> list) {
        // Unlike the constructor, this keeps the caller's list object as is, including null.
        this.list = list;
        requestSuccess(1, 20, list);
    }
}
