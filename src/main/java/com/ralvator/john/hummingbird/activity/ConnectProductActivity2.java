/*
 * Screen that sends the user on from product connection, normally to the system Wi-Fi list. On API
 * 31 and above, while HawkUtil.getNeedGoToTip() is true, the single button is relabelled as a
 * guide step. Clicking it then opens ConnectTipFor12Activity instead and calls
 * HawkUtil.setGoToTipNum. Every click ends by finishing this screen. Entering through open and
 * leaving both skip the transition animation.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;

public class ConnectProductActivity2  extends BaseActivity {

    @BindView(R.id.tv_to_system_set)
    public TextView tv_to_system_set;

    @BindView(R.id.iv_connect_state)
    public ImageView iv_connect_state;

    private String TAG = ConnectProductActivity2.class.getSimpleName();

    public static void open(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, ConnectProductActivity2.class);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle myBundle) {
        // Clears the fullscreen flag before super.onCreate runs, so the status bar stays shown;
        // initActivity then sizes a placeholder view to that bar's height.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(myBundle);
        onCreateCenter(myBundle, true);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_product2;
    }

    @Override
    public void initActivity(Bundle myBundle) {
        // Sizes the top placeholder to the status bar height. A missing view fails the lookup and
        // a parent that is not a LinearLayout fails the cast; both are ignored and the layout
        // height stays as it is.
        try {
            // 获取需要设置的布局对象
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();

            // 设置高度
            params.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString(R.string.home_connect_product), true,true );


        // SDK_INT above 30 means API 31 or newer. onViewClicked tests the same version and flag,
        // so the button's label and its action stay in step.
        if (Build.VERSION.SDK_INT > 30) {
            if (HawkUtil.getNeedGoToTip()) {
                tv_to_system_set.setText(getResources().getString(R.string.guid_a2b2_next_step));
            }
        }

        tv_to_system_set.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.btn_background2),0,6));
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tv_to_system_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_system_set:
                // Example: on API 33 with the tip flag set, the tip screen opens and the Wi-Fi
                // list is skipped; on API 30 the Wi-Fi list opens whatever the flag says.
                if (Build.VERSION.SDK_INT > 30) {
                    if (HawkUtil.getNeedGoToTip()) {
                        ConnectTipFor12Activity.open(activity);
                        HawkUtil.setGoToTipNum();
                    } else {
                        // A failure to start the Wi-Fi picker, such as no activity handling the
                        // action, is only logged.
                        try {
                            //打开系统wifi列表
                            Intent intent = new Intent();
                            intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                } else {

                    try {
                        //打开系统wifi列表
                        Intent intent = new Intent();
                        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                // Reached on every path, so this screen closes after whichever screen was started,
                // with no exit animation.
                finish();
                activity.overridePendingTransition(0, 0);
                break;
        }
    }

}
