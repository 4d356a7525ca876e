/*
 * Shows one pager page per WifiBean, using an image whose drawable resource id comes from the
 * bean, with one tab indicator view for each page. The page count follows the adapter's own list.
 * refreshDatas replaces that list's contents in place and then notifies the pager, so getList
 * returns the same live list the adapter reads from.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.autoconnect.WifiBean;
import com.ralvator.library.skins.SkinManager;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class AutoConnectProdutsAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    /**
     * The list is never reassigned; refreshDatas copies elements into it, so the adapter does not
     * keep the caller's list object.
     */
    List<WifiBean> list = new ArrayList<>();
    LayoutInflater inflater;
    private Context context;

    public AutoConnectProdutsAdapter(Context activity) {
        inflater = LayoutInflater.from(activity);
        this.context = activity;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The theme check runs only when a new tab view is inflated; a reused convertView keeps
        // whatever background it already has.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_indicator_black, container, false);
            // Style type 2 replaces the indicator background with the alternate selector drawable;
            // every other style keeps the layout's default.
            if (SkinManager.getInstance().currentTheme.get().styleType == 2) {
                convertView.findViewById(R.id.view).setBackground(ActivityCompat.getDrawable(context, R.drawable.indicator_selector_black_ultrax));
            }
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // Pages are inflated fresh on every call, and the convertView argument is overwritten.
        convertView = inflater.inflate(R.layout.item_auto_connect_products, container, false);
        ImageView imageView = convertView.findViewById(R.id.ivProdut);
        if (null != imageView)
            imageView.setImageDrawable(ContextCompat.getDrawable(convertView.getContext(), list.get(position).getDrawable()));
        return convertView;
    }

    public List<WifiBean> getList() {
        return list;
    }

    public void refreshDatas(List<WifiBean> list) {
        // A null argument makes addAll throw after the list has already been cleared, which leaves
        // the adapter empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
