/*
 * Guides the user onto the device's Wi-Fi network and then picks the firmware-upgrade screen to
 * open. Tapping the connect button opens the system Wi-Fi picker. goByType runs when the window
 * gains focus, or when an EventBus network-change event reports a positive network type while the
 * window is focused. goByType reads the stored board info and the connected device's model, looks
 * up locally stored firmware for that model, and opens either an upgrade first-step activity or
 * the no-upgrade activity, finishing this one. The isFocus and isConnected fields link the event
 * and focus callbacks.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;

public class ConnectProductActivity3 extends BaseActivity implements View.OnClickListener {
    private String TAG = "ConnectProductActivity3";
    private TextView tv_to_connect_device;

    /**
     * Starts this screen through BaseActivity.startActivity with the mode in the "type" bundle
     * entry; a value of 0 or below makes the screen close right after opening the Wi-Fi picker.
     */
    public static void open(BaseActivity activity, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        activity.startActivity(b, ConnectProductActivity3.class);
    }

    /**
     * Launch mode; stays 0 when no bundle arrives.
     */
    private int type = 0;

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, which takes the close-after-picker path in
            // onClick.
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_product3;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, getResources().getString(R.string.ctd_connect_device), true, true);
        try {
            // The cast assumes the status spacer's params are LinearLayout params; if the view is
            // missing or its params are another type, the exception is dropped and the spacer
            // keeps its layout height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {
        }
        tv_to_connect_device = findViewById(R.id.tv_to_connect_device);

        tv_to_connect_device.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Set from window focus; onEventComing uses it to decide whether to navigate now or only
     * record the connection, and goByType uses it to guard the no-upgrade screen.
     */
    boolean isFocus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        isFocus = hasFocus;
        if (hasFocus) {
            Log.e(TAG, "\u8fd4\u56de\u4e86init:" + init + ",isConnected:" + isConnected);
            // init becomes true before the test below, so every focus gain, including the first
            // and the return from the Wi-Fi picker, reaches goByType.
            if (!init) {
                init = true;
            }
            if (init || isConnected) {
                goByType();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_to_connect_device) {
            // Open the system Wi-Fi picker
            try {
                final Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // With a positive type this screen stays under the picker, so regaining focus on
            // return runs goByType again.
            if (type <= 0) {
                finish();
            }
        }
    }

    boolean init = false;
    boolean isConnected = false;

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            // Only network-change events are handled; the payload is cast to int, and a
            // non-integer payload throws and is swallowed by the catch.
            if (eventCenter.getEventCode() == EventBusConst.POWER_CHANGE_FOR_WORK) {
                int netType = (int) eventCenter.getData();
                if (netType > 0) {
                    if (isFocus) {
                        goByType();
                    } else {
                        // Without focus the connection is only recorded; navigation then happens
                        // through onWindowFocusChanged once the window is visible again.
                        isConnected = true;
                    }
                    Log.e(TAG, "\u8fd4\u56de\u4e86isFocus:" + isFocus + ",isConnected:" + isConnected);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Navigation needs a non-empty model from the current connection info, board info accepted by
     * LocalFirmwareData.isHfBoradAndUpable and a locally stored firmware record for the model; if
     * any is missing or anything throws, nothing opens and this screen stays.
     */
    private void goByType() {
        try {
            JSONObject jsonObject = HawkUtil.getHfBoardInfo();

            String model = AppStore.getInstance().getDeviceConnectInfo().getModel();
            if (TextUtils.isEmpty(model)) {
                return;
            }
            boolean isHfBoradAndUpable = LocalFirmwareData.isHfBoradAndUpable(jsonObject);
            if (isHfBoradAndUpable) {
                if (TextUtils.isEmpty(model)) {
                    return;
                }
                JSONObject exitRirmwareByModel = LocalFirmwareData.getExitRirmwareByModel(model);
                if (exitRirmwareByModel != null) {
                    String localPath = exitRirmwareByModel.getString("localPath");
                    // For this model the stored record's firmwareVersionService value is compared
                    // with the board's reported firmware; a negative compareVersion result opens
                    // its own first-step screen with the host address, otherwise the no-upgrade
                    // screen opens only while focused.
                    if ("Home 30S".equalsIgnoreCase(model)) {
                        String boardFirmwarePath = exitRirmwareByModel.getString("firmwareVersionService");
                        int compareVersion = LocalFirmwareData.compareVersion(boardFirmwarePath, jsonObject.getString("firmware"));
                        if (compareVersion < 0) {
                            FirmwareUpFirstStepForHome30SActivity.open(activity, 1,
                                    AppStore.getInstance().getDeviceConnectInfo().getHostAddressBB());
                            finish();
                        } else {
                            if (isFocus) {
                                FirmwareUpNoUpActivty.open(activity);
                                finish();
                            }
                        }
                    } else if ("Note5".equalsIgnoreCase(model) || BoardUtils.getIsYaDang(model)) {
                        // The other matching models read the version from the local firmware file;
                        // a non-empty version that getIsRightVersion rejects sends the user to the
                        // no-upgrade screen when focused.
                        String version = LocalFirmwareData.parseFile(localPath);
                        if (!TextUtils.isEmpty(version)) {
                            if (!LocalFirmwareData.getIsRightVersion(version)) {
                                LogCook.e(TAG, "\u56fa\u4ef6\u7248\u672c\u53f7\u4e0d\u6b63\u5e38" + version);
                                if (isFocus) {
                                    FirmwareUpNoUpActivty.open(activity);
                                    finish();
                                    return;
                                }
                            }
                        }
                        if (Httpbuild2.isLog) {
                            Log.e("LeftDialog", "version:" + version);
                        }
                        // An empty version still reaches this check; when an upgrade is needed the
                        // first-step screen opens only if a host address is known, otherwise
                        // nothing opens.
                        boolean needUpByFirmwareVersion = LocalFirmwareData.getNeedUpByFirmwareVersion(version);
                        String hostAddressBB = AppStore.getInstance().getDeviceConnectInfo().getHostAddressBB();
                        if (needUpByFirmwareVersion) {
                            if (!TextUtils.isEmpty(hostAddressBB)) {
                                FirmwareUpFirstStepActivity.open(activity, 1,
                                        AppStore.getInstance().getDeviceConnectInfo().getHostAddressBB());
                                finish();
                            }
                        } else {
                            if (isFocus) {
                                FirmwareUpNoUpActivty.open(activity);
                                finish();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
