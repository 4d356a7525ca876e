/*
 * Hosts the video screen. It has a search entry, a filter entry, and a tab strip over a pager with
 * four VideoUseItemFragment pages. Each page's "type" argument matches the id of the tab group at
 * the same index. All four pages share one status callback that reads
 * CommonPowerActivity.useFullDevice when it is called. Before this code runs, the binding class
 * must have filled the view fields and wired the two click targets to onViewClicked.
 */
package com.ralvator.john.hummingbird.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.CommonPowerActivity;
import com.ralvator.john.hummingbird.activity.ProductFilterActivity;
import com.ralvator.john.hummingbird.activityvideos.SearchVideoActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.adapters.MyPagerAdapter;
import com.ralvator.library.adapters.VideoGroupModel;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoUseingTabFragment extends BaseFragment {
    @BindView(R.id.tabs)
    public PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    public NoScrollViewPager pager;
    public MyPagerAdapter myPagerAdapter;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.tv_service_title)
    public TextView tv_service_title;
    /**
     * Tracks the selected pager index, updated from onPageSelected.
     */
    private int currentPosition=0;

    @Override
    public void initFragment(Bundle savedInstanceState){
        // Styling failures are ignored here so that the pager setup below still runs.
        try{
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            // Sizes the top spacer to the status bar height so the content starts below the status
            // bar.
            layoutParams.height= AppApplication.getInstance().getStatusBarHeight();

            Drawable drawable=DrawableUtils.getShapeLeftRightDrawable(Color.parseColor("#fff0f0f0"),12,12);
            ll_filter.setBackground(drawable);

            Drawable edit_drawable=DrawableUtils.getShapeLeftRightDrawable(Color.parseColor("#fff0f0f0"),10,10);
            ll_search.setBackground(edit_drawable);

            tv_service_title.getPaint().setFakeBoldText(true);

        }catch (Exception e){}

        try{
            if(!AppApplication.getInstance().getIsChinesLanguage()){
                // Outside Chinese, the filter entry's text is cleared.
                tv_filter.setText("");
            }
            // Both lists are built in the same order, so tab i's group always matches page i's
            // "type".
            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList<VideoGroupModel>) getVideoGroupModels(), getFragments());
            pager.setAdapter(myPagerAdapter);
            // Runs after setAdapter, so the pager already has the four pages when the strip is
            // bound to it.
            tabs.setViewPager(pager);
            initPager();
            pager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    currentPosition=i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }catch (Exception e ){
            e.printStackTrace();
        }

    }

    /**
     * The binding class attaches these clicks with a debounce.
     */
    @OnClick({R.id.ll_search,R.id.tv_filter})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_search) {
            SearchVideoActivity.open(activity);
        }else if(id == R.id.tv_filter){
            ProductFilterActivity.open(activity);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_useing;
    }

    private void initPager() {
        // Tabs stretch to fill the strip's width, and the fade effect is turned on.
        tabs.setShouldExpand(true);
        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));//去掉导航条
        tabs.setFadeEnabled(true);
    }

    public List<VideoGroupModel> getVideoGroupModels(){
        List<VideoGroupModel> groups = new ArrayList<>();
        // The ids "1" to "4" are the same strings that getFragments passes as each page's "type".
        groups.add(new VideoGroupModel("1",getResources().getString(R.string.video_search_all)));
        groups.add(new VideoGroupModel("2",getResources().getString(R.string.video_series_man)));
        groups.add(new VideoGroupModel("3",getResources().getString(R.string.video_series_children)));
        groups.add(new VideoGroupModel("4",getResources().getString(R.string.video_my_device)));
        return groups;
    }

    protected List<Fragment> getFragments() {
        // One callback instance is shared by all four pages. It reads the static field every time
        // it is asked, so a page's error message reflects the value at the moment the load fails.
        VideoUseItemFragment.ConnectStatusInterface connectStatusInterface=new VideoUseItemFragment.ConnectStatusInterface() {
            @Override
            public int getConnectStatus() {
                return CommonPowerActivity.useFullDevice;
            }
        };
        List<Fragment> fragments = new ArrayList<>();
        VideoUseItemFragment all_device_fragment = new VideoUseItemFragment();
        all_device_fragment.setConnectStatusInterface(connectStatusInterface);
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        all_device_fragment.setArguments(bundle1);

        VideoUseItemFragment adult_tab_fragment = new VideoUseItemFragment();
        adult_tab_fragment.setConnectStatusInterface(connectStatusInterface);
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        adult_tab_fragment.setArguments(bundle2);

        VideoUseItemFragment child_tab_fragment = new VideoUseItemFragment();
        child_tab_fragment.setConnectStatusInterface(connectStatusInterface);
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "3");
        child_tab_fragment.setArguments(bundle3);

        VideoUseItemFragment myself_tab_fragment = new VideoUseItemFragment();
        myself_tab_fragment.setConnectStatusInterface(connectStatusInterface);
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "4");
        myself_tab_fragment.setArguments(bundle4);

        // The order must stay in step with getVideoGroupModels, or tab labels and page contents
        // will not match.
        fragments.add(all_device_fragment);
        fragments.add(adult_tab_fragment);
        fragments.add(child_tab_fragment);
        fragments.add(myself_tab_fragment);
        return fragments;
    }




}
