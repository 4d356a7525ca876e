/*
 * Loads and shows a splash ad for one ad unit, choosing among Tencent, Kuaishou and ByteDance
 * sources from the server config. A load call resets per-load state, arms a timeout, decides
 * whether this device is a primary or secondary source, and refuses requests less than five
 * seconds apart. setupAndLoad then builds the container, and once the SDK is initialised startLoad
 * picks a source by a stored rotating index and requests it. Failures fall back through
 * pendingSources while attemptCount is below 2, and the boolean flags shared with the ByteDance
 * listener classes gate each step.
 */
package com.renrotor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.renrotor.sdk.dto.AdInfo;
import com.renrotor.sdk.dto.AdItem;
import com.renrotor.sdk.dto.ButtonVO;
import com.renrotor.sdk.dto.SourceVO;
import com.renrotor.sdk.dto.UnadError;
import com.renrotor.sdk.listener.UNADDownloadConfirmCallBack;
import com.renrotor.sdk.listener.UNADDownloadConfirmListener;
import com.renrotor.sdk.utils.IdGenerator;
import com.renrotor.sdk.utils.PrefsHelper;

import java.util.ArrayList;

/**
 * 开屏广告
 */
public class UNADSplashAdLoader {

    Activity activity;

    /**
     * 广告id
     */
    String adUnitId;

    UNADSplashADListener adListener;

    private SplashAD tencentSplashAd;

    /**
     * Holds the view of a rendered ByteDance ad, set by CsjSplashLoadListener. showAD adds it to
     * adContainer when the ad was only fetched.
     */
    View splashView;

    private UNADDownloadConfirmListener downloadConfirmListener;

    TTAdNative ttAdNative;

    AdSlot adSlot = null;

    private View skipView;

    private ImageView logoView;

    /**
     * This is the inner container of the inflated splash layout. setupAndLoad creates it once,
     * later loads reuse it, and every source draws into it.
     */
    ViewGroup adContainer;

    /**
     * The app's view group passed to the constructor; setupAndLoad adds the inflated layout to it.
     */
    private ViewGroup parentContainer;

    /**
     * Raised to 4800 when below 3000, by the constructor and again by postAdLoad: 2000 becomes
     * 4800, while 3500 is kept.
     */
    int timeoutMillis = 0;

    private boolean fullScreen = false;

    private int logoResId;

    private int holderResId;

    /**
     * 服务端下发的广告配置信息
     */
    private AdItem currentAdItem;

    private long loadStartTime = 0;

    private SourceVO currentSource;

    /**
     * Becomes true once a source delivers a showable ad; showAD requires it.
     */
    boolean adValid = false;

    /**
     * True while a load is in flight. Load calls do nothing while it is set, and failures,
     * reportFailure and dismissal clear it.
     */
    boolean loading = false;

    boolean adShowing = false;

    /**
     * Keeps the fetch-only choice when the SDK is not yet initialised, so initPollTask can pass it
     * on to startLoad.
     */
    private boolean showOnLoad = false;

    boolean clicked;

    boolean clickHandled;

    /**
     * checkPrimarySource sets this at each load. When it is false, clicks are not forwarded to the
     * app and stats go through the secondary report methods.
     */
    boolean primarySource = true;

    /**
     * Falling back to another source happens only while this is below 2; the timeout sets it to 2.
     */
    int attemptCount = 0;

    /**
     * Set once a fallback has happened and passed to reportRequest for ByteDance and Tencent
     * requests; each load call clears it.
     */
    boolean sourceSwitched = false;

    /**
     * Holds the fallback sources still to try. startLoad builds it with
     * AdSourceSelector.buildFallbackList, and switchToNextSource consumes it from the front.
     */
    ArrayList<SourceVO> pendingSources = new ArrayList<>();

    private Handler timeoutHandler = new Handler();

    /**
     * Each load call posts this task. It reports a timeout only if no source has loaded and no
     * error has been reported in this load.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // 拉取超时，跳过剩余重试，直接报错
            attemptCount = 2;
            // attemptCount was just set to 2, so any failure callback arriving later reports its
            // error instead of trying another source.
            if (!errorReported && !adLoaded) {
                reportFailure("unadsdk", "-1", "unad time out");
            }
        }
    };

    /**
     * Seeded from stored prefs and rewritten by appendReport. It is the text sent with the
     * load-error stats.
     */
    String reportInfo;

    /**
     * 快手的广告布局
     */
    private View ksSplashView = null;

    /**
     * recordAdEvent returns immediately unless this is true.
     */
    private boolean reportPending = false;

    /**
     * startLoad takes this from the ad item's openLogs setting. While it is false, no StatReporter
     * call is made.
     */
    boolean logEnabled = true;

    private UNADSplashAdLoader() {
    }

    public boolean isAdValid() {
        return adValid;
    }

    /**
     * Lets reportError notify the app at most once per load and suppresses onADReceive after an
     * error. Each load call clears it.
     */
    boolean errorReported = false;
    /**
     * 拉取并展示广告，广告展示会自动填充您的容器
     */
    @Deprecated
    public void load() {
        sourceSwitched = false;
        adLoaded = false;
        errorReported = false;
        attemptCount = 0;
        // Re-arming drops any timer left from an earlier load. Unlike loadAD and loadAndShow, this
        // method adds no 200 ms margin.
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, timeoutMillis);
        pendingSources.clear();
        ksSplashView = null;
        checkPrimarySource();
        try {
            // The five-second check applies only when no load is running. While one is running,
            // this check and the !loading block below are both skipped, so the call starts
            // nothing.
            if (!sourceSwitched && isRequestTooFrequent()){
                if (!loading){
                    adValid = false;
                    adShowing = false;
                    loading = false;
                    recordLoadTime();
                    reportFailure("unadsdk", "-1", "Display ad too frequently");
                    return;
                }
            }
            if (!loading){
                showOnLoad = false;
                setupAndLoad(false);
                // If setupAndLoad already reported an error synchronously, loading stays false so
                // the next call can try again.
                loading = !errorReported;
            }
        }catch (Exception e){
            reportFailure("unadsdk", "-1", "ad exception" +e.getMessage());
        }
    }

    /**
     * 只拉取广告，之后调用 showAD 展示
     */
    public void loadAD(){
        // Runs the same steps as load with a 200 ms longer timeout. setupAndLoad(true) makes the
        // chosen source only fetch, so showAD must be called to display the ad.
        errorReported = false;
        adLoaded = false;
        attemptCount = 0;
        sourceSwitched = false;
        timeoutHandler.removeCallbacks(timeoutTask);
        // With the default 4800 ms timeout, the timer fires after 5000 ms.
        timeoutHandler.postDelayed(timeoutTask, timeoutMillis +200);
        pendingSources.clear();
        ksSplashView = null;
        checkPrimarySource();
        try {
            if (!sourceSwitched && isRequestTooFrequent()) {
                if (!loading){
                    adValid = false;
                    adShowing = false;
                    loading = false;
                    recordLoadTime();
                    reportFailure("unadsdk", "-1", "Display ad too frequently");
                    return;
                }
            }
            if (!loading){
                // Recorded in case the SDK is not initialised yet and initPollTask has to start
                // the load later.
                showOnLoad = true;
                setupAndLoad(true);
                loading = !errorReported;
            }
        }catch (Exception e){
            reportFailure("unadsdk", "-1", "ad exception" +e.getMessage());
        }
    }

    /**
     * 拉取并展示广告
     */
    public void loadAndShow(){
        // Runs the same steps as loadAD, except that setupAndLoad(false) fetches and shows the ad
        // at once.
        errorReported = false;
        sourceSwitched = false;
        adLoaded = false;
        attemptCount = 0;
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, timeoutMillis +200);
        pendingSources.clear();
        ksSplashView = null;
        checkPrimarySource();
        try {
            if (!sourceSwitched && isRequestTooFrequent()) {
                if (!loading){
                    adValid = false;
                    adShowing = false;
                    loading = false;
                    recordLoadTime();
                    reportFailure("unadsdk", "-1", "Display ad too frequently");
                    return;
                }
            }
            if (!loading){
                showOnLoad = false;
                setupAndLoad(false);
                loading = !errorReported;
            }
        }catch (Exception e){
            reportFailure("unadsdk", "-1", "ad exception" +e.getMessage());
        }
    }


    /**
     * 设置下载二次确认对话框
     */
    public void setDownloadConfirmListener(UNADDownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * 展示已拉取的广告
     */
    public void showAD() {
        try{
            // Does nothing unless an ad was fetched, a container exists and the ad is not already
            // on screen.
            if (adContainer != null && adValid && !adShowing) {
                // Each branch tries its own source's object first, then the other's. For a
                // Kuaishou source neither branch runs, because showKuaishouAd has already put its
                // view in the container, so only adShowing is set. A null currentSource throws and
                // is reported through the catch.
                if (UNAD.TENCENT.equals(currentSource.getSource())) {
                    if (tencentSplashAd != null) {
                        if (fullScreen) {
                            tencentSplashAd.showFullScreenAd(adContainer);
                        } else {
                            tencentSplashAd.showAd(adContainer);
                        }
                    } else if (splashView != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(splashView);
                    } else if (ksSplashView == null) {
                        UnadError error = new UnadError("-1", "show error1");
                        reportError("unadsdk", error);
                    }
                } else if (UNAD.BYTEDANCE.equals(currentSource.getSource())) {
                    if (splashView != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(splashView);
                    } else {
                        if (tencentSplashAd != null) {
                            if (fullScreen) {
                                tencentSplashAd.showFullScreenAd(adContainer);
                            } else {
                                tencentSplashAd.showAd(adContainer);
                            }
                        } else if (ksSplashView == null) {
                            UnadError error = new UnadError("-1", "show error2");
                            reportError("unadsdk", error);
                        }
                    }
                }
                adShowing = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            // An exception becomes an ordinary failure, so the app receives onADError.
            reportFailure("unadsdk", "-1", "Exception "+ e.getMessage());
            return;
        }
    }

    public void destroy() {
    }

    /**
     * Callbacks the app receives. onADReceive gets -1 on the ByteDance and Kuaishou paths and the
     * SDK's own timestamp on the Tencent path.
     */
    public interface UNADSplashADListener {
        /**
         * 广告加载成功时调用
         *
         * @param expireTimestamp 广告过期时间戳
         */
        void onADReceive(long expireTimestamp);

        /**
         * 广告展现时调用
         */
        void onADPresent();

        /**
         * 广告错误时的回调函数
         *
         * @param error 错误信息
         */
        void onADError(UnadError error);

        /**
         * 广告关闭或者跳过时调用
         */
        void onADDismissed();

        /**
         * 点击时调用
         */
        void onADClicked();

        /**
         * 倒计时回调，返回广告倒计时 ms
         *
         * @param millisUntilFinished 广告倒计时，表示广告剩余多少 ms 关闭
         */
        void onADTick(long millisUntilFinished);
    }

    /**
     * Drops the source just tried from pendingSources by matching the index startLoad assigned,
     * then requests the first source that remains. Example: pending indexes are [1, 2] and index 0
     * failed. Nothing is removed, source 1 is requested, and [2] is left. If the list ends up
     * empty, nothing further is requested.
     */
    final void switchToNextSource(boolean autoShow) {
        sourceSwitched = true;
        // 当前广告源已请求过，在列表中删除
        for (int i = pendingSources.size() - 1; i >= 0; i--) {
            if (currentSource.getIndex() == pendingSources.get(i).getIndex()) {
                pendingSources.remove(i);
                break;
            }
        }

        if (pendingSources.size() > 0) {
            currentSource = pendingSources.get(0);
            pendingSources.remove(0);
            requestCurrentSource(autoShow);
        }
    }

    /**
     * Dispatches on the source name. An unrecognised name is handled like a failed load, falling
     * back while attemptCount is below 2 and sources remain.
     */
    private void requestCurrentSource(boolean autoShow) {
        if (UNAD.DEBUGLOG) {
            Log.i("unadsdk", "wait...");
        }
        if (UNAD.TENCENT.equals(currentSource.getSource())) {
            loadTencentAd(currentSource.getId(), autoShow);
        } else if (UNAD.KUAISHOU.equals(currentSource.getSource())) {
            try {
                // A Kuaishou id that is not a number is requested as 0.
                loadKuaishouAd(Long.parseLong(currentSource.getId()), autoShow);
            }catch (NumberFormatException e){
                loadKuaishouAd(0, autoShow);
            }

        } else if (UNAD.BYTEDANCE.equals(currentSource.getSource())) {
            postAdLoad(currentSource.getId(), autoShow);
        } else {
            adValid = false;
            adShowing = false;
            loading = false;
            if (attemptCount < 2 && pendingSources.size() != 0) {
                switchToNextSource(autoShow);
            } else {
                UnadError error = new UnadError("-1", "unad ad error");
                reportError("unadsdk", error);
            }
        }
    }

    /**
     * Marks this load as secondary when the last character of UNAD.serviceId appears in the
     * config's comma-separated chose list. For example, a serviceId ending in 3 with chose "1,3"
     * gives false. A blank id, missing config, blank list or any exception leaves it true.
     */
    private void checkPrimarySource() {
        primarySource = true;
        try {
            String serviceId = UNAD.serviceId;
            if (isBlank(serviceId)){
                return;
            }
            AdInfo info = AdInfoHolder.adInfo;
            if (info == null){
                return;
            }
            if (isBlank(info.getChose())){
                return;
            }
            String[] chose = info.getChose().split(",");
            //获取最后一个字符
            serviceId = serviceId.substring(serviceId.length() - 1, serviceId.length());
            for (String c : chose) {
                if (serviceId.equals(c)) {
                    primarySource = false;
                    return;
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Only the first error of a load reaches the app, but every call still rewrites reportInfo and
     * sends a load-error stat.
     */
    void reportError(String source, UnadError error) {
        if (!errorReported && adListener != null) {
            adListener.onADError(error);
        }
        errorReported = true;
        appendReport(source, error.getCode() + "", error.getMessage());
        if (logEnabled) {
            StatReporter.getInstance().reportLoadError(activity, adUnitId, reportInfo,"1");
        }
    }



    /**
     * Runs once the SDK is initialised. The shared config must have ad units and status "0",
     * otherwise A002 is reported.
     */
    private void startLoad(boolean autoShow) {
        // The ByteDance loader is created lazily and only after a successful init. If it is still
        // null, SplashLoadTask reports the error.
        if (ttAdNative == null) {
            if (UNAD.isInitSuccess()) {
                ttAdNative = UNAD.getTTAdManager().createAdNative(activity);
            }
        }

        AdInfo commonConfig = AdInfoHolder.adInfo;
        if (commonConfig.getAdUnits() != null
                && commonConfig.getAdUnits().size() > 0
                && "0".equals(commonConfig.getStatus())
        ) {

            // The loop has no break, so if several Splash items match this ad unit, the last one
            // is used. A003 is reported when none matches.
            for (AdItem au : commonConfig.getAdUnits()) {
                if ("Splash".equals(au.getType()) && adUnitId.equals(au.getAdUnitId())) {
                    currentAdItem = au;
                }
            }

            if (currentAdItem == null) {
                UnadError error = new UnadError("A003",
                        activity.getString(R.string.A003));
                reportError("unadsdk", error);
                return;
            }

            if (!currentAdItem.isEnable()) {
                reportError("unadsdk",
                        new UnadError("A004", activity.getString(R.string.A004)));
                return;
            }
            applyButtonStyle(skipView);

            if (commonConfig.getShowLogo() != null) {
                commonConfig.getShowLogo();
            }


            //广告源 局部优先级

            if (currentAdItem.getAdSource() == null || currentAdItem.getAdSource().isEmpty()) {
                reportError("unadsdk",
                        new UnadError("A003", activity.getString(R.string.A003)));
                return;
            }
            // Each source gets its list position as its index, which switchToNextSource uses to
            // find and drop the source it just tried.
            for (int i = 0; i < currentAdItem.getAdSource().size(); i++) {
                SourceVO vo = currentAdItem.getAdSource().get(i);
                vo.setIndex(i);
            }

            try {
                //开启日志,有开启才上报广告日志
                logEnabled = currentAdItem.isOpenLogs();
            } catch (Exception e) {
            }

            PrefsHelper prefs = new PrefsHelper(activity.getApplicationContext());
            String lastIndexStr = prefs.getString(PrefsHelper.KEY_SOURCE_INDEX, "0");
            // The stored index rotates sources across loads. AdSourceSelector may reset it to 0
            // and picks a source with it, and after the request the index plus one is saved, so a
            // stored "2" becomes "3". A non-numeric stored value throws, and the load method's
            // catch reports it.
            int lastIndex = Integer.parseInt(lastIndexStr);

            if (AdSourceSelector.needsReset(currentAdItem, lastIndex)) {
                lastIndex = 0;
            }
            currentSource = AdSourceSelector.select(currentAdItem, lastIndex, activity);
            if (currentSource == null) {
                reportError("unadsdk",
                        new UnadError("A003", activity.getString(R.string.A003)));
                return;
            }
            // The load methods clear pendingSources, so the fallback list is rebuilt at the start
            // of each load.
            if (pendingSources.size() <= 0) {
                pendingSources = AdSourceSelector.buildFallbackList(currentAdItem, currentSource);
            }
            requestCurrentSource(autoShow);

            lastIndex += 1;
            saveSourceIndex(lastIndex + "");
        } else {
            reportError("unadsdk",
                    new UnadError("A002", activity.getString(R.string.A002)));
            return;
        }
    }

    /**
     * 记录广告请求时间，用于判断是否短时间内多次请求广告
     */
    final void recordLoadTime() {
        // Stores the current time in ms for isRequestTooFrequent. It is called when a ByteDance or
        // Tencent request goes out and also when a load is refused as too frequent, so a refusal
        // restarts the five-second window.
        PrefsHelper prefs = new PrefsHelper(activity);
        prefs.putString(PrefsHelper.KEY_LAST_LOAD_TIME, System.currentTimeMillis() + "");
    }

    /**
     * Applies the configured width, height, text and font size to the skip view. Width and height
     * are applied only as a pair, and setTextSize treats the value as sp. A bad number throws into
     * the empty catch, keeping whatever was already applied.
     */
    private void applyButtonStyle(View button) {
        try {
            if (button != null && currentAdItem.getButton() != null) {
                ButtonVO buttonConfig = currentAdItem.getButton();
                String width = buttonConfig.getWidth();
                String height = buttonConfig.getHeight();
                ViewGroup.LayoutParams param = button.getLayoutParams();
                if (!isBlank(width) && !isBlank(height)) {
                    param.width = Integer.parseInt(width);
                    param.height = Integer.parseInt(height);
                }
                if (!isBlank(buttonConfig.getText()) && (button instanceof TextView)) {
                    TextView tv = (TextView) button;
                    tv.setText(buttonConfig.getText());
                }
                if (!isBlank(buttonConfig.getFontSize()) && (button instanceof TextView)) {
                    TextView tv = (TextView) button;
                    tv.setTextSize(Float.parseFloat(buttonConfig.getFontSize()));
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Keeps an id_impression_click string in prefs, with a fresh IdGenerator id each time. Event
     * "1" sets impression to 1 only for button type "1", and event "2" sets click to 1 only for
     * type "2". A stored value that does not split into three parts is replaced by a new id
     * followed by "_1_1".
     */
    private void recordAdEvent(String event) {
        if (!reportPending) {
            return;
        }
        PrefsHelper prefs = new PrefsHelper(activity);
        String reportStr = prefs.getString(PrefsHelper.KEY_AD_EVENT, "");
        String num = IdGenerator.generate();
        if (reportStr.split("_").length != 3) {
            reportStr = num + "_1_1";
            prefs.putString(PrefsHelper.KEY_AD_EVENT, reportStr);
            return;
        }
        String impression = reportStr.split("_")[1];
        String click = reportStr.split("_")[2];
        String style = "";
        if (currentAdItem != null && currentAdItem.getButton() != null) {
            style = currentAdItem.getButton().getType();
        }
        if ("1".equals(event) && "1".equals(style) && "0".equals(impression)) {
            impression = "1";
        }
        if ("2".equals(event) && "2".equals(style) && "0".equals(click)) {
            click = "1";
        }
        String newReportStr = num + "_" + impression + "_" + click;
        prefs.putString(PrefsHelper.KEY_AD_EVENT, newReportStr);
    }

    /**
     * On first use this inflates the splash layout and keeps its inner container, logo view and
     * skip view, hidden; later loads reuse them. Full-screen mode hides the holder image and app
     * logo, otherwise they show the given resources.
     */
    private void setupAndLoad(boolean autoShow) {
        loadStartTime = System.currentTimeMillis();
        if (adContainer == null) {
            FrameLayout llLayout = (FrameLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.adgo_splash, null, false);
            ImageView iv = llLayout.findViewById(R.id.adgo_splash_holder);
            ImageView iv2 = llLayout.findViewById(R.id.adgo_app_logo2);
            if (fullScreen) {
                llLayout.findViewById(R.id.adgo_app_logo).setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            } else {
                ImageView appLogo = llLayout.findViewById(R.id.adgo_app_logo);
                iv.setImageResource(holderResId);
                appLogo.setImageResource(logoResId);
            }
            // This check happens after inflating, so with no parent the inflated layout is dropped
            // and A006 is reported.
            if (parentContainer == null) {
                reportError("unadsdk",
                        new UnadError("A006", activity.getString(R.string.A006)));
                return;
            }
            parentContainer.addView(llLayout);
            adContainer = llLayout.findViewById(R.id.adgo_splash_container);
            logoView = llLayout.findViewById(R.id.adgo_logo_view);
            skipView = llLayout.findViewById(R.id.adgo_skip_view);
            logoView.setVisibility(View.GONE);
            skipView.setVisibility(View.GONE);
        }
        if (adUnitId == null) {
            reportError("unadsdk",
                    new UnadError("A001", activity.getString(R.string.A001)));
            return;
        }
        // When the SDK is not ready yet, initPollTask waits for it and starts the load later with
        // showOnLoad.
        if (UNAD.isInitSuccess()) {
            startLoad(autoShow);
        } else {
            this.showOnLoad = autoShow;
            mainHandler.removeCallbacks(initPollTask);
            mainHandler.postDelayed(initPollTask, 100);
        }
    }

    /**
     * Clears the in-flight and display flags before reporting, so a new load may start afterwards.
     */
    final void reportFailure(String source, String code, String msg) {
        adValid = false;
        adShowing = false;
        loading = false;
        UnadError error = new UnadError(code + "", msg);
        reportError(source, error);
    }

    /**
     * Entries take the form source#code#message, for example "tencent#-1#no fill".
     */
    final void appendReport(String source, String code, String message) {
        reportInfo = "";
        String s = source + "#" + code + "#" + message;
        if (isBlank(reportInfo)) {
            reportInfo = s;
        } else {
            reportInfo = reportInfo + "##" + s;
        }
    }

    private boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Clamps the timeout and resets clickHandled so the next ByteDance click is reported. It then
     * posts the request to the container's queue, and SplashLoadTask reads the container's size
     * when it runs, not now.
     */
    private void postAdLoad(String adId, final boolean autoShow) {


        if (null != skipView) {
            skipView.setVisibility(View.GONE);
        }
        if (null != logoView) {
            logoView.setVisibility(View.GONE);
        }
        if (timeoutMillis < 3000) {
            timeoutMillis = 4800;
        }

        clickHandled = false;
        adContainer.post(new SplashLoadTask(this, adId, autoShow));
    }

    private void saveSourceIndex(String reportIndex) {
        PrefsHelper prefs = new PrefsHelper(activity);
        prefs.putString(PrefsHelper.KEY_SOURCE_INDEX, reportIndex);
    }

    private Handler mainHandler = new Handler();

    /**
     * Checks every 120 ms, after a first 100 ms delay, until UNAD reports a successful init, then
     * starts the load. It stops without reporting if the activity is finishing. It reports a time
     * out once the integer seconds since loadStartTime reach 4, that is at 4000 ms or more. With a
     * null activity, only the init check runs.
     */
    private final Runnable initPollTask = new Runnable() {
        @Override
        public void run() {
            if (activity != null) {
                if (activity.isFinishing()) {
                    mainHandler.removeCallbacks(initPollTask);
                    return;
                }
                long elapsed = (System.currentTimeMillis() - loadStartTime) / 1000;
                //超过4秒 初始化 还没有成功 就上报错误
                if (elapsed >= 4) {
                    mainHandler.removeCallbacks(initPollTask);
                    reportError("unadsdk",
                            new UnadError("-1", "time out"));
                    return;
                }
            }
            if (UNAD.isInitSuccess()) {
                startLoad(showOnLoad);
                mainHandler.removeCallbacks(initPollTask);
            } else {
                mainHandler.postDelayed(this, 120);
            }
        }
    };


    /**
     * Only prepares state, and nothing loads until a load method is called. reportInfo is seeded
     * from the stored report info.
     */
    public UNADSplashAdLoader(Activity activity, String adUnitId, ViewGroup container,
                              int timeoutMillis, boolean fullScreen, int logoResId,
                              int holderResId, UNADSplashADListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.parentContainer = container;
        this.adListener = listener;
        this.timeoutMillis = timeoutMillis;
        this.fullScreen = fullScreen;
        this.logoResId = logoResId;
        this.holderResId = holderResId;
        PrefsHelper prefsHelper = new PrefsHelper(activity);
        reportInfo = prefsHelper.getString(PrefsHelper.KEY_REPORT_INFO, "");
        // For example, 0 becomes 4800, while 3000 is kept.
        if (this.timeoutMillis < 3000) {
            this.timeoutMillis = 4800;
        }
    }


    /**
     * 加载腾讯开屏广告
     *
     * @param codeId 对应平台的广告位id
     */
    private void loadTencentAd(String codeId, final boolean autoShow) {
        reportPending = false;
        // Clearing the container keeps a view from an earlier source from staying behind the
        // Tencent ad.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        clickHandled = false;
        tencentSplashAd = new SplashAD(activity, codeId, new SplashADListener() {
            @Override
            public void onADClicked() {
                adShowing = true;
                clicked = true;
                // clickHandled limits the app callback and stats to the first click of this
                // request, while recordAdEvent still runs on every click.
                if (!clickHandled) {
                    clickHandled = true;
                    if (adListener != null && primarySource) {
                        adListener.onADClicked();
                    }
                    // 主源与备源分别上报点击事件
                    if (logEnabled) {
                        if (primarySource) {
                            StatReporter.getInstance().reportClick(activity, adUnitId,
                                    "tencent", null,"1");
                        } else {
                            StatReporter.getInstance().reportSecondaryClick(activity, adUnitId,
                                    "tencent", null,"1");
                        }
                    }
                }
                recordAdEvent("2");
            }

            @Override
            public void onADDismissed() {
                // Clearing these flags lets a new load start and makes isAdValid return false
                // after dismissal.
                adValid = false;
                adShowing = false;
                loading = false;
                if (adListener != null) {
                    adListener.onADDismissed();
                    if (logEnabled) {
                        StatReporter.getInstance().reportLoadError(activity, adUnitId, reportInfo,"1");
                    }
                }
            }

            @Override
            public void onADExposure() {
                recordAdEvent("1");
                adShowing = true;
                if (logEnabled) {
                    StatReporter.getInstance().reportExposure(activity, adUnitId,
                            "tencent", null,"1");
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Setting adLoaded stops the timeout from reporting. The SDK's eCPM level goes
                // into the loaded stat.
                adLoaded = true;
                String network = (tencentSplashAd != null) ? tencentSplashAd.getECPMLevel() : null;
                if (logEnabled) {
                    StatReporter.getInstance().reportLoaded(activity, adUnitId,
                            "tencent", network,"1");
                }

                adValid = true;
                if (!errorReported && adListener != null) {
                    adListener.onADReceive(expireTimestamp);
                }
                // Bridges the app's download-confirm listener to the Tencent SDK, passing the
                // app's cancel or confirm on to the SDK's callback.
                if (null != downloadConfirmListener && tencentSplashAd != null) {
                    try {
                        tencentSplashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                            @Override
                            public void onDownloadConfirm(Activity activity, int networkState, String apkInfo,
                                                          final DownloadConfirmCallBack downloadConfirmCallBack) {

                                downloadConfirmListener.onDownloadConfirm(activity, networkState, apkInfo, new UNADDownloadConfirmCallBack() {
                                    @Override
                                    public void onCancel() {
                                        if (downloadConfirmCallBack != null) {
                                            downloadConfirmCallBack.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onConfirm() {
                                        if (downloadConfirmCallBack != null) {
                                            downloadConfirmCallBack.onConfirm();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onADPresent() {
                adShowing = true;
                if (adListener != null) {
                    adListener.onADPresent();
                }
                if (logEnabled) {
                    if (primarySource) {
                        StatReporter.getInstance().reportPresent(activity, adUnitId,
                                "tencent", null,"1");
                    } else {
                        StatReporter.getInstance().reportSecondaryPresent(activity, adUnitId,
                                "tencent", null,"1");
                    }
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                adShowing = true;
                if (adListener != null) {
                    adListener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                adValid = false;
                adShowing = false;
                loading = false;
                appendReport("tencent", adError.getErrorCode() + "",
                        adError.getErrorMsg());
                if (logEnabled) {
                    StatReporter.getInstance().reportLoadError(activity, adUnitId, reportInfo,"1");
                }
                // Falls back while attempts and sources remain; otherwise the Tencent error code
                // and message become the final error.
                if (attemptCount < 2 && pendingSources.size() != 0) {
                    switchToNextSource(autoShow);
                } else {
                    UnadError error = new UnadError(adError.getErrorCode() + "", adError.getErrorMsg());
                    reportError("tencent",error);
                }
            }
        }, timeoutMillis);
        recordLoadTime();
        if (logEnabled) {
            StatReporter.getInstance().reportRequest(activity, adUnitId, sourceSwitched,
                    "tencent","1");
        }
        // autoShow true only fetches and leaves display to showAD. False fetches and shows in
        // adContainer straight away.
        if (autoShow) {
            if (fullScreen) {
                tencentSplashAd.fetchFullScreenAdOnly();
            } else {
                tencentSplashAd.fetchAdOnly();
            }
        } else {
            if (fullScreen) {
                tencentSplashAd.fetchFullScreenAndShowIn(adContainer);
            } else {
                tencentSplashAd.fetchAndShowIn(adContainer);
            }
        }
    }

    /**
     * Counts whole seconds since the last stored request, truncated. 4999 ms gives 4 and counts as
     * too frequent, while 5000 ms gives 5 and does not. A stored 0, the default, means there was
     * no earlier request.
     */
    private boolean isRequestTooFrequent(){
        // 检查是否在5秒内已经请求过广告,
        PrefsHelper prefs = new PrefsHelper(activity);
        String timeStr = prefs.getString(PrefsHelper.KEY_LAST_LOAD_TIME, "0");
        long lastTime = Long.parseLong(timeStr);
        //首次
        if (lastTime == 0) {
            return false;
        }
        long reqInterval = (System.currentTimeMillis() - lastTime) / 1000;
        if (reqInterval < 5) {
            return true;
        }
        return false;
    }
    /**
     * 加载快手广告
     */
    private void loadKuaishouAd(long codeId, final boolean autoShow) {
        logoView.setVisibility(View.GONE);
        skipView.setVisibility(View.GONE);
        // Without a Kuaishou load manager, the source counts as failed and falls back like the
        // others.
        if (KsAdSDK.getLoadManager() == null) {
            adValid = false;
            adShowing = false;
            loading = false;
            if (attemptCount < 2 && pendingSources.size() != 0) {
                switchToNextSource(autoShow);
            } else {
                if (logEnabled) {
                    StatReporter.getInstance().reportLoadError(activity, adUnitId, "ks init error","1");
                }
                UnadError error = new UnadError("-1", "ks init error");
                reportError("kuaishou", error);
            }
            return;
        }
        if (logEnabled) {
            StatReporter.getInstance().reportRequest(activity, adUnitId, true, "kuaishou","1");
        }

        final KsScene scene = new KsScene.Builder(codeId)
                .needShowMiniWindow(true)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                adValid = false;
                adShowing = false;
                loading = false;
                // When falling back, the error stat is skipped and only the final error is
                // reported.
                if (attemptCount < 2 && pendingSources.size() != 0) {
                    switchToNextSource(autoShow);
                    return;
                }
                if (logEnabled) {
                    StatReporter.getInstance().reportLoadError(activity, adUnitId, message,"1");
                }
                UnadError error = new UnadError("-1", "" + message);
                reportError("kuaishou", error);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashRecoAd) {
                adLoaded = true;
                adValid = true;
                // The Kuaishou view goes into the container at once, whatever autoShow is.
                showKuaishouAd(ksSplashRecoAd);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    /**
     * @param ksSplashRecoAd 快手广告的原始对象
     */
    private void showKuaishouAd(KsSplashScreenAd ksSplashRecoAd) {
        if (ksSplashRecoAd == null){
            UnadError error = new UnadError("-1", "快手的布局对象为空");
            reportError("kuaishou", error);
            return;
        }
        // Kuaishou clicks and presents are always reported as secondary, and clicks are not
        // forwarded to the app. onAdShowEnd and onAdShowError clear ksSplashView, while
        // onSkippedAd only dismisses.
        ksSplashView = ksSplashRecoAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (logEnabled) {
                    StatReporter.getInstance().reportSecondaryClick(activity, adUnitId,
                            "kuaishou", null,"1");
                }
            }

            @Override
            public void onAdShowEnd() {
                ksSplashView = null;
                if (adListener != null) {
                    adListener.onADDismissed();
                    if (logEnabled) {
                        StatReporter.getInstance().reportLoadError(activity, adUnitId, reportInfo,"1");
                    }
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                ksSplashView = null;
                UnadError error = new UnadError("" + code, "打开错误:" + msg);
                reportError("kuaishou", error);
            }

            @Override
            public void onAdShowStart() {
                if (logEnabled) {
                    StatReporter.getInstance().reportSecondaryPresent(activity, adUnitId,
                            "kuaishou", null,"1");
                }
            }

            @Override
            public void onSkippedAd() {
                if (adListener != null) {
                    adListener.onADDismissed();
                    if (logEnabled) {
                        StatReporter.getInstance().reportLoadError(activity, adUnitId, reportInfo,"1");
                    }
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // -1 is passed as the timestamp, as on the ByteDance path.
        if (!errorReported && adListener != null) {
            adListener.onADReceive(-1);
        }
        if (logEnabled) {
            StatReporter.getInstance().reportLoaded(activity, adUnitId,
                    "kuaishou", "","1");
        }

        adContainer.removeAllViews();
        // The view is sized to fill the container it replaces.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ksSplashView.setLayoutParams(params);
        adContainer.addView(ksSplashView);
    }

    /**
     * Any source's load success sets this, and each load call clears it. The timeout reports only
     * while it is false.
     */
    boolean adLoaded = false;
}
