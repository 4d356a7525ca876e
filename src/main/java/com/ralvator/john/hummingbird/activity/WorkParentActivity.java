/*
 * Serves as the base activity for device work screens. It reads launch extras into instance and
 * static model flags before the base class's onCreate runs, and keeps a local usage record for the
 * session. onCreate picks a bundle and stores device type, host, model and brightness from it,
 * then sets flags from model-name checks; for device type 0x0104 it also works out the channel
 * mode and passes a hardware flag to two stream classes. initActivity starts a 15-second tick
 * that, once a minute has passed with no record, inserts a ConnectActionBean and keeps its hisId,
 * and afterwards keeps that row's end time and duration current.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.tornelio.libbb.StreamSelfLiu;
import com.tornelio.libbb.StreamSelfLiu40;
import com.ralvator.john.hummingbird.acconnects.ConnectAndScanEntity;
import com.ralvator.john.hummingbird.db.ConnectActionBean;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.DeviceInfo;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.StringUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

public abstract class WorkParentActivity extends BaseActivity {
    private String TAG = "WorkParentActivity";
    private final int MIN_USE_TIME = 60;
    /**
     * startDate is set when the instance is created, so every stored duration counts from
     * construction rather than from any later lifecycle step; endDate is replaced on each save or
     * update.
     */
    private Date startDate = new Date(), endDate;
    private long duration = 0L;
    protected boolean isMirror = false;
    protected String current_board_id = "0";
    public String bbHostAddress = "";
    public boolean canAdjustCameraLight = false;
    /**
     * These static flags are shared by all instances, and onCreate resets hasAcneMode, multiMode,
     * isHome30s and isTW100 before re-deriving them from the model name.
     */
    public static boolean hasAcneMode = true;
    public static boolean multiMode = false;
    public static boolean isHome30s = false;
    public static boolean isTW100 = false;
    public static int lastAngle = 0;
    public static boolean hasSpecialEffect = true;
    int remainPower = -1;
    int lower20PercentTimes = -1;
    String remainPowerPerStr = "", remainTime = "";
    public String model_name = "";
    public String modelNameSelected = "";
    public boolean isTwoChannel = true;
    protected boolean reliability = false;//是否可靠
    protected boolean canShowDialog = false;
    protected boolean useMoreThanOneM = false;

    public Bundle bundle = null;
    public int defaultMode = -1;
    public boolean showEarTip = false;
    public int correctAngle = 0;
    public boolean isUpdatedYaDange = false;
    public boolean isYaDangPro = false;
    public boolean isGreaterHf400 = false;//是否大于400的硬件
    public boolean isDelayCloseLens = false;//是否允许延时关闭镜头
    public boolean isYadangProduct = false;

    protected int cam_brightness = -1;
    int timer_times = 0;
    protected String hisId = "";
    /**
     * Static and only overwritten when a launch bundle carries a positive deviceType, so a screen
     * opened without one keeps the value left by an earlier screen, starting from -1.
     */
    public static int userfulDevice = -1;
    int currentVid = -1;

    protected int getPluginAngle() {
        // Yields 360 only when currentVid equals 0x13d3; any other value, including the initial
        // -1, gives 90.
        return currentVid == 0x13d3 ? 360 : 90;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // Falls back to the nested "bundleEyeHandle" bundle when the extras are absent or have no
        // "model" key; if that nested bundle is absent too, the extras are kept as they are, even
        // without a model.
        if (null == bundle || !bundle.containsKey("model")) {
            if (getIntent().getBundleExtra("bundleEyeHandle") != null) {
                bundle = getIntent().getBundleExtra("bundleEyeHandle");
            }
        }

        if (null != bundle) {
            // Zero, negative or missing deviceType values leave the shared static untouched.
            if (bundle.getInt("deviceType", -1) > 0) {
                userfulDevice = bundle.getInt("deviceType", -1);
            }
            bbHostAddress = bundle.getString("bbHostAddress");
            model_name = bundle.getString("model");
            cam_brightness = bundle.getInt("cam_brightness", -1);
            if (bundle.containsKey("defaultMode"))
                this.defaultMode = bundle.getInt("defaultMode", -1);
        }
        // A missing "model" extra gives null here, so it is turned into "" and the later
        // equalsIgnoreCase calls cannot throw.
        if (TextUtils.isEmpty(model_name) || model_name == null)
            model_name = "";
        JSONObject currentProduct = HawkUtil.getCurrentProduct();
        if (currentProduct != null && currentProduct.containsKey("name")) {
            modelNameSelected = currentProduct.getString("name");
        }
        // The returned value is not used.
        HawkUtil.getHaveAddNote3();
        // Reset before the model branches so flags from a previously created screen do not carry
        // over into this one.
        hasAcneMode = true;
        multiMode = false;
        isHome30s = false;
        isTW100 = false;
        if (Httpbuild2.isLogCook)
            LogCook.e(TAG, "model_name:"+model_name+",modelNameSelected:"+modelNameSelected);
        // Computed from the raw launch model name, before the Note3 branch can rewrite model_name.
        canAdjustCameraLight = BoardUtils.getCanAdjustLightByProduct(userfulDevice,model_name,false,cam_brightness);
        if (!TextUtils.isEmpty(model_name)) {
            // Only the first matching branch applies; some families are matched against both the
            // launch model and the stored product name, the later ones only against the launch
            // model.
            if (BoardUtils.getIsYaDang(model_name) || BoardUtils.getIsYaDang(modelNameSelected) || BoardUtils.getIsUltraYaDang(model_name) || BoardUtils.getIsUltraXYaDang(model_name) || BoardUtils.getIsUltraXYaDang(modelNameSelected)
                    || BoardUtils.getIsElite14(model_name) || BoardUtils.getIsElite14W(model_name)) {
                isYadangProduct = true;
                multiMode = false;
                // The Ultra distinction is made only for device type 0x0104; other device types
                // leave isUpdatedYaDange false.
                if (WorkParentActivity.userfulDevice == 0x0104) {
                    if (BoardUtils.getIsUltraXYaDang(model_name) || BoardUtils.getIsUltraYaDang(model_name)) {
                        isUpdatedYaDange = true;
                        if (Httpbuild2.isLogCook)
                            Log.e(TAG, "是Ultra亚当");
                    } else {
                        if (Httpbuild2.isLogCook)
                            Log.e(TAG, "不是Ultra亚当");
                    }

                }
            } else if (BoardUtils.getIsNote3(model_name) || BoardUtils.getIsNote3(modelNameSelected)) {
                current_board_id = "13";
                multiMode = true;
                // model_name is overwritten with "note3", so the channel check further down sees
                // this value and not the launch name.
                model_name = "note3";
                hasAcneMode = false;
                if (Httpbuild2.isLogCook)
                    Log.e(TAG, "是Note3" + model_name);
            } else if (BoardUtils.getIsNote5(model_name)) {
                hasAcneMode = false;
            } else if (model_name.equalsIgnoreCase("TW100")) {
                current_board_id = "30";
                isTW100 = true;
            } else if (model_name.equalsIgnoreCase("X0"))
                hasAcneMode = false;
                    else if (model_name.equalsIgnoreCase("Home 30S"))
                        isHome30s = true;
                    else if (model_name.equalsIgnoreCase("ESP"))
                        isYaDangPro = true;

        }
        if (Httpbuild2.isLogCook)
            LogCook.e(TAG, "canAdjustCameraLight:" + canAdjustCameraLight);
        if (WorkParentActivity.userfulDevice==0x0104) {
            // The empty catch means any exception here silently skips the remaining steps, leaving
            // isTwoChannel at its default of true.
            try {
                if (bundle != null && bundle.containsKey("greater400")) {
                    isGreaterHf400 = bundle.getBoolean("greater400", false);
                }
                if (bundle != null && bundle.containsKey("isDelayCloseLens")) {
                    isDelayCloseLens = bundle.getBoolean("isDelayCloseLens", false);
                }
                String bordNum = AppStore.getInstance().getDeviceConnectInfo() == null ? null : AppStore.getInstance().getDeviceConnectInfo().getBordNum();
                // A board number that compareAppVersion places above "2.0.0" forces single-channel
                // mode; otherwise the model name decides. For example, "X3" or "x1" give false and
                // "X5" gives true.
                if (!TextUtils.isEmpty(bordNum) && StringUtil.compareAppVersion(bordNum, "2.0.0") > 0) {
                    isTwoChannel = false;
                } else {
                    if (!StringUtil.isEmpty(model_name) && !model_name.toLowerCase().startsWith("x17") && (model_name.equalsIgnoreCase("x3") || model_name.equalsIgnoreCase("x1"))) {
                        isTwoChannel = false;
                    } else {
                        isTwoChannel = true;
                    }

                }
                // Both stream classes receive the same flag, so they agree on the hardware
                // threshold.
                StreamSelfLiu40.setGreater400(isGreaterHf400);
                StreamSelfLiu.setGreater400(isGreaterHf400);
            } catch (Exception e) {

            }
        }

        // Every field is filled before the base class's onCreate runs, so anything that call
        // triggers already sees the derived flags.
        super.onCreate(savedInstanceState);
    }

    /**
     * 相对资源id
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        // Returns 0 as the layout resource id.
        return 0;
    }

    /**
     * 初始化界面数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Ticks every 15 seconds until DESTROY and are handled on the main thread. Trace: ticks 1
        // to 3 do nothing, tick 4 at about 60 s saves; once hisId is set, every later tick only
        // updates that row. If a save stores nothing, hisId stays empty and each later tick tries
        // again.
        Observable.interval(15, TimeUnit.SECONDS).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        try {
                            timer_times = timer_times + 1;
                            if (TextUtils.isEmpty(hisId)) {
                                if (timer_times >= 4) {//1分钟都没有保存住，就保存
                                    saveData();
                                    // Set after the save attempt whether or not a row was actually
                                    // stored.
                                    useMoreThanOneM = true;
                                }
                            } else {
                                updateData();
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void updateData() {
        try {
            // An empty result makes get(0) throw, which the catch swallows, so no row is touched
            // on that tick.
            List<ConnectActionBean> list = LitePal.where("hisId = ?", hisId).find(ConnectActionBean.class);
            if (null != list) {
                ConnectActionBean item = list.get(0);
                if (null != item) {
                    endDate = new Date();
                    item.setEndTime(DateUtil.getDateStrYMDHMSByDate(endDate));
                    // The elapsed time is truncated to whole seconds, for example 75,500 ms gives
                    // 75.
                    long dif = endDate.getTime() - startDate.getTime();
                    duration = dif / 1000;
                    item.setDuration(String.valueOf(duration));
                    // Writes the changed columns to every row whose hisId matches, not only the
                    // one that was read.
                    item.updateAll("hisId = ?", hisId);
                }
            }
        } catch (Exception e) {
        }
    }


    protected void saveData() {
        try {
            //save time
            endDate = new Date();
            long dif = endDate.getTime() - startDate.getTime();
            duration = dif / 1000;
            // Without a device MAC nothing is stored and hisId stays empty.
            String deviceID = LoginImpl2.getMac();
            if (!TextUtils.isEmpty(deviceID)) {
                // The MD5 of the MAC plus the current milliseconds, so each save produces a
                // different pid.
                String pid = Httpbuild2.toMd5(deviceID + System.currentTimeMillis());
                String start_time = DateUtil.getDateStrYMDHMSByDate(startDate);
                String end_time = DateUtil.getDateStrYMDHMSByDate(endDate);
                // Falls back to product id "1" when none is stored.
                String product_id = TextUtils.isEmpty(HawkUtil.getCurrentProductId()) ? "1" : HawkUtil.getCurrentProductId();
                String bluetoothAddress = ConnectAndScanEntity.getDeviceUuId();
                // Uses the device UUID when one is present, otherwise an MD5 of the device MAC.
                String mac = TextUtils.isEmpty(bluetoothAddress) ? Httpbuild2.toMd5(deviceID) : bluetoothAddress;
                // lastAngle 0 is recorded as "portrait"; any other angle is recorded as
                // "transverse".
                String from_device = lastAngle == 0 ? "portrait" : "transverse";
                String activation_date = "";
                if (WorkParentActivity.userfulDevice == 0x0104) {
                    //板端日期
                    JSONObject boardInfo = AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB();
                    if (null != boardInfo) {
                        activation_date = boardInfo.getString("activation_date");
                        // Either of the board's two inactive markers is replaced by the current
                        // date and time.
                        if ("inactive".equals(activation_date) || "inactiove".equals(activation_date)) {
                            activation_date = DateUtil.getCurrentDateYMDHMS();
                        } else {
                            // A result of 2 means the string is reformatted, 1 means it is kept
                            // unchanged, and any other result discards it so the stored fallback
                            // applies.
                            int result = DateUtil.isDateVail(activation_date);
                            if (result == 2) {
                                activation_date = DateUtil.getRightDateStrYMDHMSByDate(activation_date);
                            } else if (result == 1) {
                                // date is already usable as is
                            } else {
                                activation_date = "";
                            }
                        }
                    } else {
                        activation_date = "";
                    }
                }
                // The first fallback date is stored, so later sessions reuse that same activation
                // date instead of a new timestamp.
                if (TextUtils.isEmpty(activation_date)) {
                    if (TextUtils.isEmpty(HawkUtil.getBoardActiveDate())) {
                        activation_date = DateUtil.getCurrentDateYMDHMS();
                        HawkUtil.setBoardActiveDate(activation_date);
                    } else {
                        activation_date = HawkUtil.getBoardActiveDate();
                    }
                }

                if (TextUtils.isEmpty(activation_date)) {//找不到可用日期，直接返回
                    return;
                }
                ConnectActionBean connectActionBean = new ConnectActionBean(pid, String.valueOf(duration), start_time, end_time, "", "", product_id, mac, activation_date, from_device,
                        getDeviceVersion(), getPhoneModel());
                // hisId is set only when the insert succeeds; this is what switches the timer from
                // saving to updating.
                if (connectActionBean.save()) {
                    hisId = connectActionBean.getHisId();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private String getPhoneModel() {
        DeviceInfo deviceInfo = new DeviceInfo();
        return deviceInfo.getPhoneModel(activity);
    }

    private String getDeviceVersion() {
        // 0x104 and 0x102 select separate version strings; an empty string for the matching type,
        // or any other device type, gives "".
        if (WorkParentActivity.userfulDevice == 0x104) {
            if (!TextUtils.isEmpty(ConnectAndScanEntity.deviceVersionHF))
                return ConnectAndScanEntity.deviceVersionHF;
        } else if (WorkParentActivity.userfulDevice == 0x102) {
            if (!TextUtils.isEmpty(ConnectAndScanEntity.deviceVersionML))
                return ConnectAndScanEntity.deviceVersionML;
        }
        return "";
    }

    /**
     * 同意拍照/录像权限
     */
    @Override
    public void onPermissionCamera() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void resetLight() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 1f sets this window to full brightness, overriding the system setting only while the
        // window is shown.
        lp.screenBrightness = 1f;
        window.setAttributes(lp);
    }

    // 判断是否开启了自动旋转屏幕
    protected boolean isScreenAutoRotate(Context context) {
        // Starts false, so a stored value other than 0 or 1, or a missing setting, also reports
        // rotation as off.
        boolean autoRotateOn = false;
        try {
            int value = Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION);
            /*
             * value == 0 -> rotation is off
             * value == 1 -> rotation is on
             */
            if (value == 1) {
                //开启状态
                autoRotateOn = true;
            } else if (value == 0) {
                //关闭状态
                autoRotateOn = false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            autoRotateOn = false;
        }
        return autoRotateOn;
    }


}
