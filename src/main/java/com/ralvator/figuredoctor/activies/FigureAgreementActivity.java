/*
 * Shows the agreement screen and returns the user's choice to the caller. open starts it for a
 * result with FIGURE_MAIN_ACTIVITY_CODE. Accepting stores the acceptance through HawkUtil and
 * returns agree=true, while rejecting returns agree=false without storing anything; both finish
 * with FIGURE_AGREEMENT_ACTIVITY_CODE. switchSkin paints the two buttons for the current theme at
 * start and again on each SKIN_SWITCH event.
 */
package com.ralvator.figuredoctor.activies;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.databinding.ActivityFigureAgreementBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.NavigationBarUtils;

public class FigureAgreementActivity extends BaseActivity implements View.OnClickListener {
    ActivityFigureAgreementBinding binding;
    /**
     * Theme flag, recomputed from SkinManager on each switchSkin call: true when styleType is 1.
     */
    boolean isBaseStyle = true;

    public static void open(BaseActivity activity) {
        // No bundle is passed, so the screen receives no extras.
        activity.startActivityForResult(null, FigureAgreementActivity.class, BaseConfig.FIGURE_MAIN_ACTIVITY_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_figure_agreement;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_figure_agreement);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        // Sizes the top spacer to the status bar height; if the cast or lookup throws, the
        // exception is ignored and the layout's own height stays.
        try {
            ((LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams()).height = getStatusBarHeight();
        } catch (Exception ex) {

        }
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
        switchSkin();
        binding.tvAccpt.setOnClickListener(this);
        binding.tvRejectAndOut.setOnClickListener(this);


    }

    private void switchSkin() {
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
        // Reject button: the base style gets a flat #efefef shape built in code, and any other
        // style gets the light-green selector drawable.
        if (!isBaseStyle) {
            binding.tvRejectAndOut.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_btn_light_green_bg_ultrax));
        } else {
            Drawable drawable = DrawableUtils.getShapeDrawable(Color.parseColor("#efefef"), 24, 24);
            binding.tvRejectAndOut.setBackground(drawable);
        }

        // Accept button: the base style gets a shape filled with the btn_background2 color, and
        // any other style gets the blue selector drawable.
        if (isBaseStyle) {
            Drawable drawable = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.btn_background2), 24, 24);
            binding.tvAccpt.setBackground(drawable);
        } else {
            binding.tvAccpt.setBackground(ActivityCompat.getDrawable(getApplicationContext(), R.drawable.selector_btn_blue_24_enable_ultrax));
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            // Exceptions while handling an event are swallowed.
            if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
                finish();
            } else if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH) {
                switchSkin();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAccpt) {
            // The stored acceptance flag is set only here; rejecting leaves whatever value was
            // stored before.
            HawkUtil.setAcceptFigureAgreement(true);
            Intent intent = new Intent();
            intent.putExtra("agree", true);
            // The caller tells the two outcomes apart by the boolean "agree" extra.
            finishResult(intent, BaseConfig.FIGURE_AGREEMENT_ACTIVITY_CODE);
        } else if (v.getId() == R.id.tvRejectAndOut) {
            Intent intent = new Intent();
            intent.putExtra("agree", false);
            finishResult(intent, BaseConfig.FIGURE_AGREEMENT_ACTIVITY_CODE);
        }
    }


}
