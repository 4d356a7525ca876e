/*
 * Help guide shown as pages in a ViewPager with a dot indicator. initActivity builds one empty
 * placeholder item per page, using one page for the "x0" product type and three for others, and
 * hands them to UseingHelpAdapter2 with that type. The next button advances a page or closes on
 * the last one. The page-change listener keeps currentItem and the button label in step with
 * swipes, so the two stay consistent whichever way the page changes.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.UseingHelpAdapter2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.HawkUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import com.welnonia.devicelibrary.utils.MyBoardUtils;

public class UseingHelpActivity extends BaseActivity  {

    @BindView(R.id.guide_indicator)
    public FixedIndicatorView guide_indicator;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tv_next_page)
    public TextView tv_next_page;

    public IndicatorViewPager indicatorViewPager;

    List<JSONObject> list = new ArrayList<>();
    private UseingHelpAdapter2 adapter2;
    /**
     * Index of the shown page, updated only by onPageSelected and read by the next button.
     */
    private int currentItem = 0;

    private String productId = "";


    /**
     * Opens with no extras and no transition animation.
     */
    public static void open(BaseActivity activity){
        Bundle bundle = new Bundle();
        activity.startActivity(bundle, UseingHelpActivity.class);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is cleared before super.onCreate sets up the window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        onCreateCenter(savedInstanceState,false);
        hideStatusNavigationBar(activity);
        setFinishOnTouchOutside(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as rotation, closes the guide instead of rebuilding it.
        finishNomal();
    }

    @Override
    public void onGetBundle(Bundle bundle) {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        MyBoardUtils myBoardUtils = new MyBoardUtils();
        String name = myBoardUtils.getProductType(HawkUtil.getCurrentProductId());


        // The items carry no data; only their count matters, and it sets the number of pages, e.g.
        // 1 for "x0".
        if("x0".equals(name)) {
            for(int i = 0;i<1;i++){
                JSONObject object = new JSONObject();
                list.add(object);
            }
        } else {
            for(int i = 0;i<3;i++){
                JSONObject object = new JSONObject();
                list.add(object);
            }
        }
        adapter2 = new UseingHelpAdapter2(activity, list, name);
        indicatorViewPager = new IndicatorViewPager(guide_indicator, pager);
        indicatorViewPager.setAdapter(adapter2);
    }


    @OnClick({R.id.iv_close, R.id.tv_next_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.tv_next_page:
                // With three pages, indexes 0 and 1 advance by one and index 2 finishes the
                // screen; the close icon also finishes without animation.
                if (currentItem < list.size() - 1) {
                    indicatorViewPager.setCurrentItem(currentItem + 1, true);
                } else if (currentItem == list.size() - 1) {

                    finish();
                    activity.overridePendingTransition(0, 0);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // The last page's button reads "okay" and the other pages read the next-step text,
                // so swiping back to an earlier page restores that text.
                if (position == adapter2.getCount() - 1) {
                    tv_next_page.setText(getResources().getString(R.string.okay));
                } else {
                    tv_next_page.setText(getResources().getString(R.string.guid_a2b2_next_step));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_useing_help;
    }


    /**
     * Fades and shrinks pages that move off to the right while keeping the page on the left in
     * place.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 0) { // [-1,0]
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) { // (0, 1]
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                // Scale runs from 1 at position 0 down to MIN_SCALE at 1, e.g. position 0.5 gives
                // 0.75 + 0.25 × 0.5 = 0.875, alpha 0.5 and a shift of half the page width.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                view.setAlpha(0);
            }
        }
    }
}
