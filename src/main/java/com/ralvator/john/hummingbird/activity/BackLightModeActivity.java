/*
 * Screen for choosing the window brightness, either by dragging an AdjustLineView slider or by
 * tapping one of three preset labels at 0.75, 0.50 and 1.0. On start it applies the brightness
 * saved through HawkUtil to this activity's window and highlights the preset matching that value.
 * A user-driven change writes the value back through HawkUtil, recolors the labels so that only a
 * matching preset stays highlighted, and posts an ADJUST_BACK_LIGHT event on EventBus whose
 * payload is a display string for the level. The window and lp fields are filled in initActivity,
 * and refreshBackLight relies on them being set.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.views.AdjustLineView;

import org.greenrobot.eventbus.EventBus;

public class BackLightModeActivity extends BaseActivity {

    @BindView(R.id.adjust_back_light)
    public AdjustLineView adjust_back_light;
    @BindView(R.id.tv_back_light_stand)
    public TextView tv_back_light_stand;
    @BindView(R.id.tv_back_light_acen)
    public TextView tv_back_light_acen;
    @BindView(R.id.tv_back_light_high)
    public TextView tv_back_light_high;

    private String TAG = BackLightModeActivity.class.getSimpleName();
    private boolean isSelfDefine=false;

    /**
     * Launches this screen from another BaseActivity, passing null as the first argument of its
     * startActivity helper.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, BackLightModeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_light_mode;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        hideNavigationBlackBackground(activity);
    }

    @Override
    public void initActivity(Bundle paramBundle) {
        // Sizes the top spacer view to the status bar height. Any failure, such as a missing view
        // or a parent that is not a LinearLayout (a failed cast), is swallowed so that the rest of
        // setup still runs.
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            params.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString(R.string.set_back_mode), true,true);
        // Cached so refreshBackLight can update the same LayoutParams object and reapply it on
        // every slider move without looking it up again.
        window = activity.getWindow();
        lp = window.getAttributes();
        // screenBrightness uses the 0 to 1 scale of WindowManager.LayoutParams and changes only
        // this activity's window, not the system setting.
        lp.screenBrightness = HawkUtil.getBackLight();
        window.setAttributes(lp);
        refreshTopStatus(HawkUtil.getBackLight());
        adjust_back_light.setAdjustScrollCallback(new AdjustLineView.AdjustScrollCallback() {
            @Override
            public void scrollCallBack(float progress, boolean isTouch) {
                // Every scroll callback applies the brightness live, but only touch-driven ones
                // (isTouch true) are saved, broadcast and re-highlighted.
                refreshBackLight(progress);
                if (isTouch) {
                    HawkUtil.setBackLight(progress);
                    // All three labels are reset to white first, so that dragging away from a
                    // preset clears its highlight before refreshTopStatus highlights whichever
                    // preset is still within tolerance.
                    tv_back_light_stand.setTextColor(getResources().getColor(R.color.white));
                    tv_back_light_acen.setTextColor(getResources().getColor(R.color.white));
                    tv_back_light_high.setTextColor(getResources().getColor(R.color.white));
                    // The event carries the display string from getBackLight, not the raw float.
                    EventCenter eventCenter = new EventCenter<>(EventBusConst.ADJUST_BACK_LIGHT, getBackLight(progress));
                    EventBus.getDefault().post(eventCenter);
                    refreshTopStatus(progress);
                }

                if (!isSelfDefine){
                    isSelfDefine=true;
                }

            }
        });


    }

    Window window;
    WindowManager.LayoutParams lp;


    @Override
    public void initListener() {

    }

    /**
     * Highlights the first preset within 0.02 of progress and never resets any label; for example
     * 0.51 highlights the 0.50 label, while 0.60 matches nothing and leaves every color unchanged.
     */
    private void refreshTopStatus(float progress) {
        if (Math.abs(0.50f - progress) <= 0.02) {
            tv_back_light_acen.setTextColor(getResources().getColor(R.color.btn_background2));
        } else if (Math.abs(1.0f - progress) <= 0.02) {
            tv_back_light_high.setTextColor(getResources().getColor(R.color.btn_background2));
        } else if (Math.abs(0.75f - progress) <= 0.02) {
            tv_back_light_stand.setTextColor(getResources().getColor(R.color.btn_background2));
        }
    }

    private void refreshBackLight(float progress) {
        lp.screenBrightness = progress;
        window.setAttributes(lp);
    }

    /**
     * Maps a brightness to the string sent in the event: within 0.02 of 0.50 or of 1.0, or within
     * 0.03 of 0.75, gives that preset's name, and anything else gives the self-defined string. For
     * example 0.99 gives the high-light string and 0.60 the self-defined one.
     */
    private String getBackLight(float progress) {
        if (Math.abs(0.50f - progress) <= 0.02) {
            return getResources().getString(R.string.set_acen_mode);
        } else if (Math.abs(1.0f - progress) <= 0.02) {
            return getResources().getString(R.string.set_high_light);
        } else if (Math.abs(0.75f - progress) <= 0.03) {
            return getResources().getString(R.string.set_standard);
        } else {
            return getResources().getString(R.string.set_selef_define);
        }
    }


    /**
     * Each preset moves the slider, applies the brightness to the window, highlights only the
     * tapped label, saves the value and posts the matching preset string.
     */
    @OnClick({R.id.tv_back_light_stand, R.id.tv_back_light_acen, R.id.tv_back_light_high})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_light_stand: {
                adjust_back_light.setPosition(0.75f);
                refreshBackLight(0.75f);
                tv_back_light_stand.setTextColor(getResources().getColor(R.color.btn_background2));
                tv_back_light_acen.setTextColor(getResources().getColor(R.color.white));
                tv_back_light_high.setTextColor(getResources().getColor(R.color.white));
                HawkUtil.setBackLight(0.75f);
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.ADJUST_BACK_LIGHT,getResources().getString(R.string.set_standard)));
            }
            break;
            case R.id.tv_back_light_acen: {
                adjust_back_light.setPosition(0.50f);
                refreshBackLight(0.50f);
                tv_back_light_stand.setTextColor(getResources().getColor(R.color.white));
                tv_back_light_acen.setTextColor(getResources().getColor(R.color.btn_background2));
                tv_back_light_high.setTextColor(getResources().getColor(R.color.white));
                HawkUtil.setBackLight(0.50f);
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.ADJUST_BACK_LIGHT,getResources().getString(R.string.set_acen_mode)));
            }
            break;
            case R.id.tv_back_light_high: {
                adjust_back_light.setPosition(1.0f);
                refreshBackLight(1.0f);
                tv_back_light_stand.setTextColor(getResources().getColor(R.color.white));
                tv_back_light_acen.setTextColor(getResources().getColor(R.color.white));
                tv_back_light_high.setTextColor(getResources().getColor(R.color.btn_background2));
                HawkUtil.setBackLight(1.0f);
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.ADJUST_BACK_LIGHT,getResources().getString(R.string.set_high_light)));

            }
            break;
            default:
                break;
        }
    }
}
