/*
 * Drives the home screen's connection panel: setView hands over a set of TextViews and an
 * ImageView, and every other method writes to them, so setView must run first. setConnectedUI
 * records the current Wi-Fi name and then fills in the connected state, with countDown choosing
 * between energy and time values (zero or more), a charging label (-1) or a plain connected label
 * (-2). setConnectedUIForK10 and setUnConnectUi switch the panel to the K10 or disconnected look,
 * and both set the static CommonPowerActivity.useFullDevice. onReceive does nothing, so the panel
 * changes only when these methods are called directly.
 */
package com.ralvator.john.hummingbird.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.CommonPowerActivity;
import com.ralvator.john.hummingbird.activity.MainActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.WifiUtil;

/**
 * @Description: 网络状态变化的广播
 */
public class NetBroadcastReceiverBoard extends BroadcastReceiver {
    private String TAG = "NetBroadcastReceiverBoard";
    private TextView tv_wifi_state;
    private TextView tv_connect_bytip;
    private TextView tv_connect_enery_state;
    private TextView tv_connect_time_state;
    private TextView tv_power_unit;
    private TextView tv_time_unit;
    private TextView tv_divider_line;

    private ImageView iv_connect_state;
    /**
     * The last name used to set the divider margin; resetLineMargin returns early when the same
     * name arrives again.
     */
    String lastNameStr = "";

    /**
     * Supplies string and drawable resources and the connect_tap text shown when disconnected.
     */
    private MainActivity activity = null;

    public NetBroadcastReceiverBoard(MainActivity activity) {
        this.activity = activity;
    }

    public void setView(TextView tv_wifi_state, TextView tv_connect_bytip, TextView tv_connect_enery_state, TextView tv_connect_time_state, ImageView iv_connect_state, TextView tv_power_unit, TextView tv_time_unit, TextView tv_divider_line) {
        this.tv_wifi_state = tv_wifi_state;
        this.tv_connect_bytip = tv_connect_bytip;

        this.iv_connect_state = iv_connect_state;
        this.tv_connect_enery_state = tv_connect_enery_state;
        this.tv_connect_time_state = tv_connect_time_state;
        this.tv_power_unit = tv_power_unit;
        this.tv_time_unit = tv_time_unit;

        this.tv_divider_line = tv_divider_line;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }


    /**
     * 设置WiFi名称
     */
    public void setConnectedWifiName() {
        String wifiNameDirect = WifiUtil.getWifiNameDirect(AppApplication.getInstance().getApplicationContext());
        // Names of up to 15 characters are shown whole, and longer ones are cut to 13 characters
        // plus "...". A 20-character name becomes 16 characters, which is 15 or more, so
        // resetLineMargin then picks the 5dp margin.
        if (!TextUtils.isEmpty(wifiNameDirect)) {
            if (wifiNameDirect.length() <= 15) {
                tv_connect_bytip.setText(wifiNameDirect);
            } else {
                wifiNameDirect = wifiNameDirect.substring(0, 13) + "...";
                tv_connect_bytip.setText(wifiNameDirect);
            }
            resetLineMargin(wifiNameDirect);
        }

    }

    /**
     * 设置长度不一样，重新调整距离右边线的距离
     *
     * @param lastNameStr
     */
    public void resetLineMargin(String lastNameStr) {
        if (TextUtils.isEmpty(lastNameStr)) {
            return;
        }
        // lastNameStr is updated only after a change has been attempted, so a repeated name skips
        // the layout work.
        if (lastNameStr.equals(this.lastNameStr)) {
            return;
        }
        try {
            // Names of 15 or more characters give the divider a 5dp left margin, and shorter ones
            // give 10dp. Any exception, such as the parent not using RelativeLayout params, is
            // printed, and the name is still recorded.
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) tv_divider_line.getLayoutParams();
            if (lastNameStr.length() >= 15) {
                l.setMargins(StringUtil.dp2px(5), 0, 0, 0);
            } else {
                l.setMargins(StringUtil.dp2px(10), 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.lastNameStr = lastNameStr;
    }


    /**
     * 记录当前连接的WiFi名称，并设置连接成功的UI信息
     */
    public void setConnectedUI(int countDown, String time) {
        String wifiName = WifiUtil.getWifiName(AppApplication.getInstance().getApplicationContext());
        // Names containing "unknown" are not stored, so HawkUtil keeps the last real name.
        if (!TextUtils.isEmpty(wifiName) && !wifiName.contains("unknown")) {
            HawkUtil.setCurrentConnectWifi(wifiName);
        }
        setConnectedUiQuickly(countDown, time);
    }

    /**
     * 设置连接成功的UI信息
     */
    public void setConnectedUiQuickly(int countDown, String time) {

        //设置已连接
        tv_wifi_state.setText(activity.getResources().getString(R.string.home_connected_prompt));
        // If the label still shows the K10 text set by setConnectedUIForK10, it is replaced by the
        // full Wi-Fi name with no truncation or margin change; otherwise the name goes through the
        // truncating path.
        if ("bebird-k10".equals(tv_connect_bytip.getText().toString())) {
            tv_connect_bytip.setText(WifiUtil.getWifiNameDirect(AppApplication.getInstance().getApplicationContext()));
        } else {
            setConnectedWifiName();
        }
        iv_connect_state.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_connected));
        // Zero or more shows the numbers with their units; negative values other than -1 and -2
        // leave the energy and time texts unchanged.
        if (countDown >= 0) {
            tv_connect_time_state.setText(time);
            tv_connect_enery_state.setText(countDown + "");
            tv_power_unit.setVisibility(View.VISIBLE);
            tv_time_unit.setVisibility(View.VISIBLE);
        } else if (countDown == -1) {
            tv_connect_enery_state.setText(activity.getResources().getString(R.string.work_charging_power));
            tv_connect_time_state.setText(activity.getResources().getString(R.string.work_charging_power));
            tv_power_unit.setVisibility(View.GONE);
            tv_time_unit.setVisibility(View.GONE);
        } else if (countDown == -2) {
            tv_connect_enery_state.setText(activity.getResources().getString(R.string.home_connected));
            tv_connect_time_state.setText(activity.getResources().getString(R.string.home_connected));
            tv_power_unit.setVisibility(View.GONE);
            tv_time_unit.setVisibility(View.GONE);
        }
    }




    /**
     * 搜索到K10则呈现出已连接的逻辑
     */
    public void setConnectedUIForK10() {
        // Sets the shared static device state; setUnConnectUi puts it back to -1.
        CommonPowerActivity.useFullDevice = 259;

        tv_wifi_state.setText(activity.getResources().getString(R.string.home_connected_prompt));
        // This label text is the value setConnectedUiQuickly compares against to recognise the K10
        // state.
        tv_connect_bytip.setText("bebird-k10");
        iv_connect_state.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_connect_k10));
        tv_connect_enery_state.setText(activity.getResources().getString(R.string.home_connected));
        tv_connect_time_state.setText(activity.getResources().getString(R.string.home_connected));
        tv_power_unit.setVisibility(View.GONE);
        tv_time_unit.setVisibility(View.GONE);
    }

    /**
     * 设置脱离连接的UI信息
     */
    public void setUnConnectUi() {
        if (activity != null) {
            tv_connect_bytip.setText(activity.connect_tap);
        }
        // -1 clears the device state that setConnectedUIForK10 set.
        CommonPowerActivity.useFullDevice = -1;

        tv_connect_enery_state.setText(activity.getResources().getString(R.string.home_notConnected));
        tv_connect_time_state.setText(activity.getResources().getString(R.string.home_notConnected));
        tv_power_unit.setVisibility(View.GONE);
        tv_time_unit.setVisibility(View.GONE);

        tv_wifi_state.setText(activity.getResources().getString(R.string.home_connectionPrompt));
        iv_connect_state.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_connect_no));
    }

    /**
     * 重置K10的UI信息
     */
    public void setUnConnectUIForK10() {
        // A K10 is reset with the same disconnected UI as any other device.
        setUnConnectUi();
    }


}
