/*
 * Shows tips for connecting the device on Android 12, plus a button that opens the system Wi-Fi
 * picker and then closes the screen without a transition. initActivity sizes a top spacer to the
 * status-bar height, sets the title bar and gives four views rounded shape backgrounds. The
 * settings button is bound only as a click target, not as a field.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.DrawableUtils;

//设备配网
public class ConnectTipFor12Activity extends BaseActivity {

    private String TAG = ConnectTipFor12Activity.class.getSimpleName();
    @BindView(R.id.ap_use_4g)
    public TextView ap_use_4g;
    @BindView(R.id.ap_keep_connect)
    public TextView ap_keep_connect;
    @BindView(R.id.ap_switch_wlan)
    public TextView ap_switch_wlan;
    @BindView(R.id.ll_keep_connect)
    public LinearLayout ll_keep_connect;

    public static void open(BaseActivity activity) {
        // Passes a null bundle, so no extras reach this activity.
        activity.startActivity(null, ConnectTipFor12Activity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_tip_android12;
    }

    @Override
    public void initListener() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        onCreateCenter(savedInstanceState, true);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            // Stretches the top spacer to the status-bar height. The cast needs the spacer's
            // parent to be a LinearLayout. Any failure, such as a missing view or another params
            // type, is ignored and leaves the height set in the layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            params.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString(R.string.connect_device_12), true, true);
        // The same drawable instance is applied to both labels, so they share one background
        // object.
        Drawable drawable = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.background_normal), 23, 23);
        // If getShapeDrawable yields null, these views keep whatever background the layout gave
        // them.
        if (drawable != null) {
            ap_use_4g.setBackground(drawable);
            ap_keep_connect.setBackground(drawable);
        }
        drawable = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.blue_0986fa), 23, 23);
        if (drawable != null) {
            ap_switch_wlan.setBackground(drawable);
        }
        drawable = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.white), Color.parseColor("#ff1818"), 2, 10);
        if (drawable != null) {
            ll_keep_connect.setBackground(drawable);
        }
    }

    @OnClick({R.id.tv_to_system_set})
    public void onViewClicked(View view) {
        int id = view.getId();
        // finish runs only after startActivity succeeds. If the picker cannot be opened, the error
        // is logged and the tips stay on screen.
        if (id == R.id.tv_to_system_set) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                finish();
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }


}
