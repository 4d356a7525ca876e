/*
 * Shows a horizontal pager of board entries from MyBoardUtils.getX17M9 with a fixed indicator.
 * Neighbouring pages are scaled down vertically as they move away from the centre. The back arrow
 * is visible only when the saved current product id is "1" or "3". When no product id is saved,
 * back needs two presses within two seconds and then closes every activity through AppManager;
 * otherwise back just finishes this screen.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.ChangeProductAdapter;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.welnonia.devicelibrary.utils.MyBoardUtils;

public class ChangeProductActivity2 extends BaseActivity {

    /**
     * VIEW的缩放随着滚动，从1.0f——0.8f的变化范围控制
     */
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    private ChangeProductAdapter adapter;
    public IndicatorViewPager indicatorViewPager;
    /**
     * Time of the last back press while no product id is saved; null until the first such press.
     */
    private Calendar preTime;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.product_indicator)
    public FixedIndicatorView product_indicator;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    private String TAG = ChangeProductActivity2.class.getSimpleName();
    /**
     * Updated by the page listener; it starts at -1, before any page change is reported.
     */
    private int currentPosition = -1;
    /**
     * Passed to the adapter unchanged; nothing here moves it from -1.
     */
    private int from_code = -1;


    public static void open(BaseActivity activity) {
        activity.startActivity(null, ChangeProductActivity2.class);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        hideNavigationWhiteBackground(activity);
        try {
            // Sizes the view_top_status spacer to the status bar height; a failure is ignored.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {

        }

        try {
            setTitleBar(true, getResources().getString(R.string.productList_titleStr), true, false);
            String currentProductId = HawkUtil.getCurrentProductId();
            // Any id other than "1" or "3", including an empty one, hides the arrow but keeps its
            // space in the layout.
            if ("3".equals(currentProductId) || "1".equals(currentProductId)) {
                iv_back.setVisibility(View.VISIBLE);
            } else {
                iv_back.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }

        // Inside the range -1 to 1, scaleY is 1 minus 0.2 times the distance from the centre: 0
        // gives 1.0, -0.5 gives 0.9 and ±1 gives 0.8. Pages beyond that range are held at
        // MIN_SCALE, so the scale stays continuous at the edges. Only the height changes.
        view_pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position < -1 || position > 1) {
                    page.setScaleY(MIN_SCALE);
                } else if (position <= 1) {
                    if (position < 0) {
                        float scaleX = position * 0.2f + 1.0f;
                        page.setScaleY(scaleX);
                    } else {
                        float scaleX = 1.0f - position * 0.2f;
                        page.setScaleY(scaleX);
                    }
                }
            }
        });

        // Keeps up to three pages on each side of the current one attached, with a 12 dp gap
        // between pages.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setPageMargin(StringUtil.dp2px(12));

        List<JSONObject> board = new ArrayList<>();
        board.addAll(MyBoardUtils.getX17M9());
        adapter = new ChangeProductAdapter(activity, board, from_code);
        // IndicatorViewPager links the indicator strip to the pager, and the adapter is set
        // through it rather than on the pager directly.
        indicatorViewPager = new IndicatorViewPager(product_indicator, view_pager);
        indicatorViewPager.setAdapter(adapter);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_product_activity2;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(HawkUtil.getCurrentProductId())) {
            // A first press, or a press more than 2000 ms after the last one, only shows a message
            // and records the time. A second press within 2000 ms closes all activities.
            if (preTime == null || (Calendar.getInstance().getTimeInMillis() - preTime.getTimeInMillis()) > 2000) {
                showMessage(getResources().getString(R.string.productList_titleStr));
                preTime = Calendar.getInstance();
            } else {
                AppManager.getInstance().finishAllActivity();
            }
            return;
        }
        finish();
    }

}
