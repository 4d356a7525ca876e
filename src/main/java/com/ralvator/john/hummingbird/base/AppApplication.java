/*
 * Serves as the process-wide Application. It sets up shared libraries at start-up, tracks whether
 * the app is in the foreground, and exposes itself through getInstance. onCreate first stores the
 * instance, then initialises HTTP, routing, Hawk storage, language, the database, toasts and
 * images. After that it starts the consent-gated SDKs, file logging, a background thread for
 * RxJava and the video player, and the skin. SDKs that need user consent start only once
 * HawkUtil.getAgreenPolicy() is true. Push, one-tap login and crash reporting also need the
 * Chinese language resource. Two foreground trackers run side by side. One is a counter of started
 * activities that notifies appFrantChangeInterface. The other is a ProcessLifecycleOwner observer
 * that posts EventBus events.
 */
package com.ralvator.john.hummingbird.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.tornelio.libbb.AppFrantChangeInterface;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.ralvator.john.hummingbird.BuildConfig;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.FloatWindowManager;
import com.ralvator.library.utils.GlideUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LanguageUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.RomUtils;
import com.ralvator.library.utils.RxJavalUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.utils.WifiUtil;
import com.orhanobut.hawk.Hawk;
import com.melvirex.pushinland.PushInlandSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnonia.devicelibrary.utils.MyBoardUtils;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AppApplication extends MultiDexApplication implements LifecycleObserver {

    public static final int BB = 260;

    public static final int ML = 258;

    /**
     * Read once when the class loads, from a JVM system property. If the property is unset, it
     * falls back to a fixed default. The field is public and static, so any code can reassign it
     * later.
     */
    public static String gDeviceIpAddress = System.getProperty("hummingbird.device.host", "192.168.10.123");

    private static AppApplication mInstance;
    private static final String TAG = AppApplication.class.getSimpleName();

    /**
     * Set through setAppFrantChangeInterface and told about each foreground or background switch
     * found by the activity counter. While it is null, no one is notified.
     */
    private AppFrantChangeInterface appFrantChangeInterface;

    //微信平台appid
    public String appid = "YOUR_WECHAT_APP_ID";

    public IWXAPI iwxapi;

    public static final int UN_CONNECT = -10;

    //region 应用相关信息统计
    private Date appStartDate = null;
    private Date appEndDate = null;
    private int appUseTime = 0;

    private String um_key = "YOUR_UMENG_APP_KEY";
    private String um_cahnnel = "android";


    //endregion

    private int activityReferences = 0;
    public boolean isAppFront = false;

    /**
     * Starts as true and is updated only by the ProcessLifecycleOwner observer, independently of
     * isAppFront.
     */
    public boolean isAppFrontByAndroidx = true;

    public int currentMode = GenerateWorkData.MODE40_STANDARD;

    /**
     * Holds the most recently resumed activity. It is cleared only when that same activity is
     * destroyed.
     */
    public Activity topActivity = null;

    public static final boolean setStation = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be stored first, because initPushSdk reads mInstance and getInstance()
        // later in this method.
        mInstance = this;
        Httpbuild2.initHttpBuild(this);
        try {// ARouter finds its route tables by scanning the APK's dex files, which a JVM lacks: register them as the arouter-register plugin does
            java.lang.reflect.Method register = com.alibaba.android.arouter.core.LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
        } catch (Exception e) {
        }
        // This runs even if the reflective registration above failed, because that exception is
        // swallowed.
        ARouter.init(this);


        // Hawk must be built before any HawkUtil read, including the language lookup just below
        // and every consent check in the init methods that follow.
        Hawk.init(this).build();
        // A language chosen on the language screen holds from the start; none leaves the system's.
        if (!TextUtils.isEmpty(HawkUtil.getCurrentSelectLanguage())) {
            LanguageUtil.applyLanguage(this, HawkUtil.getCurrentSelectLanguage());
        }
        LitePal.initialize(this);
        // Opening the database here creates it during start-up rather than on the first query.
        LitePal.getDatabase();
        ToastUtils.init(this);

        GlideUtil.init(this);

        // With consent, this also calls registerWX, so WeChat registration happens twice in
        // onCreate. The call at the later step leaves its IWXAPI in iwxapi.
        initAndroidOAID();


        initPushSdk();

        initCrashReport();

        registerWX();

        try {
            // If external storage is unavailable, getExternalFilesDir returns null. The resulting
            // exception skips the whole block, and LogCook is not initialised.
            String path = this.getExternalFilesDir("log").getAbsolutePath();

            String filePath = getExternalFilesDir("log").getAbsolutePath() + "/test.txt";
            File file = new File(filePath);
            if (file.exists()) {
                double fileLeng = file.length();
                // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A larger log is deleted and
                // recreated empty before LogCook opens it, so the log restarts instead of growing
                // without bound.
                if (fileLeng > 20 * 1024 * 1024) {
                    file.delete();
                    file.createNewFile();
                }
            }

            LogCook.getInstance()
                    .setLogPath(path)
                    .setLogName("test.txt")
                    .isOpen(true)
                    .isSave(true).initialize();
        } catch (Exception e) {
        }

        initAdpd();

        // This thread runs alongside the rest of onCreate. The RxJava handler and the video player
        // factory are therefore not guaranteed to be in place when onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A global handler for errors that RxJava cannot deliver: such errors are
                    // written to the log instead of reaching the default handler.
                    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            Log.e(TAG, String.valueOf(throwable.getMessage()));
                        }
                    });
                    RxJavalUtil.setErrorNotImplementedHandler();

                    VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                            .setPlayerFactory(IjkPlayerFactory.create())
                            .build());
                } catch (Exception e) {

                }
            }
        }).start();

        try {
            // A stored value of 1 selects the base skin, and any other value selects UltraX. If
            // the skin switch throws, the exception is swallowed.
            if (HawkUtil.getIsBaseStyle() == 1) {
                SkinManager.getInstance().switchToBase();
            } else {
                SkinManager.getInstance().switchToUltraX();
            }
        } catch (Exception e) {

        }

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // For every activity created, an environment indicator window is added, but only
                // while the HTTP layer's serviceEnvironment equals 3.
                if (Httpbuild2.serviceEnvironment == 3) {
                    FloatWindowManager.addEnvironmentIndicator(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // For example, A starts (count 1, foreground, notify), then B starts (count 2, no
                // notify because isAppFront is already true). A stops (count 1), then B stops
                // (count 0, background, notify).
                activityReferences++;
                if (activityReferences > 0) {
                    Log.e(TAG, "应用进入前台");

                    if (!isAppFront) {
                        isAppFront = true;
                        if (appFrantChangeInterface != null) {
                            appFrantChangeInterface.isAppFrantChangs(isAppFront);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityReferences--;
                if (activityReferences == 0) {
                    Log.d(TAG, "应用进入后台");
                    isAppFront = false;
                    if (appFrantChangeInterface != null) {
                        appFrantChangeInterface.isAppFrantChangs(isAppFront);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The identity check stops an older activity's destroy from wiping a newer
                // activity that has already resumed.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });

        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                        // ProcessLifecycleOwner reports start and stop for the whole process.
                        // These broadcasts go to EventBus subscribers, not to
                        // appFrantChangeInterface. All other lifecycle events are ignored.
                        if (event == Lifecycle.Event.ON_STOP) {
                            LogCook.e(TAG, "生命周期退到后台");
                            isAppFrontByAndroidx = false;
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.ACTIVITY_ON_TO_BACKGROUND));
                        } else if (event == Lifecycle.Event.ON_START) {
                            LogCook.e(TAG, "生命周期进入前台");
                            isAppFrontByAndroidx = true;
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.ACTIVITY_ON_TO_FRANT));
                        }
                    }
                }
        );

    }

    public void initAndroidOAID() {
        //这个东西得放在隐私协议后面
        try {
            // The device identifier, WeChat and Facebook start only after the privacy policy has
            // been accepted. Call this again once consent is given to start them.
            if (HawkUtil.getAgreenPolicy()) {
                DeviceIdentifier.register(this);

                registerWX();

                initFaceBookLogin();
            }
        } catch (Exception e) {

        }
    }

    private void initFaceBookLogin() {
        // Facebook debug logging is switched on, and the SDK is initialised before activateApp
        // logs the app activation.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    public void initPushSdk() {
        try {
            // The outer check requires consent and the Chinese language resource. The push SDK
            // additionally needs notifications to be enabled.
            if (HawkUtil.getAgreenPolicy() && getIsInChina()) {
                try {
                    if (getIsInChina()) {
                        if (PermissionUtil2.isNotificationEnabled(mInstance) && getInstance().getIsInChina()) {
                            PushInlandSdk pushInlandSdk = new PushInlandSdk();
                            pushInlandSdk.initSdk(mInstance, true);
                        }
                    }
                    JVerificationInterface.setDebugMode(true);
                    // 5000 is passed as the init timeout. The result code and message only reach
                    // the log.
                    JVerificationInterface.init(this, 5000, new RequestCallback<String>() {
                        @Override
                        public void onResult(int resultCode, String result) {
                            Log.e(TAG, "一键登录：" + resultCode + ",s:" + result);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        } catch (Exception e) {
        }
    }

    public void onKillProcess() {
        try {

            if (HawkUtil.getAgreenPolicy()) {

            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化应用异常上报
     */
    public void initCrashReport() {
        try {
            // Crash reporting needs consent and the Chinese language resource, and it is skipped
            // on OPPO ROMs.
            if (HawkUtil.getAgreenPolicy() && getIsInChina() && !RomUtils.isOppo()) {
                Context context = getApplicationContext();
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                try {
                    // If reading the MAC-based device ID throws, the inner catch lets Bugly start
                    // with whatever part of the strategy was already set.
                    strategy.setDeviceID(WifiUtil.getMacAndroid(getApplicationContext()));
                    strategy.setDeviceModel(Build.MODEL);

                    strategy.setEnableRecordAnrMainStack(false);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                // 初始化Bugly
                String appId = "YOUR_BUGLY_APP_ID";

                // DEBUG is the constant false, so Bugly is initialised in non-debug mode.
                CrashReport.initCrashReport(context, appId, DEBUG, strategy);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //注册微信
    public void registerWX() {
        // Without consent, iwxapi stays null (or keeps its earlier value), so callers must check
        // it before use.
        if (HawkUtil.getAgreenPolicy()) {
            iwxapi = WXAPIFactory.createWXAPI(this, appid);
            iwxapi.registerApp(appid);
        }
    }

    public static final boolean DEBUG = false;

    public static AppApplication getInstance() {
        return mInstance;
    }

    /**
     * Holds -1 until a positive height is measured, after which the measured value is cached.
     */
    public int statusBarHeight = -1;

    /**
     * Returns the cached height if it is positive. Otherwise it looks up the system dimen
     * status_bar_height and caches the result. If that fails, it returns 25dp converted to pixels;
     * this fallback is not cached, so later calls try the lookup again.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight > 0) return statusBarHeight;

        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {

        }
        if (statusBarHeight > 0) return statusBarHeight;
        return StringUtil.dp2px(25.0F);
    }


    /**
     * Every product the app knows, as the product pickers list them.
     */
    public List<JSONObject> initData() {
        return MyBoardUtils.initData(false);
    }

    /**
     * Returns exactly the same value as getIsInChina.
     */
    public boolean getIsChinesLanguage() {
        return getIsInChina();
    }

    public boolean getIsInChina() {
        // True only when the language string resolved for the active locale is "zh-rcn". It
        // therefore follows the locale set through LanguageUtil, not the device's region.
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The China store build (flavor "inland") updates itself; the others go through the app store.
     */
    public boolean getIsInlandPackage() {
        return "inland".equals(BuildConfig.FLAVOR);
    }

    /**
     * Picture of the old home tab with a device connected: the current product's picture.
     */
    public int getHomeCurrentPc() {
        JSONObject product = HawkUtil.getCurrentProduct();
        // A missing or zero picture_d falls back to the generic home_connected image. For example,
        // a product whose picture_d is 0 shows home_connected.
        return product != null && product.getIntValue("picture_d") > 0 ? product.getIntValue("picture_d") : R.drawable.home_connected;
    }

    public int getHomeUnCurrentPc() {
        return R.drawable.home_connect_no;
    }

    public int getHomeConnectTextColor() {
        return getResources().getColor(R.color.black);
    }


    @Override
    public void onTerminate() {
        // The refresh event is posted before super.onTerminate, and ARouter is destroyed
        // afterwards. Android calls onTerminate only in emulated processes, not on real devices.
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
        super.onTerminate();
        ARouter.getInstance().destroy();
    }

    public void initAdpd() {
        if (HawkUtil.getAgreenPolicy()) {

        }
    }

    public void setAppFrantChangeInterface(AppFrantChangeInterface appFrantChangeInterface) {
        this.appFrantChangeInterface = appFrantChangeInterface;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
    }

}
