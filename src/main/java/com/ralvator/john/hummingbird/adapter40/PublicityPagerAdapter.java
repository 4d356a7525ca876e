package com.ralvator.john.hummingbird.adapter40;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralvator.library.activitys.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves prebuilt fragment instances by position. The item count is the list size.
 */
public class PublicityPagerAdapter extends FragmentStateAdapter {
    private String TAG = "PublicityPagerAdapter";

    private List<BaseFragment> fragments;

    public PublicityPagerAdapter(FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // This returns the instance already in the list, not a new fragment for each call.
        return fragments.get(position);
    }


    @Override
    public int getItemCount() {
        return fragments.size();
    }

    private List<String> tagList = new ArrayList<>();

    /**
     * Builds a tag such as "android:switcher:5:2" for viewPagerId 5 and id 2.
     */
    public static String makeFragmentName(int viewPagerId, int id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }

}
