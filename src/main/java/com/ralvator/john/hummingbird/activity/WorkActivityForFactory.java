/*
 * Shows device status and sends device commands from a test screen built on WorkActivity20.
 * initActivity looks up the views, posts frame-rate reports from the surface view to tv_fps
 * through a Handler, reads firmware and time values from a scan callback, and wires controls for
 * angle correction, a repeated tweezer-click test and opening or closing a mode. Fields such as
 * fry_status, rbl_time_board, rbl_time_have, rotateAngle, clickTime and maxClickTime carry values
 * between these callbacks; for example, the rotateAngle set by the scroll gesture is later added
 * to the board's angle during correction. Most commands branch on whether the inherited
 * userfulDevice is 258 or 260.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.JSONHelper;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.john.hummingbird.views.TagScrollView;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.WifiUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class WorkActivityForFactory extends WorkActivity20 implements View.OnClickListener {
    private String TAG = WorkActivityForFactory.class.getSimpleName();
    private TextView tv_fry_device_close;
    private TextView tv_fry_device_open;
    private TextView tv_fry_status;
    private TextView tv_fps;
    private TextView tv_current_angel;
    private TextView tv_rbl_time_title;
    private CheckBox cb_currect_angle;
    private TextView tv_currect;
    private TextView tv_wifi_name;
    private TextView tv_firm_num;
    private TextView tv_rbl_time_s;
    private TextView tv_times_local;
    public TagScrollView tagScrollView;
    Handler fpsHandler = null;
    /**
     * Stays -1 until a status is known; refreshFryStatus maps 1, 0 and -1 to three different
     * labels.
     */
    private int fry_status = -1;
    /**
     * Limit compared against rbl_time_have. It is replaced by the board's rlb_time when that value
     * is positive, and stays 7200 otherwise.
     */
    int rbl_time_board = 7200;
    /**
     * Taken from the device's videotime. Once it reaches rbl_time_board, the open command is
     * refused and both time labels turn red.
     */
    int rbl_time_have = 0;
    /**
     * The gesture angle's remainder modulo 180, set by refreshRotatAngle and added to the board's
     * stored angle when tv_currect is pressed.
     */
    int rotateAngle = 0;

    /**
     * Sends each rotation gesture to the surface view, when one exists, and to the angle label;
     * fling and clear events do nothing.
     */
    TagScrollView.TagScrollCallBack tagScrollCallBack = new TagScrollView.TagScrollCallBack() {
        @Override
        public void onRotateCallBack(float angle) {
            if (surfaceView != null) {
                surfaceView.setRotateAngle(angle);
            }
            refreshRotatAngle(angle);
        }

        @Override
        public void onFlingCallBack(boolean isLeftSlide) {

        }

        @Override
        public void onClearGestureAngle() {

        }
    };
    private TextView tv_times;
    private TextView tv_test_start;
    private TextView tv_get_local_times;
    private EditText ev_time;
    private TextView tv_set_test_tweezer;
    private LinearLayout ll_test;
    private TextView tv_test_tweezer;
    SurfaceView surfaceView;
    /**
     * Test clicks counted on this screen and shown in tv_times_local; tv_get_local_times reloads
     * it from the stored count.
     */
    int clickTime = 0;

    /**
     * Upper bound on the stored test-click count. The interval test stops clicking once the count
     * reaches it, and tv_set_test_tweezer can replace it.
     */
    int maxClickTime = 50000;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // Both view lookups must come before the listener setup below, because cb_currect_angle,
        // tv_currect, tv_wifi_name and the test buttons are used there without null checks.
        initView();
        initTestView();
        // The no-argument Handler binds to the looper of the thread running initActivity, so
        // tv_fps is updated on that thread whichever thread sends the report.
        fpsHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    Bundle data = msg.getData();
                    String fps = data.getString("fps");
                    String degree = data.getString("degree");
                    tv_fps.setText(fps +","+ "angle:" + degree);
                }
            }
        };
        // surfaceView is set only when the camera view exists; otherwise it stays null, and the
        // rotation callback skips it.
        if (work_view_camera_view != null) {
            surfaceView = work_view_camera_view.getSurfaceView();
            surfaceView.setFpsCallback(new SurfaceView.FpsCallback() {
                @Override
                public void fpsCallback(String fps, String degreee) {
                    if (fpsHandler != null) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("fps", fps);
                        bundle.putString("degree", degreee);
                        message.setData(bundle);
                        fpsHandler.sendMessage(message);
                    }
                }
            });
        }
        refreshFryStatus();
        // The scan delivers a JSON object. Firmware is shown when present, and the time values are
        // parsed with BigDecimal and truncated by intValue, so "7200.9" becomes 7200. Values that
        // are zero or negative keep the previous numbers. A malformed number throws, and the catch
        // ignores it, leaving earlier values in place.
        new BebirdTubeHelpter(activity).startScanAp(new BebirdTubeHelpter.CallBackReturnJson() {
            @Override
            public void callBackJson(JSONObject jsonObject) {
                try {

                    if (jsonObject.containsKey("firmware")) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("firmWare:" + jsonObject.getString("firmware"));
                        if (tv_firm_num != null) {
                            tv_firm_num.setText(stringBuilder.toString());
                        }
                    }

                    // rlb_time is read before videotime so that the comparison uses the new limit.
                    // For example, rlb_time "3600" and videotime "4000" show 4000 and turn both
                    // labels red, since 4000 is at least 3600.
                    if (jsonObject.containsKey("videotime")){
                        if (jsonObject.containsKey("rlb_time")) {
                            String board_time = jsonObject.getString("rlb_time");
                            if (!TextUtils.isEmpty(board_time)){
                                BigDecimal board_decimal = new BigDecimal(board_time);
                                if (board_decimal.intValue() > 0) {
                                    rbl_time_board = board_decimal.intValue();
                                }
                            }
                        }
                            if (jsonObject.containsKey("videotime")) {
                                String have_time = jsonObject.getString("videotime");
                                if (!TextUtils.isEmpty(have_time)) {
                                    BigDecimal have_decimal = new BigDecimal(have_time);
                                    if (have_decimal.intValue() > 0) {
                                        rbl_time_have = have_decimal.intValue();
                                    }
                                }
                                if (tv_rbl_time_s != null) {
                                    tv_rbl_time_s.setText("" + rbl_time_have);
                                }
                                if (rbl_time_have >= rbl_time_board) {
                                    if (tv_rbl_time_title != null) {
                                        tv_rbl_time_title.setTextColor(getResources().getColor(R.color.red));
                                    }
                                    if (tv_rbl_time_s != null) {
                                        tv_rbl_time_s.setTextColor(getResources().getColor(R.color.red));
                                    }
                                }
                            }

                    }
                }catch (Exception e){

                }
            }
        });
        // When checked, tagScrollView switches to multi mode with refreshUI(1); when unchecked, to
        // single mode with refreshUI(0). When userfulDevice is 258, the listener only shows a
        // message.
        cb_currect_angle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (WorkParentActivity.userfulDevice == 258){
                    showMessage("该功能只能用于黑蜂固件");
                    return;
                }
                if (b) {
                    if (tagScrollView != null) {
                        tagScrollView.setMultiMode(true);
                        tagScrollView.refreshUI(1);
                    }
                } else {
                    if (tagScrollView != null) {
                        tagScrollView.setMultiMode(false);
                        tagScrollView.refreshUI(0);
                    }
                }

            }
        });
        tv_currect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WorkParentActivity.userfulDevice == 258){
                    showMessage("该功能只能用于黑蜂固件");
                    return;
                }
                // Runs on an io thread. It reads the board info, adds rotateAngle to rotate_angle,
                // writes the sum with UpdateBoardInfo, waits 500 ms and reads the board again. It
                // emits "1" only when the value read back equals the written angle, and "0" when
                // the write returns 0 or less, when an exception occurs or when the values differ.
                // For example, board 30 plus rotateAngle 45 writes 75, which succeeds if 75 is
                // read back. A null read or a null mBebirdTube emits nothing, so no message
                // appears.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                        int angle;
                        try {
                            org.json.JSONObject jsonObject = JSONHelper.mapToJSON(BebirdTube.StartScan(58090, false));
                            if (jsonObject == null) {
                                return;
                            }
                            angle = jsonObject.getInt("rotate_angle") + rotateAngle;
                            if (mBebirdTube == null) {
                                return;
                            }
                            int result = mBebirdTube.UpdateBoardInfo(JSONHelper.setAngle(String.valueOf(angle)));
                            if (result <= 0) {
                                emitter.onNext("0");
                                return;
                            }
                            Thread.sleep(500);
                        } catch (Exception e) {
                            Log.e(TAG, String.valueOf(e.getMessage()));
                            emitter.onNext("0");
                            return;
                        }
                        // read the board info again to verify the new angle was stored
                        try {
                            // The second read checks that the written angle was stored, instead of
                            // trusting the write's return value alone.
                            org.json.JSONObject jsonObject_new = JSONHelper.mapToJSON(BebirdTube.StartScan(58090, false));
                            if (jsonObject_new != null) {
                                if (jsonObject_new.getInt("rotate_angle") == angle) {
                                    emitter.onNext("1");
                                } else {
                                    emitter.onNext("0");
                                }
                            }
                        } catch (Exception e) {
                            emitter.onNext("0");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .compose(activity.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String aBoolean) {
                                // Only "1" counts as success; every other emitted value shows the
                                // failure message.
                                if ("1".equals(aBoolean)) {
                                    showMessage("设置成功");
                                } else {
                                    showMessage("设置失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        // The gesture callback is attached only when the layout contains a tagScrollView.
        if (tagScrollView != null) {
            tagScrollView.setTagScrollCallBack(tagScrollCallBack);
        }
        tv_wifi_name.setText(WifiUtil.getWifiNameDirect(this));
        tv_test_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null){
                    // Every 2 seconds until the activity is destroyed, this clicks the tweezer
                    // icon while the stored count is below maxClickTime. With DROP backpressure,
                    // ticks that arrive while the consumer is behind are discarded rather than
                    // queued.
                    Observable.interval(2, TimeUnit.SECONDS)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .toFlowable(BackpressureStrategy.DROP)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {

                                    // The stored count is read on each tick, so raising
                                    // maxClickTime through tv_set_test_tweezer lets a stopped test
                                    // resume on the next tick.
                                    if (HawkUtil.getTestClick() < maxClickTime){
                                        ImageView iv_tweezer = null;
                                        if (baseVideoView != null  && baseVideoView.getWorkBottomTabView2() != null) {
                                            iv_tweezer = baseVideoView.getWorkBottomTabView2().getIv_tweezer();
                                        }
                                        // The tick is skipped when the bottom tab view or its
                                        // tweezer icon is not available yet.
                                        if (iv_tweezer == null){
                                            return;
                                        }
                                        // Clicking, saving the count and updating clickTime happen
                                        // together, so the on-screen number moves in step with the
                                        // stored count.
                                        if (tv_times_local != null) {
                                            iv_tweezer.callOnClick();
                                            HawkUtil.setTestClick();
                                            clickTime += 1;
                                            tv_times_local.setText(""+clickTime);
                                        }
                                    }

                                }
                            });
                }
            }
        });

        tv_get_local_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloading clickTime from the stored count makes later test ticks continue from
                // it instead of from the on-screen value.
                clickTime = HawkUtil.getTestClick();
                tv_times_local.setText("" + clickTime);
            }
        });
        tv_set_test_tweezer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsed through BigDecimal and truncated, so "12.7" becomes 12; text that is not
                // a number throws NumberFormatException. Empty text leaves maxClickTime unchanged.
                String setTimes = ev_time.getText().toString().trim();
                if (!TextUtils.isEmpty(setTimes)){
                    maxClickTime = new BigDecimal(setTimes).intValue();
                }
            }
        });


    }


    /**
     * Looks up the status views and routes the close and open buttons to this activity's onClick.
     */
    private void initView() {
        tv_rbl_time_title = findViewById(R.id.tv_rbl_time_title);
        tv_fps = findViewById(R.id.tv_fps);
        tv_fry_device_close = findViewById(R.id.tv_fry_device_close);
        tv_fry_status = findViewById(R.id.tv_fry_status);
        tv_fry_device_open = findViewById(R.id.tv_fry_device_open);
        tv_wifi_name = findViewById(R.id.tv_wifi_name);
        cb_currect_angle = findViewById(R.id.cb_currect_angle);
        tv_currect = findViewById(R.id.tv_currect);
        tv_current_angel = findViewById(R.id.tv_current_angel);
        tv_firm_num = findViewById(R.id.tv_firm_num);
        tv_rbl_time_s = findViewById(R.id.tv_rbl_time_s);
        tv_fry_device_close.setOnClickListener(this);
        tv_fry_device_open.setOnClickListener(this);
        tagScrollView = findViewById(R.id.tagScrollView);
    }

    /**
     * Looks up the test panel views; tv_test_tweezer goes through onClick to toggle whether
     * ll_test is shown.
     */
    private void initTestView() {
        tv_times = findViewById(R.id.tv_times);
        tv_times_local = findViewById(R.id.tv_times_local);
        tv_test_start = findViewById(R.id.tv_test_start);
        tv_get_local_times = findViewById(R.id.tv_get_local_times);
        ev_time = findViewById(R.id.ev_time);
        tv_set_test_tweezer = findViewById(R.id.tv_set_test_tweezer);
        ll_test =findViewById(R.id.ll_test);
        tv_test_tweezer = findViewById(R.id.tv_test_tweezer);
        tv_test_tweezer.setOnClickListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_for_factory;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // For device 258, the native aging command is sent with 0 and its result is passed to
            // closeFryResult; for 260, the command goes through triggerReliability(0). Other
            // device values do nothing.
            case R.id.tv_fry_device_close:
                    if (userfulDevice == 258) {
                        int reslut = NativeLibs.libBBCmdSetAging(0);
                        closeFryResult(reslut);
                    } else if (userfulDevice == 260) {
                        triggerReliability((byte) 0);
                    }

                break;
            case R.id.tv_fry_device_open:
                //先检查已煲机时间
                if (userfulDevice == 260) {
                    if (rbl_time_have >= rbl_time_board) {
                        showMessage("已煲机时间"+rbl_time_have+"s,已超过规定时间"+rbl_time_board+"s");
                        return;
                    } else {
                        triggerReliability((byte) 1);
                    }
                }else if (userfulDevice == 258){
                    showMessage("该设备不支持打开命令");
                    return;
                }


                break;
            case R.id.tv_test_tweezer:
                if (ll_test !=null ){
                    if (ll_test.getVisibility() == View.VISIBLE){
                        ll_test.setVisibility(View.GONE);
                    }else {
                        ll_test.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Sends the status through BebirdTubeHelpter. A result of -1 is ignored. Any other result is
     * stored in fry_status, sets reliability to true only for 1, and is passed to closeFryResult.
     */
    private void triggerReliability(byte status) {
        new BebirdTubeHelpter(activity).TriggerReliability(mBebirdTube, status, new BebirdTubeHelpter.CallBackReTurnInt() {
            @Override
            public void callBackInt(int result) {
                if (result != -1) {
                    fry_status = result;
                    reliability = result == 1;
                    closeFryResult(result);
                }
            }
        });
    }

    /**
     * A result of 1 shows the open message and 0 the close message, and both refresh the status
     * label. Any other result shows nothing and leaves the label as it was.
     */
    private void closeFryResult(int result) {
        if (result == 1) {
            if (activity != null) {
                activity.showMessage("打开成功");
            }
            refreshFryStatus();
        } else if (result == 0) {
            if (activity != null) {
                activity.showMessage("关闭成功");
            }
            refreshFryStatus();
        }
    }

    /**
     * Lets other code set the status directly. For devices 258 and 260, refreshFryStatus then
     * overwrites it from its own source.
     */
    public void setFrgStatus(boolean status) {
        if (status) {
            fry_status = 1;
        } else {
            fry_status = 0;
        }

        refreshFryStatus();
    }

    /**
     * For device 258, the status is read from the native getter; for 260, it comes from
     * reliability. For any other device, the current fry_status is kept. Values other than 1, 0
     * and -1 leave the label unchanged.
     */
    protected void refreshFryStatus() {
        if (WorkActivity20.userfulDevice == 258) {
            fry_status = NativeLibs.libBBCmdGetAging();
        } else if (WorkActivity20.userfulDevice == 260) {
            if (reliability) {
                fry_status = 1;
            } else {
                fry_status = 0;
            }
        }
        Log.e(TAG, "fry_status:" + fry_status);
        if (fry_status == 1) {
            tv_fry_status.setText("已打开");
        } else if (fry_status == 0) {
            tv_fry_status.setText("已关闭");
        } else if (fry_status == -1) {
            tv_fry_status.setText("非煲机");
        }
    }

    /**
     * Keeps the remainder after dividing by 180, with the sign of the input, then rounds half-up
     * to an integer. For example, 400.4 gives 40.4 and then 40, and -200 gives -20. The result is
     * stored in rotateAngle for the correction button and shown in the angle label.
     */
    public void refreshRotatAngle(float status) {
        if (tv_current_angel != null) {
            BigDecimal bigDecimal = new BigDecimal(status);
            BigDecimal result[] = bigDecimal.divideAndRemainder(new BigDecimal(180));
            if (result != null && result.length == 2) {
                BigDecimal bigDecimal_result = result[1];
                BigDecimal bigDecimal_successResult = bigDecimal_result.setScale(0, BigDecimal.ROUND_HALF_UP);
                rotateAngle = bigDecimal_successResult.intValue();
                tv_current_angel.setText("角度:" + rotateAngle);
            }
        }

    }
}
