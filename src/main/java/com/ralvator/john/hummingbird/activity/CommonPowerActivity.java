/*
 * Keeps a link to a nearby device alive and turns its battery readings into levels for the screen.
 * It also holds login, usage-time recording and Wi-Fi helpers. When isGetPower() is true,
 * initActivity starts a background thread that loops every 2 s. Each pass first asks the native
 * library for a directly attached reading (connectML). Only if that reports nothing does it scan
 * the network over UDP, bind a BebirdTube to the first device found and read its packed battery
 * word. Both paths smooth the level, update static fields that every instance shares
 * (useFullDevice, board_brand, deviceUuId, versions), and report through sendMyMessage. onDestroy
 * stops the loop by clearing isRunning, quits its thread and unregisters the network callback that
 * initActivity registered.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.welnonia.devicelibrary.utils.MyBoardUtils;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.BoardInfoChange;
import com.tornelio.libbb.JSONHelper;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.db.UseActionBean;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.impl2.PushImpl;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.library.activitys.BaseCommonActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.WifiUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Subclasses decide through isGetPower whether the polling loop starts at all, and through
 * isMainActivity whether the stored device IP is handed to the native library on start.
 */
public abstract class CommonPowerActivity extends BaseCommonActivity {
    private String TAG = "CommonPowerActivity";
    /**
     * Lower bound of a drop in the raw attached-device reading that is held back once more than
     * two readings have arrived; together with the maximum step, a drop of 13 to 23 inclusive
     * keeps the previous value, while smaller or larger drops are taken as they are.
     */
    public static final int POWER_CHANGE_MIN_STEP = 13;
    public static final int POWER_CHANGE_MAX_STEP = 23;
    /**
     * Sent as both the category and the value when the polling loop ends; the four-argument
     * sendMyMessage passes it through unchanged as -256.
     */
    protected final int FINISH = -256;
    /**
     * Sent when a connected device stops answering: from connectBbFialed from the third failure
     * on, and from connectML when the last reporting device was of type 258.
     */
    protected final int CONNECT_FAILED = -3;
    HandlerThread connectThread = null;
    /**
     * Volatile because onDestroy clears it on the main thread while the polling thread reads it
     * between steps.
     */
    protected volatile boolean isRunning = true;

    /**
     * Set back to true in onStart and onResume.
     */
    protected AtomicBoolean isReadBoardInfo = new AtomicBoolean(true);

    /**
     * Address-to-info map returned by the UDP scan; only the first key and the first value are
     * used, so with several devices the pairing depends on the map's iteration order.
     */
    private Map<InetAddress, String> mBebirdList = null;
    /**
     * Null means no scanned device is bound; the loop rescans on every pass while it stays null,
     * and clearBbInfo or a -5 reading sets it back to null.
     */
    public BebirdTube mBebirdTube = null;
    protected BebirdTube mBebirdTubeByServiceIp = null;
    protected volatile String hostAddress = "";
    protected volatile String hostAddressByServiceIp = "";
    protected String wifi_mode = "AP";
    /**
     * Firmware string of the scanned device. The exact value "1.0.46" turns on level scaling in
     * the loop, and getDeviceUuId compares it with "2.0.0".
     */
    public static String boardNumBB = "";
    public static String boardNumML = "";
    /**
     * Type of the device that last reported: -10 for none, 258 once connectML has a reading, 260
     * once a scanned device is bound. It is static, so initActivity and onDestroy reset it for
     * every instance.
     */
    public static int useFullDevice = -10;
    /**
     * Last accepted raw reading from the attached device, -1 when there is none; onActivityResult
     * converts it again to re-show the level.
     */
    public static int lastRemainPower = -1;
    /**
     * Consecutive failures of the scanned device. It is capped at 10 and reset to 0 by any good
     * reading of type 0 to 3.
     */
    protected long connectBBFailedTimes = 0L;
    /**
     * Readings seen from the attached device since it last went away or started charging, capped
     * at 10; smoothing starts only once it exceeds 2.
     */
    private int connect_ml_times = 0;
    public static String board_brand = "";
    public static String deviceUuId = "";
    public static String deviceVersionHF = "";
    public static String deviceVersionML = "";
    //判断是否有新的固件
    public boolean hasNewVersionAc = false;
    MainViewModel mainViewModel = null;
    MyBoardUtils myBoardUtils;
    /**
     * Last level reported for the scanned device, -1 before the first good reading; reported
     * levels never rise above it while it is set.
     */
    private int lastBatteryBB = -1;
    /**
     * Readings left during which the scanned device's level is frozen at lastBatteryBB; set to 5
     * or 4 after a larger drop.
     */
    private int giveUpTimesBB = 0;
    /**
     * True once the whole process has been bound to one network after a -5 reading;
     * clearBindNetwork uses it to undo the binding only when one was made.
     */
    boolean hasSpecifyInetAddress = false;
    /**
     * Bare IP of the scanned device, with no scheme or port, used to find the matching Network
     * after a -5 reading.
     */
    String hostAdd = "";
    /**
     * Filled by the network callback thread and read by the polling thread, which is why a
     * synchronized Vector is used.
     */
    Vector<Network> vector = new Vector<>();
    public JSONObject wifiInfoJson;
    boolean isConfiged = false;

    /**
     * Makes readMlBoardInfoLocal push the product id and the -4 message once per attachment;
     * connectML clears it when nothing is attached.
     */
    private boolean hasReadMlBord = false;
    ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback = null;
    /**
     * Cached attached-device info. It is read only while null and is dropped whenever connectML
     * finds nothing or a non-positive reading.
     */
    JSONObject boardInfoMl = null;
    boolean needGoToChangeProduct = false;
    boolean isOnTop = true;
    //登录的次数
    int loginTimes = 0;
    int downPicTimes = 0;
    LoginImpl2 loginImpl2 = null;
    ConnectInternetUtils connectInternetUtils = null;


    /**
     * Debounce window in milliseconds for login.
     */
    public final int LIMIT_TIME = 2000;
    private long lastClickTime = 0;
    //权限请求后
    boolean afterPermissionRequest = false;
    PushImpl pushImpl = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            // Restarts the usage clock at this activity's creation, so durations in createAppUse
            // and updateAppUse count from here.
            startDate = new Date();
            startTimeForUpdate = "";
        }catch (Exception ex){

        }
        // These fields are static, so values left by an earlier instance are cleared before
        // polling begins.
        useFullDevice = -10;
        lastRemainPower = -1;
        board_brand = "";
        // In the Chinese-language build, the stored privacy consent is passed to the device
        // library; other languages pass true.
        if (LanguageConstants.isChinaLanguage(getResources().getString(R.string.language))) {
            BebirdTube.setIsAgreenPrivacy(HawkUtil.getAgreenPolicy());
        } else {
            BebirdTube.setIsAgreenPrivacy(true);
        }


        if (isMainActivity()) {
            NativeLibs.libBBSetDeviceIpAddress(AppApplication.gDeviceIpAddress);
        }
        if (isGetPower()) {
            // A separate thread is used because each pass blocks on native calls, UDP scans and
            // sleeps of up to 2.5 s.
            connectThread = new HandlerThread("myHandlerThread");
            //启动该线程
            connectThread.start();
            // The Handler is bound to the new thread's looper, so the posted runnable runs there
            // and not on the main thread.
            handler = new Handler(connectThread.getLooper());
            //activity销毁时通过handler.removeCallbacks移除该任务
            backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // One pass: connectML, then the scanned path only when connectML returned
                        // false, then a 2 s sleep. isRunning is checked before and after connectML
                        // and after the sleep, so a destroy during a slow call still ends with a
                        // FINISH message.
                        while (isRunning) {
                            isReadBoardInfo.get();
                            try {
                                if (!isRunning) {
                                    sendMyMessage(FINISH, FINISH, "", 0);
                                    return;
                                }
                                boolean isMlBoard = connectML();
                                if (!isRunning) {
                                    sendMyMessage(FINISH, FINISH, "", 0);
                                    return;
                                }
                                //不是当前连上的设备是ML，再连接BB
                                if (!isMlBoard) {
                                    if (mBebirdTube == null) {
                                        // UDP scan on port 58090. A null or empty map leaves
                                        // mBebirdTube null, and the failure is counted just below.
                                        mBebirdList = BebirdTube.StartScan(58090, false, AppApplication.getInstance().getApplicationContext(), true);
                                        if (mBebirdList != null) {
                                            Iterator iterator = mBebirdList.keySet().iterator();
                                            if (iterator.hasNext()) {
                                                InetAddress inetAddress = (InetAddress) iterator.next();
                                                // The tube is addressed on port 58080, while hostAdd
                                                // keeps only the IP for network lookups.
                                                hostAddress = "udp://" + inetAddress.getHostAddress() + ":58080";
                                                hostAdd = inetAddress.getHostAddress();
                                                String value = mBebirdList.values().iterator().next();
                                                initBoardInfoBB(hostAddress, value);
                                            }
                                        }
                                    }
                                    // Still unbound after the scan, so the pass counts as a
                                    // failure and the brand of the scanned device is dropped.
                                    if (mBebirdTube == null) {
                                        board_brand = "";
                                        connectBbFialed();
                                    } else {
                                        // A negative result means the read failed. It is retried
                                        // once after 500 ms, and a second time for configured
                                        // devices, so a pass makes up to three reads.
                                        int ReadMlBattery = mBebirdTube.GetBatteryVoltage();
                                        try {
                                            if (ReadMlBattery < 0) {
                                                Thread.sleep(500);
                                                ReadMlBattery = mBebirdTube.GetBatteryVoltage();
                                                Log.e(TAG, "休眠后再次获取"+ReadMlBattery);
                                            }
                                            if(isConfiged) {
                                                if(ReadMlBattery<0) {
                                                    Thread.sleep(500);
                                                    ReadMlBattery = mBebirdTube.GetBatteryVoltage();
                                                    Log.e(TAG, "休眠后再次获取2"+ReadMlBattery);
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }
                                        // A non-negative word packs the type in the high 16 bits
                                        // and the value in the low 16. For example, 0x00010050
                                        // gives type 1 and value 80, and 0x00020000 gives type 2.
                                        if (ReadMlBattery >= 0) {
                                            short BatteryType = (short) (ReadMlBattery >> 16);
                                            int BatteryValue = ReadMlBattery & 0xFFFF;
                                            // Type 2 is reported as -1, which reaches the screen
                                            // as charging. Smoothing is reset so the first reading
                                            // after charging is taken as it is.
                                            if (BatteryType == 2) {
                                                connectBBFailedTimes = 0;
                                                lastBatteryBB = -1;
                                                giveUpTimesBB = 0;
                                                //充电US
                                                sendMyMessage(-1, BatteryValue, "", 260);
                                            } else if (BatteryType == 1 || BatteryType == 3 || BatteryType == 0) {
                                                if (BatteryValue >= 0) {
                                                    //电量UC
                                                    connectBBFailedTimes = 0;
                                                    // Levels from this firmware are divided by 0.85 and
                                                    // rounded half up, then capped. For example, 42
                                                    // becomes 49.41, reported as 49, and 90 becomes
                                                    // 105.88, rounded to 106 and capped at 100.
                                                    if ("1.0.46".equals(boardNumBB) && BatteryValue > 0) {
                                                        BigDecimal bigDecimal8 = new BigDecimal(BatteryValue);
                                                        BigDecimal bigDecimal9 = new BigDecimal("0.85");
                                                        BigDecimal divide = bigDecimal8.divide(bigDecimal9, 0, BigDecimal.ROUND_HALF_UP);
                                                        BatteryValue = divide.intValue();
                                                        if (BatteryValue > 100 ) {
                                                            BatteryValue = 100;
                                                        }
                                                    }
                                                    useFullDevice = 260;
                                                    // The first reading is taken as it is. After that, a
                                                    // frozen countdown substitutes lastBatteryBB. A rise
                                                    // is held at lastBatteryBB. A drop of at most 3 is
                                                    // accepted. A drop of 4 or 5 is accepted and freezes
                                                    // the next 5 readings. A drop of 6 to 40 lowers the
                                                    // level by only 3 and freezes 4 readings. A larger
                                                    // drop is ignored.
                                                    if (lastBatteryBB == -1) {
                                                        lastBatteryBB = BatteryValue;
                                                        giveUpTimesBB = 0;
                                                    } else {
                                                        if (giveUpTimesBB > 0) {
                                                            if (lastBatteryBB > 0) {
                                                                BatteryValue = lastBatteryBB;
                                                            }
                                                            giveUpTimesBB--;
                                                        }
                                                        if (BatteryValue > lastBatteryBB) {
                                                            BatteryValue = lastBatteryBB;
                                                        } else if (lastBatteryBB - BatteryValue <= 3) {
                                                            lastBatteryBB = BatteryValue;
                                                        } else if (lastBatteryBB - BatteryValue <= 5) {
                                                            lastBatteryBB = BatteryValue;
                                                            giveUpTimesBB = 5;
                                                        } else if (lastBatteryBB - BatteryValue <= 40) {
                                                            lastBatteryBB = lastBatteryBB - 3;
                                                            BatteryValue = lastBatteryBB;
                                                            giveUpTimesBB = 4;
                                                        } else {
                                                            BatteryValue = lastBatteryBB;
                                                        }
                                                    }
                                                    // Category -2 carries the level itself, which the
                                                    // four-argument sendMyMessage forwards as the level.
                                                    sendMyMessage(-2, BatteryValue, "", 260);
                                                }
                                            }
                                        } else if (ReadMlBattery == -5) {
                                            try {
                                                mBebirdTube = null;
                                                Network network = BebirdTubeHelpter.getInetAddressByIp(connectivityManager, vector, hostAdd);
                                                if (network != null) {
                                                    hasSpecifyInetAddress = true;
                                                    ConnectivityManager.setProcessDefaultNetwork(network);
                                                }
                                            } catch (Exception ex) {

                                            }
                                        } else {
                                            // Any other negative result counts as a connection
                                            // failure.
                                            connectBbFialed();
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // An exception inside one pass is only logged; the loop sleeps and
                                // tries again.
                                Log.e(TAG, "" + ex.getMessage());
                            }
                            try {
                                // Polling interval between passes.
                                Thread.sleep(2000);
                            } catch (Exception ex) {

                            }
                            if (!isRunning) {
                                sendMyMessage(FINISH, FINISH, "", 0);
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "连接异常:" + ex.getMessage());
                    }
                }
            };
            handler.post(backgroundRunnable);
        }
        try {
            connectivityManager = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only trusted, non-VPN, unrestricted networks are reported to the callback below.
            NetworkRequest.Builder builder = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            // The callback is kept in a field so onDestroy can unregister it.
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        if (vector != null) {
                            // The list is cleared once it holds more than 30 entries before
                            // adding, so it never exceeds 31 networks.
                            if (vector.size() > 30) {
                                vector.clear();
                            }
                            vector.add(network);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Binds the tube for boardAdd and marks the device type as 260. It then parses info and
     * publishes it to the store and the view model, records firmware, brand, uuid and product id,
     * and sends -4 (shown as connected without a level). If activateProduct answers "1", it stamps
     * the activation date, and it stores the device MAC. It is called from both the polling thread
     * and the event bus background thread, and a parse error is swallowed after the tube has
     * already been set.
     */
    private void initBoardInfoBB(String boardAdd, String info) {
        mBebirdTube = BebirdTube.getInstance(boardAdd);
        hostAddress = boardAdd;
        lastBatteryBB = -1;
        useFullDevice = 260;
        // An empty address leaves isConfiged as it was.
        if (!TextUtils.isEmpty(boardAdd)) {
            if (!boardAdd.contains("/192.168.5.1")) {
                isConfiged = true;
            } else {
                isConfiged = false;
            }
        }
        AppStore.getInstance().getDeviceConnectInfo().setHostAddressBB(hostAddress);
        // With empty info only the tube and address change; wifiInfoJson and the static device
        // fields keep their previous values.
        if (!TextUtils.isEmpty(info)) {
            try {
                wifiInfoJson = JSONObject.parseObject(info);
                if (wifiInfoJson != null) {
                    JSONHelper.updateFactory(wifiInfoJson, mBebirdTube);
                    AppStore.getInstance().getDeviceConnectInfo().setBoardInfoBB(wifiInfoJson);
                    mainViewModel.boardInfoBB.postValue(wifiInfoJson);
                    if (wifiInfoJson.containsKey("firmware")) {
                        boardNumBB = wifiInfoJson.getString("firmware");
                    }
                    board_brand = wifiInfoJson.getString(BaseConfig.BOARD_BRAND);
                    deviceUuId = wifiInfoJson.getString("uuid");
                    String pDate = wifiInfoJson.getString("production_date");
                    BoardInfoChange.saveUuid(deviceUuId, pDate);
                    if (myBoardUtils == null) {
                        myBoardUtils = new MyBoardUtils();
                    }
                    myBoardUtils.setHfProductId(wifiInfoJson);
                    sendMyMessage(-4, -4, "", 260);
                    if (wifiInfoJson.containsKey("firmware")) {
                        deviceVersionHF = wifiInfoJson.getString("firmware");
                    }
                    if (mBebirdTube != null) {
                        // When activation answers "1", the activation time is written into both
                        // the JSON held by the store and the local wifiInfoJson.
                        String firstState = mBebirdTube.activateProduct(wifiInfoJson);
                        if ("1".equals(firstState)) {
                            try {
                                AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB().put("activation_date", DateUtil.getCurrentDateYMDHMS());
                                wifiInfoJson.put("activation_date", DateUtil.getCurrentDateYMDHMS());
                            }catch (Exception ex){

                            }
                        }
                    }
                    if(wifiInfoJson.containsKey("macrd")) {
                        String macRd = wifiInfoJson.getString("macrd");
                        if (!TextUtils.isEmpty(macRd)) {
                            // The MAC is lower-cased before it is stored and compared with the
                            // phone's own MAC; a match sets the sent flag to "1".
                            String mMacRd = macRd.toLowerCase();
                            HawkUtil.setBoard_macrd(mMacRd);
                            String mPhoneMac = WifiUtil.getMac(activity);
                            if(mMacRd.equals(mPhoneMac)){
                                HawkUtil.setHave_send_board_mac("1");
                            }
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Override
    public void onEventBG(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == EventBusConst.CHANGE_DEVICE_CONFIG) {
                JSONObject jsonObject = (JSONObject) eventCenter.getData();
                if (jsonObject != null) {
                    String addressMy = jsonObject.getString("addressMy");
                    if (Httpbuild2.isLog) {
                        Log.e(TAG, "网络信息:" + jsonObject.toJSONString());
                    }
                    initBoardInfoBB(addressMy, jsonObject.toJSONString());
                }
            } else if (eventCenter.getEventCode() == EventBusConst.CHANGE_HOST_ADDRESS_BY_SERVICE_IP) {
                JSONObject jsonObject = (JSONObject) eventCenter.getData();
                String addressfs = jsonObject.getString("ipFromService");
                if (!TextUtils.isEmpty(addressfs)) {
                    hostAdd = addressfs;
                    initBoardInfoBB("udp://" + addressfs + ":58080", jsonObject.toJSONString());
                }
            } else if (eventCenter.getEventCode() == EventBusConst.WIFI_CHANGE_EVERY_TIME) {
                Log.e(TAG, "wifi被切换:");
            }
        }
    }


    /**
     * Trace from 0: the first and second failures only count up. The third sees 2 at the first
     * check, increments to 3, then clears the view model and sends CONNECT_FAILED. From the fourth
     * on, the first check also drops the tube, address, firmware and version. The count stops at
     * 10.
     */
    protected void connectBbFialed() {
        if (connectBBFailedTimes >= 3) {
            clearBbInfo();
            deviceVersionHF = "";
        }
        if (connectBBFailedTimes < 10) {
            connectBBFailedTimes++;
        }
        if (connectBBFailedTimes >= 3) {
            clearBBInfoInVM();
            sendMyMessage(CONNECT_FAILED, CONNECT_FAILED, "", 260);
        }
    }

    /**
     * Dropping the tube makes the next pass rescan. The process-wide network binding made after a
     * -5 reading is also undone here.
     */
    public void clearBbInfo() {
        lastBatteryBB = -1;
        giveUpTimesBB = 0;
        mBebirdTube = null;
        mBebirdList = null;
        hostAddress = "";
        wifiInfoJson = null;
        boardNumBB = "";
        clearBindNetwork();
    }

    /**
     * Passing null to setProcessDefaultNetwork returns the process to the system's default network
     * selection.
     */
    private void clearBindNetwork() {
        if (hasSpecifyInetAddress && connectivityManager != null) {
            hasSpecifyInetAddress = false;
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * Null is posted only when a value is present, so observers are not woken again for repeated
     * failures.
     */
    private void clearBBInfoInVM() {
        try {
            if (mainViewModel.boardInfoBB.getValue() != null) {
                mainViewModel.boardInfoBB.postValue(null);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    Handler handler;
    Runnable backgroundRunnable;

    public abstract boolean isGetPower();

    public abstract boolean isMainActivity();

    /**
     * Returns true when the native library has a reading for an attached device, which makes the
     * loop skip the network scan. The result is two ints: bit 16 of the first means charging; a
     * second value other than -1 is a ready level that is reported as it is. Otherwise the low 16
     * bits of the first are a raw reading, smoothed and converted by getPowerByPressur.
     */
    public boolean connectML() {
        try {
            int ReadMlBattery0 = 0;
            int[] batteryInfo = NativeLibs.libBBCmdGetRemoteBattery2();
            // Nothing attached, so all attached-device state is reset. The brand is cleared only
            // when this type last reported, which keeps a scanned device's brand.
            if (batteryInfo == null || batteryInfo.length < 2) {
                boardInfoMl = null;
                lastRemainPower = -1;
                connect_ml_times = 0;
                if (useFullDevice == 258) {
                    board_brand = "";
                }
                deviceVersionML = "";
                hasReadMlBord = false;
                return false;
            }
            ReadMlBattery0 = batteryInfo[0];
            int ReadMlBattery1 = batteryInfo[1];
            // The info read happens before the charging check, so product id and brand are known
            // even while charging.
            readMlBoardInfoLocal();
            // For example, 0x00010F00 has bit 16 set, so -1 (charging) is sent and smoothing
            // restarts.
            if (((ReadMlBattery0 >> 16) & 1) > 0) {
                lastRemainPower = -1;
                connect_ml_times = 0;
                sendMyMessage(-1, -1, "", 258);
                return true;
            }
            // A second value other than -1 is used directly as the level, without smoothing or
            // conversion.
            if (ReadMlBattery1 != -1) {
                if (connect_ml_times < 10) {
                    connect_ml_times++;
                }
                useFullDevice = 258;
                sendMyMessage(-2, ReadMlBattery1, "", 258);
                return true;
            }
            ReadMlBattery0 = batteryInfo[0];
            // Checked before reporting, so a destroyed activity does not send a failure for the
            // attached device.
            if (!isRunning) {
                return false;
            }
            // A non-positive raw reading counts as lost; CONNECT_FAILED goes out only if this type
            // was the one reporting.
            if (ReadMlBattery0 <= 0) {
                boardInfoMl = null;
                lastRemainPower = -1;
                connect_ml_times = 0;
                if (useFullDevice == 258) {
                    sendMyMessage(CONNECT_FAILED, CONNECT_FAILED, "", 258);
                }
                return false;
            } else {
                if (connect_ml_times < 10) {
                    connect_ml_times++;
                }
                useFullDevice = 258;
                // 低16位是电量值
                int BatteryValue = ReadMlBattery0 & 0xFFFF;
                // 第17位表示是否充电
                boolean isCharging = ((ReadMlBattery0 >> 16) & 1) > 0;

                try {
                    if (!isCharging) {
                        //不充电时，电量只减不增
                        //上次电量记住了
                        if (lastRemainPower >= 0) {
                            //读取超过两次后才做平滑处理
                            if (connect_ml_times > 2) {
                                // Trace with lastRemainPower 3900 and more than two readings seen:
                                // 3880 (drop 20) keeps 3900, 3850 (drop 50) is accepted as the new
                                // value, and 3950 (a rise) keeps 3900.
                                if (BatteryValue <= lastRemainPower) {
                                    int step = lastRemainPower - BatteryValue;
                                    if (step >= POWER_CHANGE_MIN_STEP && step <= POWER_CHANGE_MAX_STEP) {
                                        BatteryValue = lastRemainPower;
                                    } else {
                                        lastRemainPower = BatteryValue;
                                    }
                                } else {
                                    BatteryValue = lastRemainPower;
                                }
                            } else {
                                //前两次直接取当前电量
                                lastRemainPower = BatteryValue;
                            }
                        } else {
                            //第一次
                            lastRemainPower = BatteryValue;
                        }
                        //因为是压力值，转化成电量
                        BatteryValue = getPowerByPressur(BatteryValue);
                        // Here BatteryValue is already a 0 to 100 level, which the four-argument
                        // form forwards as the level.
                        sendMyMessage(-2, BatteryValue, "", 258);
                    } else {
                        lastRemainPower = -1;
                        connect_ml_times = 0;
                        sendMyMessage(-1, -1, "", 258);
                    }
                } catch (Exception ex) {
                }
            }
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Maps a raw reading linearly by the stored product id: "13" uses (p - 3700) / 3, "11" uses (p
     * - 3600) / 3, and any other id uses (p - 3400) / 6. The result is truncated toward zero and
     * clamped to 0..100. For example, id "13" with 3850 gives 50, another id with 3940 gives 90,
     * and 3300 gives -16.67, truncated to -16 and clamped to 0.
     */
    private int getPowerByPressur(int presureValue) {
        float f = 0;
        if ("13".equals(HawkUtil.getCurrentProductId())) {
            f = (presureValue - 3700) / 3.0f;
        } else if ("11".equals(HawkUtil.getCurrentProductId())) {
            f = (presureValue - 3600) / 3.0f;
        } else {
            f = (presureValue - 3400) / 6.0f;
        }
        // The BigDecimal is built from the float's decimal string, then setScale with ROUND_DOWN
        // drops the fraction.
        BigDecimal bigDecimal = new BigDecimal("" + f);
        int val = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).intValue();
        if (val > 100) {
            val = 100;
        } else if (val < 0) {
            val = 0;
        }
        return val;
    }

    /**
     * Reads the attached device's info only while the cache is empty, filling uuid, brand,
     * hardware version and the store. Product id and the -4 message are sent once per attachment
     * through hasReadMlBord. Any exception is swallowed, so a failed read is simply tried again on
     * the next pass.
     */
    private void readMlBoardInfoLocal() {
        try {
            if (boardInfoMl == null) {
                boardInfoMl = BebirdTubeHelpter.readMlBoardInfo();
                if (boardInfoMl != null) {
                    deviceUuId = boardInfoMl.getString("uuid");
                    board_brand = boardInfoMl.getString(BaseConfig.BOARD_BRAND);
                    if(boardInfoMl.containsKey("hardware")){
                        deviceVersionML = boardInfoMl.getString("hardware");
                    }
                    AppStore.getInstance().getDeviceConnectInfo().setBoardInfoML(boardInfoMl);
                }
            }
            if (!hasReadMlBord) {
                if (myBoardUtils == null) {
                    myBoardUtils = new MyBoardUtils();
                }
                myBoardUtils.setMlProductId(boardInfoMl);
                sendMyMessage(-4, -4, "", 258);
                hasReadMlBord = true;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from another screen re-sends the last attached-device level, converted
        // again, so the display shows it without waiting for the next pass.
        if (lastRemainPower >= 0 && useFullDevice == 258) {
            sendMyMessage(-2, getPowerByPressur(lastRemainPower), "", useFullDevice);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            isReadBoardInfo.set(true);
            isOnTop = true;
            // The flag is cleared before the call, so the switch runs once per request.
            if (needGoToChangeProduct) {
                needGoToChangeProduct = false;
                gotoChangeProductByUser();
            }
        } catch (Exception ex) {

        }
    }

    protected void gotoChangeProductByUser() {
        try {
            boolean isChange = AppManager.getInstance().containActivity(ChangeProductActivity.class);
        } catch (Exception ex) {

        }
    }
    @Override
    protected void onStart() {
        try {
            super.onStart();
            isReadBoardInfo.set(true);
            isOnTop = true;
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnTop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The static device fields are reset before super.onDestroy, so another instance does not
        // see this device as still connected.
        useFullDevice = -10;
        deviceUuId = "";
        startTimeForUpdate = "";

        AppStore.getInstance().getDeviceConnectInfo().clearDadaByDestroy();

        super.onDestroy();
        if (mResponseListener != null) {
            mResponseListener.exitl();
        }
        // Clearing the flag is what stops a running pass; removeCallbacks only removes a pass that
        // has not started yet.
        isRunning = false;
        if (backgroundRunnable != null) {
            if (handler != null) {
                handler.removeCallbacks(backgroundRunnable);
                handler = null;
            }
        }
        // quit lets the current runnable finish, and the thread ends once the loop sees isRunning
        // false.
        if (connectThread != null) {
            connectThread.quit();
        }
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ex) {
            }
            networkCallback = null;
        }

        lastRemainPower = -1;
    }

    /**
     * Debounced: a call goes through if more than 2000 ms have passed since the last accepted one,
     * or if needPermissionOk is true. For example, calls at 0 ms and 1500 ms run only the first
     * unless the second is forced. With no token it registers by MAC; with a token, and only while
     * loginTimes is 0, it runs the push chain.
     */
    protected void login(boolean needPermissionOk) {
        afterPermissionRequest = true; //权限请求后
        try {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - lastClickTime > LIMIT_TIME || needPermissionOk) {
                lastClickTime = now;
            } else {
                return;
            }
            // The login helper is created once, and its success callback fetches the member
            // address.
            if (loginImpl2 == null) {
                loginImpl2 = new LoginImpl2(activity, false);
                loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                    @Override
                    public void loginSuccess() {
                        loginImpl2.getMemberAddress();
                    }

                    @Override
                    public void loginFailed() {

                    }
                });
            }
            if (TextUtils.isEmpty(HawkUtil.getToken2())) {
                String myMac = LoginImpl2.getMac();
                if (!TextUtils.isEmpty(myMac)) {
                    loginImpl2.registerByMac("1111", myMac);
                }
                // Without a token, the stored share-sale value is cleared whether or not a MAC was
                // found.
                HawkUtil.setShareSale(null);
            } else {
                if (loginTimes == 0) {
                    // After 500 ms on the main thread, action data is pushed, then the app-use
                    // record, then createAppUse starts usage tracking. The chain is dropped if the
                    // activity is destroyed first, and loginTimes rises only when all three steps
                    // finish.
                    Observable.timer(500, TimeUnit.MILLISECONDS).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                            .toFlowable(BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    loginImpl2.pushActionData(new LoginImpl2.PushDataCallback() {
                                        @Override
                                        public void pushDataFinish() {
                                            loginImpl2.pushUseAppRecord(new LoginImpl2.PushDataCallback() {
                                                @Override
                                                public void pushDataFinish() {
                                                    createAppUse();
                                                    loginTimes++;
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Stores 1 only when the board is an upgradable type and getFirmCanUpdate reports 1; any other
     * case, including a null JSON, stores 0. The same value is mirrored to the view model's
     * download flag when a view model is set.
     */
    protected void setDownloadNum(JSONObject wifiJson) {
        try {
            int canOTA = 0;
            if (wifiJson != null) {
                BoardUtils.getModelNameByJson(wifiJson);
                if (LocalFirmwareData.isHfBoradAndUpable(wifiJson)) {
                    if (LocalFirmwareData.getFirmCanUpdate(wifiInfoJson) == 1) {
                        canOTA = 1;
                    }
                }

            }
            HawkUtil.setLocalFirmwareDownloadTime(canOTA);
            if (canOTA == 1) {
                if (mainViewModel != null) {
                    mainViewModel.getHaveDownloadFirmware().setValue(1);
                }
            } else {
                if (mainViewModel != null) {
                    mainViewModel.getHaveDownloadFirmware().setValue(0);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Created once. Whenever connectivity reports a network and a token exists, action data is
     * pushed and the MAC replaced, but only after the first login chain has finished. The member
     * address is fetched if no country is stored.
     */
    public void initInternetUtils() {
        if (connectInternetUtils == null) {
            connectInternetUtils = new ConnectInternetUtils(CommonPowerActivity.this);
            connectInternetUtils.setInternetAvailableInterface(new ConnectInternetUtils.InternetAvailableInterface() {
                @Override
                public void internetCallBack(int hasNetwork) {
                    if (hasNetwork > 0) {
                        if (loginImpl2 != null) {
                            if (!TextUtils.isEmpty(HawkUtil.getToken2())) {
                                if (loginTimes >= 1) {
                                    loginImpl2.pushActionData(new LoginImpl2.PushDataCallback() {
                                        @Override
                                        public void pushDataFinish() {
                                            loginImpl2.replaceMac();
                                        }
                                    });
                                }
                                String shortCountry = HawkUtil.getMember_country();
                                if (TextUtils.isEmpty(shortCountry)) {
                                    loginImpl2.getMemberAddress();
                                }
                            }
                        }
                    }
                }
            });
            // loginTimes is read through a callback, so the utility always sees the current count
            // instead of a copy taken at registration.
            connectInternetUtils.registerConnectivity(new ConnectInternetUtils.LoginTimeInterface() {
                @Override
                public int getLoginTimes() {
                    return loginTimes;
                }
            });
        }
    }

    Vibrator vibrator = null;

    /**
     * The service is looked up once and cached, and a 30 ms pulse is skipped on hardware without a
     * vibrator.
     */
    protected void startVibrator() {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) AppApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(30);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Listens for UDP datagrams on port 52110 and passes each sender's IP to handlerMl as message
     * 48. The loop ends when exitl closes the socket, because the blocked receive then throws; the
     * finally block calls exitl again, which is harmless since it checks for null.
     */
    private class ResponseListener extends Thread {
        private int port = 52110;
        DatagramSocket mDatagramSocket;
        private boolean isFinish = false;

        @Override
        public void run() {
            super.run();
            try {
                mDatagramSocket = new DatagramSocket(null);
                // Address reuse is set before bind, which is why the socket is created unbound
                // with null.
                mDatagramSocket.setReuseAddress(true);
                mDatagramSocket.bind(new InetSocketAddress(port));
                DatagramPacket dp = null;
                while (!isFinish) {
                    // A fresh 512-byte buffer is used per packet; longer datagrams are cut to 512
                    // bytes.
                    byte[] data = new byte[512];
                    dp = new DatagramPacket(data, data.length);
                    mDatagramSocket.receive(dp);
                    String ipStr = dp.getAddress().getHostAddress();
                    int dpPort = dp.getPort();
                    int dpLength = dp.getLength();
                    String content = new String(data, 0, dpLength);
                    if (handlerMl != null) {
                        Message message = handlerMl.obtainMessage();
                        message.what = 48;
                        message.obj = ipStr;
                        handlerMl.sendMessage(message);
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            } finally {
                exitl();
                Log.e(TAG, "SOCKET异常，程序被强制退出了");
            }
        }

        public void exitl() {
            if (mDatagramSocket != null) {
                mDatagramSocket.close();
                mDatagramSocket = null;
            }
            isFinish = true;
        }
    }

    private ResponseListener mResponseListener = null;

    /**
     * This Handler is created with no Looper argument during field initialization, so it runs on
     * the looper of the thread that constructs the activity. A message-48 IP is stored and sent to
     * the native library only when it differs from the current one.
     */
    private Handler handlerMl = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 48) {
                Object object = msg.obj;
                if (object != null) {
                    String ddres = object.toString();
                    if (!ddres.equals(AppApplication.gDeviceIpAddress)) {
                        AppApplication.gDeviceIpAddress = ddres;
                        NativeLibs.libBBSetDeviceIpAddress(AppApplication.gDeviceIpAddress);
                    }
                }
            }
            return true;
        }
    });

    public void sendMessagePresure(int modelValue) {
    }

    /**
     * The polling loop reports every result through this hook; it hands each one on to the
     * three-argument form below, so results only reach the UI through an override of either.
     */
    public void sendMyMessage(int cate, int BatteryValue, String accessToken, int cmd) {
        // For example, (-2, 75) reaches the screen as 75, (-4, -4) as -2, (-1, ...) as -1, and
        // (-3, -3) as -3; accessToken is not passed on.
        sendMyMessage(cate == -2 ? BatteryValue : cate == -4 ? -2 : cate, "", cmd);
    }

    /**
     * The screen's form of a result: remainPower is the level, or -1 charging, -2 connected
     * without a level, -3 connection lost, -256 finish; what is the device type.
     */
    public void sendMyMessage(int remainPower, String remainTime, int what) {
    }

    public void setConnectedUIForK10() {
    }

    public void setUnConnectUIForK10() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Both times are set at field initialization and again in initActivity; duration is measured
     * from startDate.
     */
    private Date startDate = new Date();
    private Date endDate;
    String startTimeForUpdate = "";

    /**
     * Saves one usage row with formatted start and end times and the elapsed seconds; for example,
     * a start of 10:00:00 and an end of 10:02:30 store "150". If the save succeeds, its start
     * string becomes the lookup key, and updateAppUse runs every 15 s on the main thread until the
     * activity is destroyed.
     */
    private void createAppUse() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sTimeStr = format.format(startDate);
            endDate = new Date();
            String eTimeStr = format.format(endDate);
            long millis = endDate.getTime() - startDate.getTime();
            long secs = millis / 1000;
            UseActionBean useActionBean = new UseActionBean(sTimeStr, eTimeStr, String.valueOf(secs));
            if (useActionBean.save()) {
                startTimeForUpdate = useActionBean.getStartTime();
                Observable.interval(15, TimeUnit.SECONDS).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                updateAppUse();
                            }
                        });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Refreshes the end time and duration of the row started by createAppUse; it does nothing
     * until a key exists. updateAll writes to every row whose start string matches, so rows that
     * share the same second are updated together.
     */
    protected void updateAppUse() {
        try {
            if (!TextUtils.isEmpty(startTimeForUpdate)) {
                List<UseActionBean> listUsed = LitePal.where("startTime = ?", startTimeForUpdate).find(UseActionBean.class);
                if (listUsed != null && listUsed.size() > 0) {
                    UseActionBean useActionBean = listUsed.get(0);
                    if (useActionBean != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        endDate = new Date();
                        long millis = endDate.getTime() - startDate.getTime();
                        long secs = (millis / 1000);
                        useActionBean.setEndTime(format.format(endDate));
                        useActionBean.setDuration(String.valueOf(secs));
                        useActionBean.updateAll("startTime = ?", startTimeForUpdate);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "update litepal error" + ex.getMessage());
        }
    }

    /**
     * Returns the uuid only while a scanned device (260) with known firmware is connected and
     * compareAppVersion against "2.0.0" is positive. For example, "2.1.0" would return the uuid,
     * while "2.0.0" or a missing firmware returns "".
     */
    public static String getDeviceUuId() {
        try {
            if (!TextUtils.isEmpty(boardNumBB)) {
                if (useFullDevice == 260) {
                    if (StringUtil.compareAppVersion(boardNumBB, "2.0.0") > 0) {
                        return deviceUuId;
                    }
                }
            }
        } catch (Exception ex) {

        }
        return "";
    }

    private HandlerThread w30Thread;
    private Handler handlerW30;

    /**
     * Starts a new single-task thread on each call. When a scanned device of model W30 is bound,
     * it reads a 16-byte status block and logs it comma-separated, then waits 2 s and quits its
     * own looper so the thread ends.
     */
    protected void startW30Thread() {
        w30Thread = new HandlerThread("w30Thread");
        // 线程启动后才能拿到Looper
        w30Thread.start();
        handlerW30 = new Handler(w30Thread.getLooper());
        Runnable backgroundTask = new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "当前线程:" + Thread.currentThread().getName());
                    if (useFullDevice == 260 && "W30".equalsIgnoreCase(mainViewModel.modelName.toString())) {
                        if (mBebirdTube != null) {
                            byte[] vv = mBebirdTube.getW30DeviceInfo();
                            if (vv != null && vv.length == 16) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < vv.length; i++) {
                                    stringBuilder.append(vv[i]);
                                    stringBuilder.append(",");
                                }
                                if (stringBuilder.length() > 0) {
                                    Log.e(TAG, "W30状态信息:" + stringBuilder.toString());
                                }
                            }
                        }
                    }
                    Thread.sleep(2000);
                } catch (Exception ex) {

                }
                // myLooper here is w30Thread's looper, since the task runs on that thread.
                Looper.myLooper().quit();
            }
        };
        handlerW30.post(backgroundTask);
    }

    /**
     * Reads straight from the device library, bypassing the boardInfoMl cache used by the polling
     * loop.
     */
    protected JSONObject readMlBoardInfo() {
        return BebirdTubeHelpter.readMlBoardInfo();
    }

    /**
     * Not forced, so this form is subject to the 2000 ms debounce.
     */
    protected void login() {
        login(false);
    }

    /**
     * The scan result of the access point named ssid, or null when the last scan did not see it.
     */
    protected ScanResult getScanResults(String ssid) {
        return WifiUtil.getScanResult(this, ssid);
    }

    /**
     * Joins the access point, open when password is empty, WPA/WPA2 otherwise.
     */
    protected void connectWifi(ScanResult scanResult, String password) {
        WifiUtil.connectWifi(this, scanResult, password);
    }

    /**
     * Joins the strongest device access point of the last scan (names starting "bebird" or
     * "xlife"; they are open).
     */
    public void connectBestWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager.getScanResults();
        ScanResult best = null;
        if (results != null) {
            for (ScanResult result : results) {
                // SSIDs are lower-cased with Locale.ROOT, so the prefix match ignores case without
                // depending on the device's language.
                String ssid = result.SSID == null ? "" : result.SSID.toLowerCase(Locale.ROOT);
                // level is the signal strength in dBm, so the greater value wins; for example, -45
                // beats -70. With no match, nothing is joined.
                if ((ssid.startsWith("bebird") || ssid.startsWith("xlife")) && (best == null || result.level > best.level)) {
                    best = result;
                }
            }
        }
        if (best != null) {
            connectWifi(best, "");
        }
    }
}
