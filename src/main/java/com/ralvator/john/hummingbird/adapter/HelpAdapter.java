/*
 * Binds each help entry's question and answer texts into one item_help_content row.
 */
package com.ralvator.john.hummingbird.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;

/**
 * Rows of common questions: the question ("parent") over its answer ("child").
 */
public class HelpAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_help_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // The strings are shown as stored; an entry missing a key gets null text in that view.
        helper.setText(R.id.tv_parent_content, item.getString("parent"));
        helper.setText(R.id.tv_child_content, item.getString("child"));
    }
}
