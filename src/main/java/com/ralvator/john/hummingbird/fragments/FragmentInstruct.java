/*
 * Builds a pager with one page: a single group titled by the help_instruct_video string, paired
 * with one FragmentProductInstruct, handed to MyPagerAdapter with the child fragment manager, then
 * bound to the tab strip.
 */
package com.ralvator.john.hummingbird.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.adapters.MyPagerAdapter;
import com.ralvator.library.adapters.VideoGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's instructions: its video (FragmentProductInstruct) under a tab strip.
 */
public class FragmentInstruct extends BaseFragment {

    @BindView(R.id.tabs)
    public PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    public ViewPager pager;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_instruct;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Each list gets exactly one entry, so the groups and the fragments stay the same length.
        ArrayList<VideoGroupModel> groups = new ArrayList<>();
        groups.add(new VideoGroupModel("1", getResources().getString(R.string.help_instruct_video)));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentProductInstruct());
        // The adapter must be set before setViewPager, which throws IllegalStateException when the
        // pager has none.
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), groups, fragments));
        tabs.setViewPager(pager);
        // The pager is already bound, so this rebuilds the tab at weight 1 and it stretches across
        // the strip.
        tabs.setShouldExpand(true);
    }
}
