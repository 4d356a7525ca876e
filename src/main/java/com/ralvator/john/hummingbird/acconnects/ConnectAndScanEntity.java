/*
 * Polls on its own HandlerThread for a device reached either through the native ML battery call or
 * as a BebirdTube board found by UDP scan, and reports charge and connection state through the
 * abstract sendMyMessageEntity. Each pass tries connectML first. Only when that returns false does
 * the BB branch reuse a saved address or scan, parse the board-info JSON in initBoardInfoData,
 * read the packed battery value and smooth it against the previous reading. connectBbFialed counts
 * failures until the board state is cleared. Static fields hold the board versions and uuid for
 * the whole process; the constructor resets them and starts the loop, and onEntityDestroy stops
 * it.
 */
package com.ralvator.john.hummingbird.acconnects;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.welnonia.devicelibrary.utils.MyBoardUtils;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.BoardInfoChange;
import com.tornelio.libbb.JSONHelper;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.activity.CommonPowerActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.YaDangDb;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.WifiUtil;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public abstract class ConnectAndScanEntity {
    private static String TAG = "ConnectAndScanEntity";
    /**
     * Sentinel codes passed as both what and value to sendMyMessageEntity. FINISH is sent when a
     * pass finds isRunning false. CONNECT_FAILED is sent after repeated BB failures, or when the
     * ML reading is zero while ML is the active device.
     */
    protected final int FINISH = -256;
    protected final int CONNECT_FAILED = -3;

    /**
     * These are static, so one value is shared by every instance and read by getDeviceUuId; the
     * constructor resets them all to empty. boardNumBB also selects the 1.0.46 battery correction
     * in the poll loop, and clearBbInfo empties it.
     */
    public static String boardNumBB = "";//hf版本如：1.0.15，firmware值
    public static String boardNumML = "";
    public static String board_brand = "";
    public static String deviceUuId = "";
    public static String deviceVersionHF = "";//蜂子hf版本,如 4.0.0，firmware值
    public static String deviceVersionML = "";//ml的版本
    /**
     * Previous ML reading, used for smoothing in connectML. -1 means no usable history; it is set
     * whenever the ML data is missing, zero or charging.
     */
    public static int lastRemainPower = -1;//电量最后记录的值

    /**
     * Created only when isGetPower is true. The handler is bound to its looper, so the poll
     * runnable and the network binding run one after another on that single thread. When the
     * thread is not created, setNetWork only stores the network.
     */
    HandlerThread connectThread = null;
    public Handler handler;

    /**
     * Cleared through setIsRunning. The next pass then reports FINISH and does not reschedule
     * itself, and connectML returns false.
     */
    protected boolean isRunning = true;
    protected AtomicBoolean isReadBoardInfo = new AtomicBoolean(true);//是否读取连接工具板子信息
    private boolean isGetPower;

    /**
     * Stores the network and, if the poll thread exists, queues it to the handler, whose callback
     * binds the whole process to it through BebirdTube.cm. Because it is sent as a message, the
     * bind happens between poll passes, never in the middle of one.
     */
    public void setNetWork(Network networkFromConnectTool) {

        this.networkFromConnectTool = networkFromConnectTool;

        Message message = Message.obtain();
        message.obj = networkFromConnectTool;
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }

        Log.e(TAG, "设置了network");
    }

    /**
     * Sends a non-Network object, which the handler callback only logs. handler must already
     * exist, so this works only after startGetDevice has created it.
     */
    public void testHandler() {
        Message message1 = Message.obtain();
        message1.obj = 1;
        handler.sendMessage(message1);
    }

    /**
     * Does nothing unless the constructor got isGetPower true. It starts the thread, builds the
     * handler, then posts backgroundRunnable once. Each pass reposts itself, so the loop runs
     * until isRunning goes false or its callbacks are removed.
     */
    public void startGetDevice() {
        if (isGetPower) {
            connectThread = new HandlerThread("myHandlerThread");
            connectThread.start();

            // 创建Handler并关联到已经启动的HandlerThread
            handler = new Handler(connectThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    try {
                        Log.e(TAG, "Message handled in thread: " + Thread.currentThread().getName());
                        // Network messages come from setNetWork. Any other message is logged; a
                        // null obj throws in toString and is caught below.
                        if (msg.obj != null && msg.obj instanceof Network) {//绑定对网络
                            Network network = (Network) msg.obj;
                            if (network != null && null != BebirdTube.cm) {
                                BebirdTube.cm.bindProcessToNetwork(network);
                                if (Httpbuild2.isLogCook) {
                                    LogCook.e(TAG, "****绑定Network:" + network.toString());
                                }

                            } else {
                                if (Httpbuild2.isLogCook) {
                                    LogCook.e(TAG, "****绑定Network = null");
                                }
                            }

                        } else {
                            Log.e(TAG, "收到消息:" + msg.obj.toString());
                        }
                    } catch (Exception e) {
                        LogCook.e(TAG, e.getMessage());
                    }
                    return true;
                }
            });


            // One pass stops if not running, then tries the ML path. Otherwise it connects to or
            // scans for a BB board, reads and reports its battery, and finally schedules the next
            // pass.
            backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    try {

                        if (!isRunning) {//如果在执行期间刚好页面销毁了
                            sendMyMessageEntity(FINISH, FINISH, "", 0);
                            return;
                        }

                        isReadBoardInfo.get();
                        //连接并检测板子信息
                        try {
                            // avoidScanBBTimes drops by one each pass and stops at -1. While it is
                            // still above zero after the decrement, bindWork is false for
                            // StartScan. For example, starting from 2, the first pass leaves 1
                            // (false) and the second leaves 0 (true).
                            if (avoidScanBBTimes >= 0) {
                                avoidScanBBTimes--;
                            }
                            // A true result means the ML device answered, so the whole BB branch
                            // is skipped for this pass.
                            if (!connectML()) {
                                if (avoidScanBBTimes >= 0) {
                                    LogCook.e(TAG, "avoidScanBBTimes:" + avoidScanBBTimes);
                                }
                                //成功连接到ML的话就不在查bb了,但是检测ML信息的操作还存在
                                boolean bindWork = avoidScanBBTimes > 0 ? false : true;
                                if (avoidScanBBTimes >= 0) {
                                    LogCook.e(TAG, "是否需要bindWork:" + bindWork);
                                }

                                if (mBebirdTube == null) {

                                    // Reuse path: after setReFront nulls mBebirdTube, the saved
                                    // address and board JSON rebuild the tube without a new scan,
                                    // and the -7 message is sent instead of -4.
                                    if (!TextUtils.isEmpty(hostAddressEntity) && wifiInfoJsonEntity != null) {
                                        LogCook.e(TAG, "用上次的address初始化sdk:");
                                        initBoardInfoBB(hostAddressEntity, wifiInfoJsonEntity.toJSONString(), false);

                                    } else {//再执行连接
                                        //连接并检测板子信息
                                        if (InternetUtils.haveBindToInternet) {//解绑所有网络，否则扫描不了设备
                                            BebirdTube.bindNoneNetwork();
                                        }
                                        mBebirdList = BebirdTube.StartScan(58090, false,
                                                AppApplication.getInstance().getApplicationContext(), bindWork);
                                        if (mBebirdList != null) {
                                            Set<InetAddress> keys = mBebirdList.keySet();
                                            Iterator<InetAddress> iterator = keys.iterator();
                                            if (iterator.hasNext()) {//只取第一个扫描到的设备
                                                InetAddress inetAddress = iterator.next();//获取当前的ip值
                                                hostAddressEntity = "udp://" + inetAddress.getHostAddress() + ":" + 58080;
                                                setHostAddressEntity(hostAddressEntity);
                                                hostAdd = inetAddress.getHostAddress();
                                                String boardInfo = mBebirdList.values().iterator().next();
                                                if (Httpbuild2.isLogCook) {
                                                    LogCook.e(TAG, "通过StartScan()获取板子信息");
                                                }

                                                try {
                                                    if (Httpbuild2.isLogCook) {
                                                        Log.e(TAG, "StartScan():" + boardInfo);
                                                    }

                                                    initBoardInfoBB(hostAddressEntity, boardInfo, true);
                                                } catch (Exception e) {
                                                    if (Httpbuild2.isLogCook) {
                                                        String msg = "转换板子信息异常StartScan()" + e.getMessage();
                                                        Log.e(TAG, msg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A negative ret means the read failed. One retry follows a sleep
                                // of 1000 ms when useFullDevice is -10, else 500 ms. The retry
                                // happens only while connectBBFailedTimes is under 3, so a board
                                // that already failed three times is not waited for.
                                if (mBebirdTube != null) {
                                    int ret = mBebirdTube.GetBatteryVoltage();
                                    if (ret < 0) {
                                        try {
                                            int time = CommonPowerActivity40.useFullDevice == -10 ? 1000 : 500;
                                            if (connectBBFailedTimes < 3 && mBebirdTube != null) {
                                                Thread.sleep(time);
                                                ret = mBebirdTube.GetBatteryVoltage();

                                            }
                                            LogCook.e(TAG, "休眠后再次获取1" + ret);
                                        } catch (Exception e) {
                                        }
                                    }

                                    if (ret >= 0) {
                                        connectBBFailedTimes = 0;
                                        // ret packs the status above bit 16 and the percent in the
                                        // low 16 bits. For example, 0x10050 gives status 1 (not
                                        // charging) and battery 0x50 = 80.
                                        int connect_status = ret >> 16;
                                        int battery = ret & 0xFFFF;

                                        // Charging drops all smoothing history, so the first
                                        // reading after unplugging becomes the new baseline.
                                        if (connect_status == 2 || connect_status == 3) {//Charging
                                            lastBatteryBB = -1;//清空历史记录
                                            giveUpTimesBB = 0;
                                            sendMyMessageEntity(-1, battery, "", 260);
                                        } else if (connect_status == 1 || connect_status == 0) {//未充电
                                            if (battery >= 0) {
                                                // For firmware 1.0.46 a nonzero reading is divided
                                                // by 0.85, rounded half up and capped. For example,
                                                // 68 becomes 80, and 90 becomes 106, which is cut to
                                                // 100.
                                                if ("1.0.46".equals(boardNumBB)) {//已知版本bug
                                                    if (battery > 0) {
                                                        BigDecimal bigDecimal = new BigDecimal(battery);
                                                        battery = bigDecimal.divide(new BigDecimal("0.85"), 0, BigDecimal.ROUND_HALF_UP).intValue();
                                                        if (battery > 100) {
                                                            battery = 100;
                                                        }
                                                    }
                                                }

                                                setUseFullDevice(260);
                                                // The smoothing keeps the shown level from ever
                                                // rising and lets it fall gently. With last 60: 58
                                                // (drop 2) is shown and stored. 55 (drop 5) is shown
                                                // and stored, and the next 5 passes show the stored
                                                // value instead of the raw one. 40 (drop 20) stores
                                                // and shows 57 with 4 hold passes. 10 (drop 50)
                                                // shows and keeps 60. 65 shows 60.
                                                if (lastBatteryBB == -1) {
                                                    lastBatteryBB = battery;
                                                    giveUpTimesBB = 0;
                                                } else {
                                                    if (giveUpTimesBB > 0) {
                                                        if (lastBatteryBB > 0) {
                                                            battery = lastBatteryBB;
                                                        }
                                                        giveUpTimesBB--;
                                                    }

                                                    if (battery > lastBatteryBB) {//当前比历史大就沿用历史值
                                                        battery = lastBatteryBB;
                                                    } else if (lastBatteryBB - battery <= 3) {//差距只有3，保留现在的
                                                        lastBatteryBB = battery;
                                                    } else if (lastBatteryBB - battery <= 5) {//差距只有5，保留现在的
                                                        lastBatteryBB = battery;
                                                        giveUpTimesBB = 5;
                                                    } else if (lastBatteryBB - battery <= 40) {
                                                        lastBatteryBB = lastBatteryBB - 3;
                                                        battery = lastBatteryBB;
                                                        giveUpTimesBB = 4;
                                                    } else {
                                                        battery = lastBatteryBB;
                                                    }
                                                }
                                                sendMyMessageEntity(-2, battery, "", 260);

                                            }
                                        } else if (connect_status == 4) {//号被占用
                                            LogCook.e(TAG, "连接状态为4");
                                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.COLSE_WORK_ACTIVITY));
                                            connectBBFailedTimes = 9;
                                            connectBbFialed();//手动断开
                                        }

                                        // For statuses 0 to 3, connectedBBTimes counts successful
                                        // reads up to 8 and then stops. The first read sends -6,
                                        // the third runs changeSendPower and the fifth runs
                                        // updateActiveDate, each once per connection.
                                        // connectBbFialed resets the count only after 9 failures.
                                        if (connect_status >= 0 && connect_status <= 3) {
                                            if (connectedBBTimes <= 7) {
                                                if (connectedBBTimes == 0) {
                                                    sendMyMessageEntity(-6, -6, "", 260);
                                                }
                                                connectedBBTimes++;
                                            }

                                            if (connectedBBTimes == 3) {
                                                changeSendPower();
                                            }
                                            // updateActiveDate sleeps on this thread, so this
                                            // pass, and with it the next poll, is delayed by at
                                            // least one second.
                                            if (connectedBBTimes == 5) {
                                                updateActiveDate();//储存激活时间
                                            }

                                        }

                                    } else {
                                        connectBbFialed();
                                    }

                                }//if end
                                else {
                                    // Reached when no tube exists, either because the scan found
                                    // nothing or because parsing left none. The brand is cleared
                                    // and the failure count advances.
                                    board_brand = "";
                                    connectBbFialed();
                                }
                            }//if((连接上蜂子)end
                        } catch (Exception e) {
                            Log.e(TAG, "" + e.getMessage());
                        }


                        try {
                            // The fast 100 ms repoll applies only in the window where a BB address
                            // is known and the active device is 260 but the tube is still null;
                            // otherwise passes run once per second. If handler has been nulled,
                            // this throws and is caught, which ends the loop.
                            if (CommonPowerActivity40.useFullDevice == 260
                                    && mBebirdTube == null && !TextUtils.isEmpty(hostAddressEntity)) {
                                handler.postDelayed(this, 100);//100毫秒的频率
                            } else {
                                handler.postDelayed(this, 1000);//1秒的频率
                            }
                        } catch (Exception e) {
                            LogCook.e(TAG, "线程中断：" + e.getMessage());
                        }


                    } catch (Exception e) {
                        Log.e(TAG, "连接异常:" + e.getMessage());
                    }
                }
            };
            handler.post(backgroundRunnable);

        }
    }

    Runnable backgroundRunnable;
    private Map<InetAddress, String> mBebirdList = null;
    public BebirdTube mBebirdTube = null;

    protected BebirdTube mBebirdTubeByServiceIp = null;//根据服务器返回的ip连接

    protected volatile String hostAddressEntity = "";

    protected volatile String hostAddressByServiceIp = "";

    protected String wifi_mode = "AP";

    /**
     * Parsed board info. Besides the static fields, it feeds activateProduct, updateSendPower and
     * the stored-record logic in updateActiveDate.
     */
    public JSONObject wifiInfoJsonEntity;//包含信息为板子与连接工具的json字符串
    /**
     * Capped at 10 by connectBbFialed; at 9 or more the board is cleared and CONNECT_FAILED is
     * sent. Below 3 it also allows the battery retry.
     */
    public long connectBBFailedTimes = 0;//失败次数到一定程度就将蜂子属性置空,不会在VM页面刷新蜂子信息, 成功连上之后就置0
    public long connectedBBTimes = 0;//连接板子成功了几次，初始化过几次信号发送
    /**
     * Capped at 10. connectML limits ML battery changes only once this count exceeds 2.
     */
    private int connect_ml_times = 0;//成功获取mL的次数

    //提示新版本
    public boolean hasNewVersionAc = false;

    //记录电量上次值
    private int lastBatteryBB = -1;
    //放弃的次数
    private int giveUpTimesBB = 0;


    //bindProcessToNetwork(network) 绑定网络的标志
    boolean hasSpecifyInetAddress = false;
    String hostAdd = "";
    //网络绑定
    ConnectivityManager connectivityManager;

    public abstract void setHostAddressEntity(String hostAddressEntity);

    public abstract void setWifiInfoJson(JSONObject wifiInfoJsonEntity);

    public void setAvoidScanBbTime(int avoidScanBBTimes) {

    }

    public abstract void setUseFullDevice(int useFullDevice);

    public abstract void clearBBInfoInVMEntity();

    public abstract BaseActivity getActivityEntity();

    public abstract void sendMessagePresureEntity(int batPressure);

    /**
     * The only output channel. what is a code: -1 charging, -2 battery value, -3 failure, -4 or -7
     * board info, -6 first BB read, -256 finish. value carries the number, extra a flag string,
     * and device is 258 for ML or 260 for BB.
     */
    public abstract void sendMyMessageEntity(int what, int value, String extra, int device);

    Vector<Network> vector = new Vector<>();

    private String ipFromP2p = "";
    private String ipFromP2pHaveInit = "";

    public Network networkFromConnectTool = null;
    public int avoidScanBBTimes = 0;
    /**
     * True unless BoardUtils.compareVersion("4.0.0", firmware) returns -1. It selects whether
     * JSONHelper.updateFactory runs, sets isDelayCloseLens and enables updateLastConnData.
     */
    public boolean isHfGreater400 = false;//是否大于4.0的蜂子bb版本
    public boolean isDelayCloseLens = false;

    boolean isConfiged = false;


    /**
     * Resets the static board fields before starting, so a new instance never reports values left
     * by an earlier one. startGetDevice comes last because the loop reads these fields.
     */
    public ConnectAndScanEntity(boolean isGetPower) {
        this.isGetPower = isGetPower;
        connectBBFailedTimes = 0;
        hasSpecifyInetAddress = false;
        avoidScanBBTimes = 0;
        isConfiged = false;
        boardNumBB = "";
        boardNumML = "";
        board_brand = "";
        deviceUuId = "";
        deviceVersionHF = "";
        deviceVersionML = "";
        lastRemainPower = -1;
        startGetDevice();
    }

    /**
     * Returns null for empty input or unparsable JSON instead of throwing.
     */
    private JSONObject getWifiInfoByStr(String info) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            return JSONObject.parseObject(info);
        } catch (Exception e) {
            if (Httpbuild2.isLogCook) {
                String msg = "转换板子信息异常" + e.getMessage();
                Log.e(TAG, msg);
            }
            return null;
        }
    }

    /**
     * On a parse failure this returns a fixed built-in board-info record rather than null, so
     * initBoardInfoData always continues with some JSON.
     */
    private JSONObject safeParseBoardInfo(String boardInfo) {
        try {
            return JSONObject.parseObject(boardInfo);
        } catch (Exception e) {
            if (Httpbuild2.isLogCook) {
                String msg = "转换板子信息异常" + e.getMessage();
                LogCook.e(TAG, msg);
            }
            // After a parse failure, firmware, uuid and the other board fields are taken from this
            // fixed record rather than from the device.
            String convert = "{\"activation_date\":\"2020-11-11 21:20:02\",\"bat_capacity\":\"300mAh\",\"bat_charge\":1,\"bat_cycle\":77,\"bat_discharge\":72,\"bat_life\":[865,885,960],\"batch_no\":[1976261652118638592,251009323],\"brand\":\"bebird\",\"calibrated\":[\"-53\",\"-61\",15,0,0,0,0,0,0,0,0,0],\"cam_brightness\":100,\"cam_chipid\":0,\"cam_devid\":0,\"conn_cnt\":1,\"country\":\"CN\",\"dbg_output\":0,\"designed_by\":\"Example Devices Co., Ltd\",\"factory\":0,\"firmware\":\"2.1.0.29\",\"float_angle\":0,\"fw_date\":\"Nov 13 2025 17:46:13\",\"hardware\":\"3.5.0\",\"has_ble\":1,\"has_http\":0,\"hidden_ssid\":0,\"imu_axis\":3,\"imu_devid\":25,\"last_conn_date\":\"2020-01-20 09:34:43\",\"macid\":\"FC89BFAD81C6\",\"macrd\":\"3efeef56e104\",\"manufacturer\":\"Example Manufacturing Group\",\"model\":\"bebird\",\"mp_test_cnt\":1,\"mp_test_date\":\"2025-11-22 19:11:46\",\"nickname\":\"bebird\",\"ota_cnt\":1,\"ota_url\":\"n\",\"parent\":\"BC\",\"powerup_cnt\":490,\"production_date\":\"2020-08-18 17:56:18\",\"random_num\":832998,\"random_pwd\":0,\"reliability\":0,\"rlb_time\":0,\"rotate_angle\":0,\"save_ap\":0,\"show_fname\":1,\"sn\":\"9sj50985TiE3EiAbReNptRcNLKkmD7QM\",\"soc\":\"xrc8m4\",\"soft_iron\":[1,0,0,0,1,0,0,0,1],\"ssid_prefix\":\"bebird\",\"stream_type\":\"mjpeg\",\"uuid\":\"1021F1BB5005EAD247D12E9B7DC1EE0C\",\"videot_hdq\":0,\"videot_on\":0,\"videotime\":77593,\"web_home_size\":0,\"wifi_5g\":1,\"wifi_channel\":[255,255],\"wifi_direct\":0,\"wifi_encrypt\":0,\"wifi_power\":[19,16,15,13]}";
            return JSONObject.parseObject(convert);

        }
    }

    MyBoardUtils myBoardUtils;

    /**
     * Cancels the previous tube before getting one for the new address, then parses the board
     * info. isStartScanMethod chooses between the -4 message (fresh scan) and the -7 message
     * (reuse).
     */
    public void initBoardInfoBB(String hostAddress, String boardInfo, boolean isStartScanMethod) {
        if (mBebirdTube != null) {
            mBebirdTube.cancelForNoBattery();
        }
        mBebirdTube = BebirdTube.getInstance(hostAddress);
        initBoardInfoData(hostAddress, boardInfo, isStartScanMethod);
    }

    /**
     * Runs on the poll thread at the fifth successful read, sleeping 1000 ms, plus 500 ms for 4.0+
     * firmware. An activateProduct result of "1" stamps activation_date with the current time in
     * both the stored board info and wifiInfoJsonEntity.
     */
    private void updateActiveDate() {
        if (mBebirdTube != null) {
            try {
                Thread.sleep(1000);//等待板子获取完时间之后再延时获取
                String result = mBebirdTube.activateProduct(wifiInfoJsonEntity);
                if ("1".equals(result)) {//激活成功后记录激活时间
                    try {
                        AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB().put("activation_date", DateUtil.getCurrentDateYMDHMS());
                        wifiInfoJsonEntity.put("activation_date", DateUtil.getCurrentDateYMDHMS());
                    } catch (Exception e) {

                    }
                }
                if (isHfGreater400) {
                    Thread.sleep(500);
                    BoardUtils.updateLastConnData(mBebirdTube, isHfGreater400, wifiInfoJsonEntity);
                }
            } catch (Exception e) {

            }
        }
        try {
            //设置亚当key存储亚当信息
            String modelName = BoardUtils.getModelNameByJson(wifiInfoJsonEntity);
            // A record is stored only for models BoardUtils.getIsUltraXYaDang accepts, and only
            // when random number, uuid and activation date are all present. The stored record must
            // also be missing or hold another uuid, so the same device is saved once.
            if (BoardUtils.getIsUltraXYaDang(modelName)) {
                String randomNum = wifiInfoJsonEntity.getString(BaseConfig.RANDOM_NUM_KEY);
                String active_date = wifiInfoJsonEntity.getString("activation_date");

                if (!TextUtils.isEmpty(randomNum) && !TextUtils.isEmpty(deviceUuId) && !TextUtils.isEmpty(active_date)) {
                    YaDangDb yaDangProducts50 = HawkUtil.getYaDangProducts50();
                    if (yaDangProducts50 == null || !deviceUuId.equals(yaDangProducts50.getUuid())) {
                        if (DateUtil.isValidDateTime(active_date)) {
                            // The random number is left-padded to six characters with zeros. For
                            // example, model "M" and "4321" give "M-004321".
                            String timeId = modelName + "-" + String.format("%6s", randomNum).replace(' ', '0');
                            YaDangDb yaDangDb = new YaDangDb(timeId, deviceUuId, active_date);
                            HawkUtil.setYaDangProductLast(timeId);
                            HawkUtil.setYaDangProducts50(yaDangDb);
                        } else {
                            // An invalid activation date falls back to today's date with a fixed
                            // time of day.
                            String timeId = modelName + "-" + String.format("%6s", randomNum).replace(' ', '0');
                            YaDangDb yaDangDb = new YaDangDb(timeId, deviceUuId, DateUtil.getCurrentDateS() + " 00:01:01");
                            HawkUtil.setYaDangProductLast(timeId);
                            HawkUtil.setYaDangProducts50(yaDangDb);
                        }
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Publishes the address first and resets the BB battery history, so smoothing restarts for the
     * new board.
     */
    private void initBoardInfoData(String hostAddress, String boardInfo, boolean isStartScanMethod) {
        hostAddressEntity = hostAddress;
        setHostAddressEntity(hostAddressEntity);
        lastBatteryBB = -1;
        setUseFullDevice(260);
        if (!TextUtils.isEmpty(hostAddress)) {
            if (!hostAddress.contains("/192.168.5.1")) {//代表已经配过wifi了
                isConfiged = true;
            } else {
                isConfiged = false;
            }
        }
        AppStore.getInstance().getDeviceConnectInfo().setHostAddressBB(hostAddressEntity);

        if (!TextUtils.isEmpty(boardInfo)) {
            try {
                wifiInfoJsonEntity = safeParseBoardInfo(boardInfo);
                if (wifiInfoJsonEntity == null) {
                    return;
                }
                if (wifiInfoJsonEntity.containsKey("firmware")) {
                    boardNumBB = wifiInfoJsonEntity.getString("firmware");
                }
                // boardNumBB keeps its previous value when the JSON has no firmware key.
                boolean compareVersion4_0 = BoardUtils.compareVersion("4.0.0", boardNumBB) == -1 ? false : true;
                isHfGreater400 = compareVersion4_0;
                if (!compareVersion4_0) {//大于4.0的信息都是处理好的,无需处理
                    //小于4.0的信息都是没处理好的,需要单独处理
                    JSONHelper.updateFactory(wifiInfoJsonEntity, mBebirdTube);
                }

                isDelayCloseLens = isHfGreater400;


                AppStore.getInstance().getDeviceConnectInfo().setBoardInfoBB(wifiInfoJsonEntity);//保存信息
                //取出uuid保存,作为用户的判断
                board_brand = wifiInfoJsonEntity.getString(BaseConfig.BOARD_BRAND);
                deviceUuId = wifiInfoJsonEntity.getString("uuid");

                setWifiInfoJson(wifiInfoJsonEntity);
                String productionTime = wifiInfoJsonEntity.getString("production_date");
                BoardInfoChange.saveUuid(deviceUuId, productionTime);

                if (myBoardUtils == null) {
                    myBoardUtils = new MyBoardUtils();
                }
                // The result is sent as the extra "1" or "0" in the -4 or -7 message below.
                boolean isUpdateProductId = myBoardUtils.setHfProductId(wifiInfoJsonEntity);
                try {
                    if (wifiInfoJsonEntity.containsKey("firmware")) {
                        deviceVersionHF = wifiInfoJsonEntity.getString("firmware");
                    }
                    // The value is lower-cased before being stored and compared with the phone's
                    // MAC from WifiUtil. A match records that the board MAC was already sent.
                    if (wifiInfoJsonEntity.containsKey("macrd")) {
                        String macrd = wifiInfoJsonEntity.getString("macrd");
                        if (!TextUtils.isEmpty(macrd)) {
                            macrd = macrd.toLowerCase();
                            HawkUtil.setBoard_macrd(macrd);
                            if (getActivityEntity() != null && macrd.equals(WifiUtil.getMac(getActivityEntity()))) {
                                HawkUtil.setHave_send_board_mac("1");
                            }
                        }
                    }
                } catch (Exception e) {
                }

                if (isStartScanMethod) {
                    sendMyMessageEntity(-4, -4, isUpdateProductId ? "1" : "0", 260);//板子加开发id
                } else {
                    sendMyMessageEntity(-7, -7, isUpdateProductId ? "1" : "0", 260);//板子加开发id
                }

            } catch (Exception e) {
                if (Httpbuild2.isLogCook) {
                    String msg = "转换板子信息异常" + e.getMessage();
                    LogCook.e(TAG, msg);
                }
            }
        }

    }

    private HandlerThread w30Thread;
    private Handler handlerW30;

    /**
     * Forces a reconnect. The posted runnable runs on the poll thread, drops any queued pass and
     * posts a fresh one. Nulling mBebirdTube makes that pass rebuild the tube from the saved
     * address. Returns false when there is no tube or address, or on an exception.
     */
    public boolean setReFront() {
        try {
            if (mBebirdTube != null && !TextUtils.isEmpty(hostAddressEntity)) {
                final Handler loopHandler = handler;
                loopHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loopHandler.removeCallbacks(backgroundRunnable);
                        LogCook.e(TAG, "取消任务：");
                        loopHandler.post(backgroundRunnable);
                        LogCook.e(TAG, "重启任务：");
                    }
                });
                mBebirdTube = null;
                return true;
            } else {
                LogCook.e(TAG, "hostAddressEntity 已为null 重启连接任务失败");
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The counter caps at 10. The call that moves it from 8 to 9 clears the subclass view and
     * sends CONNECT_FAILED. The next call, and every one after it, also clears all board state via
     * clearBbInfo and resets connectedBBTimes.
     */
    public void connectBbFialed() {//要提供使用者去除蜂子属性的地方
        if (connectBBFailedTimes >= 9) {
            connectedBBTimes = 0;
            clearBbInfo();
            deviceVersionHF = "";
        }
        if (connectBBFailedTimes < 10) {
            connectBBFailedTimes++;
        }
        if (connectBBFailedTimes >= 9) {
            clearBBInfoInVMEntity();
            sendMyMessageEntity(this.CONNECT_FAILED, this.CONNECT_FAILED, "", 260);
        }
    }

    /**
     * Undoes what initBoardInfoBB set up, so the next pass has neither tube nor address and scans
     * again. The old tube is dropped without cancelForNoBattery.
     */
    public void clearBbInfo() {
        lastBatteryBB = -1;
        giveUpTimesBB = 0;
        mBebirdTube = null;
        mBebirdList = null;
        hostAddressEntity = "";
        setHostAddressEntity("");
        wifiInfoJsonEntity = null;
        setWifiInfoJson(null);
        boardNumBB = "";
        clearBindNetwork();
        isHfGreater400 = false;
        isDelayCloseLens = false;
    }

    private void clearBindNetwork() {
        if (hasSpecifyInetAddress) {//已经指定了地址那么只对wifi 进行操作
            if (connectivityManager != null) {
                hasSpecifyInetAddress = false;//指定地址任务结束,方便下一次指定地址
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        }
    }

    public void clearIp() {
        ipFromP2p = "";
        ipFromP2pHaveInit = "";
        if (Httpbuild2.isLogCook) {
            LogCook.e(TAG, "清空ip");
        }
    }

    /**
     * Drop window in which connectML keeps the old ML reading: a fall of 13 to 23 inclusive is
     * ignored.
     */
    public static final int POWER_CHANGE_MAX_STEP = 23;
    public static final int POWER_CHANGE_MIN_STEP = 13;

    private boolean hasReadMlBord = false;
    JSONObject boardInfoMl = null;


    /**
     * Returns true when an ML device answered with charging, a status or a battery reading.
     * Returns false when it did not answer or reads zero, which lets the poll loop fall back to
     * BB. batArray[0] holds the charging flag in bit 16 and the reading in the low 16 bits. A
     * batArray[1] other than -1 is sent as the value of a -2 message, and the reading is not used.
     */
    public boolean connectML() {
        int state;
        int sendPower;
        try {
            int[] batArray = NativeLibs.libBBCmdGetRemoteBattery2();
            // Missing data resets all ML state, so the next connection reads and reports its board
            // info again.
            if (batArray == null || batArray.length < 2) {
                boardInfoMl = null;
                lastRemainPower = -1;
                connect_ml_times = 0;
                if (CommonPowerActivity40.useFullDevice == 258) {
                    board_brand = "";
                }
                deviceVersionML = "";
                hasReadMlBord = false;
                return false;
            }

            int battery = batArray[0];
            readMlBoardInfoLocal();

            // For example, batArray[0] = 0x10E74 has bit 16 set and counts as charging; 0x0E74
            // does not.
            boolean isCharging = ((battery >> 16) & 1) > 0 ? true : false;
            if (isCharging) {
                lastRemainPower = -1;
                connect_ml_times = 0;
                sendMyMessageEntity(-1, -1, "", 258);
                return true;
            }
            int connectStatus = batArray[1];
            if (connectStatus != -1) {
                if (connect_ml_times < 10) {
                    connect_ml_times++;
                }
                sendMyMessageEntity(-2, connectStatus, "", 258);
                return true;
            }

            battery = batArray[0];

            if (!isRunning) {
                return false;
            }
            // A zero or negative reading counts as disconnected. The failure message goes out only
            // if ML was the active device.
            if (battery <= 0) {
                boardInfoMl = null;
                lastRemainPower = -1;
                connect_ml_times = 0;
                if (CommonPowerActivity40.useFullDevice == 258) {
                    sendMyMessageEntity(-3, this.CONNECT_FAILED, "", 258);
                }
                return false;
            }
            if (connect_ml_times < 10) {
                connect_ml_times++;
            }
            setUseFullDevice(258);
            state = (battery >> 16) & 1;//mL充电状态1充电中,0非充电

            sendPower = battery & 0xffff;//mL剩余电量数字
        } catch (final Exception e) {
            return false;
        }

        try {
            if (state <= 0) {//非充电状态
                // Smoothing starts only after the third read. With last 80: 65 (drop 15, inside 13
                // to 23) still shows 80 and keeps 80. 75 (drop 5) and 50 (drop 30) are shown and
                // stored. 85 shows 80. The stored value is the raw reading, converted to a
                // percentage only afterwards.
                if (lastRemainPower >= 0 && connect_ml_times > 2) {//有上次值且已连接超过两次后才限制电量变化
                    if (sendPower <= lastRemainPower) {//电量比上一次低
                        int minusPower = lastRemainPower - sendPower;
                        if (minusPower >= POWER_CHANGE_MIN_STEP && minusPower <= POWER_CHANGE_MAX_STEP) {
                            //下降幅度在该区间内时沿用上次的值
                            sendPower = lastRemainPower;
                        } else {

                            lastRemainPower = sendPower;
                        }
                    } else {//电量比上一次高时沿用上次的值

                        sendPower = lastRemainPower;
                    }
                } else {
                    lastRemainPower = sendPower;
                }
                int per = getPowerByPressur(sendPower);
                sendMyMessageEntity(-2, per, "", 258);
                return true;
            } else {//充电状态
                lastRemainPower = -1;//充电期间上次存的电量作废
                connect_ml_times = 0;
                sendMyMessageEntity(-1, -1, "", 258);
            }
        } catch (Exception e) {
        }

        return true;

    }

    /**
     * Converts the ML reading to 0 to 100 with an offset and divisor chosen by
     * HawkUtil.getCurrentProductId. Product "13" maps 3850 to 50, "11" maps 3900 to 100, and any
     * other maps 3700 to 50.
     */
    private int getPowerByPressur(int sendPower) {
        float newSendPower = 0;
        if ("13".equals(HawkUtil.getCurrentProductId())) {

            newSendPower = (sendPower - 3700) / 3.f;
        } else if ("11".equals(HawkUtil.getCurrentProductId())) {
            newSendPower = (sendPower - 3600) / 3.f;
        } else {
            newSendPower = (sendPower - 3400) / 6.f;
        }


        BigDecimal bigDecimal = new BigDecimal("" + newSendPower);
        // ROUND_DOWN truncates toward zero. For example, 66.7 gives 66 and -10.3 gives -10, which
        // the clamp below raises to 0.
        int per = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).intValue();

        if (per > 100) {
            per = 100;
        } else if (per > 0) {

        } else {
            per = 0;
        }
        return per;
    }

    /**
     * Reads ML board info only while boardInfoMl is null, so once per connection. It copies uuid,
     * brand, hardware version and model into shared state.
     */
    private void readMlBoardInfoLocal() {
        try {
            if (boardInfoMl == null) {
                boardInfoMl = BebirdTubeHelpter.readMlBoardInfo();
                if (boardInfoMl != null) {
                    deviceUuId = boardInfoMl.getString("uuid");
                    board_brand = boardInfoMl.getString(BaseConfig.BOARD_BRAND);
                    if (boardInfoMl.containsKey("hardware")) {
                        deviceVersionML = boardInfoMl.getString("hardware");
                    }
                    if (boardInfoMl.containsKey("model")) {
                        String model = boardInfoMl.getString("model");
                        if (!TextUtils.isEmpty(model)) {
                            HawkUtil.setLastConnectedDevice(model);
                        }
                    }
                    AppStore.getInstance().getDeviceConnectInfo().setBoardInfoML(boardInfoMl);
                }
            }
            if (!hasReadMlBord) {//每次连接只上报一次ml板子信息
                if (myBoardUtils == null) {
                    myBoardUtils = new MyBoardUtils();
                }
                // The extra is "0" when setMlProductId returns true and "1" otherwise. It is sent
                // once per connection, even when boardInfoMl is still null.
                sendMyMessageEntity(-4, -4, myBoardUtils.setMlProductId(boardInfoMl) ? "0" : "1", 258);
                hasReadMlBord = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs board info with a firmware key. The poll loop calls this at the third successful BB
     * read.
     */
    private void changeSendPower() {
        try {
            if (wifiInfoJsonEntity != null && wifiInfoJsonEntity.containsKey("firmware")) {
                BoardUtils.updateSendPower(mBebirdTube, wifiInfoJsonEntity);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the uuid only when the active device is BB (260) and its firmware compares above
     * 2.0.0 per StringUtil.compareAppVersion. Otherwise, or on any exception, returns an empty
     * string.
     */
    public static String getDeviceUuId() {
        try {
            if (!TextUtils.isEmpty(boardNumBB) && CommonPowerActivity40.useFullDevice == 260
                    && StringUtil.compareAppVersion(boardNumBB, "2.0.0") > 0) {
                return deviceUuId;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public void setIpFromP2p(String ip) {
        this.ipFromP2p = ip;
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public void setOnResume() {
        isReadBoardInfo.set(true);
    }

    public void setOnStart() {
        isReadBoardInfo.set(true);
    }

    /**
     * useFullDevice is set to -10 and board state is cleared before the loop stops. Removing the
     * callback and nulling the handler prevent further passes, then the looper quits. A pass
     * already running may still finish.
     */
    public void onEntityDestroy() {
        CommonPowerActivity40.useFullDevice = -10;
        deviceUuId = "";
        clearBbInfo();
        if (backgroundRunnable != null && handler != null) {
            handler.removeCallbacks(backgroundRunnable);
            handler = null;
        }
        if (connectThread != null) {
            connectThread.quit();
            connectThread = null;
        }
    }


}
