/*
 * Runs the add-device screen. It checks location or nearby-device permission, the location
 * service, Wi-Fi and, when the phone has BLE, Bluetooth; then it runs rounds of discovery and lets
 * the user pick a found device and connect to it. The activity does no scanning itself: it posts
 * EventBus events and gets back found devices and connect results in onEventComing, merging Wi-Fi
 * and Bluetooth hits by name into wifiBeansScan. discoveryDevices arms a pending command that a
 * 2-second poller sends. It also starts a 6-second timer that either offers a fast reconnect to a
 * previously connected device or opens the product list dialog. Choosing a device starts a connect
 * timeout; when it expires, as when a failure event arrives, the connect-fail dialog is shown.
 * Settings screens and permission results come back through onActivityResult and the Wi-Fi
 * settings launcher, which run the checks again and restart discovery.
 */
package com.ralvator.john.hummingbird.activity40;

import static com.ralvator.library.http2.Httpbuild2.isLogCook;
import static com.ralvator.library.http2.Httpbuild2.isTest;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.tornelio.libbb.WiFiBandDetector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.autoconnect.BluetoothConnector;
import com.ralvator.john.hummingbird.autoconnect.DiscoveryDeviceController;
import com.ralvator.john.hummingbird.autoconnect.WifiBean;
import com.ralvator.john.hummingbird.databinding.ActivityAutoConnectBinding;
import com.ralvator.john.hummingbird.dialog.AutoConnectProductListDialog;
import com.ralvator.john.hummingbird.dialog.ConnectFailDialog;
import com.ralvator.john.hummingbird.dialog.ConnectFunctionDialog;
import com.ralvator.john.hummingbird.dialog.SwitchDeviceT24HzDialog;
import com.ralvator.john.hummingbird.dialog.TipTwoContentDialog;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.library.dialog.TipOkayDialog;
import com.ralvator.library.limitclick.OnLimitClickLongHelper;
import com.ralvator.library.skins.SkinManager;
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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/*
* 一键连接 绑定设备
* */
public class AutoConnectActivity40 extends BaseActivity implements View.OnClickListener {
    private String TAG = "AutoConnectActivity40";
    private List<WifiP2pDevice> p2pDevices = new ArrayList<>();
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Merged scan results keyed by name (ssid). An entry with a non-empty addressForBlue was added
     * or matched by a Bluetooth hit, and one with a bssid was matched by a Wi-Fi hit; one entry
     * can carry both. addWifiBeans and clearBlutoothDevice each prune one kind before a new round.
     */
    private List<WifiBean> wifiBeansScan = new ArrayList<>();//wifi和蓝牙聚合
    /**
     * Set when a connection attempt starts and cleared when any AUTO_CONNECT_FINISH event is
     * handled. On the generic failure path the fail dialog is only shown while this is still
     * non-null.
     */
    private WifiBean connecttingWifiBean = null;
    /**
     * Both searching flags go to DiscoveryDeviceController.getType on every poll, so the poller
     * can choose what to send next. Each is cleared when its scan-finished event arrives.
     */
    private boolean searchingByWifi = false;   //是否正在wifi扫描
    private boolean searchingByBlutooth = false;
    /**
     * Each counter limits its explanatory prompt to one showing per activity instance (checked as
     * < 1). After that the matching path only updates the banner or returns quietly.
     */
    public int openPermissionTtimes = 0;
    public int openWifiFunctionTimes = 0;
    public int openBlutoothFunctionTimes = 0;
    public int openLocationServiceTimes = 0;
    /**
     * Names the user declined in the fast-connect prompt. The shown code only adds to this list,
     * so once any name is declined the discovery timer skips fast-connect offers for the rest of
     * the screen's life. onEventComing also uses the list to suppress the failure dialog.
     */
    private List<String> cancelConnectDevices = new ArrayList<>();  //取消极速连接的设备列表，避免再次执行直连
    private ActivityAutoConnectBinding binding;
    private SkinManager skinManager;
    /**
     * Built once in showDevicesForOneDevice and never set back to null in this class, so at most
     * one fast-connect prompt is created per activity instance.
     */
    TipNoTitleDialog fastConnectDialog = null;  //极速连接确认弹窗
    BluetoothGatt bluetoothGatt = null;
    private BluetoothConnector bluetoothConnector = null;
    private AutoConnectProductListDialog autoConnectProductListDialog;
    /**
     * These three flags form the handshake with the 2-second poller. discoveryDevices sets
     * canDiscovery and haveDiscoveryCommand. The poller clears haveDiscoveryCommand only after
     * getType returns a positive type. isFirstSendDiscovery is true only until the first command
     * is sent.
     */
    boolean isFirstSendDiscovery = true;                        //是否第一次对设备发送发现命令
    public boolean canDiscovery = false;                         //是否可以扫描
    public boolean haveDiscoveryCommand = false;                //是否有待发的发现命令
    boolean initByFocus = false;
    boolean visible = false;
    /**
     * Mirrors the window focus. The discovery timer skips the fast-connect prompt while another
     * window or dialog covers this one.
     */
    boolean hasFocus = true;             //是否在前台
    /**
     * Result of initBluetooth. When false, the Bluetooth-enabled check in checkFunction is skipped
     * entirely, and the flag is passed to PermissionUtil4 when permissions are checked and
     * requested.
     */
    boolean bluetoothFunctionUseable = false;
    TipOkayDialog noDeviceTip = null;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    CountDownTimer connecttingCountDownTimer = null;
    int connectCounter = 0;
    private ConnectFailDialog connectFailDialog2;
    SwitchDeviceT24HzDialog switchDialog = null;
    private ActivityResultLauncher<Intent> wifiSettingsLauncher;
    CountDownTimer countDownTimer = null;
    boolean discoveryingByTimer = false;        //当前是否正在定时扫描
    int sendTimes = 0;
    int showTipTimes = 0;
    int connectTime = 0;
    TipOkayDialog connectFailDialog = null;
    /**
     * Passed to ConnectFailDialog when it is built and incremented after each successful show. The
     * -1 failure event forces it to 2 before showing.
     */
    int connectFailTimes = 1;       //失败显示次数

    @Override
    public void initListener() {

    }

    @Override
    public void onGetBundle(Bundle bundle) {

    }


    /**
     * Static, so it is shared by every instance. The shown code only ever sets it to true, in
     * initActivity when the phone reports no 5 GHz support. It enables the band-switch dialog for
     * "_5g" devices.
     */
    public static boolean needChangeWifi24G = false;        //某些手机不支持5G频段

    /**
     * Handles the Bluetooth scan-finished event. The only state change is clearing
     * searchingByBlutooth, and that happens before the permission check, so the poller can send
     * the next command even when BLUETOOTH_CONNECT is missing. Any exception, such as a null list
     * reaching size(), is swallowed.
     */
    private void onBluetoothDiscoveryFinish(List<BluetoothDevice> bluetoothDevices)
    {
        try
        {
            searchingByBlutooth = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                if(ActivityCompat.checkSelfPermission(getApplicationContext() , Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
            }
            if(isLogCook)
            {
                LogCook.e(TAG, "蓝牙扫描结束，设备数量：" + bluetoothDevices.size());
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Merges one Bluetooth advertisement into wifiBeansScan. On API 31 and above, reading the name
     * needs BLUETOOTH_CONNECT, so without it the device is dropped. Devices with an empty name or
     * address are also ignored, because entries are matched by name and connected by address.
     */
    private void onBluetoothDeviceFound(BluetoothDevice device)
    {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                if(ActivityCompat.checkSelfPermission(getApplicationContext() , Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
            }
            String deviceName =  device.getName();
            String addressA = device.getAddress();
            if (TextUtils.isEmpty(deviceName))
            {
                return;
            }
            if (TextUtils.isEmpty(addressA))
            {
                return;
            }

            boolean foundInList = false;
            if(isLogCook)
            {
                LogCook.e(TAG, "发现一个蓝牙设备" + deviceName);
            }
            // Matching is by exact name against the entry's ssid. A Wi-Fi entry named "Dev1" that
            // gets a Bluetooth hit named "Dev1" keeps its bssid and gains the Bluetooth address,
            // so it becomes one merged entry.
            for (WifiBean wifiBean : wifiBeansScan)
            {
                if (!wifiBean.getSsid().equals(device.getName()))
                {
                    continue;
                }
                foundInList = true;
                if (!TextUtils.isEmpty(device.getName()))
                {
                    Log.e(TAG, "蓝牙设备发现了，列表中已有了");
                }
                wifiBean.setAddressForBlue(device.getAddress());
                break;
            }
            // A new Bluetooth-only entry gets an empty bssid. The discovery timer skips such
            // entries for fast connect, but they still appear in the product list.
            if(!foundInList)
            {
                WifiBean wifiBean = new WifiBean(deviceName , "");
                wifiBean.setAddressForBlue(addressA);
                wifiBeansScan.add(wifiBean);
            }
            Log.e(TAG, "蓝牙扫描添加一个设备:" + deviceName + "添加设备address:" + addressA);
        }
        catch (Exception e)
        {
            Log.e(TAG, "数据返回解析异常:" + e.getMessage());
        }
    }



    /**
     * Handles a Wi-Fi scan result. First it drops every entry without a Bluetooth address, meaning
     * the previous round's Wi-Fi-only hits. Then it merges the new list by name. Entries found
     * over Bluetooth therefore survive and get their bssid refreshed, while Wi-Fi-only devices
     * that vanished are removed.
     */
    private void addWifiBeans(List<WifiBean> wifiBeansX)
    {
        try
        {
            Iterator<WifiBean> iterator = wifiBeansScan.iterator();
            while (iterator.hasNext()) {
                WifiBean bean = iterator.next();
                if (TextUtils.isEmpty(bean.getAddressForBlue()))
                {
                    iterator.remove();  // 移除对象
                }
            }

            // addToBeans updates the bssid of a same-named entry or appends the new bean, so
            // duplicate names never create a second entry.
            for (WifiBean wifiBeanScan : wifiBeansX)
            {
                addToBeans(wifiBeanScan);
            }
            // Cleared only after the merge, so the poller does not start another Wi-Fi round while
            // this list is being rebuilt.
            searchingByWifi = false;
            if(isTest)
            {
                LogCook.e(TAG, "wifi扫描结束了,设备数量：" + wifiBeansX.size());
            }

            for (WifiBean wifiBean : wifiBeansScan)
            {
                LogCook.e(TAG, "wifi扫描完列表deviceName:" + wifiBean.getSsid()+",bssid:"+wifiBean.getBssid() + ",addressForBlue:" + wifiBean.getAddressForBlue());
            }

        }
        catch (Exception e)
        {

        }
    }

    //清空蓝牙的广播
    private void clearBlutoothDevice()
    {
        // Called before each Bluetooth scan. It removes every entry that has a Bluetooth address,
        // including entries that were also matched by Wi-Fi, so a device that stops advertising
        // does not linger. Wi-Fi-only entries are kept.
        Iterator<WifiBean> iterator = wifiBeansScan.iterator();
        while (iterator.hasNext())
        {
            WifiBean bean = iterator.next();
            if (!TextUtils.isEmpty(bean.getAddressForBlue()))         //蓝牙，如果address不为空，说明是蓝牙加入列表的
            {
                LogCook.e(TAG, "列表中删掉：" + bean.getSsid());
                iterator.remove();
            }
        }
    }

    /**
     * Offers a fast reconnect when deviceName appears in the persisted list of previously
     * connected devices. It returns true only when it has just built and shown the prompt. It
     * returns false when the name is not in the list, or when the prompt already exists, in which
     * case the loop breaks.
     */
    private boolean showDevicesForOneDevice(String deviceName, String bssid, String addressABlue)
    {
        List<String> deviceNames = HawkUtil.getLastConnectedAllDevices();
        for (String s : deviceNames)
        {
            if (!deviceName.equals(s))                      //在我的设备范围中,没有同样的ssid就continue
            {
                continue;
            }

            String tip = String.format(ActivityCompat.getString(getBaseContext(), R.string.auto_connect_tip_before), deviceName);
            String tip1 = ActivityCompat.getString(getBaseContext(), R.string.auto_connect_connect_wifi);
            // This null check means the prompt is created only the first time a known device is
            // seen. Later calls for any known device fall through to the break and return false.
            if (fastConnectDialog == null)
            {
                fastConnectDialog = new TipNoTitleDialog(activity, tip, "", new TipNoTitleDialog.TipDialogOnCancel()
                {
                    @Override
                    public void onCancel(TipNoTitleDialog dialog)
                    {
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                        cancelConnectDevices.add(deviceName);                 //取消时，将取消的名字添加到忽略列表中，避免在wifi扫描到的时候再次触发的
                        discoveryDevices();                                   //继续扫描
                    }
                }, tip1, new TipNoTitleDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipNoTitleDialog dialog)
                    {
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                        // The direct connect prefers the Wi-Fi bssid and falls back to the
                        // Bluetooth address. If both are empty, nothing is shown. A one-element
                        // list makes showDevicesDirect open the dialog in single-device mode.
                        List<WifiBean> wifiBughtList = new ArrayList<>();
                        if (!TextUtils.isEmpty(bssid))                  //加一个直连判断只有设备不为空，才直连
                        {
                            WifiBean wifiBean = new WifiBean(deviceName, bssid);
                            wifiBughtList.add(wifiBean);
                        }
                        else if(!TextUtils.isEmpty(addressABlue))
                        {
                            WifiBean wifiBean = new WifiBean(deviceName, "");
                            wifiBean.setAddressForBlue(addressABlue);
                            wifiBughtList.add(wifiBean);
                        }
                        if (wifiBughtList.size() > 0)
                        {

                            if(isLogCook)
                            {
                                LogCook.e(TAG, "自动调用连接已连的设备");
                            }
                            showDevicesDirect(wifiBughtList);
                        }
                    }
                });
                fastConnectDialog.show();
                return true;
            }
            // A matching name with an existing prompt stops the search, because device names are
            // compared one at a time and only the first match matters.
            break;
        }
        return false;
    }

    /**
     * Upsert by ssid. An existing entry only has its bssid overwritten, so its Bluetooth address
     * is kept; otherwise the bean itself is appended to wifiBeansScan.
     */
    private void addToBeans(WifiBean wifiBeanX)
    {
        boolean foundInList = false;
        for (WifiBean wifiBean : wifiBeansScan)
        {
            if (wifiBean.getSsid().equals(wifiBeanX.getSsid()))
            {
                foundInList = true;
                wifiBean.setBssid(wifiBeanX.getBssid());                    //设备发现了，列表中已有了,直接更新bssid
                Log.e(TAG, "修改wifiBeansScan:" + wifiBean.getSsid());
                break;
            }
        }
        if (!foundInList) {
            Log.e(TAG, "添加到wifiBeansScan:" + wifiBeanX.getSsid());
            wifiBeansScan.add(wifiBeanX);
        }
    }

    /**
     * Launches this screen for a result through BaseActivity's helper. The screen reports back
     * with BaseConfig.AUTOCONNECT_ACTIVITY_RESULT_CODE from the back icon and onBackPressedMy.
     */
    public static void open(BaseActivity activity) {
        activity.startActivityForResult(null, AutoConnectActivity40.class, 264);
    }


    /**
     * Only sets system bar styling. Theme styleType 1 gets dark status icons on a white navigation
     * bar; other themes get a transparent status bar with light text on black. The navigation bar
     * is hidden in both cases, and any styling failure is ignored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            //这里要写入导航键和剩下色块的颜色换肤
            if(SkinManager.getInstance().currentTheme.get().styleType==1)
            {
                ImmersionBar.with(this)
                        .autoNavigationBarDarkModeEnable(true , 0)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(R.color.black)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.white)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }
            else{
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.black)
                        .autoNavigationBarDarkModeEnable(true , 0)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(R.color.white)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }

        }
        catch (Exception e)
        {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_connect;
    }


    /**
     * Builds the screen in a fixed order. The binding and skin come first, because initView and
     * refreshDiscoveryStatus use binding. Next come the managers and the Bluetooth capability
     * flag, because checkFunction reads them. The actual start of discovery waits for the first
     * window focus.
     */
    @Override
    public void initActivity(Bundle savedInstanceState)
    {
        skinManager = SkinManager.getInstance();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_connect);
        binding.setSkinManager(skinManager);
        binding.setLifecycleOwner(this);

        try
        {
            // Sizes the top spacer to the status bar height so content clears it. It assumes a
            // LinearLayout parent, and a different parent would throw a ClassCastException that is
            // silently ignored.
            View view_top_status =  findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams constraintParams =(LinearLayout.LayoutParams) view_top_status.getLayoutParams();
            constraintParams.height = getStatusBarHeight();
        }
        catch (Exception e)
        {

        }

        // Records once whether the phone lacks 5 GHz Wi-Fi. The flag is static and never reset
        // here, so it stays true for later screens too.
        if(!WiFiBandDetector.is5GHzBandSupported(activity))
        {
            needChangeWifi24G = true;
        }
        String title = ActivityCompat.getString(getBaseContext() , R.string.main_add_device);
        setTitleBar(true, title, true,
                false);
        binding.ivBack.setOnClickListener(this::onClick);
        initView();
        initWifiScan();
        // Must run before the first checkFunction call, because the Bluetooth check is guarded by
        // this flag and uses bluetoothAdapter.
        bluetoothFunctionUseable = initBluetooth();
        // Notifies EventBus subscribers that this screen is initialising, before any discovery
        // command is posted.
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_INIT));

        // Picks the searching animation per theme: styleType 1 uses the default GIF, every other
        // theme the alternate one. The listener only starts playback when a drawable arrives, and
        // returning false lets Glide still set it on the view.
        int gifId = R.drawable.auto_connect_discoverying;
        if(SkinManager.getInstance().currentTheme.get().styleType!=1)
        {
            gifId = R.drawable.auto_connect_discoverying_ultrax;
        }

        Glide.with(this).asGif().load(gifId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).listener(new RequestListener<GifDrawable>()
        {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource)
            {
                if (resource != null)
                {
                    resource.start();
                    return false;
                }
                else
                {
                    return false;
                }
            }
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource)
            {
                return false;
            }
        }).into(binding.ivDiscoverying);

        // Old-man mode values above 1 swap in larger back, discovery and manual-connect icons.
        // getResources uses the same stored value as the font scale.
        if(HawkUtil.getOldManMode40() > 1)
        {
            ImageView iv_back = findViewById(R.id.iv_back);
            iv_back.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.iv_back_black_old));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.auto_connect_start_discovery_old);
            binding.tvAutoDiscovery.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.auto_connect_by_handle_old);
            binding.tvDirectConnect.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);

        }

        try
        {
            // From API 35 the window draws behind the system bars, which is why the status bar
            // spacer above is sized by hand.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG , ""+e.getMessage());
        }

        //定时检查是否有待发的扫描命令，有则触发扫描
        Observable.interval(2, TimeUnit.SECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Runs every 2 seconds on the main thread until DESTROY. Nothing is sent
                        // until discoveryDevices has set canDiscovery, while the band-switch
                        // dialog is open, or when no command is pending. The pending command is
                        // consumed only when getType returns a positive type, so a 0 keeps it for
                        // the next tick.
                        if(!canDiscovery)
                        {
                            return;
                        }
                        if(switchDialog!=null && switchDialog.isShowing())
                        {

                            LogCook.e(TAG, "正在切换wifi频段，不用扫描");
                            return;
                        }
                        if(haveDiscoveryCommand)
                        {
                            int sendType = DiscoveryDeviceController.getType(isFirstSendDiscovery , searchingByWifi,searchingByBlutooth);
                            Log.e(TAG , "type:"+sendType);
                            if(sendType>0)
                            {
                                haveDiscoveryCommand = false;
                                isFirstSendDiscovery = false;
                                // Type 1 posts a Wi-Fi discovery (payload 1). Types 2 and 3 are
                                // handled the same way: clear old Bluetooth entries and post a
                                // Bluetooth discovery (payload 2).
                                if(sendType==1)
                                {
                                    LogCook.e(TAG, "开始扫描Wifi");
                                    searchingByWifi = true;
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY , 1));
                                }
                                else if(sendType==2)
                                {
                                    LogCook.e(TAG, "开始扫描蓝牙");
                                    // Clearing before the scan starts means only devices that
                                    // advertise in this round keep a Bluetooth address in the
                                    // list.
                                    clearBlutoothDevice();
                                    searchingByBlutooth = true;
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY , 2));
                                }
                                else if(sendType==3)
                                {
                                    LogCook.e(TAG, "开始扫描蓝牙");
                                    clearBlutoothDevice();
                                    searchingByBlutooth = true;
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY , 2));
                                }
                            }
                        }
                    }
                });

        // Result launcher for the Wi-Fi settings screen, used by manual connect and the fail
        // dialog. Its handler cancels a running connect timeout and, if Wi-Fi and Bluetooth pass
        // checkFunction, restarts discovery.
        wifiSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult() ,  result ->
                {
                    // Settings screens usually return RESULT_CANCELED, so both codes are accepted;
                    // any other code is ignored.
                    if (result.getResultCode()==RESULT_OK || result.getResultCode()==RESULT_CANCELED )
                    {
                        if(connecttingCountDownTimer!=null)
                        {
                            connecttingCountDownTimer.cancel();
                            connecttingCountDownTimer = null;
                        }
                        if(checkFunction())
                        {
                            discoveryDevices();
                        }
                    }
                }
        );
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        visible = true;
    }


    /**
     * Keeps hasFocus up to date for the discovery timer. The first time the window gains focus,
     * and only then, it starts the permission and discovery chain and the rotating tips. Failures
     * in that start are swallowed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
        if(hasFocus && !initByFocus)
        {
            initByFocus = true;
            try
            {
                startAutoConnect();
                showDiscoveryingTip();
            }
            catch (Exception e)
            {

            }

        }
    }


    /**
     * Manual connect opens the Wi-Fi settings through wifiSettingsLauncher, so coming back from
     * there restarts discovery. The other three views share this activity's onClick.
     */
    private void initView()
    {
        binding.tvDirectConnect.setOnClickListener(new OnLimitClickLongHelper(new OnLimitClickLongHelper.OnLimitClickListener() {
            @Override
            public void onClickLongLimit(View v) {
                goToWifiSettings();
            }
        }));
        binding.tvDiscoveryNoDevice.setOnClickListener(this);
        binding.tvDiscoveryTips.setOnClickListener(this::onClick);
        binding.tvUnDiscoveryBtn.setOnClickListener(this::onClick);
    }

    /**
     * Dispatches clicks. The no-device link shows help whose dismissal restarts discovery. The
     * banner button repeats the fix for the current status, and the back icon finishes with the
     * auto-connect result code.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tvDiscoveryNoDevice){

           String title =   ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_discovery_none_title);
           String content =   ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_discovery_none_content);
           noDeviceTip = new TipOkayDialog(activity , title , content, ActivityCompat.getString(getBaseContext() ,R.string.btn_known),new TipOkayDialog.ClickCallback()
           {
               @Override
               public void clickCall(CommonDialog commonDialog) {
                   if(commonDialog!=null)
                   {
                       commonDialog.dismiss();
                   }
               }
           });
            // Dismissing the help counts as a retry: it stops any connect timeout and rediscovers
            // if the radios are on.
            noDeviceTip.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    Log.e(TAG , "搜索不到设备弹窗消失");
                    if(connecttingCountDownTimer!=null)
                    {
                        connecttingCountDownTimer.cancel();
                        connecttingCountDownTimer = null;
                    }
                    if(checkFunction())
                    {
                        discoveryDevices();
                    }
                }
            });
           noDeviceTip.show();
        }
        else if (v.getId() == R.id.tvUnDiscoveryBtn)
        {
            // The status set by refreshDiscoveryStatus picks the remedy: 1 requests permissions
            // again, 2 opens Wi-Fi settings, 3 asks to enable Bluetooth and 4 opens location
            // settings. Each result comes back through onActivityResult or
            // onRequestPermissionsResult. Status 0 does nothing.
            int st = binding.getStatus();
            if(st == 1)
            {
                //无权限
                String[] permissons = PermissionUtil4.getAutoPermissons(bluetoothFunctionUseable);
                ActivityCompat.requestPermissions(activity, permissons, PermissionUtil4.RC_AUTO_CONNECT_PERM);
            }
            else if(st==2)
            {
                //wifi功能未开启
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, BaseConfig.AUTOCONNECT_REQUEST_OPEN_WIFI_CODE);
            }
            else if(st ==3)
            {
                //蓝牙功能未开启
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // On API 31 and above, the enable-Bluetooth request is skipped without
                // BLUETOOTH_CONNECT, so the button does nothing until that permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    if(ActivityCompat.checkSelfPermission(activity , Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }
                }
                startActivityForResult(intent,BaseConfig.AUTOCONNECT_REQUEST_BLUTOOTH_CODE);
            }
            else  if(st ==4)
            {
                //未开启定位服务
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent , BaseConfig.AUTOCONNECT_REQUEST_OPEN_LOCATION_SERVICE);
            }

        }
        else if(v.getId() == R.id.iv_back)
        {
            finishResult(BaseConfig.AUTOCONNECT_ACTIVITY_RESULT_CODE);
        }
    }

    /**
     * Stops the running discovery timer first, so its onFinish cannot open the product list while
     * the user is in settings. On return the launcher handler starts a fresh round.
     */
    private void goToWifiSettings()
    {
        try
        {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (countDownTimer != null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            wifiSettingsLauncher.launch(intent);
        }
        catch (Exception ex)
        {

        }
    }


    /**
     * Entry point of the check chain: permissions, then location service, then radios via
     * checkFunction, then discoveryDevices. Each failed stage returns at once. The first failure
     * shows an explaining dialog, whose cancel sets the banner status. Later failures of the
     * permission or location stage return without changing the UI.
     */
    private void startAutoConnect()
    {
        //先判断是否有权限
        if(!PermissionUtil4.hasAutoConnectPermissions(activity , bluetoothFunctionUseable))
        {
            // The counter only increases when the user confirms. A cancelled dialog will appear
            // again on the next call, while a confirmed one will not.
            if (openPermissionTtimes<1)
            {
                //无权限
                String tip = ActivityCompat.getString(getBaseContext() , R.string.permission_description_str);
                TipTwoContentDialog tipTwoContentDialog2 = new TipTwoContentDialog(activity,
                        tip, new TipTwoContentDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(TipTwoContentDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        refreshDiscoveryStatus(1);
                    }
                }, ActivityCompat.getString(getBaseContext() , R.string.permission_open), new TipTwoContentDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipTwoContentDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        String[] permissons = PermissionUtil4.getAutoPermissons(bluetoothFunctionUseable);
                        ActivityCompat.requestPermissions(activity, permissons, PermissionUtil4.RC_AUTO_CONNECT_PERM);
                        openPermissionTtimes++;
                    }
                });
                tipTwoContentDialog2.setCanceledOnTouchOutside(false);
                tipTwoContentDialog2.show();
            }
            return;
        }

        // Wi-Fi and Bluetooth scanning here also need the system location switch on, not just the
        // permission. The result returns with AUTOCONNECT_REQUEST_OPEN_LOCATION_SERVICE and runs
        // the chain again from the start.
        if(!PermissionUtil4.isLocationEnabled(activity))
        {
            if (openLocationServiceTimes<1)
            {
                //未开启定位服务

                String title = ActivityCompat.getString(getBaseContext() , R.string.permission_description_str);
                String content =   ContextCompat.getString(getBaseContext() , R.string.autoconnect_open_location_service);

                TipDialog tipTwoContentDialog2 = new TipDialog(activity,
                        title, content,"", new TipDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(TipDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        refreshDiscoveryStatus(4);
                    }
                }, ActivityCompat.getString(getBaseContext() , R.string.permission_open), new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent , BaseConfig.AUTOCONNECT_REQUEST_OPEN_LOCATION_SERVICE);
                        openLocationServiceTimes++;
                    }
                });
                tipTwoContentDialog2.show();
            }
            return;
        }

        // Only a full pass of checkFunction starts discovery; otherwise checkFunction has already
        // shown a prompt or set the banner.
        if(checkFunction())
        {
            discoveryDevices();
        }
    }


    /**
     * Opens the product list dialog and returns true when it was shown. A null argument lists
     * every entry in wifiBeansScan (type 2). A one-element list shows that device alone (type 1).
     * It returns false when the activity is gone or closing, or when the list or no-device dialog
     * is already up.
     */
    private boolean showDevicesDirect(List<WifiBean> wifiBeansDirect)
    {

        if (activity == null)   //Activity为空判断
        {
            return false;
        }

        if(autoConnectProductListDialog!=null && autoConnectProductListDialog.isShowing())
        {
            return false;
        }

        if(noDeviceTip!=null && noDeviceTip.isShowing())
        {
            return false;
        }

        // With nothing found and no direct device, nothing is shown; a new discovery round starts
        // instead, so the loop keeps going until something is found.
        if(wifiBeansScan.size()==0)
        {
            if(wifiBeansDirect==null)
            {
                discoveryDevices();
                return false;
            }
        }

        if(wifiBeansDirect!=null && wifiBeansDirect.size()==1)
        {
            if(isLogCook)
            {
                LogCook.e(TAG , "调用展示一个设备");
            }
        }
        else
        {
            if(isLogCook)
            {
                LogCook.e(TAG , "调用展示多个设备");
            }
        }

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
        {
            // Example: the fast-connect confirm passes one bean, so showType is 1 and
            // refreshDataForOne is used. A null or longer list gives type 2 with the whole scan
            // list.
            int showType = 2;
            if(wifiBeansDirect!=null && wifiBeansDirect.size()==1)
            {
                showType = 1;
            }
            autoConnectProductListDialog = new AutoConnectProductListDialog(activity, showType, new AutoConnectProductListDialog.AutoConnectClickInterface() {
                @Override
                public void onAutoConnectClick(CommonDialog dialog, WifiBean wifiBean)
                {
                    String ssidName = wifiBean.getSsid();
                    String bleAddressS = wifiBean.getAddressForBlue();                      //非空说明是蓝牙
                    // The band check compares the name case-insensitively against the suffix
                    // "_5g". The switch dialog appears only when the phone lacks 5 GHz, the name
                    // ends that way and the entry has a Bluetooth address. For example, "Cam_5G"
                    // found over Bluetooth on such a phone opens the switch dialog instead of
                    // connecting.
                    boolean is5GBand = ssidName.toLowerCase().endsWith("_5g");
                    boolean supprtFor5G = false;
                    if(!TextUtils.isEmpty(bleAddressS))
                    {
                        supprtFor5G = true;
                    }
                    if(needChangeWifi24G && is5GBand && supprtFor5G)
                    {
                        if(dialog!=null)
                        {
                            ((AutoConnectProductListDialog)dialog).setDialogDismiss(true);
                        }
                        // The first time on this install, type 2 is shown and the persisted flag
                        // is set; every later time, type 1. The poller does not send discovery
                        // while this dialog is showing.
                        boolean changed5Gto24g = HawkUtil.getHaveShowSwitch5Gto24G();          //若是改过频率了，就要是这个提示  类型
                        if(!changed5Gto24g)
                        {
                            HawkUtil.setHaveShowSwitch5Gto24G();
                            switchDialog = new SwitchDeviceT24HzDialog(activity , 2 , null);
                        }
                        else
                        {
                            switchDialog = new SwitchDeviceT24HzDialog(activity , 1 , null);
                        }
                        // When the switch dialog closes, the list is cleared at once. After 4000
                        // ms it is cleared again and discovery restarts, unless the activity has
                        // been destroyed by then.
                        switchDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
                            @Override
                            public void onDismiss(DialogInterface dialog)
                            {
                                LogCook.e(TAG , "弹窗消失清理数据");
                                wifiBeansScan.clear();
                                binding.ivBack.postDelayed(new Runnable() {                 //延迟4秒，再清理数据并重新扫描
                                    @Override
                                    public void run()
                                    {
                                        if (isDestroyed())
                                        {
                                            return;
                                        }
                                        wifiBeansScan.clear();
                                        discoveryDevices();
                                        LogCook.e(TAG , "延迟三秒清理数据");
                                    }
                                } , 4000l);

                            }
                        });
                        switchDialog.show();
                    }
                    else
                    {
                        // Every other selection connects straight away, with a timeout.
                        connectingByWifiBean(wifiBean);
                    }
                }
                // Closing the list stops the connect timeout. Statuses -1 and -2 also post a
                // cancel-connect event. If the dialog closed itself rather than by the user,
                // discovery restarts when the radios pass checkFunction.
                @Override
                public void onAutoConnectClose(CommonDialog dialog, boolean activeClose, int connectstatus)
                {
                    if(dialog!=null)
                    {
                        dialog.dismiss();
                    }
                    if(connecttingCountDownTimer!=null)
                    {
                        connecttingCountDownTimer.cancel();
                        connecttingCountDownTimer = null;
                    }
                    if(connectstatus==-1 || connectstatus==-2)
                    {
                        LogCook.e(TAG, "发送取消指令 connectStatus:"+connectstatus);
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTOCONNECT_CANCEL_CONNECT ,1));
                    }
                    if(!activeClose)
                    {
                        if(checkFunction())
                        {
                            discoveryDevices();      //非主动关闭时，直接执行扫描
                        }
                    }
                }
                @Override

                public void onAutoConnectInterromper(String deviceName)
                {

                }
            });
            if(wifiBeansDirect!=null && wifiBeansDirect.size()==1)
            {
                autoConnectProductListDialog.refreshDataForOne(wifiBeansDirect.get(0));
            }
            else
            {
                autoConnectProductListDialog.refreshData(wifiBeansScan);
            }
            autoConnectProductListDialog.show();
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Starts one connection attempt. Any older timeout is cancelled so that only one can fire. The
     * new timer is armed before the connect event is posted, so a failure is reported even if no
     * result ever arrives.
     */
    private void connectingByWifiBean(WifiBean wifiBean)
    {
        connecttingWifiBean = wifiBean;

        if(connecttingCountDownTimer!=null)
        {
            connecttingCountDownTimer.cancel();
            connecttingCountDownTimer = null;
        }
        if(connecttingCountDownTimer==null)
        {
            // The timeout depends on the OS version: 40 s by default, 25 s on API 29–30 and 17 s
            // on API 31 and above. On API 33, for example, the timer runs for 17 000 ms and ticks
            // every second.
            int connectTime = 40;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                connectTime = 17;
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                connectTime = 25;
            }
            if(autoConnectProductListDialog!=null)
            {
                autoConnectProductListDialog.connectStateChange(1);
            }
            connecttingCountDownTimer = new CountDownTimer(connectTime * 1000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    if(isLogCook)
                    {
                        LogCook.e(TAG , "连接倒计时："+millisUntilFinished);
                    }
                    connectCounter++;
                }

                @Override
                public void onFinish()
                {
                    try {
                        if (isLogCook) {
                            LogCook.e(TAG, "倒计时结束");
                        }
                        if (connecttingCountDownTimer != null) {
                            connecttingCountDownTimer.cancel();
                            connecttingCountDownTimer = null;
                        }

                        if (autoConnectProductListDialog != null) {
                            autoConnectProductListDialog.setDialogDismissForOutTime();
                        }


                        LogCook.e(TAG, "倒计时结束将调用弹窗");
                        if (showConnectFailDialog())
                        {
                            LogCook.e(TAG, "倒计时结束，弹出失败弹窗成功");
                        } else {
                            LogCook.e(TAG, "倒计时结束，弹出失败弹窗失败");
                        }
                    } catch (Exception e) {
                        LogCook.e(TAG, "timer onfishi:" + e.getMessage());
                    }
                }
            };
        }

        // The counter is reset before each start; onTick only increments it.
        connectCounter = 0;
        connecttingCountDownTimer.start();
        connectByWifiBean(wifiBean);
    }



    private void disConnectBlutoothDevice()
    {
        if(bluetoothGatt!=null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                if(ActivityCompat.checkSelfPermission(activity , Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
            }
            Observable.fromCallable(() -> {
                        if (this.bluetoothGatt != null)
                        {
                            this.bluetoothGatt.disconnect();
                            this.bluetoothGatt.close();
                            this.bluetoothGatt = null;
                        }
                        return "断开蓝牙连接";
                    })
                    .subscribeOn(Schedulers.io())              // 在 IO 线程断开
                    .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理结果
                    .subscribe(
                            result -> LogCook.e(TAG , "收到结果：" + result),
                            throwable -> LogCook.e("Rx", "出错：" + throwable.getMessage())
                    );
        }
    }


    /**
     * Returns true only when Wi-Fi is on and, if BLE is supported, Bluetooth is on. Wi-Fi is
     * checked first, so a phone with both off only gets the Wi-Fi prompt. The enable dialog
     * appears once per radio; after that only the banner status, 2 or 3, is set.
     */
    private boolean checkFunction()
    {
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            if (openWifiFunctionTimes<1)
            {
                // Hides the banner while the dialog is open. The dialog's cancel button sets
                // status 2, and its confirm opens Wi-Fi settings, which returns through
                // onActivityResult.
                refreshDiscoveryStatus(0);
                //wifi功能未开启
                String title = ActivityCompat.getString(getBaseContext() , R.string.auto_connect_function_tip_title);
                ConnectFunctionDialog tipTwoContentDialog2 = new ConnectFunctionDialog(activity,
                        title,
                        "", new ConnectFunctionDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(ConnectFunctionDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        refreshDiscoveryStatus(2);
                    }
                }, ActivityCompat.getString(getBaseContext() , R.string.permission_open), new ConnectFunctionDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(ConnectFunctionDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, BaseConfig.AUTOCONNECT_REQUEST_OPEN_WIFI_CODE);
                        openWifiFunctionTimes++;
                    }
                }, 1);
                tipTwoContentDialog2.setContentAlignLeft();
                tipTwoContentDialog2.setCanceledOnTouchOutside(false);
                tipTwoContentDialog2.show();
            }
            else
            {
                refreshDiscoveryStatus(2);
            }
            return false;
        }

        // This check is skipped when bluetoothFunctionUseable is false, which also keeps a null
        // bluetoothAdapter from being dereferenced here.
        if (bluetoothFunctionUseable && !bluetoothAdapter.isEnabled()) {
            if (openBlutoothFunctionTimes<1)
            {
                refreshDiscoveryStatus(0);
                //蓝牙功能未开启
                String title = ActivityCompat.getString(getBaseContext() , R.string.auto_connect_function_tip_title);
                ConnectFunctionDialog tipTwoContentDialog2 = new ConnectFunctionDialog(activity,
                        title,
                        "", new ConnectFunctionDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(ConnectFunctionDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        refreshDiscoveryStatus(3);
                    }
                }, ActivityCompat.getString(getBaseContext() , R.string.permission_open), new ConnectFunctionDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(ConnectFunctionDialog commonDialog) {
                        if(commonDialog!=null)
                        {
                            commonDialog.dismiss();
                        }
                        // Without BLUETOOTH_CONNECT on API 31 and above, confirm only closes the
                        // dialog and the counter is not increased, so the prompt can show again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        {
                            if(ActivityCompat.checkSelfPermission(activity , Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                            {
                                return;
                            }
                        }
                        try
                        {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, BaseConfig.AUTOCONNECT_REQUEST_BLUTOOTH_CODE);
                            openBlutoothFunctionTimes++;
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG , "打开蓝牙权限异常:"+e.getMessage());
                        }

                    }
                } , 2);
                tipTwoContentDialog2.setContentAlignLeft();
                tipTwoContentDialog2.setCanceledOnTouchOutside(false);
                tipTwoContentDialog2.show();
            }
            else
            {
                refreshDiscoveryStatus(3);
            }
            return false;
        }
        return true;
    }


   // 扫描6秒钟
    private void discoveryDevices()
    {
        // Starts one discovery round. It asks for configured networks, hides the banner and arms a
        // pending command for the poller. Then it runs a 6-second timer that looks for a known
        // device to fast-connect, and at the end lists whatever was found. A running timer is
        // cancelled first, so rounds never overlap.
        LogCook.e(TAG, "开始扫描");

        EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTOCONNECT_START_GET_CONFIGERED_NETWORK));

        refreshDiscoveryStatus(0);

        canDiscovery = true;        //立即允许定时器扫描
        haveDiscoveryCommand = true;   //持有一个待发的即刻执行发现预检
        discoveryingByTimer = true;

        if(countDownTimer!=null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A one-element array, so the anonymous timer can record that a fast-connect prompt went
        // up during this round. Once set, the rest of the ticks and onFinish do nothing.
        final boolean[] haveSendConnectForOne = {false};
        countDownTimer = new CountDownTimer(6000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Elapsed time in milliseconds. With one-second ticks, millisUntilFinished 3990
                // gives 2010, which is inside the first check window. 2990 gives 3010, which
                // returns early.
                long dataL = 6000 - millisUntilFinished;
                Log.e(TAG , "倒计时时间：" + dataL+Thread.currentThread().getName());

                // Covered by another window, no prompt is shown on this tick, but later ticks can
                // still try.
                if(!hasFocus)
                {
                    if(isLogCook)
                    {
                        LogCook.e(TAG , "被遮挡，不弹连接框");
                    }
                    return;
                }

                if(haveSendConnectForOne[0])
                {
                    return;
                }

                // Fast connect is only tried in two windows, 1600–2300 ms and 3600–4300 ms after
                // the start. This gives the Wi-Fi results time to arrive first, and in practice
                // means about two attempts per round.
                if(dataL<1600 || (dataL>2300 && dataL<3600) || dataL>4300)
                {
                    return;
                }

                // After the user has declined any device once, no fast-connect offer is made again
                // while this screen lives.
                if(cancelConnectDevices.size()==0)        //避免第二次来确定都显示出来
                {
                    for (WifiBean wifiBean : wifiBeansScan)
                    {
                        // Only entries with a bssid, meaning ones seen by Wi-Fi, can trigger fast
                        // connect. Entries seen only over Bluetooth are skipped here.
                        if(TextUtils.isEmpty(wifiBean.getBssid()))
                        {
                            if(isLogCook)
                            {
                                LogCook.e(TAG , "设备Bssid为null,不执行极速连接" + wifiBean.getBssid());
                            }
                            continue;
                        }
                        if (showDevicesForOneDevice(wifiBean.getSsid(), wifiBean.getBssid(), wifiBean.getAddressForBlue()))
                        {
                            haveSendConnectForOne[0] = true;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFinish()
            {
                try {
                    if(isLogCook)
                    {
                        LogCook.e(TAG , "扫描计时结束,弹窗展示列表"+Thread.currentThread().getName());
                    }
                    // Cleared first, before any early return.
                    discoveryingByTimer = false;
                    if(haveSendConnectForOne[0])
                    {
                        return;
                    }            //极速连接倒计时内连接，定时器结束，弹出蓝牙列表

                    // One last fast-connect pass at 6 s, under the same rules as the ticks, for
                    // devices that appeared after the second window.
                    if(cancelConnectDevices.size()==0)        //避免第二次来确定都显示出来
                    {
                        for (WifiBean wifiBean : wifiBeansScan)
                        {
                            if(TextUtils.isEmpty(wifiBean.getBssid()))
                            {
                                if(isLogCook)
                                {
                                    LogCook.e(TAG , "设备Bssid为null" + wifiBean.getBssid());
                                }
                                continue;
                            }
                            if (showDevicesForOneDevice(wifiBean.getSsid(), wifiBean.getBssid(), wifiBean.getAddressForBlue()))
                            {
                                haveSendConnectForOne[0] = true;
                                break;
                            }
                        }
                    }

                    if(haveSendConnectForOne[0])
                    {
                        return;
                    }

                    // With no fast-connect prompt, the product list is shown. If nothing was
                    // found, showDevicesDirect starts a new round, so discovery keeps looping.
                    showDevicesDirect(null);
                }
                catch (Exception e)
                {

                }

            }
        };
        countDownTimer.start();
    }



    /**
     * Rotates the searching hint on the main thread: tip 1 at about 1 s, tip 2 at about 6 s and
     * tip 3 at about 11 s. After that the counter keeps rising but no branch matches, so tip 3
     * stays until the activity is destroyed.
     */
    private void showDiscoveryingTip()
    {
        try
        {
            Observable.interval(1000, 5000, TimeUnit.MILLISECONDS)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable
                        {
                            String tip1 = ActivityCompat.getString(getBaseContext() , R.string.auto_connect_discoverying_tip1_android);
                            String tip2 = ActivityCompat.getString(getBaseContext() , R.string.auto_connect_discoverying_tip2);
                            String tip3 = ActivityCompat.getString(getBaseContext() , R.string.auto_connect_discoverying_tip3);
                            if(showTipTimes ==0)
                            {
                                binding.tvDiscoveryTips.setText(tip1);
                            }
                            else if(showTipTimes ==1)
                            {
                                binding.tvDiscoveryTips.setText(tip2);
                            }
                            else if(showTipTimes ==2)
                            {
                                binding.tvDiscoveryTips.setText(tip3);
                            }
                            showTipTimes++;

                        }
                    });
        }
        catch (Exception e)
        {

        }

    }


    /**
     * Hands the chosen bean to the connect logic through an EventBus event and marks the list
     * dialog as connecting. The result returns as AUTO_CONNECT_FINISH in onEventComing.
     */
    private void connectByWifiBean(WifiBean wifiBean)
    {
        try
        {
            // Dropping the old fail dialog means the next failure builds a new one with the
            // current connectFailTimes, instead of reusing one built with an older count.
            connectFailDialog = null;
            connectFailDialog2 = null;
            connecttingWifiBean = wifiBean;
            if(autoConnectProductListDialog!=null)
            {
                autoConnectProductListDialog.connectStateChange(1);
            }
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_BY_WIFIBEAN_WIFI, wifiBean));
        }
        catch (Exception e)
        {
            if(isLogCook)
            {
                String msg = e.getMessage();
                LogCook.e(TAG,"连接异常："+msg);
            }
        }
    }


    private void change24GForDialogState(int connectState)
    {
        try
        {
            connectFailDialog = null;
            connectFailDialog2 = null;
            if(autoConnectProductListDialog!=null)
            {
                autoConnectProductListDialog.connectStateChange(connectState);
            }
        }
        catch (Exception e)
        {

        }

    }


    /**
     * Uses the application context for the Wi-Fi manager. checkFunction and onActivityResult read
     * it for the Wi-Fi state.
     */
    private void initWifiScan()
    {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    /**
     * Returns true only when a default adapter exists and the phone declares BLE support. A phone
     * without an adapter returns false before the feature check, and any exception also returns
     * false.
     */
    private boolean initBluetooth() {
        try
        {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();        //获取本地蓝牙适配器
            if (bluetoothAdapter == null)
            {
                if(isLogCook)
                {
                    LogCook.e(TAG,"该手机不支持蓝牙");
                }
                return false;
            }
            getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
            boolean ispack = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            if (ispack)
            {
               return true;
            }
            else
            {
                if(isLogCook)
                {
                    LogCook.e(TAG,"该设备不支持低功耗蓝牙功能");
                }
                return false;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG  ,e.getMessage());
            return false;
        }
    }


    //------------------------wifi蓝牙

    /**
     * 权限申请结果，全部授予则开始自动连接，否则跳转到系统设置
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is interrupted, leaves hasAll true.
        // startAutoConnect then checks the permissions again and, because the prompt counter is
        // already spent, returns quietly.
        boolean hasAll = true;
        List<String> perList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++)
        {

            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
            {
                hasAll = false;
                if(permissions[i].equals(Manifest.permission.NEARBY_WIFI_DEVICES) || permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION))
                {
                  perList.add(permissions[i]);
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]))
                {
                    //未勾选权限申请弹窗的‘不再提醒’
                    Log.e(TAG, permissions[i]);
                }
            }
        }
        // Any single denial sends the user to this app's system settings page. The return lands in
        // onActivityResult, which checks the permissions again rather than trusting a result code.
        if (hasAll)
        {
            startAutoConnect();
        }
        else
        {
            toSysteSettings();
        }
    }


    /**
     * Opens this package's app details page. Its result code is ignored; the request code tells
     * onActivityResult to check the permissions again.
     */
    protected void toSysteSettings()
    {
        //权限被拒绝后的处理
        Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        settingIntent.setData(uri);
        startActivityForResult(settingIntent, BaseConfig.AUTOCONNECT_ACTIVITY_CODE);
    }

    /**
     * Each request code is handled by reading the real state again, since system settings screens
     * report no useful result. When the state is fixed, the chain or discovery resumes; otherwise
     * the matching banner status is set. Exceptions are swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        try
        {
            // Coming back from app settings restarts the whole chain, because location service and
            // radios may still need checking.
            if (requestCode == BaseConfig.AUTOCONNECT_ACTIVITY_CODE)
            {
                if(PermissionUtil4.hasAutoConnectPermissions(activity , bluetoothFunctionUseable))
                {
                    startAutoConnect();
                }
                else
                {
                    refreshDiscoveryStatus(1);
                }
            }
            else if(requestCode==BaseConfig.AUTOCONNECT_REQUEST_BLUTOOTH_CODE)
            {
                // Bluetooth on still goes through checkFunction, so Wi-Fi being off is still
                // caught before discovery starts.
                if(bluetoothAdapter.isEnabled())
                {
                    if(checkFunction())
                    {
                        discoveryDevices();
                    }
                }
                else
                {
                    refreshDiscoveryStatus(3);
                }
            }
            else if(requestCode ==BaseConfig.AUTOCONNECT_REQUEST_OPEN_WIFI_CODE)
            {
                if(wifiManager.isWifiEnabled())
                {
                    if(checkFunction())
                    {
                        discoveryDevices();
                    }
                }
                else
                {
                    refreshDiscoveryStatus(2);
                }
            }
            else if(requestCode==BaseConfig.AUTOCONNECT_REQUEST_OPEN_LOCATION_SERVICE)
            {
                if(PermissionUtil4.isLocationEnabled(activity))
                {
                    startAutoConnect();
                }
                else
                {
                    refreshDiscoveryStatus(4);
                }
            }
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Sets the banner state in the binding, which onClick reads back. 0 hides the banner, and 1 to
     * 4 show it with an icon and tip for missing permission, Wi-Fi off, Bluetooth off or location
     * service off. Values above 4 only show the banner without updating the icon or text.
     */
    private void refreshDiscoveryStatus(int disconveryStatus)
    {
        binding.setStatus(disconveryStatus);
        if(disconveryStatus==1)
        {
            String tipStr = ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_open_location_tip);
            // From API 31 the permission tip uses the nearby-devices text instead of the location
            // text, matching the different permission set needed there.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
            {
                tipStr = ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_open_location_neayby_tip);
            }
            // Theme styleType 1 uses the default icon set, and every other theme uses the
            // alternate one. The same rule is used for all four statuses.
            if(skinManager.currentTheme.get().styleType==1)
            {
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_location));
            }
            else
            {
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_location_ultrax));
            }
            binding.tvUnDiscoveryTip.setText(tipStr);
        }
        else if(disconveryStatus ==2)
        {
            if(skinManager.currentTheme.get().styleType==1)
            {
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_open_wifi));
            }
            else{
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_open_wifi_ultrax));
            }
            String tipStr = ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_open_wlan_tip);
            binding.tvUnDiscoveryTip.setText(tipStr);
        }
        else if(disconveryStatus ==3)
        {
            if(skinManager.currentTheme.get().styleType==1)
            {
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_open_blutooth));
            }
            else{
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_open_blutooth_ultrax));
            }
            String tipStr = ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_open_bluttoth_tip);
            binding.tvUnDiscoveryTip.setText(tipStr);
        }

        else if(disconveryStatus ==4)
        {
            if(skinManager.currentTheme.get().styleType==1)
            {
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_location));
            }
            else{
                binding.ivUnDiscoveryIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext() ,R.drawable.auto_connect_location_ultrax));
            }
            String tipStr = ActivityCompat.getString(getBaseContext() ,R.string.auto_connect_open_system_location);
            binding.tvUnDiscoveryTip.setText(tipStr);
        }


        if(disconveryStatus>0)
        {
            binding.llNoneRights.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.llNoneRights.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isBindEventBusHere()
    {
        return true;
    }

    /**
     * Handles results from the scan and connect logic on EventBus. Connect results decide whether
     * the screen finishes, marks the device added or shows the fail dialog. Bluetooth hits,
     * Bluetooth and Wi-Fi scan completion and Bluetooth turning on feed discovery. Any cast or
     * data error is swallowed.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter)
    {
        try
        {
            if (eventCenter.getEventCode() == EventBusConst.AUTO_CONNECT_DISCOVERY_DEVICES_BY_P2P) //额外加了p2p的发现广播，未处理
            {
                List<WifiP2pDevice> p2pDevices = (List<WifiP2pDevice>) eventCenter.getData();
                if(isLogCook)
                {
                    LogCook.e(TAG, "p2p扫描结束");
                }
                if(isTest)
                {
                    LogCook.e(TAG, "p2p扫描结束,设备数量："+p2pDevices.size());
                }
            }
            else if (eventCenter.getEventCode() == EventBusConst.AUTO_CONNECT_FINISH)
            {
                int connectResult =1;
                String deviceNameForDialog = "";
                // The finish payload is either a JSONObject with "type" and "deviceName" or a bare
                // int. The bare form leaves deviceNameForDialog empty, so the cancel-list check
                // below never matches it.
                if (eventCenter.getData() instanceof JSONObject)
                {
                    JSONObject dataR = (JSONObject)eventCenter.getData();
                    if(dataR!=null)
                    {
                        connectResult = dataR.getIntValue("type");
                        deviceNameForDialog = dataR.getString("deviceName");
                    }
                }
                else
                {
                    connectResult = (int) eventCenter.getData();
                }

                // Type 1 means success: the list dialog closes and the activity finishes. Type 2
                // only marks the dialog as added. Type -1 always shows the fail dialog with the
                // count forced to 2.
                if (connectResult == 1)
                {
                    if (autoConnectProductListDialog != null && autoConnectProductListDialog.isShowing())
                    {
                        autoConnectProductListDialog.setDialogDismiss(true);          //连接成功，添加设备对话框消失
                        autoConnectProductListDialog = null;
                    }
                    finish();
                }
                else if(connectResult ==2)
                {
                    //提示框改成已添加
                    if (autoConnectProductListDialog != null && autoConnectProductListDialog.isShowing())
                    {
                        autoConnectProductListDialog.connectStateChange(2);
                    }
                }
                else if(connectResult==-1)            //手机连接失败
                {
                    if (autoConnectProductListDialog != null && autoConnectProductListDialog.isShowing()) {
                        autoConnectProductListDialog.setDialogDismiss(true);          //添加设备对话框消失
                        autoConnectProductListDialog = null;
                    }
                    connectFailTimes = 2;
                    LogCook.e(TAG, "android10以下手机添加网络失败，即将调用连接失败弹窗");
                    showConnectFailDialog();
                }
                else
                {
                    // Any other type shows the fail dialog only if the list dialog was open, a
                    // connection was in progress and the user had not declined that device by
                    // name. A failure arriving after the timeout already closed the dialog shows
                    // nothing more.
                    if (autoConnectProductListDialog != null && autoConnectProductListDialog.isShowing())
                    {
                        autoConnectProductListDialog.setDialogDismiss(true);          //连接失败，添加设备对话框消失
                        autoConnectProductListDialog = null;

                        if (connecttingWifiBean != null)
                        {
                            if(cancelConnectDevices.contains(deviceNameForDialog))
                            {
                                LogCook.e(TAG , "手动取消连接，不弹出失败弹窗");
                            }
                            else
                            {
                                LogCook.e(TAG, "连接失败，即将调用失败弹窗");
                                showConnectFailDialog();
                            }
                        }
                    }
                }
                // Cleared for every finish type, so a late second result for the same attempt
                // cannot show a failure again.
                connecttingWifiBean = null;
            }
            else if (eventCenter.getEventCode() == EventBusConst.AUTO_CONNECT_BLUETOOTH_ENABLE_CHANGE)
            {
                // Bluetooth turned on elsewhere restarts discovery only when permissions are
                // already held; Bluetooth turning off is ignored here.
                boolean bleEnable = (boolean) eventCenter.getData();
                if(bleEnable)
                {
                    if (PermissionUtil4.hasAutoConnectPermissions(activity , bluetoothFunctionUseable))
                    {
                        if(checkFunction())
                        {
                            discoveryDevices();
                        }
                    }
                }
            }
            else if (eventCenter.getEventCode() == EventBusConst.AUTO_CONNECT_DISCOVERY_DEVICE_BY_BLUETOTH)
            {
                // Hits arrive one by one during a Bluetooth scan and are merged into wifiBeansScan
                // at once.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) eventCenter.getData();
                if (bluetoothDevice == null)
                {
                    return;
                }
                onBluetoothDeviceFound(bluetoothDevice);
            }
            else if (eventCenter.getEventCode() == EventBusConst.AUTO_CONNECT_DISCOVERY_FINISH_BY_BLUETOTH)
            {
                onBluetoothDiscoveryFinish((List<BluetoothDevice>) eventCenter.getData());
            } else if (eventCenter.getEventCode() == EventBusConst.AUTO_CONNECT_DISCOVERY_FINISHY_BY_WIFI)
            {
                // A finished Wi-Fi scan replaces the Wi-Fi-only entries and lets the poller send
                // the next command.
                List<WifiBean> wifiBeans = (List<WifiBean>) eventCenter.getData();
                LogCook.e(TAG, "wifi扫描完成了");
                addWifiBeans(wifiBeans);
            }

        }
        catch (
                Exception e)
        {

        }

    }


    /**
     * Shows the connect-fail dialog and returns true only when it was actually shown. Try again
     * restarts the whole chain, and the system option opens Wi-Fi settings through the launcher,
     * so returning resumes discovery. The dialog is reused until connectByWifiBean clears it.
     */
    private boolean showConnectFailDialog() {
        if(connectFailDialog2!=null && connectFailDialog2.isShowing())
        {
            return false;
        }
        // When useFullDevice is positive the activity finishes, but the dialog is still built and
        // shown in the same call.
        if(MainActivityScience.useFullDevice >0)
        {
            finish();
        }
        // The count is captured at construction. For example, the first timeout builds the dialog
        // with 1 and raises the count to 2, so a dialog built after the next attempt gets 2.
        if(connectFailDialog2==null)
        {
            if(activity!=null)
            {
                connectFailDialog2 = new ConnectFailDialog(activity, connectFailTimes, new ConnectFailDialog.ConnectFailCallback() {
                    @Override
                    public void onTryAgain() {
                        startAutoConnect();
                    }
                    @Override
                    public void onToSystem(CommonDialog dialog) {
                        try
                        {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            if (countDownTimer != null)
                            {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            wifiSettingsLauncher.launch(intent);
                            if(dialog!=null)
                            {
                                dialog.dismiss();
                            }
                        }
                        catch (Exception ex)
                        {
                            Log.e(TAG , ex.getMessage());
                        }
                    }
                });
            }
            else
            {
                return false;
            }
        }
        if(connectFailDialog2!=null && !connectFailDialog2.isShowing()  && activity!=null)
        {
            connectFailDialog2.show();
            connectFailTimes++;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * System back returns the same result code as the back icon.
     */
    @Override
    public void onBackPressedMy()
    {
        finishResult(BaseConfig.AUTOCONNECT_ACTIVITY_RESULT_CODE);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        visible = false;

    }

    /**
     * Cancels both timers and closes open dialogs before the base teardown, so no timer callback
     * or dialog outlives the activity. The 2-second poller and the tip rotation are bound to
     * DESTROY and stop on their own.
     */
    @Override
    protected void onDestroy()
    {
        Log.v(TAG, "----------> onDestroy");
        // Called first, so the shared discovery controller is reset before this screen's own
        // cleanup.
        DiscoveryDeviceController.reInitHaveException();
        if(connectFailDialog2!=null && connectFailDialog2.isShowing())
        {
            connectFailDialog2.dismiss();
        }
        if(autoConnectProductListDialog!=null && autoConnectProductListDialog.isShowing())
        {
            autoConnectProductListDialog.dismiss();
        }

        if(countDownTimer!=null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if(connecttingCountDownTimer!=null)
        {
            connecttingCountDownTimer.cancel();
            connecttingCountDownTimer = null;
        }

        if(bluetoothConnector!=null)
        {
            bluetoothConnector.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Every resource lookup applies the stored old-man mode as the font scale. If reading it
     * throws, the scale stays at 1. The shared Configuration is changed in place before
     * updateConfiguration is called.
     */
    @Override
    public Resources getResources()
    {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale =1F;
        try
        {
            configuration.fontScale = HawkUtil.getOldManMode40();
        }
        catch (Exception e)
        {

        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }



}
