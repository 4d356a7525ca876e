/*
 * Shows a two-step tap-through guide over the work screen and reports back when the user has gone
 * through it. open records through HawkUtil that the cover was shown, then starts this screen for
 * a result with request code 257. onCreate hides the system bars and stretches the window to full
 * size. Each tap on the top container either switches from the second panel to the first or, when
 * the first is showing, finishes with WORKCOVER_RESULT_CODE.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.HawkUtil;

public class WorkCoverActivity extends BaseActivity {
    /**
     * Sent back through finishResult when the guide is done; the field is public and not final, so
     * other code can read or reassign it.
     */
    public static int WORKCOVER_RESULT_CODE = 256;

    @BindView(R.id.ll_top_all)
    public LinearLayout ll_top_all;
    @BindView(R.id.iv_cover_finger1)
    public ImageView iv_cover_finger1;
    @BindView(R.id.iv_cover_finger2)
    public ImageView iv_cover_finger2;
    @BindView(R.id.iv_guid)
    public ImageView iv_guid;
    @BindView(R.id.rl_top1)
    public RelativeLayout rl_top1;
    @BindView(R.id.rl_top2)
    public RelativeLayout rl_top2;
    @BindView(R.id.tv_land_usetip)
    public TextView tv_land_usetip;

    public static void open(BaseActivity baseActivity) {
        // The shown flag is recorded before launch, so it is set even if the user leaves the guide
        // early.
        HawkUtil.setShowWorkCover();
        baseActivity.startActivityForResult(null, WorkCoverActivity.class, 257);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_cover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.gray_ddd).barAlpha(0.1f).hideBar(BarHide.FLAG_HIDE_BAR).init();
        Window window=getWindow();
        window.setGravity(Gravity.LEFT);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window.setLayout(-1, -1);
    }

    @OnClick({R.id.ll_top_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top_all:
                // rl_top2 is checked first: if it is visible it is hidden and rl_top1 with its
                // finger image is shown, so the next tap finds rl_top1 visible and ends the guide.
                // If neither panel is visible, a tap does nothing.
                if (rl_top2.getVisibility() == View.VISIBLE) {
                    rl_top2.setVisibility(View.GONE);
                    iv_cover_finger1.setVisibility(View.VISIBLE);
                    rl_top1.setVisibility(View.VISIBLE);
                } else if (rl_top1.getVisibility() == View.VISIBLE) {
                    finishResult(WORKCOVER_RESULT_CODE);
                }
                break;
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }
}
