/*
 * Shows one pager page per product JSON object, each paired with the same tab indicator view.
 * Tapping a page's top area looks up the full product by its "productid". It then stores that
 * product as the current one through HawkUtil and posts a CHANGE_PRODUCT event on EventBus, and
 * the host activity finishes whether or not the lookup succeeded. The adapter keeps its own list,
 * and only refreshData replaces its contents.
 */
package com.ralvator.john.hummingbird.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.welnonia.devicelibrary.utils.MyBoardUtils;

public class ChangeProductAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter{

    /**
     * The adapter's own list: the constructor and refreshData copy entries in, so later edits to
     * the caller's list only show after refreshData.
     */
    private List<JSONObject> data = new ArrayList<>();
    private BaseActivity activity;
    private LayoutInflater inflater;
    private int code = -1;
    private String TAG = ChangeProductAdapter.class.getSimpleName();

    public ChangeProductAdapter(BaseActivity activity,List<JSONObject> data,int code) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // A null list throws NullPointerException here, because addAll needs a collection.
        this.data.addAll(data);
        this.code = code;
    }

    /**
     * A null or empty list is ignored and the old pages stay; for example, passing an empty list
     * while three pages show leaves all three. Otherwise the contents are swapped and
     * notifyDataSetChanged rebuilds the pages.
     */
    public void refreshData(List<JSONObject> datas){
        if (this.data != null && datas != null && datas.size()>0){
            this.data.clear();
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }




    @Override
    public int getCount() {
        return data !=null ? data.size():0;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Every tab uses the same layout with no per-position binding, so a recycled view is
        // returned unchanged.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_indicator_change_product, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // The passed convertView is discarded and a fresh page is inflated on each call.
        convertView = inflater.inflate(R.layout.item_change_product, container, false);

        try {
            ImageView iv_pic = convertView.findViewById(R.id.iv_page);
            TextView tv_title = convertView.findViewById(R.id.tv_device_name );
            LinearLayout ll_top = convertView.findViewById(R.id.ll_top);
            // "picture_d" holds a drawable resource id, read as an int and resolved through the
            // activity's resources.
            if (data.get(position).containsKey("picture_d")){
                iv_pic.setImageDrawable(activity.getResources().getDrawable(data.get(position).getIntValue("picture_d")));
            }

            if (tv_title != null && data.get(position).containsKey("name")){
                // The title is the fixed prefix followed by the product's "name".
                tv_title.setText("bebird—"+data.get(position).getString("name"));
            }

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product is read from data at click time, not bind time, so after
                    // refreshData a click reads whatever entry now sits at this index.
                    if (activity != null) {
                        String productid = data.get(position).getString("productid");
                        // An empty id or a failed lookup skips storing and posting, but the
                        // activity still finishes below.
                        if (!TextUtils.isEmpty(productid)) {
                            JSONObject product = MyBoardUtils.getCurrentProductById(productid);
                            if (product != null) {
                                // The product is stored before the event is posted, so subscribers
                                // that read the current product see the new one.
                                HawkUtil.setCurrentProduct(product);
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_PRODUCT));
                            }
                        }
                        activity.finish();
                    }
                }
            });
        }
        catch (Exception e){
            // Any failure while binding, such as a missing view id giving a null ll_top, is
            // logged, and the partly bound page is still returned.
            Log.e(TAG,e.getMessage());
        }
        return convertView;
    }
}
