/*
 * Shows a two-tap guide whose arrow moves along the five bottom tabs of the work screen.
 * initActivity reads the screen width, puts the arrow's left edge at the start of the second of
 * five slots and sets its bottom margin to half the tab bar height minus 7dp. The first tap swaps
 * the first image for the second, moves the arrow to the third slot and changes the hint; the
 * second tap closes the screen. The clicked flag carries this state between taps, and open marks
 * the cover as shown and starts it for a result with code 257.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

public class WorkCoverActivity20 extends BaseActivity {
    /**
     * Holds 256, the same value as in WorkCoverActivity.
     */
    public static int WORKCOVER_RESULT_CODE = 256;

    @BindView(R.id.ll_first)
    public LinearLayout ll_first;//第一张图片
    @BindView(R.id.ll_second)
    public LinearLayout ll_second;//第二张图片
    @BindView(R.id.ll_arrow_mark)
    public LinearLayout ll_arrow_mark;
    @BindView(R.id.ll_top_all)
    public RelativeLayout ll_top_all;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    int width;
    int height;
    boolean clicked = false;
    /**
     * The 50dp default is replaced in initActivity before the first tap reads it.
     */
    int marginBottom = StringUtil.dp2px(50);

    public static void open(BaseActivity baseActivity) {
        HawkUtil.setShowWorkCover();
        baseActivity.startActivityForResultNormal(null, WorkCoverActivity20.class, 257);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_cover20;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusNavigationBar(activity);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(-1, -1);
    }

    @OnClick({R.id.ll_top_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top_all:
                if (!clicked) {//第一次点击
                    ll_first.setVisibility(View.INVISIBLE);//消失
                    ll_second.setVisibility(View.VISIBLE);//出现
                    //设置箭头
                    int left = (width - StringUtil.dp2px(20)) / 5 * 2 + StringUtil.dp2px(10);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ll_arrow_mark.getLayoutParams();
                    // Reuses the marginBottom computed in initActivity, so the arrow keeps its
                    // height while moving right.
                    layoutParams.setMargins(left, 0, 0, marginBottom);
                    ll_arrow_mark.setLayoutParams(layoutParams);
                    tv_hint.setText(getResources().getString(R.string.work_cover_switch_land));
                    clicked = true;
                } else {//第二次点击
                    // Calls plain finish, so no result code is set on this path.
                    finish();
                }
                break;
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The width less 20dp is split into five slots with a 10dp edge offset; with width 1080px
        // and 3px per dp, (1080 - 60) / 5 + 30 gives 234px.
        int left = (width - StringUtil.dp2px(20)) / 5 + StringUtil.dp2px(10);
        // getDimension returns pixels as a float, and the cast to int drops the fraction after 7dp
        // is subtracted from half the tab bar height.
        marginBottom = (int)(getResources().getDimension(R.dimen.work_bottom_tab_height) / 2 - StringUtil.dp2px(7));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ll_arrow_mark.getLayoutParams();
        layoutParams.setMargins(left, 0, 0, marginBottom);
        ll_arrow_mark.setLayoutParams(layoutParams);

    }

    @Override
    public void initListener() {

    }
}
