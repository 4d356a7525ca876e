/*
 * Backs a ViewPager2 with a single page: getItemCount fixes the count at one, and createFragment
 * supplies a YaDangRightFragment for it.
 */
package com.ralvator.john.hummingbird.adapter40;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.fastjson.JSONArray;
import com.ralvator.john.hummingbird.fragment40.YaDangRightFragment;

public class YaDangRightAdapter extends FragmentStateAdapter {
    private String TAG = "YaDangRightAdapter";
    private JSONArray datas = null;
    private String remainTimes = "";
    public YaDangRightAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // A new instance is returned because FragmentStateAdapter keeps and restores the fragment
        // itself.
        return new YaDangRightFragment();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
