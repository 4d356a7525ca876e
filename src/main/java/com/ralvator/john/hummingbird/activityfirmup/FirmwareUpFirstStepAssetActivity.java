/*
 * Runs the first step of a firmware update for a connected device from a firmware file bundled in
 * the app's assets. On start it binds the web service and, on the io scheduler, copies the asset
 * for the connected model into storage unless its name is already recorded. Once the service
 * connects, the activity registers a result callback and starts the server; every state the
 * callback reports is kept in upResult. Pressing the update button checks the battery, then either
 * restarts the server or calls upBoard. upBoard asks the device to fetch the file from this
 * phone's own address and opens the result page after a fixed wait.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnonia.devicelibrary.base.AppStore;
import com.tornelio.libbb.BebirdTube;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.firmupserver.AssetFirmwareData;
import com.ralvator.john.hummingbird.firmupserver.WebService;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the ServiceConnection for the bind made in bindWebService, so both binding
 * callbacks land here.
 */
public class FirmwareUpFirstStepAssetActivity extends BaseActivity implements ServiceConnection {
    /**
     * ll_up_need is shown and ll_no_up hidden in initActivity; nothing here switches them back.
     */
    public LinearLayout ll_no_up, ll_up_need;
    public TextView tv_no_up_tip, tv_up_tip;
    private String TAG = "FirmwareUpFirstStepAssetActivity";
    /**
     * Device address passed in through open; it defaults to "" when the bundle lacks the key, and
     * upBoard hands it to BebirdTube.getInstance.
     */
    private String hostAddress = "";
    /**
     * Read once in initActivity. It is used to choose the asset to copy and to start the server,
     * while upBoard reads the model again at call time.
     */
    private String modelName = "";

    /**
     * Set when the user presses update after a state 6 result; the service callback clears it and
     * runs upBoard once the next state is 8.
     */
    boolean upGradeImmediately = false;

    /**
     * Null until onServiceConnected; every use checks it, and getService(), for null first.
     */
    WebService.MsgBinder binder;
    /**
     * Created lazily and reused on later successful starts so that repeated presses do not stack
     * dialogs.
     */
    FirmwareUpdattingDialog firmwareUpdattingDialog = null;

    //表示是否绑定了web服务，如果绑定了，就在销毁的时候解绑服务
    boolean haveBindService = false;

    /**
     * Volatile because the service callback writes it on whichever thread the service uses (the
     * callback logs that thread's name), while the main thread reads it in onViewClicked and in
     * the 10 s timer.
     */
    private volatile int upResult = 0;

    /**
     * Puts the device address into the bundle under "hostAddress", the key that onGetBundle reads
     * back.
     */
    public static void open(BaseActivity activity, String hostAddress) {
        Bundle bundle = new Bundle();
        bundle.putString("hostAddress", hostAddress);
        activity.startActivity(bundle, FirmwareUpFirstStepAssetActivity.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // Passing the current value as the default keeps "" when the key is absent.
        if (bundle != null) {
            hostAddress = bundle.getString("hostAddress", hostAddress);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmwareup_first_step;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initFindView();
        // Must run before bindWebService and copyFirmwaretoLocal, because both use modelName.
        modelName = AppStore.getInstance().getDeviceConnectInfo().getModel();
        hideNavigationWhiteBackground(activity);
        // Resizes the placeholder view to the status bar height. A missing view or a parent of
        // another layout type throws, and the catch leaves the default height.
        try {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams(); //取状态栏占位控件当前的布局参数
            linearParams.height = getStatusBarHeight();// 控件的高设成状态栏高度
        } catch (Exception ex) {

        }

        setTitleBar(true,
                getResources().getString(R.string.firmware_up), true, true);
        ll_up_need.setVisibility(View.VISIBLE);
        ll_no_up.setVisibility(View.GONE);

        // Binding is asynchronous, so the server starts later in onServiceConnected, not here. The
        // asset copy runs on the io scheduler in parallel with the binding.
        bindWebService();
        copyFirmwaretoLocal();
    }

    private void initFindView() {
        ll_up_need = findViewById(R.id.ll_up_need);
        ll_no_up = findViewById(R.id.ll_no_up);
        tv_up_tip = findViewById(R.id.tv_up_tip);
        tv_no_up_tip = findViewById(R.id.tv_no_up_tip);

        // The three clickable views share one handler that branches on the view id.
        findViewById(R.id.tv_up_btn).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_connect_service).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_got_it).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_up_btn) {
            //检测设备电量，如果电量低于20，就弹出电量不足的提示
            int batteryHf = AppStore.getInstance().getDeviceConnectInfo().getBatteryHf();
            // A negative battery value is let through, so only readings from 0 to 19 block the
            // update. For example, 15 shows the warning and 25 goes on.
            if (batteryHf >= 0 && batteryHf < 20) {
                new PowerWarnFirmUpDialog(activity).show();
                return;
            }

            //如果套接字启动失败，就重新开启服务，开启成功后再升级
            if (this.upResult == 6) {
                // Defers the upgrade: restarting the server makes the service report again, and a
                // later state 8 with this flag set runs upBoard from the callback.
                this.upGradeImmediately = true;
                if (this.binder == null) {
                    return;
                } else {
                    if (this.binder == null) {
                        return;
                    } else {
                        if (this.binder.getService() == null) {
                            return;
                        }
                    }
                }
                this.binder.getService().onStartServer(modelName);
            } else {
                // Any upResult other than 6, including the initial 0 before the service has
                // reported, starts the upgrade at once.
                upBoard();
            }
        } else if (view.getId() == R.id.tv_connect_service) {
            BaseWebActivity.open(activity, BaseConfig.serviceOnLine);
        } else if (view.getId() == R.id.tv_got_it) {
            finish();
        }
    }

    /**
     * Skips the copy when a recorded firmware name contains the target file name; otherwise copies
     * the asset off the main thread and records the new path.
     */
    private void copyFirmwaretoLocal() {
        List<String> assetFirms = HawkUtil.getAssetFirms();
        String targetName = "";
        // Only the "Note5" and "R1" models have a bundled file; other models keep an empty target
        // name.
        if ("Note5".equals(modelName)) {
            targetName = "bebird_HC_v2.1.89_20241227_market_otaNote5.rbl";
        } else if ("R1".equals(modelName)) {
            targetName = "bebird_BC_v2.1.90_20241218_market_ota_R1.rbl";
        }
        boolean isExit = false;
        // The loop sets the flag on any match and does not stop early, so duplicates in the list
        // change nothing.
        for (String firmwareName : assetFirms) {
            if (firmwareName.contains(targetName)) {
                isExit = true;
            }
        }
        if (isExit) {
            if (Httpbuild2.isLogCook) {
                Log.e(TAG, "本地已存在，无需写入");
            }
            return;
        }
        // Runs on the io scheduler. The subscription is tied to the activity's DESTROY event, so a
        // result arriving after the activity is destroyed is dropped.
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        String destPath = "";
                        if ("Note5".equals(modelName)) {
                            String sourcePath = "bebird_HC_v2.1.89_20241227_market_otaNote5.rbl";
                            destPath = AssetFirmwareData.copyAssetToStorage(FirmwareUpFirstStepAssetActivity.this.activity, sourcePath);
                        } else if ("R1".equals(modelName)) {
                            String sourcePath = "bebird_BC_v2.1.90_20241218_market_ota_R1.rbl";
                            destPath = AssetFirmwareData.copyAssetToStorage(FirmwareUpFirstStepAssetActivity.this.activity, sourcePath);
                        }
                        // An empty path from copyAssetToStorage, or a model with no asset, emits
                        // 0; only a non-empty path is recorded.
                        if (TextUtils.isEmpty(destPath)) {
                            emitter.onNext(0);
                        } else {
                            emitter.onNext(1);
                            // Records the path after emitting 1, so the success log on the main
                            // thread can run before the record is written.
                            HawkUtil.refreshAssetFirms(destPath);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
                        // The result only chooses a log line, and both lines print only when
                        // Httpbuild2.isLogCook is set; nothing is shown to the user.
                        if (integer == 1) {
                            if (Httpbuild2.isLogCook) {
                                Log.e(TAG, "写入本地成功");
                            }
                        } else {
                            if (Httpbuild2.isLogCook) {
                                Log.e(TAG, "写入本地失败");
                            }
                        }
                    }
                });
    }

    /**
     * Starts the OTA on the io scheduler. It emits 0 when the model is empty or the start throws,
     * and 1 otherwise. The
     * main-thread observer then waits and opens the complete page.
     */
    private void upBoard() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                        try {
                            // Reads the model fresh from AppStore instead of using modelName.
                            String type = AppStore.getInstance().getDeviceConnectInfo().getModel();
                            if (TextUtils.isEmpty(type)) {
                                emitter.onNext(0);
                            } else {
                                // A non-empty model other than "R1" or "Note5" skips StartOTA but
                                // still reaches the emit of 1 below.
                                if ("R1".equals(type) || "Note5".equals(type)) {
                                    String fileName = "";
                                    if ("R1".equals(type)) {
                                        fileName = "bebird_BC_v2.1.90_20241218_market_ota_R1.rbl";
                                    } else if ("Note5".equals(type)) {
                                        fileName = "bebird_HC_v2.1.89_20241227_market_otaNote5.rbl";
                                    }
                                    // The device fetches the firmware over HTTP from the local web
                                    // service, so the URL must carry this phone's Wi-Fi address.
                                    BebirdTube bebirdTube = BebirdTube.getInstance(hostAddress);
                                    WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                                            .getSystemService(Context.WIFI_SERVICE);
                                    // WifiManager returns the IPv4 address as an int with the
                                    // first octet in the lowest byte.
                                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                                    //获取本机ip
                                    StringBuilder sb = new StringBuilder();
                                    sb.append((ipAddress & 0xFF));
                                    sb.append(".");
                                    sb.append((ipAddress >> 8 & 0xFF));
                                    sb.append(".");
                                    sb.append((ipAddress >> 16 & 0xFF));
                                    sb.append(".");
                                    sb.append((ipAddress >> 24 & 0xFF));
                                    String ip = sb.toString();
                                    Log.e(TAG, "ip:" + ip);
                                    String upgradeUrl = "http://" + ip + ":" + WebService.PORT + "/" + fileName;
                                    Log.e(TAG, "升级地址:" + upgradeUrl);
                                    LogCook.e("testLog", "升级地址:" + upgradeUrl);
                                    bebirdTube.StartOTA(upgradeUrl);
                                }
                                // Emits 1 once StartOTA returns without throwing. The update's
                                // outcome arrives later through the service callback into
                                // upResult.
                                emitter.onNext(1);
                            }

                        } catch (Exception e) {
                            // Any exception, including a failure from StartOTA or a null
                            // WifiManager, is logged and turned into state 0.
                            Log.e(TAG, String.valueOf(e.getMessage()));
                            emitter.onNext(0);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer state) {
                        if (state == 0) {
                            // An empty model or a failed start is reported as a failure after 2 s. The socket is
                            // closed and the activity finishes.
                            Observable.timer(2, TimeUnit.SECONDS).compose(FirmwareUpFirstStepAssetActivity.this.activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Throwable {
                                            // The toast and log run only when Httpbuild2.isLog is
                                            // set; the result page with code 2 opens regardless.
                                            if (Httpbuild2.isLog) {
                                                FirmwareUpFirstStepAssetActivity.this.activity.showMessage("没有找到当前连接设备的型号");
                                                LogCook.e("testLog", "没有找到当前连接设备的型号");
                                            }
                                            FirmwareUpCompleteActivity.open(FirmwareUpFirstStepAssetActivity.this.activity, 2);
                                            closeProgressDialog();
                                            if (binder != null) {
                                                if (binder.getService() != null) {
                                                    // Closing the server socket before finish ends the
                                                    // file serving for this attempt.
                                                    binder.getService().closeServerSocket();
                                                }
                                            }
                                            finish();
                                        }
                                    });
                        } else {
                            // Shows the updating dialog while the device downloads and flashes;
                            // the 10 s timer below decides the outcome.
                            if (FirmwareUpFirstStepAssetActivity.this.firmwareUpdattingDialog == null) {
                                FirmwareUpFirstStepAssetActivity.this.firmwareUpdattingDialog = new FirmwareUpdattingDialog(FirmwareUpFirstStepAssetActivity.this.activity);
                            }
                            if (!FirmwareUpFirstStepAssetActivity.this.firmwareUpdattingDialog.isShowing()) {
                                FirmwareUpFirstStepAssetActivity.this.firmwareUpdattingDialog.show();
                            }
                            // Waits a fixed 10 s and then reads whatever upResult holds. A result
                            // that arrives later is not seen by this page.
                            Observable.timer(10, TimeUnit.SECONDS).compose(FirmwareUpFirstStepAssetActivity.this.activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Throwable {
                                            if (firmwareUpdattingDialog != null && firmwareUpdattingDialog.isShowing()) {
                                                firmwareUpdattingDialog.dismiss();
                                            }
                                            // Only upResult 1 opens the complete page with code 1;
                                            // every other value, including 0 when the service
                                            // never reported, opens it with code 2.
                                            if (FirmwareUpFirstStepAssetActivity.this.upResult == 1) {
                                                FirmwareUpCompleteActivity.open(FirmwareUpFirstStepAssetActivity.this.activity, 1);
                                            } else {
                                                FirmwareUpCompleteActivity.open(FirmwareUpFirstStepAssetActivity.this.activity, 2);
                                            }
                                            // Each path closes the socket, dismisses the dialogs
                                            // and finishes, so the server does not outlive this
                                            // step.
                                            if (binder != null) {
                                                if (binder.getService() != null) {
                                                    binder.getService().closeServerSocket();
                                                }
                                            }
                                            closeProgressDialog();
                                            finish();
                                        }
                                    });

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 销毁的时候解绑服务
     */
    @Override
    public void onDestroy() {
        // haveBindService is set when bindService succeeds, so a pending binding is also
        // unbound.
        if (this.haveBindService) {
            unbindService(this);
        }
        super.onDestroy();
    }

    /**
     * 绑定web服务
     */
    void bindWebService() {
        Log.e(this.TAG, "开启服务");
        LogCook.e("testLog", "开启服务");
        // bindService returns true when the bind request is accepted, before the connection
        // exists. The flag keeps onDestroy's unbind matched to that request.
        haveBindService = bindService(new Intent(FirmwareUpFirstStepAssetActivity.this, WebService.class), this, Context.BIND_AUTO_CREATE);
    }


    /**
     * 服务连接的回调方法
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            if (Httpbuild2.isLogCook) {
                Log.e(TAG, "onServiceConnected");
            }
            // Set again here so the unbind in onDestroy also covers this connection.
            this.haveBindService = true;
            // The cast holds only for a binder from WebService, the one service bound here; any
            // other type throws and lands in the catch below.
            this.binder = (WebService.MsgBinder) service;

            // The callback must be registered before onStartServer so the first state the server
            // reports is not missed.
            if (this.binder.getService() != null) {
                this.binder.getService().setCallback(new WebService.Callback() {
                    @Override
                    public void resultCallback(int state) {
                        String name = Thread.currentThread().getName();
                        Log.e(FirmwareUpFirstStepAssetActivity.this.TAG, "当前线程:" + name);
                        // Every state is stored first, so the button handler and the 10 s timer
                        // see the latest value whatever thread delivers it.
                        FirmwareUpFirstStepAssetActivity.this.upResult = state;
                        // Clears the flag before calling upBoard, so a second state 8 does not
                        // start a second upgrade.
                        if (FirmwareUpFirstStepAssetActivity.this.upResult == 8
                                && FirmwareUpFirstStepAssetActivity.this.upGradeImmediately) {
                            FirmwareUpFirstStepAssetActivity.this.upGradeImmediately = false;
                            upBoard();
                        }
                        if (state == 6) {
                            Log.e("testLog", "套接字启动失败");
                            LogCook.e("testLog", "套接字启动失败");
                        } else {
                            // States 2, 3 and 4 are logged as a file error and clear the recorded
                            // asset list, so the next copyFirmwaretoLocal copies the file again.
                            if (state == 2 || state == 4 || state == 3) {
                                if (Httpbuild2.isLogCook) {
                                    LogCook.e(TAG, "文件异常，清除保存文件");
                                }
                                HawkUtil.clearAssetFirms();
                            }
                            LogCook.e("testLog", "FirmwareUpFirstStepActivity服务开启回调结果" + state);
                        }
                    }
                });
                // Starts the server with the model read in initActivity; the button handler calls
                // this again after a state 6 result.
                this.binder.getService().onStartServer(modelName);
            } else if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "完了，service 没开启成功");
            }
        } catch (Exception e) {
            LogCook.e(TAG, "onServiceConnected:" + e.getMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs here: binder and haveBindService keep their values after the service
        // disconnects.
        Log.e(TAG, "onServiceDisconnected");
        LogCook.e("testLog", "onServiceDisconnected");
    }

    @Override
    public void initListener() {

    }
}
