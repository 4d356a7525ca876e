package com.ralvator.library.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a fixed list of prebuilt fragments, with the VideoGroupModel list supplying each
 * tab's title and the page count. instantiateItem records, for every page it builds, the tag
 * FragmentPagerAdapter uses, computed by makeFragmentName, in tagList before delegating to the
 * superclass.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private ArrayList<VideoGroupModel> titles;
    private FragmentManager fm;
    private List<String> tagList = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm, ArrayList<VideoGroupModel> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.fm = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getGroupName();
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments must hold at least as many entries or getItem
        // fails.
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        try {
            // Appended on every call, so a page that is instantiated again adds a duplicate tag.
            tagList.add(makeFragmentName(container.getId(), (int) getItemId(position)));
            Log.e("fragmentContent", "instantiateItem"+"第" + position);
        } catch (Exception e) {

        }
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", titles.get(position).getGroupName());
        bundle.putString("groupId", titles.get(position).getGroupId());

        return fragments.get(position);
    }

    /**
     * Produces the same tag format as FragmentPagerAdapter, for example container id 100 and item
     * id 2 give "android:switcher:100:2".
     */
    public static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
