/*
 * Binds JSON objects to rows built from the video series item layout, which the quick adapter base
 * inflates for each item before calling convert with that row's holder and object.
 */
package com.ralvator.sciencemirror.adapters;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.sciencemirror.R;

public class VideoSeriesAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private Context context;
    public VideoSeriesAdapter(Context context) {
        super(R.layout.item_video_series);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
    }


}
