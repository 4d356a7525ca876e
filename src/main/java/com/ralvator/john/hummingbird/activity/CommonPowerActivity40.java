/*
 * Base activity for screens that find a nearby board and track its connection. It builds a
 * ConnectAndScanEntity in initActivity whose callbacks feed board info, host address, pressure and
 * device state back into this activity and its MainViewModel. Discovery runs over Wi-Fi scans, BLE
 * scans, Wi-Fi P2P events and a bound UdpListenerService. Found boards and addresses are passed to
 * the entity through initBoardInfoBB or setIpFromP2p, and scan results are cached and re-posted on
 * EventBus. Most methods skip their work while connectAndScanEntity or a manager is still null,
 * and onDestroy releases receivers, scans, the service binding and the entity. Account login, data
 * pushes and the firmware-download flag are also driven from here.
 */
package com.ralvator.john.hummingbird.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.acconnects.ConnectAndScanEntity;
import com.ralvator.john.hummingbird.acconnects.DevicePowerEntity;
import com.ralvator.john.hummingbird.acconnects.UseHistoryEntity;
import com.ralvator.john.hummingbird.acconnects.WifiNetInterface;
import com.ralvator.john.hummingbird.activity40.AutoConnectActivity40;
import com.ralvator.john.hummingbird.autoconnect.BluetoothBroadcastReceiver;
import com.ralvator.john.hummingbird.autoconnect.BluetoothScanCallback;
import com.ralvator.john.hummingbird.autoconnect.BluetoothScanListenner;
import com.ralvator.john.hummingbird.autoconnect.DirectP2pBroadcastReceiver;
import com.ralvator.john.hummingbird.autoconnect.UdpListenerService;
import com.ralvator.john.hummingbird.autoconnect.WifiBean;
import com.ralvator.john.hummingbird.autoconnect.WifiConnectTool;
import com.ralvator.john.hummingbird.autoconnect.WifiScanBroadcastReceiver;
import com.ralvator.john.hummingbird.autoconnect.interfaces.BluetoothActionListener;
import com.ralvator.john.hummingbird.autoconnect.interfaces.DirectP2pActionLisener;
import com.ralvator.john.hummingbird.autoconnect.interfaces.WifiScanCallback;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.impl2.PushImpl;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.DeviceUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PermissionUtil4;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CommonPowerActivity40 extends BaseActivity implements ServiceConnection {
    private String TAG = "CommonPowerActivity40";
    public static int screenWidth = -1;
    /**
     * Static, so every instance shares it. initActivity resets it to -10, the entity's
     * setUseFullDevice callback overwrites it, and onActivityResult resends the battery value only
     * when it equals 258.
     */
    public static int useFullDevice = -10;//beybir是可以操作的

    private CommonPowerActivity40 commonPowerActivity40;
    /**
     * Created only after both pushes in login's first-login chain finish; onDestroy asks it to
     * save its data.
     */
    private UseHistoryEntity useHistoryEntity;

    protected AtomicBoolean isReadBoardInfo = new AtomicBoolean(true);

    protected MainViewModel mainViewModel = null;
    /**
     * Holds the bare IP from the last CHANGE_HOST_ADDRESS_BY_SERVICE_IP event, without the scheme
     * or port that onEventBG adds for the entity.
     */
    String hostAdd = "";
    protected ConnectAndScanEntity connectAndScanEntity = null;

    /**
     * Does nothing before initActivity has created the entity.
     */
    public void setWifiInfoJsonForScanEntity(JSONObject jsonObject) {
        if (connectAndScanEntity != null) {
            connectAndScanEntity.wifiInfoJsonEntity = jsonObject;
        }
    }

    /**
     * Written from the entity's setHostAddressEntity callback; volatile makes that write visible
     * to readers on other threads.
     */
    protected volatile String hostAddress = "";
    /**
     * Cleared in initActivity only when consent is missing on a Chinese-language build on a Xiaomi
     * device, then copied to BebirdTube.canGetAddress.
     */
    public boolean canGetAddress = true;


    /**
     * needGoToChangeProduct is consumed once by onResume, which clears it before opening the
     * change-product screen.
     */
    protected boolean needGoToChangeProduct = false;
    protected boolean haveGoToChangeProduct = false;
    protected boolean needGoToWorkNow = false;
    protected boolean needGoToWorkOnResume = false;

    /**
     * True after onStart or onResume and false after onPause.
     */
    protected boolean isOnTop = true;

    /**
     * Runs the setup this class needs before anything else uses connectAndScanEntity. It decides
     * privacy consent and address access for the native layer first, then builds the entity whose
     * callbacks route back into this activity.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        commonPowerActivity40 = this;

        // Resets the shared static so a value left by an earlier instance does not leak into this
        // one.
        useFullDevice = -10;

        // Chinese-language builds pass the stored consent; every other language is treated as
        // having agreed.
        if (LanguageConstants.isChinaLanguage(getResources().getString(R.string.language))) {
            BebirdTube.setIsAgreenPrivacy(HawkUtil.getAgreenPolicy());
        } else {
            BebirdTube.setIsAgreenPrivacy(true);
        }

        // Only the main activity pushes the application's stored device IP into the native
        // library.
        if (isMainActivity()) {
            NativeLibs.libBBSetDeviceIpAddress(AppApplication.gDeviceIpAddress);
        }
        // Any exception here is swallowed and canGetAddress keeps its default of true.
        try {
            if (!HawkUtil.getAgreenPolicy() && LanguageConstants.isChinaLanguage(getString(R.string.language))) {
                if (DeviceUtil.isXiaomi()) {
                    canGetAddress = false;
                }
            }
        } catch (Exception e) {
        }

        // Published to BebirdTube's static field before the entity is built.
        BebirdTube.canGetAddress = canGetAddress;
        //连接-扫描线程
        connectAndScanEntity = new ConnectAndScanEntity(isGetPower()) {
            @Override
            public void sendMyMessageEntity(int what, int arg1, String obj, int useFullDevice) {
                // sendMyMessage is empty in this class, so the message has an effect only when a
                // subclass overrides it.
                sendMyMessage(what, arg1, obj, useFullDevice);
            }

            @Override
            public void sendMessagePresureEntity(int pressureValue) {
                // Same for pressure: sendMessagePresure does nothing unless a subclass overrides
                // it.
                sendMessagePresure(pressureValue);
            }

            @Override
            public void clearBBInfoInVMEntity() {
                clearBBInfoInVM();
            }

            @Override
            public void setUseFullDevice(int useFullDeviceParam) {
                // Writes the static field, so the new value is visible to every instance of this
                // class.
                CommonPowerActivity40.useFullDevice = useFullDeviceParam;
            }

            @Override
            public BaseActivity getActivityEntity() {
                return activity;
            }

            @Override
            public void setWifiInfoJson(JSONObject jsonObject) {
                // The JSON is stored even when null, but the view model is updated only for a
                // non-null object; postValue lets this run off the main thread.
                wifiInfoJson = jsonObject;
                if (wifiInfoJson != null) {
                    if (mainViewModel != null) {
                        mainViewModel.boardInfoBB.postValue(wifiInfoJson);
                        // Model name is derived from the same JSON and posted alongside it.
                        String modelName = BoardUtils.getModelNameByJson(wifiInfoJson);
                        mainViewModel.modelName.postValue(modelName);
                    }
                }
            }

            @Override
            public void setHostAddressEntity(String hostAddress1) {
                // Qualified with the outer class so the write lands on the activity's volatile
                // field.
                CommonPowerActivity40.this.hostAddress = hostAddress1;
            }
        };

    }


    /**
     * 订阅者的事件在后台线程中执行，PostThread 和 MainThread 方法中调用 Post 和 invoke 不能使用这样的线程模式，
     * 由于 BackgroundThread 会依次处理所有的事件，所以事件处理程序应该尽快返回以避免阻塞后台线程。
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBG(EventCenter event) {
        // Runs on EventBus's background thread, so entity calls here happen off the main thread.
        // Two event codes pass a new host to the entity via initBoardInfoBB, one logs a Wi-Fi
        // change, and any other code is ignored.
        if (event == null) {
            return;
        }
        if (event.getEventCode() == EventBusConst.CHANGE_DEVICE_CONFIG) {
            // The event data is expected to be a JSONObject; its addressMy value is passed as the
            // host, and null if the key is missing.
            JSONObject jsonObject = (JSONObject) event.getData();
            if (jsonObject == null) {
                return;
            }
            String host = jsonObject.getString("addressMy");
            if (Httpbuild2.isLog) {
                Log.e(TAG, "网络信息:" + jsonObject.toJSONString());
            }
            if (connectAndScanEntity != null) {
                // The whole config JSON is passed as a string together with the host.
                connectAndScanEntity.initBoardInfoBB(host, jsonObject.toJSONString(), true);
            }
        } else if (event.getEventCode() == EventBusConst.CHANGE_HOST_ADDRESS_BY_SERVICE_IP) {
            JSONObject jsonObject = (JSONObject) event.getData();
            String ipaddress = jsonObject.getString("ipFromService");
            if (!TextUtils.isEmpty(ipaddress)) {
                hostAdd = ipaddress;
                String host = "udp://" + ipaddress + ":58080";
                if (connectAndScanEntity != null) {
                    connectAndScanEntity.initBoardInfoBB(host, jsonObject.toJSONString(), true);
                }
            }
        } else if (event.getEventCode() == EventBusConst.WIFI_CHANGE_EVERY_TIME) {
            // Only logs; no state changes for this event.
            Log.e(TAG, "wifi被切换:");
        }
    }


    /**
     * 清除ViewModel中的设备数据
     */
    public void clearBBInfoInVM() {
        // Posts null only when the view model currently holds board info, so observers are not
        // notified again about an already empty value; exceptions are swallowed.
        try {
            if (mainViewModel != null) {
                if (mainViewModel.boardInfoBB.getValue() != null) {
                    mainViewModel.boardInfoBB.postValue(null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set to true on every login call, even one rejected by the debounce below.
     */
    protected boolean afterPermissionRequest = false;


    /**
     * lastClickTime and LIMIT_TIME form login's debounce window of 2000 ms.
     */
    private long lastClickTime = 0;
    public final int LIMIT_TIME = 2000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // lastRemainPower is -1 after any onDestroy, so the battery value is resent only once a
        // reading has arrived since then.
        if (ConnectAndScanEntity.lastRemainPower >= 0) {
            if (useFullDevice == 258) {
                // Converts the last pressure reading into a battery value, which goes out as
                // message -2.
                int batteryValue = DevicePowerEntity.getPowerByPressur(ConnectAndScanEntity.lastRemainPower);

                sendMyMessage(-2, batteryValue, "", useFullDevice);
            }
        }
    }


    @Override
    protected void onResume() {
        // super.onResume is inside the try, so any exception in this method is swallowed.
        try {
            super.onResume();
            if (connectAndScanEntity != null) {
                connectAndScanEntity.setOnResume();
            }
            isOnTop = true;

            // The flag is cleared before opening the screen so a later resume does not open it
            // again.
            if (needGoToChangeProduct) {
                needGoToChangeProduct = false;
                gotoChangeProductByUser();
            }
        } catch (Exception e) {
        }
    }

    protected void gotoChangeProductByUser() {
        try {
            // Skips opening when a ChangeProductActivity is already on the activity stack, which
            // prevents duplicates.
            if (!AppManager.getInstance().containActivity(ChangeProductActivity.class)) {
                ChangeProductActivity.open(activity);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
            // The entity is told about onStart before isOnTop is set.
            if (connectAndScanEntity != null) {
                connectAndScanEntity.setOnStart();
            }
            isOnTop = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only onPause clears isOnTop; onStop leaves it unchanged.
        isOnTop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        try {
            if (useHistoryEntity != null) {
                // Usage history is saved first, before any connection state is cleared.
                useHistoryEntity.saveData();
            }
        } catch (Exception e) {

        }

        // Clears the shared connection info held in AppStore.
        AppStore.getInstance().getDeviceConnectInfo().clearDadaByDestroy();

        // Clears the entity's IP and requests a P2P cancel, but only when a P2P manager exists and
        // P2P was reported enabled.
        cancelConnectByP2p();
        // udpServiceBound is set once bindService has been called, so the binding is released
        // even when onServiceConnected has not arrived yet.
        if (udpServiceBound) {
            udpServiceBound = false;
            unbindService(this);
        }
        // Each receiver is non-null only after it was registered, so these null checks match
        // registrations with unregistrations.
        if (bluetoothBroadcastReceiver != null) {
            unregisterReceiver(bluetoothBroadcastReceiver);
        }
        if (directP2pBroadcastReceiver != null) {
            unregisterReceiver(directP2pBroadcastReceiver);
        }
        if (wifiScanBroadcastReceiver != null) {
            if (wifiScanBroadcastReceiver != null) {
                unregisterReceiver(wifiScanBroadcastReceiver);
            }
        }
        if (wifiConnectTool != null) {
            wifiConnectTool.unRegisterCallback();
        }
        // The BLE scan is stopped with its callback before that callback is destroyed.
        if (scanner != null) {
            if (scanCallbackBe != null)
                scanner.stopScan(scanCallbackBe);
        }
        if (scanCallbackBe != null) {
            scanCallbackBe.destroy();
        }
        super.onDestroy();
        // The entity is stopped after super.onDestroy: first marked not running, then destroyed.
        if (connectAndScanEntity != null) {
            connectAndScanEntity.setIsRunning(false);
            connectAndScanEntity.onEntityDestroy();
        }
        // Reset to -1 so the next instance's onActivityResult skips the battery resend until a new
        // reading arrives.
        ConnectAndScanEntity.lastRemainPower = -1;
    }

    /**
     * 登录账号,并且获取账号后续操作
     */
    protected void login(boolean isForceLogin) {
        // Logs in or registers the account and starts follow-up uploads. Calls within the debounce
        // window are dropped unless isForceLogin is true.
        afterPermissionRequest = true;
        try {
            //防止多次调用获取资源
            long currentClickTime = Calendar.getInstance().getTimeInMillis();
            // Example: a call at 10,000 ms after one at 8,500 ms gives 1,500 ≤ 2000, so it returns
            // unless forced; lastClickTime changes only when the call goes through.
            if (currentClickTime - lastClickTime <= LIMIT_TIME) {//相临两次调用小于此限制值返回
                if (!isForceLogin) {
                    return;
                }
            }
            lastClickTime = currentClickTime;//记录每次调用参数的时间
            //获取登录状态
            if (loginImpl2 == null) {
                // LoginImpl2 is created once and reused; on a successful login it fetches the
                // foreign service and the member address.
                loginImpl2 = new LoginImpl2(activity, false);
                loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                    @Override
                    public void loginSuccess() {
                        loginImpl2.getForienService();
                        loginImpl2.getMemberAddress();
                    }

                    @Override
                    public void loginFailed() {

                    }
                });
            }

            String token = HawkUtil.getToken2();
            // With no stored token the device registers by its MAC address, if one is available,
            // and the share-sale value is cleared.
            if (TextUtils.isEmpty(token)) {//没有登录时通过mac地址注册
                String macAddress = LoginImpl2.getMac();
                if (!TextUtils.isEmpty(macAddress)) {
                    // The literal first argument is passed through unchanged.
                    loginImpl2.registerByMac("1111", macAddress);
                }
                HawkUtil.setShareSale(null);
            } else {
                // loginTimes rises only after both pushes complete, so every token login before
                // that point schedules this chain again.
                if (loginTimes == 0) {
                    // The 500 ms timer is bound to DESTROY, so it is dropped if the activity ends
                    // first; the pushes start on the main thread.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                            .toFlowable(BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())             // 切换被订阅者发送事件的线程
                            .observeOn(AndroidSchedulers.mainThread())      // 切换观察者接收事件的线程
                            .subscribe(new Consumer<Long>() {
                                                 @Override
                                                 public void accept(Long aLong) throws Throwable {
                                                     loginImpl2.pushActionData(new LoginImpl2.PushDataCallback() {
                                                         @Override
                                                         public void pushDataFinish() {
                                                             // Usage records are pushed only after the action
                                                             // data push reports completion; then the history
                                                             // entity is created and loginTimes is incremented.
                                                             loginImpl2.pushUseAppRecord(new LoginImpl2.PushDataCallback() {
                                                                 @Override
                                                                 public void pushDataFinish() {
                                                                     useHistoryEntity = new UseHistoryEntity();
                                                                     loginTimes++;
                                                                 }
                                                             });
                                                         }
                                                     });
                                                 }
                                             }
                            );
                }
                if (loginImpl2 != null) {
                    // Runs on every logged-in call, independently of the delayed push chain.
                    loginImpl2.getForienService();
                }
                // PushImpl is created once; user info is uploaded on every logged-in call.
                if (pushImpl == null) {
                    pushImpl = new PushImpl(activity);
                }
                pushImpl.uploadUserInfo();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Sets the stored download time and the view model flag to 1 only when the given JSON is
     * non-null and passes isHfBoradAndUpable, and the entity's own board JSON yields
     * getFirmCanUpdate == 1. Every other case, including a null argument, stores 0.
     */
    protected void setDownloadNum(JSONObject wifiInfoJson) {
        boolean canDownload = false;
        try {
            if (wifiInfoJson != null) {
                String modelName = BoardUtils.getModelNameByJson(wifiInfoJson);
                if (LocalFirmwareData.isHfBoradAndUpable(wifiInfoJson)) {
                    if (connectAndScanEntity != null && connectAndScanEntity.wifiInfoJsonEntity != null) {
                        // The update check reads the entity's stored board JSON, not the argument.
                        int firmCanUpate = LocalFirmwareData.getFirmCanUpdate(connectAndScanEntity.wifiInfoJsonEntity);
                        if (firmCanUpate == 1) {
                            canDownload = true;
                        }
                    }
                }
            }
            int localFirmwareDownloadTime = 0;
            if (canDownload) {
                localFirmwareDownloadTime = 1;
            }
            // The stored value is written before the view model is updated; exceptions anywhere in
            // this method are swallowed.
            HawkUtil.setLocalFirmwareDownloadTime(localFirmwareDownloadTime);
            //更新固件可在线升级ui
            if (localFirmwareDownloadTime == 1) {
                if (mainViewModel != null) {
                    mainViewModel.getHaveDownloadFirmware().setValue(1);
                }
            } else {
                if (mainViewModel != null) {
                    mainViewModel.getHaveDownloadFirmware().setValue(0);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Set by the entity's setWifiInfoJson callback, null included.
     */
    public JSONObject wifiInfoJson;

    LoginImpl2 loginImpl2 = null;
    /**
     * Counts completed first-login push chains; initInternetUtils reads it to decide whether to
     * push again.
     */
    int loginTimes = 0;
    int downPicTimes = 0;
    protected ConnectInternetUtils connectInternetUtils = null;

    /**
     * Creates ConnectInternetUtils once. Its callback runs follow-up work only when internet is
     * reachable, a LoginImpl2 exists and a token is stored.
     */
    public void initInternetUtils() {
        if (connectInternetUtils == null) {
            connectInternetUtils = new ConnectInternetUtils(this);
            connectInternetUtils.setInternetAvailableInterface(new ConnectInternetUtils.InternetAvailableInterface() {
                @Override
                public void internetCallBack(int canAccessInternet) {

                    if (canAccessInternet > 0 && loginImpl2 != null && !TextUtils.isEmpty(HawkUtil.getToken2())) {

                        // Action data is pushed again, then the MAC is replaced, only after at
                        // least one login push chain has finished.
                        if (loginTimes >= 1) {
                            loginImpl2.pushActionData(new LoginImpl2.PushDataCallback() {
                                @Override
                                public void pushDataFinish() {
                                    loginImpl2.replaceMac();
                                }
                            });
                        }

                        // The member address is fetched only while no member country is stored.
                        if (TextUtils.isEmpty(HawkUtil.getMember_country())) {
                            loginImpl2.getMemberAddress();
                        }

                    }
                }
            });
            // The utility reads loginTimes through this getter, so it always sees the current
            // count.
            connectInternetUtils.registerConnectivity(new ConnectInternetUtils.LoginTimeInterface() {
                @Override
                public int getLoginTimes() {
                    return loginTimes;
                }
            });
        }
    }

    /**
     * 震动提示
     */
    protected void startVibrator() {
        // The Vibrator comes from the application context and is cached; a 30 ms pulse runs only
        // when hardware has a vibrator.
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) AppApplication.getInstance().getSystemService(
                        Context.VIBRATOR_SERVICE);
            }
            if (vibrator != null) {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(30);
                }
            }
        } catch (Exception e) {
        }
    }

    PushImpl pushImpl = null;
    Vibrator vibrator = null;
    private Handler handlerForBlutooth = null;


    protected void initServiceAndP2p() {
        // Records whether Bluetooth init succeeded; both discovery methods pass this flag to the
        // permission check.
        bluetoothFunctionUseable = initBluetooth();

        // Sets up the Wi-Fi scan receiver and refreshes the saved board Wi-Fi configs.
        initWifiScan();
    }

    /**
     * 通过wifi发现设备
     */
    protected void discoveryDevices(boolean doBluetooth) {
        // Nothing runs without the auto-connect permissions; the check depends on whether
        // Bluetooth is usable.
        if (!PermissionUtil4.hasAutoConnectPermissions(activity, bluetoothFunctionUseable)) {
            return;
        }

        //开始wifi搜索
        discoveryDevicesByWifi();
        if (connectAndScanEntity != null) {
            // After starting a Wi-Fi scan, the entity gets an avoid-scan time of 7.
            connectAndScanEntity.setAvoidScanBbTime(7);
        }

    }

    /**
     * Starts a BLE scan only when permissions are present and initBluetooth succeeded.
     */
    protected void discoveryDevicesByBlutoothEvent() {
        if (!PermissionUtil4.hasAutoConnectPermissions(activity, bluetoothFunctionUseable)) {
            return;
        }

        if (bluetoothFunctionUseable) {
            discoveryDevicesByBlutooth();
            LogCook.e(TAG, "开始通过蓝牙扫描");
        }
    }


    private void initP2p() {
        try {
            // Runs only while no P2P manager is set; the channel uses the main looper, and the
            // receiver reports to directP2pActionLisener.
            if (mWifiP2pManager == null) {
                mWifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
                if (mWifiP2pManager != null) {
                    mChannel = mWifiP2pManager.initialize(this, getMainLooper(), null);
                    directP2pBroadcastReceiver = new DirectP2pBroadcastReceiver(mWifiP2pManager,
                            mChannel, directP2pActionLisener);

                    registerReceiver(directP2pBroadcastReceiver, directP2pBroadcastReceiver.getIntentFilter());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 解除p2p连接
     */
    public void cancelConnectByP2p() {
        // Returns early without a manager or when P2P was last reported disabled.
        if (mWifiP2pManager == null) {
            return;
        }
        if (!mIsWifiP2pEnabled) {
            return;
        }
        if (connectAndScanEntity != null) {
            // The entity's IP is cleared before the asynchronous cancel, so it stays cleared even
            // if the cancel fails.
            connectAndScanEntity.clearIp();
        }
        // The outcome is only logged; no state changes on success or failure.
        mWifiP2pManager.cancelConnect(mChannel, new WifiP2pManager.ActionListener() {

            @Override
            public void onSuccess() {
                Log.v(TAG, "取消连接 成功");
            }

            @Override
            public void onFailure(int reason) {
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "p2p连接取消失败");
                }
            }
        });
    }

    /**
     * ---------------以下是P2p实现-----------------
     * p2p集合
     */
    private List<WifiP2pDevice> wifiP2pDevices = new ArrayList<>();
    /**
     * p2p实例
     */
    protected WifiP2pManager mWifiP2pManager;
    /**
     * p2p状态
     */
    private boolean mIsWifiP2pEnabled = false;
    /**
     * p2p管理
     */
    protected WifiP2pManager.Channel mChannel;
    /**
     * udp服务返回的板子ip
     */
    private String ipFromService = "";
    /**
     * udp接收
     */
    private UdpListenerService.MsgBinder msgBinder = null;
    private boolean udpServiceBound = false;

    /**
     * 绑定Service业务
     */
    public void bindUdpListenerService() {
        // Binding happens only while msgBinder is null; msgBinder is set later, in
        // onServiceConnected.
        try {
            if (msgBinder == null) {
                Intent intent = new Intent(this, UdpListenerService.class);
                bindService(intent, this, Context.BIND_AUTO_CREATE);
                udpServiceBound = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * p2p接收监听
     */
    private DirectP2pBroadcastReceiver directP2pBroadcastReceiver = null;

    /**
     * Empty hook that receives the entity's messages; subclasses override it to act on them.
     */
    public void sendMyMessage(int what, int arg1, String obj, int useFullDevice) {
    }

    /**
     * Empty hook for the entity's pressure readings.
     */
    public void sendMessagePresure(int pressureValue) {
    }

    /**
     * Read once in initActivity and passed to the ConnectAndScanEntity constructor.
     */
    public abstract boolean isGetPower();

    /**
     * Decides in initActivity whether the native library gets the stored device IP.
     */
    public abstract boolean isMainActivity();

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        msgBinder = (UdpListenerService.MsgBinder) binder;
        if (msgBinder != null) {
            if (msgBinder.getService() != null) {
                msgBinder.getService().setCallback(new UdpListenerService.Callback() {
                    @Override
                    public void resultCallback(int what, String hostName) {
                        if (what == 103) {
                            try {
                                if (!TextUtils.isEmpty(hostName)) {
                                    JSONObject jsonObject = JSONObject.parseObject(hostName);
                                    if (jsonObject.containsKey("ipaddr")) {
                                        try {
                                            // Logging happens only when the IP differs from the
                                            // last one, but the value below is stored either way.
                                            if (!ipFromService.equals(jsonObject.getString("ipaddr"))) {
                                                if (Httpbuild2.isLogCook) {
                                                    LogCook.e(TAG, jsonObject.getString("ipaddr"));
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                        // An ipaddr that is present but empty still overwrites the
                                        // stored IP, but it is not forwarded to the entity.
                                        ipFromService = jsonObject.getString("ipaddr");
                                        if (!TextUtils.isEmpty(ipFromService)) {
                                            if (connectAndScanEntity != null) {
                                                connectAndScanEntity.setIpFromP2p(ipFromService);
                                            }
                                        }
                                    }
                                } else {
                                    if (Httpbuild2.isLogCook) {
                                        LogCook.e(TAG, "板子信息为空");
                                    }

                                }
                            } catch (Exception e) {
                                // Parse errors are only logged; the previous IP remains in the
                                // entity.
                                if (Httpbuild2.isLogCook) {
                                    Log.e(TAG, "解析板子ip出异常：" + e.getMessage());
                                }
                            }

                        }
                    }
                });
            }
        }
        // The listener is started after setCallback, so results produced once listening begins
        // reach the callback.
        msgBinder.getService().startUdpListener();

    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        Log.e(TAG, "onServiceDisconnected");
    }


    /**
     * Wifi-p2p相关业务监听
     */

    private DirectP2pActionLisener directP2pActionLisener = new DirectP2pActionLisener() {
        @Override
        public void wifiP2pEnabled(boolean enabled) {
            // This flag is what cancelConnectByP2p checks before cancelling.
            mIsWifiP2pEnabled = enabled;
            Log.v(TAG, "5.状态改变 " + mIsWifiP2pEnabled);
        }

        @Override
        public void onChannelDisconnected() {
        }

        @Override
        public void onConnectionInfoAvailable(WifiP2pInfo info) {
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "7.连接成功!!");
            }
            // Only logs whether this device owns the P2P group; no connection state changes.
            if (info.groupFormed && info.isGroupOwner) {
                Log.v(TAG, "Group ---- > 是群主 不能给板子发消息");

            } else if (info.groupFormed) {
                Log.v(TAG, "Group ---- > 是组员 可以给板子发消息");

            }
        }

        @Override
        public void onSelfDeviceAvailable(WifiP2pDevice wifiP2pDevice) {
            if (wifiP2pDevice != null) {
                // When the local P2P device becomes unavailable the entity's IP is cleared; other
                // statuses change nothing.
                if (wifiP2pDevice.status == WifiP2pDevice.UNAVAILABLE) {
                    if (connectAndScanEntity != null) {
                        connectAndScanEntity.clearIp();
                    }

                } else {
                    int status = wifiP2pDevice.status;
                }
            }
        }

        @Override
        public void onPeersAvailable(List<WifiP2pDevice> peers) {//获取到的p2p设备
            // The cache is replaced, not merged, and the peers are posted regardless of which
            // screens are open.
            wifiP2pDevices.clear();
            wifiP2pDevices.addAll(peers);
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY_DEVICES_BY_P2P, peers));
        }

        @Override
        public void onDisConnection() {
        }

        @Override
        public void onNoPermission() {

        }

    };


    /**
     * --------------------以上是P2P业务-----------------------
     * --------------------以下是蓝牙事件业务-----------------------
     */

    //蓝牙接收监听广播
    private BluetoothBroadcastReceiver bluetoothBroadcastReceiver = null;
    private BluetoothAdapter bluetoothAdapter = null;

    //能否使用蓝牙的权限
    protected boolean bluetoothFunctionUseable = false;
    /**
     * Scan results cached by device name; later results with the same name replace earlier ones.
     */
    private List<BluetoothDevice> bluetoothDevicesMainAc = new ArrayList<>();

    //扫描回调

    BluetoothActionListener bluetoothActionListener = new BluetoothActionListener() {
        @Override
        public void onBluetoothStateChange(boolean enable) {
            // The enable value from the event is forwarded to the scan callback; the adapter's own
            // state is only logged.
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_BLUETOOTH_ENABLE_CHANGE, enable));

            if (bluetoothAdapter != null) {
                boolean adapterEnable = bluetoothAdapter.isEnabled();
                Log.e(TAG, "蓝牙是否可用：" + adapterEnable);
                if (scanCallbackBe != null) {
                    scanCallbackBe.setBluetoothEnableStatus(enable);
                }
            }
        }

        @Override
        public void onDiscoveryStart() {//开始扫描
        }

        @Override
        public void onDiscoveryFinish(List<BluetoothDevice> devices) {//扫描结束
            try {
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "onDiscoveryFinish:" + devices.size());
                }

                // On Android 12 and above, reading device details needs BLUETOOTH_CONNECT; without
                // it the results are dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                // The cache is replaced with the full result list; it is posted only while
                // AutoConnectActivity40 is on the stack.
                bluetoothDevicesMainAc.clear();
                bluetoothDevicesMainAc.addAll(devices);

                if (AppManager.getInstance().containActivity(AutoConnectActivity40.class)) {
                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY_FINISH_BY_BLUETOTH, devices));
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi) {//发现单个设备
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                //移除之前有的device
                for (BluetoothDevice iter : bluetoothDevicesMainAc) {
                    // Removes the first cached device with the same name; the break is needed
                    // because removing inside a for-each and continuing would throw
                    // ConcurrentModificationException. Two null names count as equal, so unnamed
                    // devices replace each other.
                    if (TextUtils.equals(iter.getName(), device.getName())) {
                        bluetoothDevicesMainAc.remove(iter);
                        break;
                    }
                }
                // The newest device is appended at the end of the cache.
                bluetoothDevicesMainAc.add(device);

                if (AppManager.getInstance().containActivity(AutoConnectActivity40.class)) {
                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY_DEVICE_BY_BLUETOTH, device));
                }

            } catch (Exception e) {
                Log.e(TAG, "蓝牙扫描数据返回解析异常:" + e.getMessage());
            }
        }

        ;
    };

    /**
     * Returns false when there is no adapter or no BLE support. Otherwise it registers the
     * Bluetooth receiver once and returns true, even when the receiver already existed. An
     * exception clears bluetoothFunctionUseable and returns false.
     */
    protected boolean initBluetooth() {

        try {
            //是否支持蓝牙
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "该手机不支持蓝牙");
                }

                return false;
            }
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {

            }
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "该设备不支持低功耗蓝牙功能");
                }
                return false;
            }

            //获取蓝牙广播数据接收对象
            if (bluetoothBroadcastReceiver == null) {
                bluetoothBroadcastReceiver = new BluetoothBroadcastReceiver(getApplicationContext());
                bluetoothBroadcastReceiver.setBluetoothActionListener(bluetoothActionListener);

                registerReceiver(bluetoothBroadcastReceiver, bluetoothBroadcastReceiver.getBluetoothBroadcastReceiver());
            }

            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            bluetoothFunctionUseable = false;

        }
        return false;
    }

    private BluetoothLeScanner scanner;


    private BluetoothScanCallback scanCallbackBe;

    BluetoothScanListenner bluetoothScanListenner = new BluetoothScanListenner() {
        // Stops the LE scan when the callback reports that scanning has finished.
        @Override
        public void onScanFinish() {
            //扫描完毕清理资源
            if (scanner != null) {
                if (scanCallbackBe != null) {
                    scanner.stopScan(scanCallbackBe);
                }
            }
        }
    };


    protected void discoveryDevicesByBlutooth() {
        try {
            if (bluetoothAdapter == null) {
                return;
            }
            // When Bluetooth is off, the user is asked to turn it on and this call ends without
            // scanning; the next call does the scan.
            if (!bluetoothAdapter.isEnabled()) {//如果蓝牙不可用，开启
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.startActivity(intent);
                return;
            }
            // On Android 12 and above, scanning needs BLUETOOTH_SCAN; without it this returns
            // silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (bluetoothAdapter != null) {
                // isDiscovering covers classic discovery only; a running LE scan is tracked by
                // scanCallbackBe's scanning flag below.
                if (bluetoothAdapter.isDiscovering()) {//如果正在扫描
                    LogCook.e(TAG, "蓝牙正在扫描，这次不再调用扫描");
                    return;
                }
                //开始扫描 ，initBluetooth 已经先做可用性的检测处理
                //开启扫描
                if (scanner == null) {
                    // Cached after the first non-null result; the adapter returns null while
                    // Bluetooth is off.
                    scanner = bluetoothAdapter.getBluetoothLeScanner();
                }
                //BluetoothLeScanner
                if (scanCallbackBe == null) {
                    scanCallbackBe = new BluetoothScanCallback(activity);
                    scanCallbackBe.setBluetoothScanListenner(bluetoothScanListenner);
                }
                if (scanner != null) {
                    if (scanCallbackBe != null) {
                        //如果在扫描，先暂停，在开始新的一轮扫描
                        if (scanCallbackBe.isBluetoothScanning()) {
                            scanCallbackBe.setBluetoothScanning(false);
                            scanner.stopScan(scanCallbackBe);
                        }

                        // 设置蓝牙LE扫描参数
                        ScanSettings scanSettings = new ScanSettings.Builder()
                                //扫描模式
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                .build();
                        //开始扫描
                        scanner.startScan(null, scanSettings, scanCallbackBe);

                        // Marked as scanning only after startScan returns, so an exception there
                        // leaves the flag false.
                        scanCallbackBe.setBluetoothScanning(true);

                    }

                }
            }
        } catch (Exception e) {

            // Scan exceptions are only logged when logging is on.
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "蓝牙扫描出现异常：" + (e == null ? "null" : e.getMessage()));
            }
        }
    }


    /**
     * -----------------它是WifiP2p
     * --------------它是  蓝牙事件
     * --------------它是 wifiScan处理时间
     */

    /**
     * 创建wifi、p2p对象
     */
    private WifiManager wifiManager = null;

    /**
     * Obtained together with the Wi-Fi manager and later passed to WifiConnectTool.
     */
    private ConnectivityManager connectivityManager;
    /**
     * wifi监听事件
     */

    private WifiScanBroadcastReceiver wifiScanBroadcastReceiver = null;

    /**
     * The receiver is created and registered only once, guarded by wifiManager; the saved-config
     * refresh runs on every call.
     */
    private void initWifiScan() {
        if (wifiManager == null) {
            //获取WifiManager对象 - 管理者
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            //注册广播接收器到Activity中
            wifiScanBroadcastReceiver = new WifiScanBroadcastReceiver(wifiManager);
            wifiScanBroadcastReceiver.setWifiScanCallback(wifiScanCallback);
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            registerReceiver(wifiScanBroadcastReceiver, wifiScanBroadcastReceiver.getIntentFilter());
        }
        getSavedConfigs(false);

    }


    /**
     * Counts the getSavedConfigs runs that passed every guard and were scheduled.
     */
    protected int refreshWithPermissionTime = 0;

    protected void getSavedConfigs(boolean isFirst) {
        // Returns at once on Android 10 and above, and without fine location permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only one refresh may run at a time; overlapping calls log and return.
        if (isDiscoveryingNetworks.get()) {
            LogCook.e(TAG, "正在获取networkId");
            return;
        }
        isDiscoveryingNetworks.set(true);
        refreshWithPermissionTime++;
        // The read runs on an io thread after 100 ms, bound to DESTROY so it is dropped once the
        // activity ends.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        try {
                            LogCook.e(TAG, "获取networkid前:" + System.currentTimeMillis());
                            List<WifiConfiguration> savedConfigs = wifiManager.getConfiguredNetworks();
                            LogCook.e(TAG, "获取networkid后:" + System.currentTimeMillis());
                            LogCook.e(TAG, "当前线程：" + Thread.currentThread().getName());
                            //去除无用的WifiConfiguration
                            wifiConfigs.clear();
                            // Keeps only saved networks whose SSID contains "bebird"; contains is
                            // used because Android stores SSIDs wrapped in quotes. If the list is
                            // null, the exception is caught after wifiConfigs was already cleared.
                            for (WifiConfiguration configuration : savedConfigs) {
                                if (!TextUtils.isEmpty(configuration.SSID) && configuration.SSID.contains("bebird")) {
                                    wifiConfigs.add(configuration);
                                }
                            }
                        } catch (Exception e) {

                        }

                        // Example: a call at 0 ms sets the flag, reads at about 100 ms, and clears
                        // the flag at about 5,100 ms; calls in that window return without a
                        // refresh.
                        Thread.sleep(5000);
                        isDiscoveryingNetworks.set(false);
                        LogCook.e(TAG, "获取networkid结束:" + System.currentTimeMillis());
                    }
                });


    }

    //是否正在获取已保存的wifi配置
    AtomicBoolean isDiscoveryingNetworks = new AtomicBoolean(false);
    /**
     * Static and shared across instances, and rebuilt on an io thread.
     */
    public static List<WifiConfiguration> wifiConfigs = new ArrayList<>();


    /**
     * The scan callback is reattached before every scan because it detaches itself after the first
     * result. Scans start only while Wi-Fi is on.
     */
    private void discoveryDevicesByWifi() {
        try {
            if (wifiManager != null) {
                if (wifiManager.isWifiEnabled()) {
                    wifiScanBroadcastReceiver.setWifiScanCallback(wifiScanCallback);
                    wifiManager.startScan();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // On failure an empty list is posted so the auto-connect screen still gets a finished
            // scan.
            if (AppManager.getInstance().containActivity(AutoConnectActivity40.class)) {
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY_FINISHY_BY_WIFI, new ArrayList<WifiBean>()));
            }
        }
    }

    /**
     * Holds a copy of the last Wi-Fi scan results.
     */
    List<WifiBean> wifiBeansLocal = new ArrayList<>();


    /**
     * wifi回调事件
     */
    WifiScanCallback wifiScanCallback = new WifiScanCallback() {
        @Override
        public void scanCallback(List<WifiBean> wifiBeans) {
            // Detaching makes each startScan deliver one result here; later broadcasts are ignored
            // until discoveryDevicesByWifi attaches it again.
            if (wifiScanBroadcastReceiver != null) {
                wifiScanBroadcastReceiver.setWifiScanCallback(null);
            }

            wifiBeansLocal.clear();
            wifiBeansLocal.addAll(wifiBeans);

            Log.e(TAG, "wifi列表搜索完成");
            if (AppManager.getInstance().containActivity(AutoConnectActivity40.class)) {
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY_FINISHY_BY_WIFI, wifiBeans));
            }

        }
    };

    /**
     * ---------------以下是网络连接事件
     * 通过wifi连接设备
     */

    protected WifiConnectTool wifiConnectTool = null;

    /**
     * Connects to a board's Wi-Fi. WifiConnectTool is created once, and its callbacks pass the
     * resulting Network and avoid-scan times to the entity.
     */
    protected void connectByWifi(WifiBean wifiBean) {
        try {
            if (wifiConnectTool == null) {
                wifiConnectTool = new WifiConnectTool(wifiManager, connectivityManager, new WifiNetInterface() {
                    @Override
                    public void networkCallback(Network network) {
                        if (connectAndScanEntity != null) {
                            connectAndScanEntity.setNetWork(network);
                        }
                    }

                    @Override
                    public void setAvoidTime(int avoidTime) {
                        connectAndScanEntity.setAvoidScanBbTime(avoidTime);
                    }
                });
            }
            if (wifiBean.getCapabilities() != null) {
                String capabilities = wifiBean.getCapabilities().toLowerCase();
                if (!TextUtils.isEmpty(capabilities)) {
                    if (capabilities.contains("wpa2")) {

                    } else {
                        if (capabilities.contains("wpa3")) {
                            //如果包括wpa3的
                        }
                    }
                }
            }
            if (connectAndScanEntity != null) {
                // Sets an avoid-scan time of 10 before connecting, longer than the 7 used after a
                // plain scan.
                connectAndScanEntity.setAvoidScanBbTime(10);
            }
            // BoardUtils decides from the SSID alone whether to use the WPA password path or the
            // open-network path.
            boolean isEncryptByWifiName = BoardUtils.getIsEncryptByWifiName(wifiBean.getSsid());
            if (isEncryptByWifiName) {
                wifiConnectTool.connectWifiWpaPassword(wifiBean);
            } else {
                wifiConnectTool.connectWifiWithoutPassword(wifiBean);
            }

        } catch (Exception e) {

            // Connection errors are swallowed and only logged when logging is on.
            if (Httpbuild2.isLogCook) {
                String message = e.getMessage();

                LogCook.e(TAG, "连接异常：" + message);
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Returns 0; no layout is chosen in this class.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
