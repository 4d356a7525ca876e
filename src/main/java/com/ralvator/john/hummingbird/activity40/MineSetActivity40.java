/*
 * Settings screen that lists account, app version, agreements, privacy, third-party sharing,
 * firmware and logout rows, and sends every row tap through onClick to another screen, a web page
 * or a dialog. initActivity binds the layout, caches views in initView and hides rows by language
 * or login state. The first window focus runs a silent server version check, and its result fields
 * are read later by goToUpdateApp when the version row is tapped. Updating tries a phone-brand
 * store first, then an in-app APK download and install, which can detour through the
 * unknown-sources settings page and resume in onActivityResult via localApk. EventBus events close
 * the page, show the logout button again or reapply bar styling.
 */
package com.ralvator.john.hummingbird.activity40;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.figuredoctor.api.FigureDoctorApi;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.AccountAndQulityActivity40;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.PrivacyRightSetActivity;
import com.ralvator.john.hummingbird.activityfirmup.FirmwareUpNoUpActivty;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.ActivityMineSetBinding;
import com.ralvator.john.hummingbird.dialog.DownLoadApkDialog;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.appupdate.AppUtils;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.limitclick.NTapClickListener;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.GooglePlayHelper;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PreLoginUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MineSetActivity40 extends BaseActivity implements View.OnClickListener {
    private String TAG = "MineSetActivity40";
    private LinearLayout llAccount;
    private LinearLayout llAppVersion;
    private LinearLayout llAgreement;
    private LinearLayout llPrivacy;
    private TextView tvLoginOut;
    private TextView tvRightContentAppVersion;
    private View viewNewAppVersion;
    private LinearLayout llPrivacySet;
    private LinearLayout llThirdShare;
    private LinearLayout llFirmVersion;
    private TextView registerNum;
    private TextView tvCompanyName;
    private LinearLayout llPersonalInfos;
    /**
     * Holds the last APK download dialog built by goToUpdateApp; each update attempt replaces it
     * with a new instance.
     */
    private DownLoadApkDialog downLoadApkDialog = null;
    private ActivityMineSetBinding binding ;
    /**
     * Entry point for other screens; launches this activity through the BaseActivity helper,
     * passing null as the first argument.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, MineSetActivity40.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar styling is applied here after super.onCreate and again whenever a SKIN_SWITCH event
        // arrives.
        changeBar();
    }

    /**
     * Picks system bar colours from the current skin: styleType 1 gets a white navigation bar and
     * dark status-bar text, and any other value gets a transparent status bar, light text and a
     * black navigation bar. Both branches hide the navigation bar, and any exception from the skin
     * lookup or ImmersionBar is swallowed so that styling cannot stop the screen from opening.
     */
    private void changeBar(){
        try {
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                ImmersionBar.with(activity)
                        .navigationBarColor(com.ralvator.library.R.color.white)
                        .autoNavigationBarDarkModeEnable(true, 0.0f)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(com.ralvator.library.R.color.black)
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            } else {
                ImmersionBar.with(activity).transparentStatusBar()
                        .statusBarDarkFont(false)
                        .navigationBarColor(com.ralvator.library.R.color.black)
                        .autoNavigationBarDarkModeEnable(true, 0.0f)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(com.ralvator.library.R.color.white)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_set;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Content comes from data binding. The skin manager is handed to the layout so its
        // expressions can read the theme, and the lifecycle owner lets the binding observe
        // lifecycle-aware data while this activity is alive.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_set) ;
        binding.setSkinManager(SkinManager.getInstance()) ;
        binding.setLifecycleOwner(this) ;
        try {
            // Gives the top spacer view the status-bar height so content starts below the
            // transparent status bar; a missing view or a non-LinearLayout parent only skips this
            // sizing.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {
        }
        setTitleBar(true, ActivityCompat.getString(getBaseContext(), R.string.set_set), true, false);
        // Must run before the visibility checks below, because they use the view fields that
        // initView assigns and would throw on null otherwise.
        initView();
        if (LanguageConstants.isJapan(getBaseContext()))
            llAccount.setVisibility(View.GONE);
        setAppVersion();
        // Hides logout when HawkUtil.getLoginMacOrNone() is true; onResume repeats the same check.
        if (HawkUtil.getLoginMacOrNone() && tvLoginOut != null) {
            tvLoginOut.setVisibility(View.GONE);
        }
        // For a non-Chinese language resource, hides the privacy-set divider, the third-party
        // share row, the personal info row and the share divider.
        if(!LanguageConstants.isChinaLanguage(ActivityCompat.getString(getBaseContext(), R.string.language))){
            View viewStar = findViewById(R.id.viewBottomLinePrivacySet) ;
            if(viewStar != null){
                viewStar.setVisibility(View.GONE);
            }
            llThirdShare.setVisibility(View.GONE);
            llPersonalInfos.setVisibility(View.GONE);
            findViewById(R.id.viewBottomllThirdShare).setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so a login state that changed on another screen is reflected
        // when the user comes back.
        if (HawkUtil.getLoginMacOrNone() && tvLoginOut != null) {
            tvLoginOut.setVisibility(View.GONE);
        }
    }

    /**
     * Guards the version check so it runs once per activity instance, on the first focus gain, and
     * not each time focus returns after a dialog or another screen.
     */
    boolean initByFocus = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //当前获取到了焦点
        if(hasFocus && !initByFocus){
            initByFocus = true;
            // Passes false so this background check shows no toasts and never opens the update
            // flow by itself; it only sets the red dot and haveNewAppVersion.
            getAppVersion(false);
        }
    }

    private void initView() {
        llAccount = findViewById(R.id.llAccount);
        llAppVersion = findViewById(R.id.llAppVersion);
        llAgreement = findViewById(R.id.llAgreement);
        llPrivacy = findViewById(R.id.llPrivacy);
        tvLoginOut = findViewById(R.id.tvLoginOut);
        tvRightContentAppVersion = findViewById(R.id.tvRightContentAppVersion);
        viewNewAppVersion = findViewById(R.id.viewNewAppVersion);
        llPrivacySet = findViewById(R.id.llPrivacySet);
        llThirdShare = findViewById(R.id.llThirdShare);
        llFirmVersion = findViewById(R.id.llFirmVersion);
        registerNum = findViewById(R.id.registerNum);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        llPersonalInfos = findViewById(R.id.llPersonalInfos);

        // All rows share this activity as their listener, and onClick tells them apart by view id.
        llFirmVersion.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llAppVersion.setOnClickListener(this);
        llAgreement.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        llPrivacySet.setOnClickListener(this);
        llThirdShare.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        registerNum.setOnClickListener(this);
        llPersonalInfos.setOnClickListener(this);

        View viewDebugLog = findViewById(R.id.tvCopyRight) ;
        viewDebugLog.setOnClickListener(new NTapClickListener(5, 3000L, new Runnable() {
            @Override
            public void run() {
                // Flips the global log-button flag, uploads log/test.txt from the app's external
                // files directory if the file exists, posts an event so other screens can react,
                // and toasts whether logging is now on or off.
                Httpbuild2.isShowLogBtn = !Httpbuild2.isShowLogBtn ;
                String path =   getExternalFilesDir("log").getAbsolutePath() + "/test.txt";
                upLoadLogFile(path);
                EventBus.getDefault().post(new EventCenter<Boolean>(EventBusConst.ACTIVITY_MINE_SET_CODE));
                ToastUtils.showMessageBlackBg(Httpbuild2.isShowLogBtn ? "已打开日志记录" : "已关闭日志记录");
            }
        }));

        // The record number and company name are shown only for the Chinese language resource; for
        // other languages both views are hidden.
        if(LanguageConstants.isChinaLanguage(ActivityCompat.getString(getBaseContext(), R.string.language))){
            registerNum.setOnClickListener(this);
        }else {
           registerNum.setVisibility(View.GONE);
           tvCompanyName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llAccount) {//账号与安全

            // When HawkUtil.getLoginMacOrNone() is true, the account row asks PreLoginUtil whether
            // one-tap login is possible. A true answer opens local phone login and a false answer
            // opens the web login/register page. Otherwise the account and security screen opens.
            if (HawkUtil.getLoginMacOrNone()) {
                PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {

                    @Override
                    public void preLoginResult(boolean isCanLogin) {
                        if (isCanLogin) {
                            LoginByLocalPhoneActivity40.open(activity) ;
                        } else {
                            BaseWebActivity.open(activity, BaseConfig.login_register);
                        }
                    }
                });
            } else {
                AccountAndQulityActivity40.open(activity);
            }
        } else if (v.getId() == R.id.llAppVersion) {//APP版本

            // Reuses the flag cached by the focus-time check. If it is not known to be true, a new
            // request runs with isClickAction true, so the user gets either the update flow or an
            // up-to-date toast.
            if(haveNewAppVersion){
                goToUpdateApp();
            }else {
                getAppVersion(true);
            }
        } else if (v.getId() == R.id.llAgreement) {//用户协议
            BaseWebActivity.open(activity, BaseConfig.user_agreement);
        } else if (v.getId() == R.id.llPrivacy) {//隐私政策
            BaseWebActivity.open(activity, BaseConfig.policy);
        } else if (v.getId() == R.id.llPrivacySet) {//隐私设置
            PrivacyRightSetActivity.open(activity);
        } else if (v.getId() == R.id.llThirdShare) {//第三方共享清单
            ARouter.getInstance().build("/app/activity/baseWebAc")
                    .withString("url2", BaseConfig.third_common_list)
                    .navigation();
        } else if (v.getId() == R.id.tvLoginOut) {//登出
            // Confirmation dialog with cancel and confirm buttons; only confirm has a callback.
            TipNoTitleDialog dialog = new TipNoTitleDialog(activity, ActivityCompat.getString(getBaseContext(), R.string.set_logout_title), ActivityCompat.getString(getBaseContext(), R.string.productPhotoAlbum_cancel), null, ActivityCompat.getString(getBaseContext(), R.string.confirm), new TipNoTitleDialog.TipDialogOnConfirm() {
                @Override
                public void onConfirm(TipNoTitleDialog dialog) {

                    // Login state is cleared locally and the logout button hidden before any
                    // network call. If a MAC is stored, the device registers again through
                    // LoginImpl2, and both success and failure dismiss the dialog and finish this
                    // screen. If no MAC is stored, this callback does nothing more and does not
                    // finish the activity.
                    HawkUtil.setLoginOut();
                    tvLoginOut.setVisibility(View.GONE);
                    String mac = LoginImpl2.getMac();
                    if (!TextUtils.isEmpty(mac)) {
                        // Created lazily and kept in the field declared near the end of the class,
                        // so repeated confirms reuse one LoginImpl2; each confirm replaces its
                        // callback.
                        if(loginImpl2 == null){
                            loginImpl2 = new LoginImpl2(activity,  false);
                        }
                        loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                            @Override
                            public void loginSuccess() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                finish();
                            }

                            @Override
                            public void loginFailed() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                finish();
                            }
                        });
                        loginImpl2.registerByMac("22", mac);
                    }
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.llFirmVersion) {//固件升级
            FirmwareUpNoUpActivty.open(activity);
        } else if (v.getId() == R.id.registerNum) {//ICP备案
            // ICP row opens a fixed external web page through a generic ACTION_VIEW intent, so the
            // system chooses the browser.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
            startActivity(intent);
        } else if (v.getId() == R.id.llPersonalInfos) {//个人信息第三方共享清单
            BaseWebActivity.open(activity, BaseConfig.third_person_info_list);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the unknown-sources settings request in installApk. On return
        // the stored APK path is installed and then cleared, so a later return does not reinstall.
        // If the permission is still missing, installApk opens settings again and stores the path
        // again.
        if (requestCode == 100) {
            if(!TextUtils.isEmpty(localApk)){
                installApk(localApk);
                localApk = "";
            }
        }else if(resultCode == BaseConfig.ACCOUNT_AND_QULITY_ACTIVITY_CODE&&data!=null){
            int result = data.getIntExtra("result", 0);
            if (result == -1){
                finish();
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter center) {
        // Event codes not listed here are ignored.
        switch (center.getEventCode()) {
            case EventBusConst.DEVICEA_EXCHANGE://关闭页面和弹框
                finish();
                break;
            case EventBusConst.LOGIN_INFO_REFRESH://登录成功
                if (tvLoginOut != null) {
                    tvLoginOut.setVisibility(View.VISIBLE);
                }
                break;
            case EventBusConst.SKIN_SWITCH://变换皮肤
                changeBar();
                break;
        }
    }

    String localVersion = "";
    /**
     * Stores the installed version for the later comparison in getAppVersion and shows it with a
     * "V " prefix, so "1.2.3" becomes "V 1.2.3".
     */
    private void setAppVersion() {
        localVersion = SystemUtil.getLocalVersion(activity) ;
        tvRightContentAppVersion.setText("V "+localVersion);
    }

    /**
     * Filled by getAppVersion and read by goToUpdateApp; they keep the values of the last
     * successful response.
     */
    String serveVersion = "";
    String updateContent = "";
    String dnlUrl3rd = "";
    boolean haveNewAppVersion = false;
    /**
     * With no token, it returns before any request, so a tap on the version row gives no feedback.
     * The request is bound to DESTROY so callbacks stop once the activity is destroyed, runs on
     * the io scheduler and delivers on the main thread.
     */
    private void getAppVersion(boolean isClickAction) {

        if(TextUtils.isEmpty(HawkUtil.getToken2())){
            return;
        }

        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getNewVersion(LoginImpl2.getAppVersionType())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject bean, String code, String message) throws JSONException {
                        // fastjson's getString returns null for a missing key, so a missing
                        // version or an unknown local version reaches the empty checks and returns
                        // early, leaving haveNewAppVersion and the red dot as they were.
                        if(bean != null) {
                            try {
                                updateContent  = bean.getString("content") ;
                                dnlUrl3rd = bean.getString("dnlUrl3rd") ;
                                serveVersion = bean.getString("version") ;
                                if(TextUtils.isEmpty(serveVersion)){
                                    return;
                                }
                                if(TextUtils.isEmpty(localVersion)){
                                    return;
                                }
                                // A positive result from StringUtil.compareAppVersion is treated
                                // as the server version being newer, which marks an update and
                                // shows the red dot. In every other case the dot is hidden and the
                                // flag cleared.
                                if(StringUtil.compareAppVersion(serveVersion, localVersion) > 0 ){
                                    haveNewAppVersion = true;
                                    viewNewAppVersion.setVisibility(View.VISIBLE);
                                    // Red dot background built as a shape drawable from red_4e
                                    // with white and the two float arguments.
                                    viewNewAppVersion.setBackground(   DrawableUtils.getShapeDrawable(getResources().getColor(R.color.red_4e),Color.WHITE ,0.0f ,3.0f  )) ;
                                    if (isClickAction){
                                        goToUpdateApp();
                                    }
                                }else{
                                    // INVISIBLE, not GONE, so the dot keeps its space and the row
                                    // layout does not shift.
                                    viewNewAppVersion.setVisibility(View.INVISIBLE);
                                    haveNewAppVersion = false;
                                    if(isClickAction){
                                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.youre_up_to_date));
                                    }
                                }

                            }catch (Exception e){
                                // Any exception while reading the response or updating views is
                                // only logged; state set before the exception stays as it is.
                                Log.e(TAG, e.getMessage()) ;
                            }
                        }

                    }

                    @Override
                    public void fail(String failErrorCode, String errorMessage, JSONObject mobile_type) {
                        Log.e(TAG,errorMessage) ;
                        if (isClickAction && !TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showMessageBlackBg(errorMessage);
                        }
                    }

                    @Override
                    public void tokenError() {
                    }
                }) ;

    }


    /**
     * Only when the app version type equals the fixed identifier string, it tries the phone
     * brand's store first and returns if that launch works. With no brand match or a failed launch
     * it falls through to the APK download dialog. Any other version type goes straight to Google
     * Play.
     */
    private void goToUpdateApp() {

        if(LoginImpl2.getAppVersionType().equals("bebird.android")){

            String packageName = getMarketPackage();
            if(TextUtils.isEmpty(packageName)){

            }else {
                boolean isGoToMarket = goToMarket(activity, packageName) ;
                if(isGoToMarket)
                    return;
            }

            // The dialog downloads from dnlUrl3rd, and its prompt embeds serveVersion, both taken
            // from the last version response.
            downLoadApkDialog = new DownLoadApkDialog(activity, dnlUrl3rd, "是否更新至最新版本V"+serveVersion+"?") ;
            downLoadApkDialog.setDownLoadCompleteInterface(new DownLoadApkDialog.DownLoadCompleteInterface() {
                @Override
                public void downloadComplete(String apkPath, CommonDialog downloadApkDialog) {

                    // After a download finishes, the dialog is dismissed before the install so the
                    // installer or settings page is not covered by it.
                    if (downloadApkDialog != null) {
                        downloadApkDialog.dismiss();
                    }
                    installApk(apkPath);
                }

                @Override
                public void goToGoolePlay() {
                        goToGoogleMarket();
                }

                @Override
                public void donotDownApk() {

                }
            });
            downLoadApkDialog.show() ;

        }else {
            goToGoogleMarket();
        }
    }


    /**
     * The details link always uses this app's own package name; packageName only restricts which
     * store app handles it, and an empty value lets the system choose. It returns false when no
     * activity can handle the intent or the launch throws, logging only when LogCook is enabled.
     */
    public boolean goToMarket(BaseActivity launchApp, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + launchApp.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(packageName))
            intent.setPackage(packageName);
        boolean isGoToMarketSuccess = true;
        // NEW_TASK makes the store open in its own task, outside this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            launchApp.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            isGoToMarketSuccess = false;
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "找不到应用市场：" + anf.getMessage());
            }
        } catch (Exception anf) {
            isGoToMarketSuccess = false;
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "找不到应用市场：" + anf.getMessage());
            }
        }

        return isGoToMarketSuccess;
    }

    /**
     * Maps Build.BRAND, lowercased, against three fixed brand strings to their store package
     * names. Any other or empty brand gives "", which goToUpdateApp treats as having no brand
     * store.
     */
    public String getMarketPackage() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            if (brand.toLowerCase().equals("xiaomi")) {
                return "com.xiaomi.market";
            } else if (brand.toLowerCase().equals("huawei")) {
                return "com.huawei.appmarket";
            } else if (brand.toLowerCase().equals("oppo")) {
                return "com.oppo.market";
            }
        }
        return "";
    }

    String localApk = "";
    /**
     * On API 26 and above, installing needs the unknown-sources permission. Without it, the
     * settings page for this package opens with request code 100 and the path is kept in localApk
     * for onActivityResult. With it, or below API 26, the APK is installed only if the file
     * exists, and a missing file is skipped silently. Exceptions are only logged.
     */
    private void installApk(String apkPath) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isHave = activity.getPackageManager().canRequestPackageInstalls();
                if (!isHave) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 100);

                    // Setting this after startActivityForResult is enough because the result is
                    // delivered later on the main thread.
                    localApk = apkPath;
                }
                else {
                    File file = new File(apkPath);
                    if (file.exists()) {
                        AppUtils.installApk(activity, file);
                    }
                }
            } else {
                File file = new File(apkPath);
                if (file.exists()) {
                    AppUtils.installApk(activity, file);
                }
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage()) ;
        }
    }


    /**
     * 谷歌市场
     */
    private void goToGoogleMarket() {
        // Google Play is opened only when Play services report SUCCESS and the Play Store app is
        // installed; otherwise the user gets a toast asking them to update through Google Play.
        int isGoogleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (isGoogleAvailable == ConnectionResult.SUCCESS) {
            if (GooglePlayHelper.isGooglePlayInstalled(activity)) {
                launchAppDetail(getPackageName(), "com.android.vending");
            } else {
                ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_update_in_google_play));
            }
        } else {
            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_update_in_google_play));
        }
    }



    /**
     * 跳转到应用市场app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用市场的包名
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        // Opens the market details page for appPkg, restricted to marketPkg when one is given. An
        // empty appPkg returns silently, and any launch failure prints the stack trace and shows a
        // fixed toast.
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessageBlackBg("New version is available");
        }
    }

    /**
     * 上传日志文件
     */
    public void upLoadLogFile(String path) {

        // A missing file returns silently with no toast. The form body has a "file" part with
        // text/plain content and the full path as its file name, plus an attachType field. Unlike
        // getAppVersion, this request is not bound to the activity lifecycle.
        File file = new File(path) ;
        if(!file.exists()){
            return;
        }
        RequestBody requestBodyFile = RequestBody.create( MediaType.parse("text/plain"),file) ;
        MultipartBody body = new  MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", path , requestBodyFile)
                .addFormDataPart("attachType", "androidlogfiles").build() ;
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).upLoadPic2(body)
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject bean, String code, String message) throws JSONException {
                        // A null body counts as neither success nor failure, so no toast is shown.
                        if(bean == null){
                            return;
                        }
                        Log.e(TAG, bean.toJSONString());
                        ToastUtils.showMessageBlackBg("bebird日志上传成功");
                    }

                    @Override
                    public void fail(String failErrorCode, String errorMessage, JSONObject mobile_type) {
                        ToastUtils.showMessageBlackBg("bebird日志上传失败");
                    }

                    @Override
                    public void tokenError() {

                    }
                }) ;
    }

    /**
     * Shared by the logout confirm callback; it stays null until the first logout with a stored
     * MAC.
     */
    LoginImpl2 loginImpl2 = null;
    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
