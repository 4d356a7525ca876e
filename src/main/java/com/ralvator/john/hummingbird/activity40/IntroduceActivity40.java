/*
 * Runs a three-page introduction in a ViewPager2 with swiping turned off, so a single next button
 * steps through the pages. A page callback keeps currentPosition and onPageState in step with the
 * pager, and the button handler reads both. The handler moves on only when the pager is idle, and
 * after the last page it picks the next screen from the device language and region. open records
 * that the intro was shown before it starts the activity. The callback is registered in initPager
 * and unregistered in onDestroy.
 */
package com.ralvator.john.hummingbird.activity40;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginFirstActivity40;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.adapter40.PublicityPagerAdapter;
import com.ralvator.john.hummingbird.databinding.ActivityIntroduceBinding;
import com.ralvator.john.hummingbird.fragment40.PublicicyFragment1;
import com.ralvator.john.hummingbird.fragment40.PublicicyFragment2;
import com.ralvator.john.hummingbird.fragment40.PublicicyFragment3;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.HawkUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity40 extends BaseActivity {

    private String TAG = "IntroduceActivity40";

    /**
     * The shown-flag is written before the launch, and nothing here waits for the intro to finish
     * before setting it.
     */
    public static void open(BaseActivity activity2) {
        HawkUtil.setHaveShowIntroducePage();
        activity2.startActivity(null, IntroduceActivity40.class);
    }


    private ActivityIntroduceBinding binding;
    ViewPager2.OnPageChangeCallback callback;
    private PublicityPagerAdapter publicityPagerAdapter;
    /**
     * Filled by getFragments, and its order is the page order.
     */
    ArrayList<BaseFragment> listFragments = new ArrayList<>();
    /**
     * Last scroll state reported by the pager. It starts at 0, which equals SCROLL_STATE_IDLE, so
     * the first tap is accepted.
     */
    int onPageState = 0;
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white navigation bar with dark icons and dark status bar text, then hides the
        // navigation bar.
        ImmersionBar.with(this).navigationBarColor(R.color.white).autoNavigationBarDarkModeEnable(true, 0.0f).navigationBarDarkIcon(true)
                .navigationBarColorTransform(R.color.black).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Inflates the layout and sets it as the content view. Every later use of binding depends
        // on this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_introduce);
        binding.setLifecycleOwner(this);
        initPager();
        binding.rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the pager is dragging or settling are ignored, so a quick double tap
                // cannot skip a page.
                if (onPageState == ViewPager2.SCROLL_STATE_IDLE) {
                    // Positions 0 and 1 advance. At 1, for example, the value becomes 2 and the
                    // pager scrolls smoothly to the third page, whose onPageSelected also reports
                    // 2. A tap at 2 leaves the intro.
                    if (currentPosition <= 1) {
                        currentPosition = currentPosition += 1;
                        binding.viewPager2.setCurrentItem(currentPosition, true);
                    } else {
                        // Chinese-language devices and Japanese-region devices go to
                        // MainActivityScience, and all others go to LoginFirstActivity40 with 1.
                        // In each case this screen then closes.
                        if (LanguageConstants.isChinaLanguage(getBaseContext())) {
                            MainActivityScience.open(activity);
                            finish();
                        } else {
                            // 根据国家地区显示不同的页面

                            // 日本设置单独登录
                            if (LanguageConstants.isJapan(getBaseContext())) {
                                MainActivityScience.open(activity);
                            } else {
                                LoginFirstActivity40.open(activity, 1);
                            }
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * User input is disabled, so pages change only through setCurrentItem from the next button.
     */
    public void initPager() {
        publicityPagerAdapter = new PublicityPagerAdapter(this, getFragments());
        binding.viewPager2.setAdapter(publicityPagerAdapter);
        binding.viewPager2.setUserInputEnabled(false);
        callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e(TAG, "onPageSelected:" + position);
                // Keeps the button's page index equal to the pager's, including after the smooth
                // scroll the button itself started.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.e(TAG, "onPageScrollStateChanged:" + state);
                // The button compares this value with SCROLL_STATE_IDLE before acting.
                onPageState = state;
            }
        };
        binding.viewPager2.registerOnPageChangeCallback(callback);
    }

    /**
     * Appends three new fragments to the shared list and returns that same list, so a second call
     * would add three more pages.
     */
    private List<BaseFragment> getFragments() {
        listFragments.add(new PublicicyFragment1());
        listFragments.add(new PublicicyFragment2());
        listFragments.add(new PublicicyFragment3());
        return listFragments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initPager.
        binding.viewPager2.unregisterOnPageChangeCallback(callback);
    }

    @Override
    public void initListener() {

    }
}
