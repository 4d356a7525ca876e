/*
 * Runs the first step of a device firmware upgrade: it shows either an upgrade prompt or a
 * no-upgrade notice, picked by the type passed in the bundle. For type 1 it binds WebService and
 * starts its server for the connected model, and the service reports status codes through a
 * callback into the shared field upResult. The upgrade button checks the battery level, then
 * either calls upBoard or restarts the server and waits for result 8 to call upBoard. upBoard
 * builds a download URL from the phone's Wi-Fi address, sends it to the device, and later opens
 * the completion screen based on upResult.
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

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.tornelio.libbb.BebirdTube;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.john.hummingbird.firmupserver.WebService;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.FirmwareUpdattingDialog;
import com.ralvator.library.dialog.PowerWarnFirmUpDialog;
import com.ralvator.library.http2.Httpbuild2;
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

/**
 *         固件升级第一步
 *         提示界面升级
 */
public class FirmwareUpFirstStepActivity extends BaseActivity  implements ServiceConnection {

    /**
     * Tag for this activity's Log calls; the service callback and some other messages log under
     * "testLog" instead.
     */
    private String TAG="FirmwareUpFirstStepActivity";


    /**
     * 当前升级状态
     * 1：需要升级
     * 2：不需要升级
     */
    private  int  type=1;

    /**
     * Device host address from the bundle. upBoard uses it to get the BebirdTube that receives the
     * OTA command. onGetBundle keeps the empty default when the key is missing.
     */
    private  String hostAddress="";

    /**
     * Connected device model, read once in initActivity and passed to onStartServer each time the
     * server is started.
     */
    private  String modelName="";

    /**
     * Binder to WebService. It stays null until onServiceConnected, so every use checks it and its
     * service for null first.
     */
    WebService.MsgBinder binder;


    /**
     * true:立即升级
     * false:先不升级
     */
    boolean upGradeImmediately=false;

    /**
     * Packs type and hostAddress under the keys onGetBundle reads back; for example, open(a, 2,
     * host) shows the no-upgrade panel and never binds the service.
     */
    public static void open(BaseActivity activity, int type, String hostAddress) {
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("hostAddress",hostAddress);
        activity.startActivity(bundle,FirmwareUpFirstStepActivity.class);
    }

    /**
     * A missing "type" key falls back to 1, so the upgrade panel is shown and the service is
     * bound.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        if (null!=bundle){
            this.type=bundle.getInt("type",1);
            this.hostAddress=bundle.getString("hostAddress",hostAddress);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmwareup_first_step;
    }

    /**
     * View references filled by initFindView, which initActivity calls before any of them are
     * used.
     */
    public LinearLayout ll_up_need;
    public LinearLayout ll_no_up;
    public TextView tv_up_tip;
    public  TextView  tv_no_up_tip;

    /**
     * 升级中提示框
     */
    FirmwareUpdattingDialog firmwareUpdattingDialog=null;

    @Override
    public void initListener() {

    }

    @Override
    public void initActivity(Bundle mArgs) {

        initFindView();
        modelName= AppStore.getInstance().getDeviceConnectInfo().getModel();
        // The status-bar spacer is resized inside a try block: a missing view or non-LinearLayout
        // params throws, the exception is swallowed, and the spacer keeps its layout height.
        hideNavigationWhiteBackground(activity);
        try {
            View viewTopStatus = findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTopStatus.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        }catch (Exception e){

        }
        setTitleBar(true, getResources().getString(R.string.firmware_up), true, true);

        // Only type 1 binds WebService. Any value other than 1 or 2 leaves both panels as the
        // layout defines them.
        if (type==1){
            ll_up_need.setVisibility(View.VISIBLE);
            ll_no_up.setVisibility(View.GONE);
            bindWebService();
        }else if (type==2){
            ll_up_need.setVisibility(View.GONE);
            ll_no_up.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 套接字服务bind状态
     */
    boolean  haveBindService=false;



    private void initFindView() {
        ll_up_need=findViewById(R.id.ll_up_need);
        ll_no_up=findViewById(R.id.ll_no_up);
        tv_up_tip=findViewById(R.id.tv_up_tip);
        tv_no_up_tip=findViewById(R.id.tv_no_up_tip);
        // All three buttons share onViewClicked, which dispatches on the view id.
        findViewById(R.id.tv_up_btn).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_connect_service).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_got_it).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_up_btn) {
            // A battery level from 0 to 19 shows the warning dialog and stops here. Negative
            // values such as -1 pass the check, so an unknown level does not block the upgrade.
            int batteryHf=AppStore.getInstance().getDeviceConnectInfo().getBatteryHf();
            if (batteryHf>=0&&batteryHf<20){
                PowerWarnFirmUpDialog dialog=new PowerWarnFirmUpDialog(activity);
                dialog.show();
                return;
            }

           // With upResult 8, or any value except 6 (including the initial 0), upBoard runs at
           // once. With 6, the flag is set and the server is restarted, so the callback calls
           // upBoard when a later 8 arrives.
           if (upResult==8){
               upBoard();
           }else if (upResult==6){
               upGradeImmediately=true;
               if (null!=binder&&null!=binder.
                       getService()){
                   binder.getService().onStartServer(modelName);
               }

           }else {
               upBoard();
           }

        } else if (view.getId() == R.id.tv_connect_service) {
            // Opens the online service page at BaseConfig.serviceOnLine in the web activity.
            BaseWebActivity.open(activity, BaseConfig.serviceOnLine);
        } else if (view.getId() == R.id.tv_got_it) {
            finish();
        }
    }

    private void toUp() {
    }

    /**
     * 升级设备固件
     */
    private void upBoard() {

        // The source emits exactly one value: 0 if the model is empty or any step throws, and 1
        // after StartOTA returns.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                try {
                    String model=AppStore.getInstance().getDeviceConnectInfo().getModel();
                    if (TextUtils.isEmpty(model)){
                        emitter.onNext(0);
                        return;
                    }
                    // If no firmware entry exists for the model, the null lookup result throws
                    // here, and the catch block emits 0.
                    JSONObject jsonObject=LocalFirmwareData.getExitRirmwareByModel(model);
                    String fileName=jsonObject.getString("fileName");
                    jsonObject.getString("localPath");
                    BebirdTube bebirdTube=BebirdTube.getInstance(hostAddress);
                    WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(WIFI_SERVICE);
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    String ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
                    Log.e(TAG,"ip:"+ip);

                    String url="http://"+ip+":"+WebService.PORT+"/"+fileName;

                    Log.e(TAG,"升级地址:"+url);
                    LogCook.e("testLog","升级地址:"+url);

                    bebirdTube.StartOTA(url);
                    emitter.onNext(1);
                }catch (Exception e){
                    emitter.onNext(0);
                    Log.e(TAG,e.getMessage());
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
                    public void onNext(Integer integer) {

                        // Failure path: after 2 seconds it opens the completion screen with 2,
                        // closes the server socket and finishes.
                        if (integer == 0) {
                            Observable.timer(2, TimeUnit.SECONDS)
                                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                                    .toFlowable(BackpressureStrategy.BUFFER)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Throwable {

                                            if (Httpbuild2.isLog){
                                                activity.showMessage("没有找到当前连接设备的型号");
                                                LogCook.e("testLog","没有找到当前连接设备的型号");
                                            }
                                            FirmwareUpCompleteActivity.open(activity,2);
                                            closeProgressDialog();

                                            if (null!=binder&&null!=binder.getService()) {
                                                binder.getService().closeServerSocket();
                                            }
                                            finish();
                                        }
                                    });

                        } else {


                            // The dialog is created once and reused, and is only shown if it is
                            // not already showing.
                            if (null==firmwareUpdattingDialog){
                                firmwareUpdattingDialog=new FirmwareUpdattingDialog(activity);

                            }
                            if (!firmwareUpdattingDialog.isShowing()){
                                firmwareUpdattingDialog.show();
                            }

                            // After 10 seconds, upResult is read as it is at that moment. Only 1
                            // opens the completion screen with 1; any other value, including one
                            // that has not changed yet, opens it with 2.
                            Observable.timer(10, TimeUnit.SECONDS)
                                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                                    .toFlowable(BackpressureStrategy.BUFFER)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Throwable {
                                           if (null!=firmwareUpdattingDialog&&firmwareUpdattingDialog.isShowing()){
                                               firmwareUpdattingDialog.dismiss();
                                           }

                                               if (upResult==1){
                                                   FirmwareUpCompleteActivity.open(activity,1);
                                               }else {
                                                   FirmwareUpCompleteActivity.open(activity,2);
                                               }


                                            // The server socket is closed before finishing, so the
                                            // file is no longer served once the flow ends.
                                            if (null!=binder&&null!=binder.getService()) {
                                                binder.getService().closeServerSocket();
                                            }
                                            closeProgressDialog();
                                            finish();

                                        }
                                    });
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


    @Override
    public void onDestroy() {
        // haveBindService is set when the bind request succeeds, so the binding is released even
        // if the service never connected.
        if (haveBindService){
            unbindService(this);
        }
        super.onDestroy();
    }

    /**
     * 绑定WebService
     */
    void bindWebService(){
        Log.e(TAG,"开启服务");
        LogCook.e("testLog","开启服务");
        // bindService returns true when the bind request is accepted, not when the service
        // connects; the flag lets onDestroy unbind.
        haveBindService = bindService(new Intent(this, WebService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        try {
            if (Httpbuild2.isLogCook){
                Log.e(TAG,"onServiceConnected");
            }

            // Set again on connection, so it is true whenever a binder is held.
            haveBindService=true;
            binder = (WebService.MsgBinder) service;
            if (null!=binder.getService()) {
                // The callback is registered before onStartServer, so the first result from that
                // start has somewhere to go.
                binder.getService().setCallback(new WebService.Callback() {


                    @Override
                    public void resultCallback(int result) {
                        String name = Thread.currentThread().getName();
                        Log.e(TAG, "当前线程:" + name);


                        // Every result is stored. When 8 arrives while the flag is set, the flag
                        // is cleared before upBoard, so a later 8 does not start OTA twice.
                        upResult=result;
                        if (upResult==8&&upGradeImmediately){
                            upGradeImmediately=false;
                            upBoard();
                        }

                        // The code logs result 6 as a socket start failure; the return only skips
                        // the generic log below.
                        if (result == 6) {
                            Log.e("testLog","套接字启动失败");
                            LogCook.e("testLog","套接字启动失败");
                            return;
                        } else {

                            Log.e("testLog","FirmwareUpFirstStepActivity服务开启回调结果"+result);
                            LogCook.e("testLog","FirmwareUpFirstStepActivity服务开启回调结果"+result);
                        }


                    }


                });
                // Starts the server for modelName; its outcome arrives only through the callback
                // above.
                binder.getService().onStartServer(modelName);
            } else {
                if (Httpbuild2.isLogCook){
                    LogCook.e(TAG,"完了，service 没开启成功");
                }
            }

        } catch (Exception e) {
            LogCook.e(TAG,"onServiceConnected:"+e.getMessage());
        }

    }

    /**
     * Disconnection only logs; binder and haveBindService keep their values.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e(TAG,"onServiceDisconnected");
        LogCook.e("testLog","onServiceDisconnected");


    }



    /**
     * Last status code from the WebService callback, 0 until the first report arrives. It is
     * volatile so the callback's writes are seen by the reads in onViewClicked and in the
     * main-thread timer.
     */
    private volatile int upResult=0;


}
