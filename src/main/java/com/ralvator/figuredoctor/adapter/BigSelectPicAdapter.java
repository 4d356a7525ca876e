/*
 * Feeds a ViewPager one full-size picture per path. The constructor copies the given paths, and
 * getCount sizes the pager from that copy. instantiateItem inflates a page, loads its path with
 * Glide and attaches the page, and destroyItem detaches it again. Each page view is itself the key
 * object, which is why isViewFromObject compares by identity.
 */
package com.ralvator.figuredoctor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralvator.figuredoctor.R;

import java.util.ArrayList;
import java.util.List;

public class BigSelectPicAdapter extends PagerAdapter {

    private String TAG = "BigSelectPicAdapter";
    private Context context;

    /**
     * The adapter's own copy of the paths, so later changes to the caller's list do not reach it.
     */
    private List<String> list = new ArrayList<>();

    private List<String> selectedUrl = new ArrayList<>();

    private String KEY_URL = "url";

    private String SELECT_KEY = "selectKey";

    public BigSelectPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what
     * getCount and instantiateItem read.
     */
    public List<String> getData() {
        return list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(R.layout.item_big_select_pict, container, false);
            ImageView iv_big_photo = view.findViewById(R.id.iv_big_picture);
            String path = list.get(position);
            Glide.with(iv_big_photo).asBitmap().load(path).into(iv_big_photo);
            container.addView(view);
        } catch (Exception e) {
            // A null view means inflation failed and there is no page to return. If only the
            // picture load failed, the page is kept and attached at most once, so the pager still
            // gets a view for this position.
            if (view == null) {
                throw new IllegalStateException("Could not inflate page " + position, e);
            }
            Log.e(TAG, "Could not load picture for page " + position, e);
            if (view.getParent() == null) {
                container.addView(view);
            }
        }
        return view;
    }
}
