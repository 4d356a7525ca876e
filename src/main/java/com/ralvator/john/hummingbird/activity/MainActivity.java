/*
 * Serves as the home screen. It shows the device connection state through a
 * NetBroadcastReceiverBoard helper, routes taps to other screens and launches WorkActivity for a
 * result. Connection state lives in the inherited useFullDevice code: -1 means not connected, and
 * 258 or 260 is set by messages that reach connectMainAcHandler through sendMyMessage.
 * powerFromWorkActivity holds the last accepted battery reading, whether it came from
 * WorkActivity's result or from a handler message, and handler updates that jump too far from it
 * are dropped. Each onResume schedules a login() call 100 ms later on the main thread.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.broadcast.NetBroadcastReceiverBoard;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.library.utils.StringUtil;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uses useFullDevice, wifiInfoJson, hostAddress, connectThread, isRunning, FINISH and
 * CONNECT_FAILED without declaring them, so they come from CommonPowerActivity or its ancestors.
 */
public class MainActivity extends CommonPowerActivity {
    private String TAG = MainActivity.class.getSimpleName();

    /**
     * startWork sends this request code, and onActivityResult checks it together with the result
     * code.
     */
    public static int MAINACTIVITY_REQUEST_CODE = 0x00000001;

    /**
     * Time of the last accepted home tap; another tap within 2000 ms of it is ignored.
     */
    Calendar goWorkCalendar;
    /**
     * Time of the first back press; a second press within 2000 ms of it tries to close the screen.
     */
    private Calendar preTime;
    /**
     * Built during field initialisation with this activity; the views it updates are attached
     * later in initActivity.
     */
    NetBroadcastReceiverBoard netBroadcastReceiverBoard = new NetBroadcastReceiverBoard(this);

    @BindView(R.id.rg_factory)
    public RadioGroup rg_factory;
    @BindView(R.id.radio_130)
    public RadioButton radio_130;
    @BindView(R.id.radio_180)
    public RadioButton radio_180;

    @BindView(R.id.iv_to_connect_internet)
    public ImageView iv_to_connect_internet;
    @BindView(R.id.iv_to_left_slide)
    public ImageView iv_to_left_slide;
    @BindView(R.id.iv_home)
    public ImageView iv_home;
    @BindView(R.id.iv_ear)
    public ImageView iv_ear;
    @BindView(R.id.iv_home_go)
    public ImageView iv_home_go;
    @BindView(R.id.iv_wifi)
    public ImageView iv_wifi;

    @BindView(R.id.rl_top_content)
    public RelativeLayout rl_top_content;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;


    @BindView(R.id.rl_conect_state)
    public RelativeLayout rl_conect_state;

    @BindView(R.id.tv_wifi_state)
    public TextView tv_wifi_state;
    @BindView(R.id.tv_connect_bytip)
    public TextView tv_connect_bytip;
    @BindView(R.id.tv_connect_enery_state)
    public TextView tv_connect_enery_state;
    @BindView(R.id.tv_connect_time_state)
    public TextView tv_connect_time_state;
    @BindView(R.id.iv_connect_state)
    public ImageView iv_connect_state;

    @BindView(R.id.tv_time_unit)
    public TextView tv_time_unit;
    @BindView(R.id.tv_power_unit)
    public TextView tv_power_unit;
    @BindView(R.id.tv_divider_line)
    public TextView tv_divider_line;

    @BindView(R.id.ll_board_info)
    public LinearLayout ll_board_info;
    @BindView(R.id.tv_read)
    public TextView tv_read;
    @BindView(R.id.tv_changedBat)
    public TextView tv_changedBat;
    @BindView(R.id.iv_set_r1)
    public TextView iv_set_r1;
    @BindView(R.id.tv_model_name)
    public TextView tv_model_name;

    /**
     * -1 means no reading is known yet. Set from WorkActivity's result and from handler updates,
     * it is the reference point for the jump filter in connectMainAcHandler.
     */
    int powerFromWorkActivity = -1;

    /**
     * Holds the connection tip text after any truncation in initActivity; it is restored from here
     * whenever a connection attempt fails.
     */
    public String connect_tap = "";

    /**
     * Passed to WorkActivity as the "model" extra; toWorkActivity resets it to "" before filling
     * it in.
     */
    String model = "";

    /**
     * Passed to WorkActivity as "cam_brightness"; stays -1 when the board info has no brightness
     * key.
     */
    int cam_brightness = -1;

    int connectIpcamFaileTimes = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any setup run from the base class starts in the
        // not-connected state that the handler also falls back to.
        useFullDevice = -1;
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isGetPower() {
        return true;
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    public void initListener() {}

    @Override
    public void initActivity(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        // Puts the title 32 dp below the status bar by adding the measured status bar height to
        // the top margin.
        layoutParams.setMargins(0, StringUtil.dp2px(32) + getStatusBarHeight(), 0, 0);
        // The helper keeps these views and later switches them between the connected and
        // unconnected layouts.
        netBroadcastReceiverBoard.setView(tv_wifi_state, tv_connect_bytip, tv_connect_enery_state, tv_connect_time_state,
                iv_connect_state, tv_power_unit, tv_time_unit, tv_divider_line);
        IntentFilter intentFilter = new IntentFilter();
        Drawable drawableTop = DrawableUtils.getShapeLeftRightDrawable(getResources().getColor(R.color.gray_e0), 4, 0);
        Drawable drawableWifi = DrawableUtils.getShapeLeftRightDrawable(getResources().getColor(R.color.gray_e0), 0, 4);

        tv_connect_bytip.setBackground(drawableTop);
        iv_wifi.setBackground(drawableWifi);

        connect_tap = getResources().getString(R.string.home_tip_connect);
        // Character limit for the tip: 10 by default, or 17 when StringUtil.isLetter accepts the
        // text.
        int length = 10;
        if (StringUtil.isLetter(connect_tap)) {
            length = 17;
        }
        if (connect_tap.length() <= length) {
            tv_connect_bytip.setText(connect_tap);
        } else {
            // Longer text keeps length - 2 characters and gains "...". A 20-character text under
            // the 17 limit becomes 15 characters plus "...", 18 in total; under the 10 limit it
            // becomes 8 plus "...", 11 in total.
            connect_tap = connect_tap.substring(0, length - 2) + "...";
            tv_connect_bytip.setText(connect_tap);
        }
        if(netBroadcastReceiverBoard != null) {
            // The divider margin is recomputed from the final, possibly shortened, text.
            netBroadcastReceiverBoard.resetLineMargin(connect_tap);
        }
        // Called only after the views above are set up, so base-class setup finds them ready.
        super.initActivity(savedInstanceState);

        PermissionUtil permissionUtil = new PermissionUtil();
        // Only the success path does anything, and it only logs; a refusal or a trip to settings
        // is left unhandled here.
        permissionUtil.openBasePermission(activity, new PermissionUtil.PermissionCallBack() {
            @Override
            public void success() {
                Log.e(TAG, "授权成功");
            }

            @Override
            public void fail() {

            }

            @Override
            public void onSetting() {

            }
        });
        ll_board_info.setVisibility(View.GONE);
    }


    /**
     * The switch below matches on R.id constants; a clicked id that matches none of its cases does
     * nothing.
     */
    @OnClick({2131296595, 2131296555, 2131296556, 2131296541, 2131296779, 2131296594, 2131296587, 2131297021})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_connect_internet:
                // The scan JSON and host address are passed only when scan data exists; otherwise
                // empty strings go in their place.
                if (wifiInfoJson != null) {
                    ConnectInternetModeActivity.open(activity, wifiInfoJson.toJSONString(), hostAddress, useFullDevice);
                } else {
                    ConnectInternetModeActivity.open(activity, "", "", useFullDevice);
                }

                break;
            case R.id.iv_to_left_slide:
                String jsonString = "";
                // LeftSlideActivity gets the board info as a JSON string, or "" when reading it
                // returns null.
                JSONObject jsonObject = readMlBoardInfo();
                if (jsonObject != null) {
                    jsonString = jsonObject.toJSONString();
                }
                LeftSlideActivity.open(activity, hasNewVersionAc,jsonString);
                break;
            case R.id.iv_ear:
                ProductPhotosActivity.open(activity);
                break;
            case R.id.iv_home:
            case R.id.iv_home_go:
                // Debounce: a tap counts only if it is the first one or comes more than 2000 ms
                // after the last accepted tap. Taps at 0 ms and 1500 ms: the second is only
                // logged. A tap at 2100 ms is accepted. The return after opening
                // ChangeProductActivity skips the timestamp update, so that path does not start
                // the 2-second window.
                if (goWorkCalendar == null || (Calendar.getInstance().getTimeInMillis() - goWorkCalendar.getTimeInMillis() > 2000)) {
                    try {
                        // A positive device code means a device is connected. WorkActivity opens
                        // only once a current product id is stored; otherwise the user is sent to
                        // pick a product. A code of 0 or below opens the connect screen instead.
                        if (useFullDevice > 0) {
                            if (TextUtils.isEmpty(HawkUtil.getCurrentProductId())) {
                                ChangeProductActivity.open(activity);
                                return;
                            } else {
                                toWorkActivity();
                            }
                        } else {
                           ConnectProductActivity.open(activity);
                        }
                    } catch (Exception ex) {

                    }
                    goWorkCalendar = Calendar.getInstance();
                } else {
                    Log.e(TAG, "小于两秒");
                }
                break;
            case R.id.rl_conect_state:
                // Only the 259 state makes the connection panel clickable through to
                // ConnectProductActivity.
                if (useFullDevice == 259) {
                    ConnectProductActivity.open(activity);
                }
                break;
            case R.id.tv_read:
                // The local model shadows the field, so this tap never changes what is later sent
                // to WorkActivity.
                JSONObject boardInfo = readMlBoardInfo();
                if (boardInfo != null) {
                    String model = boardInfo.getString("model");
                    String bat_capacity = boardInfo.getString("bat_capacity");
                    tv_model_name.setText(model + " " + bat_capacity);
                } else {
                    showMessage("读取设备失败");
                }
                break;
        }
    }

    /**
     * Collects model and brightness for the current device type, then launches WorkActivity. Types
     * -1 and 258 read the board info; 260 uses the cached scan JSON or scans first; any other type
     * launches straight away.
     */
    private void toWorkActivity() {
        model = "";
        cam_brightness = -1;
        if (useFullDevice < 0 || useFullDevice == 258) {
            try {
                JSONObject objInfo = readMlBoardInfo();
                if (objInfo != null) {
                    model = objInfo.getString("model");
                    // Brightness is copied only when the key is present; otherwise it stays -1.
                    if (objInfo.containsKey(BaseConfig.CAM_BRIGHTNESS)) {
                        cam_brightness = objInfo.getIntValue(BaseConfig.CAM_BRIGHTNESS);
                    } else {
                        cam_brightness = -1;
                    }
                } else {
                    model = "";
                }
            } catch (Exception ex) {
                // An error is only logged, and startWork still runs with whatever model and
                // brightness were set before it.
                Log.e("NetBroadcast", ex.getMessage());
            }
            startWork();
        } else if (useFullDevice == 260) {
            try {
                if (wifiInfoJson == null) {
                    // Without cached scan data, the launch waits for the asynchronous AP scan
                    // callback. A null result leaves wifiInfoJson null, so model stays "" and
                    // WorkActivity still opens.
                    BebirdTubeHelpter bebirdTubeHelpter = new BebirdTubeHelpter(activity);
                    bebirdTubeHelpter.startScanAp(new BebirdTubeHelpter.CallBackReturnJson() {
                        @Override
                        public void callBackJson(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                wifiInfoJson = jsonObject;
                            }
                            if (wifiInfoJson != null) {
                                if (wifiInfoJson.containsKey(BaseConfig.MODEL_KEY)) {
                                    model = wifiInfoJson.getString(BaseConfig.MODEL_KEY);
                                }
                            }
                            startWork();
                        }
                    });
                } else {
                    if (wifiInfoJson.containsKey(BaseConfig.MODEL_KEY)) {
                        model = wifiInfoJson.getString(BaseConfig.MODEL_KEY);
                    }
                    startWork();
                }

            } catch (Exception ex) {
                // Any failure while starting the scan still launches WorkActivity, with an empty
                // model.
                startWork();
            }
        } else {
            startWork();
        }
    }

    private void startWork() {
        // The extras carry the device code, model, host address and brightness. The result comes
        // back to onActivityResult under MAINACTIVITY_REQUEST_CODE.
        Intent intent = new Intent(MainActivity.this, WorkActivity.class);
        intent.putExtra("deviceType", useFullDevice);
        intent.putExtra("model", model);
        intent.putExtra("bbHostAddress", hostAddress);
        intent.putExtra("cam_brightness", cam_brightness);
        MainActivity.this.startActivityForResult(intent, MAINACTIVITY_REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||. The branch runs when the request code and WORK_RESULT_CODE
        // both match, or when resultCode is 259 whatever the request code.
        if (requestCode == MAINACTIVITY_REQUEST_CODE && resultCode == BaseConfig.WORK_RESULT_CODE
                || resultCode == 259) {
            try {
                if (useFullDevice > 0) {
                    if (data != null) {
                        String powerPc = data.getStringExtra("powerPc");
                        if (!TextUtils.isEmpty(powerPc)) {
                            // BigDecimal accepts decimal text, and intValue drops the fraction, so
                            // "57.8" becomes 57. Text that does not parse throws before any label
                            // is set, and the catch below only logs it.
                            BigDecimal b = new BigDecimal(powerPc);
                            int value = b.intValue();
                            powerFromWorkActivity = value;
                            tv_connect_enery_state.setText(powerPc);
                            tv_connect_time_state.setText(data.getStringExtra("time"));
                            // Each unit label shows only when StringUtil.isNumeric accepts its
                            // value, so placeholder text appears without a unit.
                            if (StringUtil.isNumeric(powerPc)) {
                                tv_power_unit.setVisibility(View.VISIBLE);
                            } else {
                                tv_power_unit.setVisibility(View.GONE);
                            }
                            if (StringUtil.isNumeric(data.getStringExtra("time"))) {
                                tv_time_unit.setVisibility(View.VISIBLE);
                            } else {
                                tv_time_unit.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }else if(resultCode == BaseConfig.CONNECT_INTERNET_MODE_ACTIVITY){
           // Returning from the internet-mode screen with this code discards the cached board
           // info.
           clearBbInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // The 100 ms timer runs on the io scheduler, and login() is delivered on the main thread.
        // Binding to DESTROY stops a pending tick from arriving after the activity is destroyed.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxLifecycle.bindUntilEvent(MainActivity.this.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        login();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the device state, cancels version-check tasks while ignoring their errors, then
        // drops queued handler messages. Nulling the handler makes sendMyMessage stop posting.
        useFullDevice = -1;
        try {
            AllenVersionChecker.getInstance().cancelAllMission();
        }catch (Exception ex){

        }
        if(connectMainAcHandler != null){
            connectMainAcHandler.removeCallbacksAndMessages(null);
            connectMainAcHandler = null;
        }
    }

    @Override
    public void onBackPressed() {

        // The first press only shows the exit tip and records its time. A second press within 2000
        // ms sets isRunning to false, and the screen finishes only when no connect thread is
        // alive. Since preTime is not updated then, later presses within the same window try
        // again.
        if (preTime == null || (Calendar.getInstance().getTimeInMillis() - preTime.getTimeInMillis() > 2000)) {
            showMessage(getResources().getString(R.string.login_out_tip));
            preTime = Calendar.getInstance();
        } else {
            isRunning = false;
            if (connectThread == null
                    || (connectThread != null && !connectThread.isAlive())) {
                Log.e(TAG, "直接关闭页面");
                finish();
            }
        }
    }

    @Override
    public void sendMyMessage(int remainPower, String remainTime, int what) {
        // Reads the field once, so the null check and the send use the same handler even if
        // onDestroy nulls the field meanwhile.
        Handler handler = connectMainAcHandler;
        if (handler != null) {
            // The device code travels in what, and the battery level and remaining time travel in
            // the bundle.
            Message message = new Message();
            message.what = what;
            Bundle bundle = new Bundle();
            bundle.putInt("remainPower", remainPower);
            bundle.putString("remainTime", remainTime);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, so handleMessage runs
     * there. A FINISH power value closes the screen for any what code before the per-type handling
     * below.
     */
    Handler connectMainAcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    int remainPower = bundle.getInt("remainPower");
                    if (remainPower == FINISH) {
                        finish();
                        return;
                    }
                }
                if (msg.what == 258) {
                    if (bundle != null) {
                        int remainPower = bundle.getInt("remainPower");
                        String remainTime = bundle.getString("remainTime");
                        // On failure the full tip text comes back. The state resets to -1 and the
                        // unconnected UI shows only if 258 was the current device, so a failure of
                        // this type leaves another connected type alone.
                        if (remainPower == CONNECT_FAILED) {
                            tv_connect_bytip.setText(connect_tap);
                            if(netBroadcastReceiverBoard != null){
                                netBroadcastReceiverBoard.resetLineMargin(connect_tap);
                            }
                            if (useFullDevice == 258) {
                                useFullDevice = -1;
                                if(netBroadcastReceiverBoard != null){
                                    netBroadcastReceiverBoard.setUnConnectUi();
                                }
                            }

                        } else {

                            // Marks type 258 as connected. A non-negative reading is shown only
                            // when no earlier value exists or it is within 8 of the last accepted
                            // one: after 50, a reading of 55 is shown and stored, while 60 is
                            // dropped and the UI keeps 50. A negative reading clears the reference
                            // and is always shown.
                            if(netBroadcastReceiverBoard != null){
                                useFullDevice = 258;
                                if(remainPower >= 0){
                                    if(powerFromWorkActivity == -1
                                            || Math.abs(remainPower - powerFromWorkActivity) <= 8
                                            ){
                                        powerFromWorkActivity = remainPower;
                                        netBroadcastReceiverBoard.setConnectedUiQuickly(remainPower, remainTime);
                                    }
                                }else {
                                    powerFromWorkActivity = -1;
                                    netBroadcastReceiverBoard.setConnectedUiQuickly(remainPower, remainTime);
                                }

                            }
                             setConnectClickable(false);
                        }
                    }
                } else if (msg.what == 260) {
                    if (bundle != null) {
                        int remainPower = bundle.getInt("remainPower");
                        String remainTime = bundle.getString("remainTime");
                        // Failure for type 260 resets to -1 and the unconnected UI unless the
                        // current state is 259, which is kept.
                        if (remainPower == CONNECT_FAILED) {
                            tv_connect_bytip.setText(connect_tap);
                            if(netBroadcastReceiverBoard != null) {
                                netBroadcastReceiverBoard.resetLineMargin(connect_tap);
                            }
                            if(useFullDevice != 259){
                                useFullDevice = -1;
                                if(netBroadcastReceiverBoard != null){
                                    netBroadcastReceiverBoard.setUnConnectUi();
                                }
                            }
                            setConnectClickable(false);
                        } else {
                            if(netBroadcastReceiverBoard != null) {

                                setConnectClickable(true);
                                // Success marks type 260 as connected and shows every reading with
                                // no jump filter, and powerFromWorkActivity stays unchanged.
                                useFullDevice = 260;
                                if(remainPower >= 0){
                                       netBroadcastReceiverBoard.setConnectedUiQuickly(remainPower, remainTime);
                                }else {
                                    netBroadcastReceiverBoard.setConnectedUiQuickly(remainPower, remainTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Clears cached board info, then connects only when the event's apName is non-empty and a
        // scan result with that SSID is found. The connect call passes an empty second argument.
        // The event data must be a JSONObject, or the cast fails.
        if (eventCenter.getEventCode() == EventBusConst.CONNECT_AP) {
            clearBbInfo();
            JSONObject json = (JSONObject) eventCenter.getData();
            String ssid = json.getString("apName");
            if (!TextUtils.isEmpty(ssid)) {
                ScanResult scanResultNew = getScanResults(ssid);
                if (scanResultNew != null) {
                    connectWifi(scanResultNew, "");
                }
            }
        }
    }

    @Override
    public void setConnectedUIForK10() {
        if(netBroadcastReceiverBoard != null){
            netBroadcastReceiverBoard.setConnectedUIForK10();
        }
    }

    @Override
    public void setUnConnectUIForK10() {
        if(netBroadcastReceiverBoard != null){
            netBroadcastReceiverBoard.setUnConnectUIForK10();
        }
    }

    private void setConnectClickable(boolean isClick){
    }
}
