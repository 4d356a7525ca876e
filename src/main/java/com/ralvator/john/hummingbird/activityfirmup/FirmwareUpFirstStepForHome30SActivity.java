/*
 * Shows a firmware-update screen for the connected board and runs the update over a socket. On
 * start it picks the "update needed" or "no update" panel, and forces the latter when the board's
 * model name is not Home 30S. The update button checks the battery, then on an IO thread looks up
 * the local firmware file for the device model and passes it with the host address to a
 * SocketClient that is given mHandler. The handler turns socket message codes into result codes
 * for upGradeResult, which shows a progress dialog or, after a delay, opens the completion screen
 * and finishes. The socket and dialog fields are shared and released by closeSocketClient and
 * closeFirmwareUpdattingDialog.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.john.hummingbird.firmupserver.SocketClient;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.FirmwareUpdattingDialog;
import com.ralvator.library.dialog.PowerWarnFirmUpDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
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

import java.util.concurrent.TimeUnit;

public class FirmwareUpFirstStepForHome30SActivity extends BaseActivity {

    private String TAG = "FirmwareUpFirstStepForHome30SActivity";

    /**
     * Value 1 shows the update panel and 2 the no-update panel. It is set from the bundle, may be
     * forced to 2 by the model check, and onDestroy closes the socket only while it is 1.
     */
    private int type = 1;
    private String hostAddress = "";

    SocketClient socketClient = null;


    FirmwareUpdattingDialog firmwareUpdattingDialog = null;

    /**
     * Both are written on the IO thread in upBoardHome30S2, and address is read again by the retry
     * log on the main thread.
     */
    String address = "";
    String fileUrl = "";

    /**
     * Reset to 0 on each button press. With the `<= 5` check, counts 0 through 5 each trigger a
     * retry (six in total), and a seventh IO failure, seen with the count at 6, reports result 12.
     */
    public int reSendTimes = 0;

    /**
     * Built without a Looper, so it binds to the thread that creates the activity (the main
     * thread). Socket codes map to results: start 10, success 11, no file 13, fail 12.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case SocketClient.HANDLE_START_UPDATE:
                        upGradeResult(10);
                        break;
                    case SocketClient.HANDLE_SUCCESS:
                        upGradeResult(11);
                        break;
                    case SocketClient.HANDLE_NO_FILE:
                        upGradeResult(13);
                        break;
                    case SocketClient.HANDLE_FAIL:
                        upGradeResult(12);
                        break;
                    case SocketClient.HANDLE_FAIL_IOEXCEPTION:
                        // 重新发送更新，最多重试几次
                        try {
                            if (reSendTimes <= 5) {
                                reSendTimes++;
                                closeSocketClient();
                                // The old socket is closed first because upBoardHome30S2 builds a
                                // new SocketClient. The 1.5 s delayed post is dropped by
                                // removeCallbacksAndMessages in onDestroy.
                                mHandler.postDelayed(() -> upBoardHome30S2(), 1500);
                                if (Httpbuild2.isLogCook) {
                                    LogCook.e("testLog", "重新发送更新url:" + address);
                                }
                            } else {
                                upGradeResult(12);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            LogCook.e("testLog", "重新发送更新异常" + e.getMessage());
                            upGradeResult(12);

                        }

                        break;
                }
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * The type and hostAddress put here are read back by onGetBundle under the same keys.
     */
    public static void open(BaseActivity activity, int type, String hostAddress) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("hostAddress", hostAddress);
        activity.startActivity(bundle, FirmwareUpFirstStepForHome30SActivity.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key falls back to 1, the update panel.
            type = bundle.getInt("type", 1);
            hostAddress = bundle.getString("hostAddress", hostAddress);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmwareup_first_step_home30;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //隐藏底部虚拟按键
        hideNavigationWhiteBackground(activity);
        initFindView();
        try {
            View view_top_status = findViewById(R.id.view_top_status);
            // Sizes the top spacer to the status bar. A missing view or non-LinearLayout params
            // throws and is ignored, leaving the layout height.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_top_status.getLayoutParams(); // 取控件当前的布局参数
            linearParams.height = getStatusBarHeight();// 控件的高设成状态栏高度
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString(R.string.firmware_up), true, true);


        // Prefers live board info and falls back to the stored copy. If both are null, the type
        // passed by the caller is kept.
        JSONObject jsonObject = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
        if (jsonObject == null) {
            jsonObject = HawkUtil.getHfBoardInfo();
        }
        if (jsonObject != null) {
            // Any other model name (compared case-insensitively) switches to the no-update panel
            // even when the caller passed 1.
            if (!"Home 30S".equalsIgnoreCase(BoardUtils.getModelNameByJson(jsonObject))) {
                this.type = 2;
            }
        }

        if (type == 1) {
            //需要更新了
            ll_up_need.setVisibility(View.VISIBLE);
            ll_no_up.setVisibility(View.GONE);

        } else if (type == 2) {
            //无需更新了
            ll_up_need.setVisibility(View.GONE);
            ll_no_up.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void initListener() {

    }

    public LinearLayout ll_up_need;
    public LinearLayout ll_no_up;

    public TextView tv_up_tip;
    public TextView tv_no_up_tip;

    private void initFindView() {
        ll_up_need = findViewById(R.id.ll_up_need);
        ll_no_up = findViewById(R.id.ll_no_up);

        tv_up_tip = findViewById(R.id.tv_up_tip);
        tv_no_up_tip = findViewById(R.id.tv_no_up_tip);

        findViewById(R.id.tv_up_btn).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_connect_service).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_got_it).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_up_btn) {
            reSendTimes = 0;
            int batteryHf = AppStore.getInstance().getDeviceConnectInfo().getBatteryHf();
            // Only readings 0 to 19 block. For example, 19 shows the warning, while 20 or a
            // negative reading proceeds to the update.
            if (batteryHf >= 0 && batteryHf < 20) {
                // 电量过低，提示后不更新
                new PowerWarnFirmUpDialog(activity).show();
                return;
            }
            //走更新流程,建立连接
            upBoardHome30S2();
        } else if (view.getId() == R.id.tv_connect_service) {
            BaseWebActivity.open(activity, BaseConfig.serviceOnLine);
        } else if (view.getId() == R.id.tv_got_it) {
            finish();
        }
    }

    // 更新主板
    private void upBoardHome30S2() {
        // Emits 0 when the model is empty or any step throws, for example when there is no local
        // firmware entry. It emits 10 once the send has been started.
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                        try {
                            String model = AppStore.getInstance().getDeviceConnectInfo().getModel();
                            if (TextUtils.isEmpty(model)) {
                                //如果没找到
                                emitter.onNext(0);
                            } else {
                                JSONObject jsonObjectfileInfo = LocalFirmwareData.getExitRirmwareByModel(model);
                                // The file name is read but its value is discarded.
                                jsonObjectfileInfo.getString("fileName");
                                fileUrl = jsonObjectfileInfo.getString("localPath");
                                address = AppStore.getInstance().getDeviceConnectInfo().getHostAddressBB();
                                address = address.replaceAll("udp://", "");
                                address = address.replaceAll(":58080", "");


                                if (Httpbuild2.isLogCook) {
                                    LogCook.e("testLog", "IP:" + address);
                                }

                                //建立一个板子的链接
                                socketClient = new SocketClient(mHandler, address);
                                // 发送数据
                                socketClient.sendData((byte) 0xA0, getApplicationContext(),
                                        fileUrl);
                                emitter.onNext(10);
                            }
                        } catch (Exception e) {
                            if (Httpbuild2.isTest) {
                                LogCook.e(TAG, "发起更新异常：" + e.getMessage());
                            }
                            emitter.onNext(0);
                        }


                    }
                }).subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer o) {

                        // Only 0 and 10 are ever emitted. Errors are caught inside subscribe, so
                        // onError is left empty.
                        if (o == 0) {
                            upGradeResult(0);
                        } else if (o == 10) {
                            upGradeResult(10);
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

    /**
     * Code 0 waits 2 s and then opens the failure screen. Code 10 shows the progress dialog. Codes
     * 11 and 12 wait 8 s, then open the completion screen with 1 for 11 and 2 for 12. Any other
     * code does nothing. Each timer is bound to DESTROY, so finishing early cancels it.
     */
    private void upGradeResult(int resultCode) {
        if (resultCode == 0) {
            //没有找到对应的型号
            Observable.timer(2, TimeUnit.SECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            // The toast appears only when the isLog flag is on, while the failure
                            // screen always opens.
                            if (Httpbuild2.isLog) {
                                activity.showMessage("没有找到当前连接设备的型号");
                            }
                            closeSocketClient();
                            FirmwareUpCompleteActivity.open(activity, 2);
                            closeFirmwareUpdattingDialog();
                            finish();
                        }
                    });
        } else if (resultCode == 10 || resultCode == 11 || resultCode == 12) {
            if (resultCode == 10) {
                //更新中
                if (firmwareUpdattingDialog == null) {
                    firmwareUpdattingDialog = new FirmwareUpdattingDialog(activity);
                }
                if (!firmwareUpdattingDialog.isShowing()) {
                    firmwareUpdattingDialog.show();
                }
            } else {
                // Keeps the progress dialog on screen for 8 s before leaving, for both success and
                // failure.
                Observable.timer(8, TimeUnit.SECONDS)
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                closeFirmwareUpdattingDialog();
                                closeSocketClient();
                                if (resultCode == 11) {
                                    FirmwareUpCompleteActivity.open(activity, 1);
                                } else {
                                    FirmwareUpCompleteActivity.open(activity, 2);
                                }
                                finish();
                            }
                        });


            }
        }
    }

    private void closeFirmwareUpdattingDialog() {
        // Safe to call before any dialog exists, as it is on the code-0 path.
        if (firmwareUpdattingDialog != null && firmwareUpdattingDialog.isShowing()) {
            firmwareUpdattingDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending retry posts so upBoardHome30S2 cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);

        // When type is 2 no update is started from this screen, so only type 1 closes the socket.
        if (type == 1) {
            //关闭更新的链接
            closeSocketClient();
        }
    }

    /**
     * The field is cleared only after a successful close. An exception from close is swallowed and
     * leaves the field set.
     */
    private void closeSocketClient() {
        try {
            if (socketClient != null && !socketClient.isClosed()) {
                socketClient.close();
                socketClient = null;
            }
        } catch (Exception e) {

        }
    }
}
