/*
 * Supplies a fixed list of fragments to a ViewPager2, one page per list entry. createFragment
 * hands out each list instance once, and servedPositions records which positions have been served.
 * Later requests for the same position get a newly built fragment of the same class.
 */
package com.ralvator.john.hummingbird.adapter40;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralvator.library.activitys.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PublicityPagerAdapter extends FragmentStateAdapter {
    private String TAG = "PublicityPagerAdapter";

    private List<BaseFragment> fragments;

    private final Set<Integer> servedPositions = new HashSet<>();

    public PublicityPagerAdapter(FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // The first call returns the instance in the list; later calls build a new one of the same class.
        BaseFragment fragment = fragments.get(position);
        // Set.add returns true only the first time a position is added. For example, two requests
        // for position 1 get the list's own fragment first and then a new object of its class.
        if (servedPositions.add(position)) {
            return fragment;
        }
        // FragmentFactory builds the fragment from its class name, so the class needs a public
        // no-argument constructor. The arguments are copied into a new Bundle so the two instances
        // do not share one.
        Fragment fresh = new FragmentFactory().instantiate(
                fragment.getClass().getClassLoader(), fragment.getClass().getName());
        Bundle args = fragment.getArguments();
        if (args != null) {
            fresh.setArguments(new Bundle(args));
        }
        return fresh;
    }


    @Override
    public int getItemCount() {
        return fragments.size();
    }

    private List<String> tagList = new ArrayList<>();

    /**
     * For example, pager id 5 and item 2 give "android:switcher:5:2".
     */
    public static String makeFragmentName(int viewPagerId, int id) {
        return "android:switcher:" + viewPagerId + ":" + id;
    }

}
