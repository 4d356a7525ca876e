/*
 * Pages a ViewPager through a list of strings. Each page inflates item_new_work, puts one string
 * in its tv_type text and is added to the container, with the page view itself serving as the page
 * key.
 */
package com.ralvator.john.hummingbird.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvator.john.hummingbird.R;

import java.util.List;

public class NewWorkAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public NewWorkAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity because instantiateItem returns the inflated view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated for every page with no root passed, so it gets its layout
        // parameters only when the container adds it.
        View inflate = View.inflate(context, R.layout.item_new_work, null);
        TextView tv_type = inflate.findViewById(R.id.tv_type);
        tv_type.setText(list.get(position));
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
