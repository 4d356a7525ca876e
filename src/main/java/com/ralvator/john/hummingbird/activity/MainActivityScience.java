/*
 * Hosts the three-tab main screen (device, album, mine) and acts as the hub for the device
 * connection state. Connection reports arrive through sendMyMessage, which packs a status and a
 * battery level into a Message for connectMainAcHandler. On the main thread the handler updates
 * useFullDevice (258, 260, or -10 when no device is in use), refreshes the device tab and
 * rebroadcasts power and connection events on EventBus. A work-screen launch runs toWorkActivity,
 * then startWorkBB or startWork, then startWorkFinal. For 260 devices it may open a static
 * StreamSelfLiu40, which onActivityResult shuts down after a 10-second countdown. Work that
 * arrives while the app is in background is held in boolean flags until the focus, resume or
 * foreground callbacks consume it.
 */
package com.ralvator.john.hummingbird.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.tornelio.libbb.AppFrantChangeInterface;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.BoardInfoChange;
import com.tornelio.libbb.StreamSelfLiu40;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.figuredoctor.imple.DoctorImpl;
import com.ralvator.figuredoctor.utils.DoctorFigureRightUtils;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.activity40.YaDangRightsActivity40;
import com.ralvator.john.hummingbird.autoconnect.P2pConnectTool;
import com.ralvator.john.hummingbird.autoconnect.WifiBean;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.databinding.ActivityMainNewBinding;
import com.ralvator.john.hummingbird.fragment40.AlbumFragment40;
import com.ralvator.john.hummingbird.fragment40.MineFragment40;
import com.ralvator.john.hummingbird.fragments.DeviceFragment;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.impl2.SaleImple;
import com.ralvator.john.hummingbird.services.JPushMyMessageReceiver;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.john.hummingbird.viewmodels.UnReadBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinUtil;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.DeviceUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import utils.AppShortCutUtil;

public class MainActivityScience extends CommonPowerActivity40 implements RadioGroup.OnCheckedChangeListener {
    private String TAG = "MainActivityScience";
    /**
     * Request code for both work-screen launches (WorkActivity40 and WorkFigureActivity), so their
     * results reach onActivityResult. It is public static and not final, so any code can reassign
     * it.
     */
    public static int MAINACTIVITY_REQUEST_CODE = 1;
    /**
     * Request code matched in onRequestPermissionsResult; when the first result is a grant,
     * pushImpl.uploadUserInfo() runs.
     */
    public static final int REQUEST_CODE_POST_NOTIFICATIONS = 1;

    /**
     * Opens this screen through BaseActivity.startActivity, passing null as the first argument.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, MainActivityScience.class);
    }

    /**
     * Data binding created in initActivity; its bottomVisible flag is driven by the album
     * fragment's hide-bottom callback.
     */
    ActivityMainNewBinding binding;
    public RadioGroup radioGroup;
    public RadioButton rb_home;
    public RadioButton rb_mall;
    public RadioButton rb_messages;
    public RadioButton rb_mine;
    public TextView tv_service_msgn;
    public FrameLayout fl_bottom;
    /**
     * Text labels that mirror the radio buttons; setTvColor marks the one for the current tab as
     * activated.
     */
    public TextView tv_album, tv_ear_pick, tv_about;
    public LinearLayout ll_tv;
    /**
     * Tab fragments are created once and then reused. currentFragment must always name the
     * fragment that is visible, because showFragment hides it before showing the next one.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private DeviceFragment deviceFragment;
    private AlbumFragment40 albumFragment40;
    private MineFragment40 mineFragment;
    private DoctorImpl doctorImple;
    /**
     * Read from the language string resource on each initActivity. It is static, so one value is
     * shared by all instances.
     */
    public static String language;
    /**
     * Starts true and is overwritten by DeviceUtil.getIsHaveAutoConnect() in initActivity.
     */
    public static boolean haveAutoConnectFunction = true;
    /**
     * Sentinel remainPower value. The handler checks it before anything else and finishes this
     * activity when it sees -256.
     */
    private final int FINISH = -256;
    /**
     * Status for a failed connection. The handler resets the device state on it, and the
     * WIFI_CHANGED and foreground events send it on purpose.
     */
    private final int CONNECT_FAILED = -3;
    /**
     * Id of the checked bottom RadioButton, -1 until initActivity selects rb_home. The 260 connect
     * branch uses it to choose between the inline Wi-Fi prompt and the dialog, and switchToHome
     * uses it to skip a redundant click.
     */
    private int tabId = -1;
    /**
     * Set true when the home tab is shown and false on the mine tab; the album tab leaves it
     * unchanged.
     */
    AtomicBoolean isReadBoardInfo = new AtomicBoolean(true);
    /**
     * Taken from the launch bundle's saleUrl extra. It opens once in a web screen on the first
     * window focus, if it is non-empty.
     */
    private String saleUrl = "";
    /**
     * When a device change arrives while the app is in background, needSwitchSkin and
     * needToastForUltrax hold the pending skin animation and toast, and needReturnToMain holds a
     * pending return to the home tab. The foreground callback set in onWindowFocusChanged replays
     * these and clears them.
     */
    private boolean needSwitchSkin = false;
    private boolean needToastForUltrax = false;
    /**
     * Checked on each focus gain: when true the screen switches to home and plays a skin animation
     * after 500 ms. It is cleared after every focus change.
     */
    private boolean needSwitchSkinForMainAcAgain = false;
    private boolean needReturnToMain = false;
    /**
     * Guards the one-time setup in onWindowFocusChanged, so that setup runs only on the first
     * focus gain.
     */
    boolean initByFocus = false;
    LoginImpl2 loginImpl2Share = null;
    String clipInfo = "";
    SaleImple saleImpleFocus = null;
    /**
     * Refreshed on each focus gain. When true, opening the mine tab also re-checks the internet
     * status.
     */
    public static boolean isHarmonyOsSys = false;
    /**
     * Model name and camera brightness collected for the work screen and passed as extras. A
     * brightness of -1 means the board info had no brightness key; 260 devices are forced to 1.
     */
    private String modelToWork = "";
    private int cam_brightness = -1;
    /**
     * True between onResume and onPause.
     */
    boolean onVisible = false;
    /**
     * Set by login-refresh and web-finish events. The next onResume logs in once and then clears
     * it.
     */
    boolean loginImmediate = false;
    int low_battery = 0;
    int high_battery = 0;
    /**
     * Starts true, so low-power events are forwarded even when WorkActivity40 is not open, unless
     * other code clears it.
     */
    boolean isWashing = true;
    /**
     * Last remainPower and status read from a handler message.
     */
    int remainPower = 0;
    int status = 0;
    /**
     * Set by the connected branch for each device type. The next ordinary power message of that
     * type posts AUTO_CONNECT_FINISH and calls getSavedConfigs(true) once, then clears the flag.
     */
    boolean needSendConnectedMsgHF = false, needSendConnectedMsgML = false;
    public static int needChangeWifi24G = 0;
    /**
     * Camera stream for 260 devices. It is static, so it outlives this activity instance. A
     * non-null value means a stream object is held; the stop paths set it back to null.
     */
    public static StreamSelfLiu40 streamSelfLiu40;

    /**
     * Processes connection reports on the looper of the thread that builds the activity, since it
     * uses the no-argument Handler constructor. msg.what carries the device type: 258, 260, or 0
     * for a bare "no device" notice. The bundle carries status and remainPower. Every exception
     * inside is swallowed, so a failing branch simply drops that message.
     */
    Handler connectMainAcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                try {
                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    remainPower = bundle.getInt("remainPower");
                    status = bundle.getInt("status");
                    // Checked first so that the finish sentinel is never treated as a power level.
                    if (remainPower == FINISH) {
                        MainActivityScience.this.finish();
                        return;
                    }
                    // Runs for every message type before the per-type branches. A level from 0 to
                    // 24, or status -1, is posted as POWER_CHANGE_FOR_WORK when the work screen is
                    // open or isWashing is set. Example: remainPower 20 with status 0 posts 20;
                    // status -1 posts -1 whatever the level; remainPower 60 with status 0 posts
                    // nothing.
                    if ((remainPower >= 0 && remainPower < 25 || status == -1)
                            && (AppManager.getInstance().containActivity(WorkActivity40.class)
                            || isWashing)) {
                        if (status == -1) {
                            EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.POWER_CHANGE_FOR_WORK, status));
                        } else {
                            EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.POWER_CHANGE_FOR_WORK, remainPower));
                        }
                    }
                    // Messages from a 258 device. A failure resets state only when 258 is the
                    // device in use, so a late 258 failure after a switch to 260 is ignored.
                    if (msg.what == 258) {
                        if (status == CONNECT_FAILED) {
                            // The reset sets -10, clears the ML board info and shows the
                            // disconnected UI (-3, -3). An open work screen is told -10.
                            if (useFullDevice == 258) {
                                useFullDevice = -10;
                                AppStore.getInstance().getDeviceConnectInfo().setUseFullDevice(useFullDevice);
                                AppStore.getInstance().getDeviceConnectInfo().setBoardInfoML(null);
                                if (deviceFragment != null) {
                                    deviceFragment.setConnectedUi(-3, -3);
                                }
                                if (AppManager.getInstance().containActivity(WorkActivity40.class)) {
                                    EventBus eventBus = EventBus.getDefault();
                                    EventCenter<Integer> eventCenter = new EventCenter<Integer>(EventBusConst.POWER_CHANGE_FOR_WORK, -10);
                                    eventBus.post(eventCenter);
                                }
                            }
                            return;
                        } else if (status == -4) {
                            if (deviceFragment != null) {
                                deviceFragment.refreshConnectedPic();
                            }
                            // The first-use flag is set before routing. If this activity is not on
                            // top, the flag is set back to false and onResume opens the work
                            // screen later.
                            if (!HawkUtil.getIsFirstUseAutoConnect()) {
                                HawkUtil.setIsFirstUseAutoConnect(true);
                                String alreadyKnownDevice = bundle.getString("alreadyKnownDevice", "");
                                if ("0".equals(alreadyKnownDevice)) {
                                    if (isOnTop) {
                                        haveGoToChangeProduct = true;
                                        gotoChangeProductByUser();
                                    } else {
                                        needGoToChangeProduct = true;
                                    }
                                    needGoToWorkNow = true;
                                } else {
                                    if (isOnTop) {
                                        toWorkActivity();
                                    } else {
                                        HawkUtil.setIsFirstUseAutoConnect(false);
                                        needGoToWorkOnResume = true;
                                    }
                                }
                            }
                            // CHANGE_TAB_MAIN comes back to this activity's onEventComing and
                            // calls switchToHome. needReturnToMain stays true only while in
                            // background, so the foreground callback can repeat the switch.
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.DEVICEA_EXCHANGE));
                            needReturnToMain = true;
                            needSendConnectedMsgML = true;
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.CONNECTED_DEVICE));
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));
                            // Any theme other than styleType 1 marks the device as formal. In
                            // foreground it also plays the skin animation after 300 ms; under
                            // styleType 1 only the tab switches. In background both branches defer
                            // a skin animation through needSwitchSkin.
                            if (SkinManager.getInstance().currentTheme.get().styleType != 1) {

                                SkinUtil.isFormalDevice = true;
                                if (AppApplication.getInstance().isAppFront) {
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));
                                    needReturnToMain = false;
                                    SkinUtil.startSkinAnimationDelay(activity, 300);
                                } else {
                                    needSwitchSkin = true;
                                }
                            } else {
                                if (AppApplication.getInstance().isAppFront) {
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));
                                    needReturnToMain = false;
                                } else {
                                    needSwitchSkin = true;
                                }
                            }
                            return;
                        } else {
                            // Any other status is a power reading. The first one after a connect
                            // completes auto-connect and reloads the saved networks.
                            if (needSendConnectedMsgML) {
                                needSendConnectedMsgML = false;
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 1));
                                getSavedConfigs(true);
                            }

                            // 258 is marked as the device in use only when the device fragment
                            // exists. The UI gets the level, with -2 as the second argument for
                            // status -2 and -1 otherwise.
                            if (deviceFragment != null) {
                                useFullDevice = 258;
                                AppStore.getInstance().getDeviceConnectInfo().setUseFullDevice(useFullDevice);
                                if (status == -2) {
                                    if (deviceFragment != null) {
                                        deviceFragment.setConnectedUi(remainPower, -2);
                                    }
                                    return;
                                }
                                if (deviceFragment != null) {
                                    deviceFragment.setConnectedUi(remainPower, -1);
                                }
                                return;
                            }

                        }
                    } else if (msg.what == 260) {//4.0
                        // When the failing device is the 260 in use, the countdown is cancelled
                        // and the stream is stopped and dropped before the state reset below.
                        if (status == CONNECT_FAILED) {
                            if (useFullDevice == 260) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    if (Httpbuild2.isLogCook) {
                                        LogCook.e(TAG, "status == CONNECT_FAILED countDownTimer.cancel()");
                                    }
                                }
                                if (streamSelfLiu40 != null) {
                                    streamSelfLiu40.stopStream();
                                    streamSelfLiu40 = null;
                                    if (Httpbuild2.isLogCook) {
                                        LogCook.e(TAG, "status == CONNECT_FAILED streamSelfLiu40设置为null");
                                    }
                                }
                            }
                            // The reset applies when 260 or 258 is in use or when none is (any
                            // negative value). Example: with useFullDevice at 258, a 260 failure
                            // still sets -10 and shows disconnected. The work screen is told -10
                            // only if it is open.
                            if (useFullDevice == 260 || useFullDevice < 0 || useFullDevice == 258) {
                                useFullDevice = -10;
                                AppStore.getInstance().getDeviceConnectInfo().setUseFullDevice(useFullDevice);
                                if (deviceFragment != null) {
                                    deviceFragment.setConnectedUi(-3, -3);
                                }

                                if (!AppManager.getInstance().containActivity(WorkActivity40.class)) {
                                    return;
                                }
                                EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.POWER_CHANGE_FOR_WORK, -10));
                            }
                            return;
                        } else if (status == -4 || status == -7) {
                            try {
                                if (deviceFragment != null) {
                                    deviceFragment.refreshConnectedPic();
                                }
                                if (wifiInfoJson != null) {
                                    HawkUtil.setHfBoardInfo(wifiInfoJson);
                                    EventBus.getDefault().post(new EventCenter<Integer>(EventBusConst.POWER_CHANGE_FOR_WORK, 100));
                                    String modelName = BoardUtils.getModelNameByJson(wifiInfoJson);
                                    mainViewModel.modelName.postValue(modelName);
                                    boolean canShowDoctorFigure = DoctorFigureRightUtils.getCanShowDoctorFigure(getApplicationContext(), wifiInfoJson);
                                    if (canShowDoctorFigure) {
                                        if (HawkUtil.getShowFigureDoctorTime() == 0) {
                                            HawkUtil.setShowFigureDoctorTime(1);
                                            if (mainViewModel != null) {
                                                mainViewModel.setFistDeviceNum(1);
                                            }
                                        }
                                    } else {
                                        if (HawkUtil.getShowFigureDoctorTime() > 0) {
                                            HawkUtil.setShowFigureDoctorTime(0);
                                            if (mainViewModel != null) {
                                                mainViewModel.setFistDeviceNum(0);
                                            }
                                        }
                                    }
                                }
                                // Any earlier stream or countdown is closed, so the choice below
                                // always starts without a held stream.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                if (streamSelfLiu40 != null) {
                                    streamSelfLiu40.stopStream();
                                    streamSelfLiu40 = null;
                                }
                                // Uses the flags set by ACTIVITY_ON_TO_BACKGROUND. With the work
                                // screen open and a restart queued, a new stream is stopped and
                                // restarted and the work screen is told to start again. Otherwise
                                // a queued stop rebuilds and stops a stream. Otherwise an open
                                // work screen is closed while the app is not in front.
                                if (AppManager.getInstance().containActivity(WorkActivity40.class)
                                        && needReInitStream40AndStart) {
                                    initStreamSelfLiu40AndStart();
                                    needReInitStream40AndStart = false;
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.DEVICE_START_WORK_AGAIN));
                                } else if (needReinitAndStop) {
                                    initStreamSelfLiu40AndStop();
                                } else {
                                    if (!AppApplication.getInstance().isAppFrontByAndroidx) {
                                        if (AppManager.getInstance().containActivity(WorkActivity40.class)) {
                                            AppManager.getInstance().finishActivity(WorkActivity40.class);
                                        }
                                    }
                                }
                                // The stop request is cleared whichever case ran; the restart
                                // request is cleared only by its own case.
                                needReinitAndStop = false;
                                // Same first-connect routing as the 258 branch.
                                if (!HawkUtil.getIsFirstUseAutoConnect()) {
                                    HawkUtil.setIsFirstUseAutoConnect(true);
                                    String alreadyKnownDevice = bundle.getString("alreadyKnownDevice", "");
                                    if ("0".equals(alreadyKnownDevice)) {
                                        if (isOnTop) {
                                            haveGoToChangeProduct = true;
                                            gotoChangeProductByUser();
                                        } else {
                                            needGoToChangeProduct = true;
                                        }
                                        needGoToWorkNow = true;
                                    } else {
                                        if (isOnTop) {
                                            toWorkActivity();
                                        } else {
                                            HawkUtil.setIsFirstUseAutoConnect(false);
                                            needGoToWorkOnResume = true;
                                        }
                                    }
                                }
                                // Arms the one-shot auto-connect completion for the next 260 power
                                // message.
                                needSendConnectedMsgHF = true;
                                // When the board allows a Wi-Fi change, the prompt is shown inline
                                // if home is the current tab and as a dialog otherwise.
                                boolean canChange = BoardUtils.getIsShowChangeWifi(activity, wifiInfoJson);
                                if (canChange) {
                                    AppManager.getInstance().getActivityNum();
                                    if (deviceFragment != null) {
                                        if (tabId == R.id.rb_home) {
                                            deviceFragment.showChangeWifiNow();
                                        } else {
                                            deviceFragment.showChangeWifiDialog();
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // Posted in its own try, so it still goes out when the block above
                            // throws.
                            try {
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.CONNECTED_DEVICE));
                            } catch (Exception e) {
                                low_battery = 0;
                                high_battery = 0;
                            }
                            return;
                        } else if (status == -6) {

                            if (wifiInfoJson != null) {
                                String modelName = BoardUtils.getModelNameByJson(wifiInfoJson);
                                mainViewModel.modelName.postValue(modelName);
                                SkinManager skinManager = SkinManager.getInstance();

                                boolean isUltraXYaDang = BoardUtils.getIsUltraXYaDang(modelName);
                                SkinUtil.isFormalDevice = !isUltraXYaDang;
                                if (!isUltraXYaDang) {
                                    if (AppManager.getInstance().containActivity(YaDangRightsActivity40.class)) {
                                        AppManager.getInstance().finishActivity(YaDangRightsActivity40.class);
                                    }
                                }
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.DEVICEA_EXCHANGE));
                                needReturnToMain = true;
                                if (isUltraXYaDang) {
                                    needToastForUltrax = true;
                                }
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));

                                // The skin changes only when theme and device disagree: an UltraX
                                // YaDang under styleType 1, or another device under styleType 2.
                                // In the first case the toast flag is cleared, so the UltraX toast
                                // shows only when the theme already matched.
                                if (isUltraXYaDang && skinManager.currentTheme.get().styleType == 1) {
                                    if (AppApplication.getInstance().isAppFront) {
                                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));
                                        needReturnToMain = false;
                                        SkinUtil.startSkinAnimationDelay(activity, 300);
                                    } else {
                                        needSwitchSkin = true;
                                    }
                                    needToastForUltrax = false;
                                } else if (!isUltraXYaDang && skinManager.currentTheme.get().styleType == 2) {
                                    if (AppApplication.getInstance().isAppFront) {
                                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));
                                        needReturnToMain = false;
                                        SkinUtil.startSkinAnimationDelay(activity, 300);
                                    } else {
                                        needSwitchSkin = true;
                                    }
                                }
                                // The toast shows now only in foreground; otherwise the flag stays
                                // set and the foreground callback shows it.
                                if (needToastForUltrax) {
                                    if (AppApplication.getInstance().isAppFront) {
                                        needToastForUltrax = false;
                                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.right_switch_skin_ultrax));
                                    }
                                }
                            }
                            return;
                        } else {
                            // Power readings for the 260 device. Unlike the 258 branch, 260 is
                            // marked in use even when the device fragment is null.
                            if (needSendConnectedMsgHF) {
                                needSendConnectedMsgHF = false;
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 1));
                                getSavedConfigs(true);
                            }

                            useFullDevice = 260;
                            AppStore.getInstance().getDeviceConnectInfo().setUseFullDevice(useFullDevice);
                            if (deviceFragment != null) {
                                if (status == -2) {
                                    if (deviceFragment != null) {
                                        deviceFragment.setConnectedUi(remainPower, -2);
                                    }
                                    return;
                                } else {
                                    if (deviceFragment != null) {
                                        deviceFragment.setConnectedUi(remainPower, -1);
                                    }

                                }
                            }
                        }

                    } else if (msg.what == 0) {
                        if (AppManager.getInstance().containActivity(WorkActivity40.class)) {
                            EventBus eventBus = EventBus.getDefault();
                            EventCenter<Integer> eventCenter = new EventCenter<Integer>(EventBusConst.POWER_CHANGE_FOR_WORK, -10);
                            eventBus.post(eventCenter);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };
    P2pConnectTool p2pConnectTool = null;
    boolean needGoToSaleAcForSale = false;

    /**
     * Set by ACTIVITY_ON_TO_BACKGROUND and consumed by the 260 reconnect branch, which restarts or
     * stops the camera stream.
     */
    boolean needReInitStream40AndStart = false, needReinitAndStop = false;
    /**
     * A 10-second countdown started in onActivityResult whose onFinish stops the stream. Other
     * code calls onFinish() directly to run that cleanup at once. Because onFinish also cancels
     * and nulls this field, the timer does not fire again afterwards.
     */
    CountDownTimer countDownTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No device is in use until the first connection message; -10 is also the value written on
        // failure.
        useFullDevice = -10;
        // Registers this activity as the view-model-store and lifecycle owner of the decor view,
        // so views in the window can find them.
        ViewTreeViewModelStoreOwner.set(getWindow().getDecorView(), this);
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);

        super.onCreate(savedInstanceState);
        // SKIN_SWITCH events call changeBar again, so the bars follow the current theme.
        changeBar();
    }

    /**
     * Styles the system bars by theme. styleType 1 gets dark status icons over the tab color; any
     * other theme gets a transparent status bar with light font. Both hide the navigation bar, and
     * failures are ignored.
     */
    private void changeBar() {
        try {
            SkinManager skinManager = SkinManager.getInstance();
            if (skinManager.currentTheme.get().styleType == 1) {
                ImmersionBar.with(this).navigationBarColor(R.color.main_bottom_tab)
                        .autoNavigationBarDarkModeEnable(true, 0.0f)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(R.color.black)
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            } else {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
                        .navigationBarColor(R.color.btn_background2_ultrax)
                        .autoNavigationBarDarkModeEnable(true, 0.0f)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(R.color.white)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            saleUrl = bundle.getString("saleUrl");
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toImActivity(bundle);
            }
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        language = ActivityCompat.getString(getBaseContext(), R.string.language);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_new);
        binding.setSkinManager(SkinManager.getInstance());
        binding.setBottomVisible(false);
        haveAutoConnectFunction = DeviceUtil.getIsHaveAutoConnect();
        initFindView();
        fragmentManager = getSupportFragmentManager();
        deviceFragment = new DeviceFragment();
        // Both device-tab callbacks end in toWorkActivity.
        deviceFragment.setClickCallBack(new DeviceFragment.ClickCallBack() {
            @Override
            public void toWorkCallBack() {
                boolean isTorneLio = false;
                try {
                    if ("30".equals(HawkUtil.getCurrentProductId())) {
                        isTorneLio = true;
                    }
                } catch (Exception e) {

                }
                if (isTorneLio) {
                    toWorkActivity();
                } else {
                    toWorkActivity();
                }
            }

            @Override
            public void toDisinfect() {
                toWorkActivity();
            }
        });
        // The first fragment is placed with replace; later tabs use hide, add and show in
        // showFragment.
        currentFragment = deviceFragment;
        tabId = R.id.rb_home;
        setTvColor(tabId);
        fragmentManager.beginTransaction().replace(R.id.fl_fragment, currentFragment).commitAllowingStateLoss();
        radioGroup.setOnCheckedChangeListener(this);
        try {
            // NewInstanceFactory builds MainViewModel with its no-argument constructor, scoped to
            // this activity. A failure here leaves mainViewModel null, which several later calls
            // check.
            mainViewModel = new ViewModelProvider(MainActivityScience.this, new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);
            mainViewModel.getUnReadBean().observe(MainActivityScience.this, new Observer<UnReadBean>() {
                @Override
                public void onChanged(UnReadBean unReadBean) {
                    if (unReadBean != null) {
                        setUnReadMsgNum(unReadBean.getAllUnReadNum());
                    }
                }
            });
            // showBestYaDang is false only under styleType 1.
            SkinManager skinManager = SkinManager.getInstance();
            if (skinManager.currentTheme.get().styleType == 1) {
                mainViewModel.showBestYaDang.setValue(false);
            } else {
                mainViewModel.showBestYaDang.setValue(true);
            }
        } catch (Exception e) {

        }

        super.initActivity(savedInstanceState);
        // Three seconds later, on the main thread, the launch intent is checked for a push
        // payload. bindUntilEvent drops the timer if the activity is destroyed first.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        toImActivity(null);
                    }
                });
        initListen();

        try {
            // The click-connect flag starts false and becomes true on any bottom-label click. IP
            // restriction is on exactly when LanguageConstants.isUseChina accepts the app
            // language.
            BebirdTube.setIsClickConnect(false);
            String language = getResources().getString(R.string.language);
            if (LanguageConstants.isUseChina(language)) {
                BebirdTube.setIsRestrictIp(true);
            } else {
                BebirdTube.setIsRestrictIp(false);
            }
        } catch (Exception e) {

        }
        try {
            // On API 35 and above, content is laid out behind the system bars.
            if (Build.VERSION.SDK_INT >= 35) { // Android 15+
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false); // 取消系统装饰栏
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        }
        setOldStyle();
    }

    /**
     * A large-font mode above 1 shrinks... enlarges the three tab labels to text size 13 and
     * records the mode; 1 or less keeps the layout defaults.
     */
    private void setOldStyle() {
        try {
            float oldMode = HawkUtil.getOldManMode40();
            if (oldMode > 1) {
                rb_home.setTextSize(13.0f);
                rb_messages.setTextSize(13.0f);
                rb_mine.setTextSize(13.0f);
                AppApplication.getInstance().currentMode = GenerateWorkData.MODE40_OLD_MINE;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must run after setContentView in initActivity, or findViewById returns null.
     */
    private void initFindView() {
        radioGroup = findViewById(R.id.radioGroup);
        rb_home = findViewById(R.id.rb_home);
        rb_messages = findViewById(R.id.rb_messages);
        rb_mine = findViewById(R.id.rb_mine);
        tv_service_msgn = findViewById(R.id.tv_service_msgn);
        fl_bottom = findViewById(R.id.fl_bottom);
        tv_album = findViewById(R.id.tv_album);
        tv_ear_pick = findViewById(R.id.tv_ear_pick);
        tv_about = findViewById(R.id.tv_about);
        ll_tv = findViewById(R.id.ll_tv);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // One-time setup on the first focus gain, once the window exists: screen size, sale
            // link, sale info, login, internet utilities, the foreground callback, auto-connect
            // services and doctor counts.
            if (!initByFocus) {
                initByFocus = true;
                // One second later the screen size is read and stored only if the width is over
                // 300 or the height over 400. Example: 1080x2340 is stored and also sets the
                // navigation bar height; 240x320 is skipped.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .toFlowable(BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                try {
                                    DisplayMetrics dm = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                    int[] sc = DeviceUtil.getScreenSize(getApplicationContext());
                                    int width = sc[0];
                                    if (width > 300 || sc[1] > 400) {
                                        widthSc = width;
                                        heightSc = sc[1];
                                        NavigationBarUtils.initNavitationHeight(activity);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                try {
                    if (!TextUtils.isEmpty(saleUrl)) {
                        BaseWebActivity.open(activity, saleUrl);
                    }
                } catch (Exception e) {

                }
                // Sale info and the shared LoginImpl2 are created only when a token is stored.
                if (!TextUtils.isEmpty(HawkUtil.getToken2())) {
                    if (saleImpleFocus == null) {
                        saleImpleFocus = new SaleImple(activity);
                    }
                    saleImpleFocus.getSaleInfo();
                }

                Observable.timer(2000, TimeUnit.SECONDS)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .toFlowable(BackpressureStrategy.DROP)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                            }
                        });

                login(false);
                if (!TextUtils.isEmpty(HawkUtil.getToken2())) {
                    if (loginImpl2Share == null) {
                        loginImpl2Share = new LoginImpl2(activity, false);
                    }
                }

                initInternetUtils();
                // On each return to front it tells BebirdTube and replays deferred work: the
                // UltraX toast, the home-tab return and a skin animation after 500 ms. All three
                // flags are then cleared. Going to background only updates BebirdTube.
                AppApplication.getInstance().setAppFrantChangeInterface(new AppFrantChangeInterface() {
                    @Override
                    public void isAppFrantChangs(boolean isFront) {
                        BebirdTube.setIsAppFrant(isFront);
                        if (isFront) {
                            if (needToastForUltrax) {
                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.right_switch_skin_ultrax));
                            }
                            if (needReturnToMain) {
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_TAB_MAIN));
                            }
                            needReturnToMain = false;
                            if (needSwitchSkin) {
                                SkinUtil.startSkinAnimationDelay(activity, 500);
                            }
                            needSwitchSkin = false;
                            needToastForUltrax = false;
                        }
                    }
                });

                // AUTO_CONNECT_INIT events call this again later.
                initServiceAndP2p();
                try {
                    // Doctor counts are fetched 2 s after first focus, and only while the activity
                    // is alive.
                    Observable.timer(2, TimeUnit.SECONDS)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .toFlowable(BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    getDoctorReportNum();
                                }
                            });
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                // A large-font mode above 1 also sets the view model's scall flag.
                float oldModel = HawkUtil.getOldManMode40();
                if (oldModel > 1) {
                    mainViewModel.scall.setValue(true);//字体变大
                }
            }

            if (hasFocus) {
                // Runs on every focus gain, not only the first.
                if (needSwitchSkinForMainAcAgain) {
                    switchToHome();
                    SkinUtil.startSkinAnimationDelay(activity, 500);
                }
                needToastForUltrax = false;
            }
            needSwitchSkinForMainAcAgain = false;

            try {
                isHarmonyOsSys = DeviceUtil.isHarmonyOS();

            } catch (Exception e) {

            }
        }
    }

    /**
     * With no bundle given, the launch intent's extras are used. pushInfo is parsed as JSON, and
     * missing keys become empty strings. "im" opens jumpAddress only if it is non-empty;
     * "earHealthAssessmentReport", matched in any letter case, opens it directly. Other or missing
     * types do nothing, and parse errors are swallowed.
     */
    private void toImActivity(Bundle bundle) {
        try {
            if (bundle == null) {
                Intent intent = getIntent();
                if (intent != null) {
                    bundle = intent.getExtras();
                }
            }
            if (bundle != null) {
                String pushInfo = bundle.getString("pushInfo");
                if (TextUtils.isEmpty(pushInfo)) {

                } else {
                    JSONObject jsonObject = JSONObject.parseObject(pushInfo);
                    if (jsonObject == null) {
                        return;
                    }
                    boolean isContainPushType = jsonObject.containsKey("pushType");
                    String pushType = "";
                    if (isContainPushType) {
                        pushType = jsonObject.getString("pushType");
                    }
                    boolean isCotainJumpAddress = jsonObject.containsKey("jumpAddress");
                    String jumpAddress = "";
                    if (isCotainJumpAddress) {
                        jumpAddress = jsonObject.getString("jumpAddress");
                    }
                    if (TextUtils.isEmpty(pushType)) {

                    } else {
                        if ("im".equals(pushType)) {
                            if (!TextUtils.isEmpty(jumpAddress)) {
                                BaseWebActivity.open(activity, jumpAddress);
                            }
                        } else if ("earHealthAssessmentReport".equalsIgnoreCase(pushType)) {
                            BaseWebActivity.open(activity, jumpAddress);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void initListener() {
        super.initListener();

    }

    /**
     * Both fields are reset first so values from an earlier launch do not carry over. A 258 device
     * reads model and brightness from the ML board info. A 260 device uses the cached board JSON,
     * rescanning once when it is null. Any other value, including -10, launches without device
     * data.
     */
    private void toWorkActivity() {
        modelToWork = "";
        cam_brightness = -1;
        if (useFullDevice == 258) {
            try {
                JSONObject hfInfo = BebirdTubeHelpter.readMlBoardInfo();
                if (hfInfo != null) {
                    if (hfInfo.containsKey(BaseConfig.MODEL_KEY)) {
                        modelToWork = hfInfo.getString(BaseConfig.MODEL_KEY);
                    }
                    if (hfInfo.containsKey(BaseConfig.CAM_BRIGHTNESS)) {
                        cam_brightness = hfInfo.getIntValue(BaseConfig.CAM_BRIGHTNESS);
                    } else {
                        cam_brightness = -1;
                    }
                }
            } catch (Exception e) {
                Log.e("NetBroadcast", e.getMessage());
            }
            startWork();
        } else if (useFullDevice == 260) {
            if (wifiInfoJson == null) {
                // With no board JSON cached, an AP scan reads it again; the callback stores it for
                // the scan entity as well and then continues the launch.
                BebirdTubeHelpter bebirdTubeHelpter = new BebirdTubeHelpter(activity);
                bebirdTubeHelpter.startScanAp(new BebirdTubeHelpter.CallBackReturnJson() {
                    @Override
                    public void callBackJson(JSONObject jsonObject) {
                        if (Httpbuild2.isLogCook) {
                            LogCook.e(TAG, "重新读取到设备信息" + jsonObject.toJSONString());
                        }
                        wifiInfoJson = jsonObject;
                        setWifiInfoJsonForScanEntity(wifiInfoJson);
                        startWorkBB();
                    }
                }, AppApplication.getInstance().getApplicationContext());
            } else {
                startWorkBB();
            }
        } else {
            startWork();
        }
    }

    /**
     * With Httpbuild2.isCheckId on, a board whose uuid BoardInfoChange does not report as
     * registered stops here, and no work screen opens. A board JSON without a uuid passes. An
     * exception skips the check and the launch continues.
     */
    private void startWorkBB() {
        try {
            if (wifiInfoJson != null) {
                modelToWork = BoardUtils.getModelNameByJson(wifiInfoJson);

                if (Httpbuild2.isCheckId) {
                    boolean isContain = wifiInfoJson.containsKey("uuid");
                    if (isContain) {
                        boolean isRegisterByUuid = BoardInfoChange.getRegisterByUUID(wifiInfoJson.getString("uuid"));
                        if (isRegisterByUuid) {
                            String content = "uuid：" + wifiInfoJson.getString("uuid") + "," + "productDate" + ":" + wifiInfoJson.getString("production_date");
                            LogCook.e(TAG, content);

                        } else {
                            String content = "uuid：" + wifiInfoJson.getString("uuid") + "," + "productDate" + ":" + wifiInfoJson.getString("production_date");
                            LogCook.e(TAG, content);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        startWork();
    }

    /**
     * Adds the screen size for every device. A 260 device also gets the host address, brightness
     * 1, float_angle from the board JSON (default false) and the isHfGreater400 flag. For a
     * delayed-lens device, any pending countdown is cancelled so it cannot stop the stream about
     * to be used. With no stream held, one is started and the launch waits 1000 ms; with one held,
     * the LED is triggered and the launch is immediate.
     */
    private void startWork() {
        try {
            Intent intent = new Intent(activity, WorkActivity40.class);
            Bundle bundle = new Bundle();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            widthSc = dm.widthPixels;
            heightSc = dm.heightPixels;
            bundle.putInt("pwidth", widthSc);
            bundle.putInt("pheight", heightSc);
            if (useFullDevice == 260) {
                bundle.putString("bbHostAddress", hostAddress);
                Log.e(TAG, "hostAddress:" + hostAddress);
                cam_brightness = 1;
                try {
                    boolean float_angle = false;
                    if (wifiInfoJson.containsKey("float_angle")) {
                        float_angle = wifiInfoJson.getBoolean("float_angle");
                    }
                    BebirdTube.setFloat_angle(float_angle);
                } catch (Exception e) {

                }
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "isDelayCloseLens:" + connectAndScanEntity.isDelayCloseLens);
                }
                bundle.putBoolean("greater400", connectAndScanEntity.isHfGreater400);
                if (connectAndScanEntity.isDelayCloseLens && connectAndScanEntity.mBebirdTube != null) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    bundle.putBoolean("isDelayCloseLens", true);
                    if (streamSelfLiu40 == null) {
                        initStreamSelfLiu40();
                        rb_home.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogCook.e(TAG, "4.0以上固件延时跳转");
                                startWorkFinal(bundle, intent);
                            }
                        }, 1000);
                    } else {
                        LogCook.e(TAG, "调用startStream()不需要,streamSelfLiu40 != null");
                        connectAndScanEntity.mBebirdTube.TriggerLed((byte) 0, (byte) 1);
                        LogCook.e(TAG, "4.0以上固件直接跳转");
                        startWorkFinal(bundle, intent);
                    }
                } else {
                    LogCook.e(TAG, "4.0以下固件直接跳转");
                    startWorkFinal(bundle, intent);
                }
            } else {
                startWorkFinal(bundle, intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies cam_brightness from the board JSON when present, then starts the stream and triggers
     * the LED. The field is assigned before the try, so it stays non-null even if starting throws.
     */
    private void initStreamSelfLiu40() {
        streamSelfLiu40 = new StreamSelfLiu40(connectAndScanEntity.mBebirdTube);
        try {
            if (wifiInfoJson != null) {
                boolean isContain = wifiInfoJson.containsKey("cam_brightness");
                if (isContain) {
                    int cam_brightness = wifiInfoJson.getIntValue("cam_brightness");
                    streamSelfLiu40.setCameraLightLocal(cam_brightness);
                }
            }
            streamSelfLiu40.startStream();
            LogCook.e(TAG, "调用startStream()");
            connectAndScanEntity.mBebirdTube.TriggerLed((byte) 0, (byte) 1);
        } catch (Exception e) {

        }
    }

    /**
     * Restart after a return to front: a fresh stream is stopped, then 200 ms later it is started
     * and the LED is triggered. Posting on rb_home keeps the delayed part on the main thread.
     */
    private void initStreamSelfLiu40AndStart() {
        try {
            streamSelfLiu40 = new StreamSelfLiu40(connectAndScanEntity.mBebirdTube);
            LogCook.e(TAG, "返回到前台，重新连接后调用StopStream()");
            streamSelfLiu40.stopStream();
            rb_home.postDelayed(new Runnable() {
                @Override
                public void run() {
                    streamSelfLiu40.startStream();
                    connectAndScanEntity.mBebirdTube.TriggerLed((byte) 0, (byte) 1);
                    LogCook.e(TAG, "stop之后调用startStream()");
                }
            }, 200);
        } catch (Exception e) {

        }
    }

    /**
     * Stops through a fresh stream object and clears the field 200 ms later; until then the field
     * is non-null.
     */
    private void initStreamSelfLiu40AndStop() {
        try {
            LogCook.e(TAG, "返回到前台，重新连接后调用StopStream():");
            streamSelfLiu40 = new StreamSelfLiu40(connectAndScanEntity.mBebirdTube);
            streamSelfLiu40.stopStream();
            rb_home.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogCook.e(TAG, "返回到前台，把streamSelfLiu40设置为Null");
                    streamSelfLiu40 = null;
                }
            }, 200);
        } catch (Exception e) {

        }
    }

    /**
     * The model comes from the board JSON when present, otherwise from the earlier value,
     * otherwise from the saved product's name key. The unread doctor count is added only when the
     * view model exists, and any error drops the launch silently.
     */
    private void startWorkFinal(Bundle bundle, Intent intent) {
        try {
            if (wifiInfoJson != null) {
                modelToWork = BoardUtils.getModelNameByJson(wifiInfoJson);
            }
            bundle.putInt("deviceType", useFullDevice);
            try {
                if (TextUtils.isEmpty(modelToWork)) {
                    JSONObject currentProductJsonObject = HawkUtil.getCurrentProduct();
                    if (currentProductJsonObject != null) {
                        if (currentProductJsonObject.containsKey("name")) {
                            modelToWork = currentProductJsonObject.getString("name");
                        }
                    }
                }
            } catch (Exception e) {

            }
            bundle.putString("model", modelToWork);
            bundle.putInt("cam_brightness", cam_brightness);
            if (mainViewModel != null) {
                bundle.putInt("unReadDocNum", mainViewModel.getUnReadDoctorNum().getValue());
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, MAINACTIVITY_REQUEST_CODE);
        } catch (Exception e) {

        }
    }

    /**
     * First runs the countdown's onFinish directly, which stops and clears any stream left from an
     * earlier work session. Model and brightness follow toWorkActivity's rules, except the
     * fallback model comes from HawkUtil.getCurrentProductName(). There is no uuid check and no
     * delayed-lens stream.
     */
    private void toWorkFigureActivity() {
        try {
            if (countDownTimer != null) {
                countDownTimer.onFinish();
                countDownTimer = null;
                LogCook.e(TAG, "关闭计时器");
            }
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(activity, WorkFigureActivity.class);
            if (useFullDevice == 258) {
                try {
                    JSONObject hfInfo = BebirdTubeHelpter.readMlBoardInfo();
                    if (hfInfo != null) {
                        if (hfInfo.containsKey(BaseConfig.MODEL_KEY)) {
                            modelToWork = hfInfo.getString(BaseConfig.MODEL_KEY);
                        }
                        if (hfInfo.containsKey(BaseConfig.CAM_BRIGHTNESS)) {
                            cam_brightness = hfInfo.getIntValue(BaseConfig.CAM_BRIGHTNESS);
                        } else {
                            cam_brightness = -1;
                        }
                    }
                } catch (Exception e) {
                    Log.e("NetBroadcast", e.getMessage());
                }
            } else if (useFullDevice == 260) {
                if (wifiInfoJson != null) {
                    modelToWork = BoardUtils.getModelNameByJson(wifiInfoJson);
                }
                intent.putExtra("bbHostAddress", hostAddress);
                cam_brightness = 1;
                boolean float_angle = false;
                if (wifiInfoJson != null) {
                    if (wifiInfoJson.containsKey("float_angle")) {
                        float_angle = wifiInfoJson.getBoolean("float_angle");
                    }
                }
                BebirdTube.setFloat_angle(float_angle);
            }
            intent.putExtra("deviceType", useFullDevice);
            if (TextUtils.isEmpty(modelToWork)) {
                modelToWork = HawkUtil.getCurrentProductName();
            }
            intent.putExtra("model", modelToWork);
            intent.putExtra("cam_brightness", cam_brightness);

            startActivityForResult(intent, MAINACTIVITY_REQUEST_CODE);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVisible = true;
        // After a permission request it logs in with the pending loginImmediate value; otherwise
        // it logs in only when an event asked for it. Either way the request is used up.
        if (afterPermissionRequest) {
            login(loginImmediate);
        } else {
            if (loginImmediate) {
                login(true);
            }
        }
        loginImmediate = false;

        // A work launch deferred by the handler waits here until a device is in use, that is,
        // until useFullDevice is not -10.
        if (needGoToWorkOnResume) {
            if (useFullDevice != -10) {
                needGoToWorkOnResume = false;
                HawkUtil.setIsFirstUseAutoConnect(true);
                toWorkActivity();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onPause() {
        super.onPause();

        onVisible = false;
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    public void onDestroy() {
        AppApplication.getInstance().onKillProcess();
        if (streamSelfLiu40 != null) {
            streamSelfLiu40.destroy();
            streamSelfLiu40 = null;
        }
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        super.onDestroy();
        if (connectMainAcHandler != null) {
            connectMainAcHandler.removeCallbacksAndMessages(null);
            connectMainAcHandler = null;
        }

    }

    @Override
    public synchronized void sendMyMessage(int status, int remainPower, String alreadyKnownDevice, int what) {
        Handler handler = connectMainAcHandler;
        if (handler != null) {
            Message msg = new Message();
            msg.what = what;
            Bundle bundle = new Bundle();
            if (remainPower == 0) {
                remainPower = 1;
            }
            bundle.putInt("status", status);
            bundle.putInt("remainPower", remainPower);
            if (!TextUtils.isEmpty(alreadyKnownDevice)) {
                bundle.putString("alreadyKnownDevice", alreadyKnownDevice);
            }
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    private Calendar preTime;

    /**
     * Exiting takes two back presses within 2000 ms. The first shows a hint and stores the time.
     * The second stops the scan entity and finishes the task. A second press after 2.5 s counts as
     * a new first press.
     */
    @Override
    public void onBackPressedMy() {
        if (preTime != null &&
                (Calendar.getInstance().getTimeInMillis() - preTime.getTimeInMillis() <= 2 * 1000)) {
            if (connectAndScanEntity != null) {
                connectAndScanEntity.setIsRunning(false);

            }
            finishAndRemoveTask();
        } else {
            ToastUtils.showMessageBlackBg(ContextCompat.getString(getBaseContext(), R.string.login_out_tip));
            preTime = Calendar.getInstance();
        }
    }

    private void initListen() {
        tv_album.setOnClickListener(this::onViewClick);
        tv_ear_pick.setOnClickListener(this::onViewClick);
        tv_about.setOnClickListener(this::onViewClick);
    }

    /**
     * Labels map to tabs: album to rb_messages, ear pick to rb_home, about to rb_mine. Checking a
     * button fires onCheckedChanged.
     */
    public void onViewClick(View v) {
        BebirdTube.setIsClickConnect(true);
        if (v.getId() == R.id.tv_album) {
            rb_messages.setChecked(true);
        } else if (v.getId() == R.id.tv_ear_pick) {
            rb_home.setChecked(true);
        } else if (v.getId() == R.id.tv_about) {
            rb_mine.setChecked(true);
        }
    }

    /**
     * Activates exactly one label for a known tab id; an unknown id leaves all labels unchanged.
     */
    private void setTvColor(int checkedId) {
        if (checkedId == R.id.rb_home) {
            tv_ear_pick.setActivated(true);
            tv_album.setActivated(false);
            tv_about.setActivated(false);
        } else if (checkedId == R.id.rb_messages) {
            tv_ear_pick.setActivated(false);
            tv_album.setActivated(true);
            tv_about.setActivated(false);
        } else if (checkedId == R.id.rb_mine) {
            tv_ear_pick.setActivated(false);
            tv_album.setActivated(false);
            tv_about.setActivated(true);
        }
    }

    /**
     * performClick checks rb_home and so runs onCheckedChanged; it is skipped when home is already
     * current.
     */
    private void switchToHome() {
        if (tabId != R.id.rb_home) {
            rb_home.performClick();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        tabId = checkedId;
        setTvColor(checkedId);
        if (checkedId == R.id.rb_home) {
            if (deviceFragment == null) {
                deviceFragment = new DeviceFragment();
            }
            showFragment(deviceFragment);
            isReadBoardInfo.set(true);
            if (useFullDevice == -10) {
                if (deviceFragment != null) {
                    deviceFragment.setVideoPlayOrPause(true);
                }
            }
        } else if (checkedId == R.id.rb_messages) {
            if (albumFragment40 == null) {
                albumFragment40 = new AlbumFragment40();
                albumFragment40.setHideBottomCallback(new AlbumFragment40.HideBottomCallback() {
                    @Override
                    public void hideBottom(boolean isHide) {
                        binding.setBottomVisible(isHide);
                    }
                });
            } else {
                albumFragment40.refreshData();
            }
            showFragment(albumFragment40);
            if (useFullDevice == -10) {
                if (deviceFragment != null) {
                    deviceFragment.setVideoPlayOrPause(false);
                }
            }
        } else if (checkedId == R.id.rb_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment40();
            }
            showFragment(mineFragment);
            isReadBoardInfo.set(false);
            if (useFullDevice == -10) {
                if (deviceFragment != null) {
                    deviceFragment.setVideoPlayOrPause(false);
                }
            }
            if (!TextUtils.isEmpty(HawkUtil.getToken2())) {
                if (connectInternetUtils != null) {
                    connectInternetUtils.postYaDangList();
                }
                getDoctorReportNum();
            } else {
                login(true);
            }

            if (isHarmonyOsSys) {
                if (connectInternetUtils != null) {
                    connectInternetUtils.checkInternetStatus();
                }
            }
        }
        startVibrator();
    }

    /**
     * Hides the current fragment and adds or shows the target in one transaction.
     * commitAllowingStateLoss avoids the exception a commit after onSaveInstanceState would throw.
     * Choosing the current fragment again does nothing.
     */
    public Fragment showFragment(Fragment fragment) {
        if (currentFragment != null && currentFragment != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.fl_fragment, fragment)
                        .commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
        return currentFragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter center) {
        // Any exception, such as a bad cast of event data, is swallowed so that one malformed
        // event only skips itself.
        try {
            switch (center.getEventCode()) {
                case EventBusConst.CHANGE_LLANGUAGE:
                    recreate();
                    break;
                case EventBusConst.CHANGE_PRODUCT:
                    // Replays the handler's connected (-4) branch for the current device type.
                    // With -10 no branch matches, and since -4 is neither in 0–24 nor -1, no power
                    // event is posted either.
                    sendMyMessage(-4, -4, "", useFullDevice);
                    break;
                case EventBusConst.SWITCH_TAB: {
                    int tabId = (int) center.getData();
                    // Tab numbers: 1 album, 2 home, 3 mine; any other number is ignored.
                    if (tabId == 1) {
                        if (rb_messages != null)
                            rb_messages.setChecked(true);
                    } else if (tabId == 2) {
                        if (rb_home != null)
                            rb_home.setChecked(true);
                    } else if (tabId == 3) {
                        if (rb_mine != null)
                            rb_mine.setChecked(true);
                    }
                    break;
                }
                case EventBusConst.PUSH_EVENT: {
                    int unReadPushNum = (int) center.getData();
                    // A count of 1 or more is stored. Zero or less resets the stored count, the
                    // receiver's counter and the launcher badge, and cancels all of this app's
                    // notifications.
                    if (unReadPushNum >= 1) {
                        mainViewModel.setUnReadPushNum(unReadPushNum);
                    } else {
                        mainViewModel.setUnReadPushNum(0);
                        JPushMyMessageReceiver.setMsgNum(0);
                        AppShortCutUtil.setCount(0, AppApplication.getInstance());
                        NotificationManager manager = (NotificationManager) AppApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.cancelAll();
                    }
                    break;
                }
                // Both cases request a login on the next resume and refresh the doctor counts now.
                case EventBusConst.LOGIN_INFO_REFRESH:
                    loginImmediate = true;
                    getDoctorReportNum();
                    break;
                case EventBusConst.BASE_WEB_FINISH:
                    loginImmediate = true;
                    getDoctorReportNum();
                    break;
                case EventBusConst.PUSH_UPLOAD_EVENT:
                    login(true);
                    break;
                case EventBusConst.CLOSE_ALL_ACTIVITY:
                    finish();
                    break;
                case EventBusConst.SHOW_MESSAGE_FRAGMENT:
                    this.rb_messages.setChecked(true);
                    break;
                case EventBusConst.VIBRATOR_EVENT:
                    startVibrator();
                    break;
                case EventBusConst.WIFI_CHANGED:
                    // For a 260 device, a network change forces the tube connection to fail. The
                    // tube is dropped and the failure counter is set to 9 before connectBbFialed
                    // runs. The handler then resets the UI and stream, and the cached board info
                    // is cleared.
                    if (useFullDevice == 260) {
                        if (connectAndScanEntity != null) {
                            connectAndScanEntity.mBebirdTube = null;
                            connectAndScanEntity.connectBBFailedTimes = 9;
                            LogCook.e(TAG, "WIFI_CHANGED 调用connectBbFialed()");
                            connectAndScanEntity.connectBbFialed();
                        }
                        sendMyMessage(CONNECT_FAILED, CONNECT_FAILED, "", 260);
                        Log.e(TAG, "网络变化了");
                        if (connectAndScanEntity != null) {
                            connectAndScanEntity.clearBbInfo();
                        }
                    }
                    break;
                case EventBusConst.CLOSE_CONFIG_INTERNET:
                    if (useFullDevice == 260) {
                        if (connectAndScanEntity != null) {
                            connectAndScanEntity.connectBBFailedTimes = 3;
                        }
                    }
                    break;
                case EventBusConst.TO_FIGURE_MAIN_ACTIVITY:
                    if (mainViewModel != null) {
                        if (((int) mainViewModel.getFirstDevice().getValue()) > 0) {
                            mainViewModel.setFistDeviceNum(0);
                        }
                    }
                    break;
                case EventBusConst.EVENT_FIRMWARE_UPDATE_SUCCESS:
                    if (mainViewModel != null) {
                        // Firmware download stage 1 moves to 2, both in storage and in the view
                        // model; other stages are left alone.
                        if (HawkUtil.getLocalFirmwareDownloadTime() == 1) {
                            HawkUtil.setLocalFirmwareDownloadTime(2);
                            if (mainViewModel != null) {
                                mainViewModel.setHaveDownloadFirmware(2);
                            }
                        }
                    }
                    break;
                case EventBusConst.AUTO_CONNECT_INIT:
                    initServiceAndP2p();

                    break;
                case EventBusConst.AUTO_CONNECT_DISCOVERY:
                    // Mode 1 scans the local network and mode 2 starts discovery through the
                    // Bluetooth path; null data is skipped.
                    if (center.getData() != null) {
                        int scanLocalNet = (int) center.getData();
                        if (scanLocalNet == 1) {
                            discoveryDevices(true);
                        } else if (scanLocalNet == 2) {
                            discoveryDevicesByBlutoothEvent();
                        }

                    }
                    break;
                case EventBusConst.AUTO_CONNECT_BY_WIFIBEAN_WIFI: {
                    Object object = center.getData();
                    WifiBean wifiBean = (WifiBean) object;
                    connectByWifi(wifiBean);
                    break;
                }
                case EventBusConst.AUTOCONNECT_CANCEL_CONNECT: {
                    int what = (int) center.getData();
                    if (wifiConnectTool != null) {
                        wifiConnectTool.cancelConnecttingNetwork(what);
                    }
                    break;
                }
                case EventBusConst.AUTOCONNECT_START_GET_CONFIGERED_NETWORK:
                    // Saved networks are read only while refreshWithPermissionTime is at most 1.
                    if (refreshWithPermissionTime <= 1) {
                        getSavedConfigs(false);
                    }
                    break;
                case EventBusConst.ACTIVITY_ON_TO_FRANT:
                    LogCook.e(TAG, "来到前台：");
                    // Back to front with a 260 device. Unless a stream restart is already queued,
                    // a delayed-lens device is reported failed so it reconnects. The connection
                    // task then resumes, and if that fails an open work screen is closed.
                    if (useFullDevice == 260) {
                        if (!needReInitStream40AndStart) {
                            if (connectAndScanEntity.isDelayCloseLens) {
                                sendMyMessage(CONNECT_FAILED, CONNECT_FAILED, "", 260);
                            }
                        }
                        if (connectAndScanEntity != null){
                            boolean success = connectAndScanEntity.setReFront();
                            if (!success) {
                                if (AppManager.getInstance().containActivity(WorkActivity40.class)) {
                                    LogCook.e(TAG, "重启连接任务失败，退出采耳页");
                                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.COLSE_WORK_ACTIVITY));
                                }
                            }
                        }
                    }
                    break;
                case EventBusConst.ACTIVITY_ON_TO_BACKGROUND:
                    Log.e(TAG, "来到后台");
                    // To background with a 260 device. An open work screen with delayed lens close
                    // queues a restart. A held stream is stopped and a pending countdown finishes
                    // at once; either one queues a stop for after reconnect.
                    if (useFullDevice == 260) {
                        if (AppManager.getInstance().containActivity(WorkActivity40.class)) {
                            if (connectAndScanEntity.isDelayCloseLens) {
                                needReInitStream40AndStart = true;
                            }
                        }
                        if (streamSelfLiu40 != null) {
                            streamSelfLiu40.stopStream();
                            streamSelfLiu40 = null;
                            needReinitAndStop = true;
                            Log.e(TAG, "退到后台调用stopStream()");
                        }
                        if (countDownTimer != null) {
                            needReinitAndStop = true;
                            countDownTimer.onFinish();
                        }
                        LogCook.e(TAG, "needReinitAndStop:" + needReinitAndStop + ",needReInitStream40:" + needReInitStream40AndStart);
                    }
                    break;
                case EventBusConst.CHECK_INTERNET:
                    if (connectInternetUtils != null) {
                        connectInternetUtils.checkInternetStatus();
                    }
                    break;
                case EventBusConst.FIGURE_DOCTOR_TO_WORK_AC:
                    if (!AppManager.getInstance().containActivity(WorkFigureActivity.class)) {
                        toWorkFigureActivity();
                    }
                    break;
                case EventBusConst.SKIN_SWITCH:
                    changeBar();
                    break;
                case EventBusConst.CHANGE_TAB_MAIN:
                    switchToHome();
                    break;
                case EventBusConst.LOCAL_CHANGED: {
                    // A locale change restarts the app: the work screen closes, SplashActivity
                    // starts in a cleared task, and the process is killed.
                    if (AppManager.getInstance().containActivity(WorkActivity40.class)) {
                        AppManager.getInstance().finishActivity(WorkActivity40.class);
                    }
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
                    System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 263) {
        } else if (resultCode == BaseConfig.WORK_RESULT_CODE) {
            try {
                if (streamSelfLiu40 != null) {
                    boolean cameraWorking = data.getBooleanExtra("cameraStatus", true);
                    if (connectAndScanEntity != null && connectAndScanEntity.mBebirdTube != null) {
                        connectAndScanEntity.mBebirdTube.TriggerLed((byte) 0, (byte) 0);
                    }
                    if (cameraWorking) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        if (countDownTimer == null) {
                            countDownTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    LogCook.e(TAG, "销毁sdk倒计时剩余：" + millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                    if (useFullDevice == 260) {
                                        if (streamSelfLiu40 != null) {
                                            streamSelfLiu40.stopStream();
                                            LogCook.e(TAG, "销毁sdk倒计时onFinish：stopStream");
                                        }
                                    }
                                    streamSelfLiu40 = null;
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                }
                            };
                            countDownTimer.start();
                        }
                    } else {
                        if (countDownTimer != null) {
                            countDownTimer.onFinish();
                        } else {
                            if (streamSelfLiu40 != null) {
                                streamSelfLiu40.stopStream();
                                streamSelfLiu40 = null;
                                if (Httpbuild2.isLogCook) {
                                    LogCook.e(TAG, "镜头启动失败，销毁StreamSelfLiu40对象");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        } else if (resultCode == BaseConfig.CHANGE_PRODUCT_ACTIVITY_CODE) {
            // Back from product selection: the picture refreshes, the marker clears, and a work
            // launch queued by the first-connect routing runs now.
            if (deviceFragment != null) {
                deviceFragment.refreshConnectedPic();
            }
            haveGoToChangeProduct = false;
            if (needGoToWorkNow) {
                needGoToWorkNow = false;
                toWorkActivity();
            }
        } else if (resultCode == 293) {

        } else if (resultCode == BaseConfig.FIGURE_MAIN_ACTIVITY_CODE) {
            getDoctorReportNum();
        } else if (resultCode == BaseConfig.BIG_VIDEOS_ACTIVITY_CODE || resultCode == BaseConfig.BIGPICTURE_ACTIVITY_CODE || resultCode == BaseConfig.GROUP_PHOTO_VIDEO_EX_SHOW_ACTIVITY_CODE || resultCode == BaseConfig.PHOTO_MAKE_GROUP_ACTIVITY_CODE) {
            // Media viewers report deletions through the "delete" extra so the album refreshes.
            boolean refresh_for_delete = data.getBooleanExtra("delete", false);
            if (refresh_for_delete) {
                albumFragment40.refreshData();
            }
        } else if (resultCode == BaseConfig.AUTOCONNECT_ACTIVITY_RESULT_CODE) {

            // After the auto-connect screen returns, the scan entity receives
            // setAvoidScanBbTime(1).
            if (connectAndScanEntity != null) {
                connectAndScanEntity.setAvoidScanBbTime(1);
            }
        }
    }

    public void setUnReadMsgNum(int num) {
        // The badge shows for positive counts and hides for zero or negative ones.
        if (num > 0) {
            tv_service_msgn.setText(String.valueOf(num));
            tv_service_msgn.setVisibility(View.VISIBLE);
        } else {
            tv_service_msgn.setVisibility(View.GONE);
        }
    }

    /**
     * The DoctorImpl is created even without a token, but no fetch runs until a token exists. The
     * callback writes three counts into the existing UnReadBean and sets it again. That fires the
     * initActivity observer, which updates the badge from getAllUnReadNum. Without a bean nothing
     * changes.
     */
    private void getDoctorReportNum() {
        if (doctorImple == null) {
            doctorImple = new DoctorImpl();
        }
        if (TextUtils.isEmpty(HawkUtil.getToken2())) {
            return;
        }
        doctorImple.getUnReadMsg(activity, new DoctorImpl.DoctorNumInterface() {
            @Override
            public void doctorNumCallback(int unReadServiceNum, int unReadDoctorNum, int unReadEarEstimateNum) {
                try {
                    UnReadBean unReadBean = mainViewModel.getUnReadBean().getValue();
                    if (unReadBean != null) {
                        unReadBean.setUnReadServiceNumInt(unReadServiceNum);
                        unReadBean.setUnReadDoctorNumInt(unReadDoctorNum);
                        unReadBean.setUnReadEarEstimateNumInt(unReadEarEstimateNum);
                        mainViewModel.getUnReadBean().setValue(unReadBean);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides the notification grant. The loop below checks every result
        // and logs each denied permission for which no rationale would be shown.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case REQUEST_CODE_POST_NOTIFICATIONS:
                if (granted) {
                    LogCook.e("Permission", "用户已授权通知权限");
                    // 权限被授予，可以发送通知
                    if (pushImpl != null) {
                        pushImpl.uploadUserInfo();
                    }
                }
                break;
            default:
                break;
        }
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                boolean showRequestPermission =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!showRequestPermission) {
                    Log.e(TAG, "Rationale:" + permissions[i]);
                }
            }
        }

        // For request 1001, any denial opens the app settings page.
        if (requestCode == 1001) {
            if (!isAllGranted) {
                toSysteSettings();
            }
        }
    }

    /**
     * Opens the system app-details page for this package with request code 320.
     */
    protected void toSysteSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 320);
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    public boolean isGetPower() {
        return true;
    }

}
