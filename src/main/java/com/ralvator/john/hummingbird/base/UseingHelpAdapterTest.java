/*
 * Supplies tabs and pages to an IndicatorViewPager from a list of JSON objects, with one tab and
 * one page for each entry. Tab views are inflated from the indicator layout and reused when the
 * pager passes back a convertView, while page views are inflated afresh on every call. The
 * activity given to the constructor is the inflater's context, the Glide context, and the screen
 * that the close listener finishes.
 */
package com.ralvator.john.hummingbird.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class UseingHelpAdapterTest extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private List<JSONObject> list;

    private String productId = "";

    /**
     * Finishing and then overriding the transition with 0, 0 closes the screen without an exit
     * animation.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    };

    LayoutInflater inflater;
    private BaseActivity activity;

    /**
     * 通过构造传入数据
     *
     * @param activity
     * @param list
     * @param productId
     */
    public UseingHelpAdapterTest(BaseActivity activity, List<JSONObject> list, String productId) {
        this.list = list;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.productId = productId;
    }


    @Override
    public int getCount() {
        // This count sets both the number of tabs and the number of pages, so the list must not be
        // null.
        return list.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_indicator, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container) {
        // convertView is ignored and a new view is inflated each time, so every page is a fresh
        // view, in line with getItemPosition below.
        convertView = inflater.inflate(R.layout.item_normal, container, false);

        return convertView;
    }

    /**
     * Loads a drawable resource as an animated GIF into the ImageView with the given id inside
     * convertView; DiskCacheStrategy.DATA keeps the original undecoded data on disk.
     */
    private void startGif(View convertView, int id, int drawable) {
        ImageView imageView = convertView.findViewById(id);
        Glide.with(activity).asGif().load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }
}
