/*
 * Bridges an AgentWeb page to native Android features: page scripts call the @JavascriptInterface
 * methods, and WebView runs those calls off the UI thread, so UI work is posted with
 * runOnUiThread. Each call reads or writes stored settings through HawkUtil, posts EventBus
 * events, launches activities, starts third-party login or payment SDKs, or sends requests through
 * Httpbuild2. Results reach the page later through quickCallJs on named functions such as
 * loginCallback and onRecordingResult, or reach native screens as EventBus events. The host
 * activity, agent and refresh layout given to the constructor are shared state, and the uuid,
 * bitmap provider and payment callback should be set before the page asks for context or starts a
 * payment.
 */
package com.ralvator.john.hummingbird.common;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PasswordCredential;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.exceptions.GetCredentialException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.json.gson.GsonFactory;
import com.just.agentweb.AgentWeb;
import com.ralvator.figuredoctor.activies.UpLoadPicActivity;
import com.ralvator.figuredoctor.api.FigureDoctorApi;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.ProductPhotosActivity40;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.music.MyMusicActivity;
import com.ralvator.john.hummingbird.payUtils.PayResult;
import com.ralvator.john.hummingbird.services.JPushMyMessageReceiver;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.OnlineDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.AIRecordUtils;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.Base64Utils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ImageToUriUtil;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.RomUtils;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.TimeUtils;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.utils.VersionUtil;
import com.ralvator.library.utils.WifiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AndroidInterface {
    /**
     * Message.what tag that payV2 attaches to its result and that aliPayHandler matches to decode
     * an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private final String COURSE = "course";
    private final String FEEDBACK = "feedback";
    private String TAG = "AndroidInterface";
    /**
     * Refreshed by removeToken after a successful MAC registration; may be null, which that
     * callback checks.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Told by payForProductAction about the page URL, order ids and raw JSON before any wallet is
     * launched; when null nobody is notified.
     */
    private NextPageUrlCallBack nextPageUrlCallBack;
    /**
     * Asked by getContextInfo for a screenshot string on every call; its answer is added under
     * "screenshots" only when non-empty.
     */
    private GetBitmapInterface getBitmapInterface;

    public void setNextPageUrlCallBack(NextPageUrlCallBack nextPageUrlCallBack) {
        this.nextPageUrlCallBack = nextPageUrlCallBack;
    }

    /**
     * Host activity used for context, UI-thread posting, launching screens and binding Rx streams
     * to its lifecycle; some methods check it for null and others dereference it directly.
     */
    private BaseWebActivity activity;
    /**
     * Web agent used to call back into page JavaScript, reload the page and clear the web cache;
     * the callbacks skip the call when it is null.
     */
    private AgentWeb agent;
    private MediaScannerConnection mediaScannerConnection;
    /**
     * Sent to the page by getContextInfo; stays an empty string until setUuid is called.
     */
    private String uuid = "";

    /**
     * Only stores the three collaborators; methods such as jumpPath, startEstimate and
     * switchVersions use activity without a null check, so a non-null activity is a precondition
     * for them.
     */
    public AndroidInterface(AgentWeb agent, BaseWebActivity activity,
                            SmartRefreshLayout smartRefreshLayout) {
        this.agent = agent;
        this.activity = activity;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The BASE_WEB_FINISH event is posted first, so subscribers hear it even when activity is null
     * and nothing else happens. After that, a URL containing the common-questions path routes
     * through backListener on the UI thread, which may show the online-service dialog before
     * closing; any other URL closes the page at once.
     */
    @JavascriptInterface
    public void finishNativePage() {
        EventBus.getDefault().post(new EventCenter(EventBusConst.BASE_WEB_FINISH));
        if (activity != null) {
            String currentUrl = "";
            if (activity instanceof BaseWebActivity) {
                currentUrl = activity.getUrl();
            }
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(BaseConfig.common_questions)) {
                activity.runOnUiThread(this::backListener);
            } else {
                activity.finishNomal();
            }
        }
    }

    /**
     * 获取app的请求头参数 1. token 2. imId 3. loginType 用户的登陆类型
     * 4. phoneModel手机型号 品牌|型号
     * 5. os 手机系统
     * 6. topHeight 状态栏高度
     * 7. versionNumber app版本号
     * 8. language 系统语言
     * 9. mac
     * 10. productId 当前选择的产品id
     * 11. brand 品牌
     * 12. uuid
     * 13. numberOfMessages 消息数
     * 14. deviceName 当前选中的机型
     * 15. firmware 当前选中机型的固件版本号
     * 16. screenshots 返回的效果图的base64
     * 17. debug 是否是debug模式 true:debug模式
     * 18. isElderlyMode 大于 1.0是长辈模式
     */
    @JavascriptInterface
    public String getContextInfo() {
        // Builds a fresh JSON object on each call, so the page always sees current stored values
        // rather than a snapshot taken at startup.
        JSONObject jo = new JSONObject();
        jo.put("token", HawkUtil.getToken2());
        jo.put("imId", HawkUtil.getIMID());
        jo.put("loginType", HawkUtil.getLoginType());
        jo.put("phoneModel", Build.BRAND + "|" + Build.MODEL);
        jo.put("os", "android");
        // put replaces the earlier "android" value, so Huawei ROMs report "huawei" as the single
        // os value.
        if (RomUtils.isHuaWei()) {
            jo.put("os", "huawei");
        }
        // Numbers are sent as strings by concatenating with an empty string, e.g. a status bar
        // height of 24 is sent as "24".
        int topHeight = AppApplication.getInstance().getStatusBarHeight();
        jo.put("topHeight", topHeight + "");
        jo.put("versionNumber", VersionUtil.getLocalVersion(activity));
        // language and mac are only added when an activity exists, so the page has to tolerate
        // their absence.
        if (activity != null) {
            jo.put("language", activity.getResources().getString(R.string.language));
            jo.put("mac", WifiUtil.getMac(activity));
        }

        jo.put("productId", HawkUtil.getCurrentProductId());
        jo.put("brand", "bebird");
        jo.put("uuid", uuid);
        int num = JPushMyMessageReceiver.getMsgNum();
        jo.put("numberOfMessages", "" + num);
        // With no stored board info, deviceName and firmware fall back to empty strings, so both
        // keys are still present in the JSON.
        JSONObject hfBoardObject = HawkUtil.getHfBoardInfo();
        String model = "";
        String firmware = "";
        if (hfBoardObject != null) {
            model = BoardUtils.getModelNameByJson(hfBoardObject);
            firmware = hfBoardObject.getString("firmware");
        }
        jo.put("deviceName", model);
        jo.put("firmware", firmware);
        // A provider that is unset or returns an empty string leaves the screenshots key out
        // entirely rather than sending an empty value.
        if (getBitmapInterface != null) {
            String bitmap = getBitmapInterface.getBitmapCallback();
            if (!TextUtils.isEmpty(bitmap)) {
                jo.put("screenshots", bitmap);
            }
        }
        jo.put("debug", Httpbuild2.isWebDebug);
        // A stored mode above 1 sends "1" and anything else sends "0", e.g. 2 gives "1" and 1
        // gives "0"; if reading the mode throws, the key is left out and the JSON is still
        // returned.
        try {
            if (HawkUtil.getOldManMode() > 1) {
                jo.put("isElderlyMode", "1");
            } else {
                jo.put("isElderlyMode", "0");
            }
        } catch (Exception e) {
        }
        return jo.toString();
    }

    /**
     * Calls the page's callByAndroidTest function with a fixed string, then logs the value
     * received from the page.
     */
    @JavascriptInterface
    public void callAndroid(String value) {
        agent.getJsAccessEntrace().quickCallJs("callByAndroidTest", "被android调用了");
        Log.e("test", value);
    }

    /**
     * 跳转其他的h5页面,带有地址栏展示的那种
     */
    @JavascriptInterface
    public void jumpPath(String pathUrl) {
        // An empty path is ignored. Paths containing the doctor index route never open as web
        // pages: an event asks for the native diagnosis screen and this page closes. Any other
        // path is appended after "#" to the web base URL, e.g. "pages/me" becomes base URL +
        // "#pages/me".
        if (!TextUtils.isEmpty(pathUrl)) {
            if (pathUrl.contains("pages/doctor/index")) { // 故障诊断
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.FIGURE_DOCTOR_FIRST_AC));
                activity.finishNomal();
            } else {
                BaseWebActivity.open(activity, Httpbuild2.getWebBaseUrl() + "#" + pathUrl);
            }
        }
    }

    /**
     * 跳转外部的浏览器
     */
    @JavascriptInterface
    public void jumpOutside(String json) {
        // Expects JSON carrying url and id. A missing url stops both branches, even when an id is
        // present.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject != null) {
                String url = jsonObject.getString("url");
                String asin = jsonObject.getString("id");
                // When the shopping app is installed, the id goes into that app's product deep
                // link and the url is not used; otherwise the url opens in the system browser.
                if (!TextUtils.isEmpty(url)) {
                    // 1. 先判断是否手机上有亚马逊
                    if (getInstalledAmazonApp()) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // A null id is concatenated as the text "null", and the intent is
                            // still sent.
                            Uri content_url = Uri.parse("com.amazon.mobile.shopping://www.amazon.com/products/" + asin + "/");
                            intent.setData(content_url);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (activity != null) {
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {// 2. 没有亚马逊下载App，则跳转h5
                        gotoSystemWeb(url);
                    }
                }
            }
        }
    }

    // 去系统中跳转h5网址
    private void gotoSystemWeb(String url) {
        // Failures such as no activity handling the URL are caught and printed, so a bad link
        // produces no visible result for the user.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转h5带有地址栏的控件的页面
     */
    @JavascriptInterface
    public void jumpOutsidePath(String json) {
        // Opens the page-supplied url inside the app's own web activity under a fixed title
        // instead of the system browser.
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject != null) {
                String url = jsonObject.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    BaseWebActivity.openWithTitle(activity, url, "Bebird Screw Tip");
                }
            }
        }
    }

    /**
     * 提交相片
     */
    @JavascriptInterface
    public void startEstimate(String value) {
        // Passes a third of MainActivityScience.widthSc together with the page's value to the
        // picture upload screen.
        UpLoadPicActivity.open(activity, MainActivityScience.widthSc / 3, value);
    }

    /**
     * Any lookup failure, including a package that does not exist, yields false.
     * MATCH_UNINSTALLED_PACKAGES also counts a package that was removed but kept its data.
     */
    private boolean getInstalledAmazonApp() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo("com.amazon.mShop.android.shopping", PackageManager.MATCH_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * 分享h5传过来的base64图片
     */
    @JavascriptInterface
    public void handleShare(String data) {
        // Expects JSON whose url is a data URL; the Base64 part is decoded into a bitmap and
        // shared as shareSale.jpg. An empty argument returns before any parsing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject != null) {
                String url = jsonObject.getString("url");
                // Takes the text between the first and second comma; a url with no comma throws
                // here and the catch only logs, so nothing is shared.
                String base64Url = url.split(",")[1];
                byte[] bytes = Base64.decode(base64Url, Base64.DEFAULT);
                if (bytes != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        shareImage("shareSale.jpg", bitmap);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 未登录时先用mac注册登录
     */
    @JavascriptInterface
    public void versionUpdate() {
        // Builds a login helper with empty callbacks and registers by MAC only when no token is
        // stored; with a token present the call ends after building the helper.
        LoginImpl2 loginImpl2 = new LoginImpl2(activity, false);
        loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
            @Override
            public void loginSuccess() {
            }

            @Override
            public void loginFailed() {

            }
        });
        if (TextUtils.isEmpty(HawkUtil.getToken2())) {
            loginImpl2.registerByMac("1111", WifiUtil.getMac(activity));
        }
    }

    @JavascriptInterface
    public void login(String type) {
        // When the policy flag is unset, agreement is recorded and push, OAID and crash reporting
        // are initialised in that order before loginAction; later calls go straight to
        // loginAction.
        if (HawkUtil.getAgreenPolicy()) {
            loginAction(type);
        } else {
            HawkUtil.setAgreenPolicy(true);
            AppApplication.getInstance().initPushSdk(); //推送的配置
            AppApplication.getInstance().initAndroidOAID(); // android的oaid配置
            AppApplication.getInstance().initCrashReport(); //崩溃上报的配置
            loginAction(type);
        }
    }


    /**
     * Dispatches on the login type string. Unknown types and "twitter" do nothing, and every
     * branch reports its result to the page asynchronously rather than returning it.
     */
    private void loginAction(String type) {
        if ("wechat".equals(type)) {
            // A missing WeChat app only shows a toast; the auth request below is still sent
            // whenever the API object exists, and the code later comes back through
            // loginByWxSuccess.
            if (activity != null && !isGooglePlayInstalled("com.tencent.mm")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.app_WeChat_not_installed));
                    }
                });
            }
            // scope asks for user info, and state is a fixed marker that WeChat returns with the
            // authorization response.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            if (AppApplication.getInstance().iwxapi != null) {
                AppApplication.getInstance().iwxapi.sendReq(req);
            }
        } else if ("facebook".equals(type)) {
            // facebook登陆
            try {
                if (activity == null) {
                    return;
                }
                // The Facebook login start and the callback registration run on the UI thread
                // because bridge calls arrive on another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK).
                                logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                        // A new callbackManager is created on every attempt and registered after
                        // the login screen is launched, replacing any earlier one.
                        callbackManager = CallbackManager.Factory.create();
                        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                if (loginResult != null) {
                                    getFacebookUserInfo(loginResult);
                                }
                            }

                            @Override
                            public void onCancel() {
                                Log.e(TAG, "Facebook登录取消");
                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity.getBaseContext(), R.string.login_cancel));
                            }

                            @Override
                            public void onError(FacebookException error) {
                                Log.e(TAG, "Facebook登录失败");
                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity.getBaseContext(), R.string.login_faile));
                            }
                        });

                    }
                });
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        } else if ("google".equals(type)) {
            String name = Thread.currentThread().getName();
            // A missing or disabled Play Store only triggers a warning toast; loginByGoogle still
            // runs and its own errors are reported separately.
            if (activity != null && !isGooglePlayInstalled("com.android.vending")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.app_googleplay_not_installed));
                    }
                });
            }
            loginByGoogle();
        } else if ("twitter".equals(type)) {

        }
    }

    /**
     * Public field that stays null until the first Facebook login attempt and is replaced on each
     * later attempt.
     */
    public CallbackManager callbackManager = null;

    /**
     * Requests the Graph "me" profile with the login's access token, then sends loginCallback a
     * JSON holding fixed client fields, the MAC, the Facebook user id, the nickname and the
     * avatar. Errors while reading the response are logged, and the callback still fires with
     * whatever keys were set before the error.
     */
    private void getFacebookUserInfo(final LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(org.json.JSONObject object, GraphResponse response) {
                        JSONObject jo = new JSONObject();
                        jo.put("type", "facebook");
                        jo.put("mac", WifiUtil.getMac(activity));
                        jo.put("grant_type", "password");
                        jo.put("client_id", "facebook");
                        jo.put("client_secret", "YOUR_CLIENT_SECRET");
                        try {
                            jo.put("faceBookId", loginResult.getAccessToken().getUserId());
                            if (object != null) {
                                String nickName = object.optString("name");
                                // When picture or its data is absent, optJSONObject returns null
                                // and the next call throws; the catch then leaves out nickName and
                                // avatar, but faceBookId was already set.
                                org.json.JSONObject pictureObject = object.optJSONObject("picture");
                                org.json.JSONObject dataObject = pictureObject.optJSONObject("data");
                                String avatar = dataObject.optString("url");
                                jo.put("nickName", nickName);
                                if (!TextUtils.isEmpty(avatar) && !"(null)".equals(avatar)) {
                                    jo.put("avatar", avatar);
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                        if (agent != null) {
                            agent.getJsAccessEntrace().quickCallJs("loginCallback", jo.toJSONString());
                        }
                    }
                });
        // fields limits the response to id, name and picture, which is where the callback reads
        // name and picture.data.url from.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * 微信授权成功之后，将code等参数回传给h5进行登陆处理
     */
    public void loginByWxSuccess(String code) {
        // Not reachable from JavaScript; it passes the WeChat authorization code together with
        // type and MAC to the page's loginCallback, which handles the exchange. Any exception is
        // swallowed.
        try {
            JSONObject jo = new JSONObject();
            jo.put("type", "wechat");
            jo.put("mac", WifiUtil.getMac(activity));
            jo.put("code", code);
            agent.getJsAccessEntrace().quickCallJs("loginCallback", jo.toJSONString());
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the given package exists and is enabled; a missing package throws
     * NameNotFoundException and gives false. Used for both the WeChat and the Play Store checks.
     */
    private boolean isGooglePlayInstalled(String googlePlaypackageName) {
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo pi = null;
            try {
                pi = pm.getApplicationInfo(googlePlaypackageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                return pi.enabled;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private void loginByGoogle() {
        startGoogleLogin();
    }

    ActivityResultLauncher<Intent> googleLoginLauncher;

    private void startGoogleLogin() {
        // Runs only on API 28 and above; on older versions the call returns with no toast and no
        // callback to the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CredentialManager credentialManager = CredentialManager.Companion.create(activity.getApplicationContext());
            // Account filtering and auto-select are both off, so the user picks any Google account
            // on each attempt instead of being signed in silently.
            GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setAutoSelectEnabled(false)
                    .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .build();
            GetCredentialRequest request = new GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption).build();
            CancellationSignal cancellationSignal = new CancellationSignal();
            CancellationSignal.OnCancelListener listener = new CancellationSignal.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            };
            cancellationSignal.setOnCancelListener(listener);
            // Results arrive on the main executor, and both branches still post through
            // runOnUiThread before touching UI.
            CredentialManagerCallback finalCallback = new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                @Override
                public void onResult(GetCredentialResponse getCredentialResponse) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleSignIn(getCredentialResponse);
                        }
                    });
                }

                // Every credential error, including the user dismissing the picker, shows the same
                // not-supported toast.
                @Override
                public void onError(GetCredentialException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.login_by_google_not_support));
                        }
                    });
                }
            };
            credentialManager.getCredentialAsync(
                    activity, request, cancellationSignal,
                    activity.getMainExecutor(), finalCallback);
        }
    }

    /**
     * 用户通过googleplay 登录成功了以后的回调方法
     *
     * @param response
     */
    private void handleSignIn(GetCredentialResponse response) {
        // Only a CustomCredential of the Google ID token type leads to a login. Public key and
        // password credentials are ignored silently, a custom credential of another type does
        // nothing, and other types or a null credential show the authorization-failure toast.
        Credential credential = response.getCredential();
        if (credential != null) {
            if (credential instanceof PublicKeyCredential) {
                // 不处理
            } else if (credential instanceof PasswordCredential) {
                // 不处理
            } else if (credential instanceof CustomCredential) {
                if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                    GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());
                    String token = googleIdTokenCredential.getIdToken();
                    // 使用token做后面的登陆操作，获取用户的信息，例如昵称，头像
                    try {
                        if (!TextUtils.isEmpty(token)) {
                            // Parses the token's JWT payload to read the subject claim, which is
                            // sent as code, and the picture claim; the display name comes from the
                            // credential itself.
                            GoogleIdToken idToken = GoogleIdToken.parse(new GsonFactory(), token);
                            GoogleIdToken.Payload payload = idToken.getPayload();
                            JSONObject jo = new JSONObject();
                            jo.put("type", "google");
                            jo.put("mac", WifiUtil.getMac(activity));
                            jo.put("code", payload.getSubject());
                            jo.put("nickName", googleIdTokenCredential.getDisplayName());
                            jo.put("avatar", (String) payload.get("picture"));
                            if (agent != null) {
                                agent.getJsAccessEntrace().quickCallJs("loginCallback", jo.toJSONString());
                            }
                        } else {
                            // An empty token shows the failure toast, and the page receives no
                            // loginCallback in that case.
                            ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            } else {
                // 其他类型的凭证
                ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
            }
        } else {
            ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
        }
    }

    /**
     * Guard for removeToken: set at entry and cleared on every shown exit path, including both
     * login callbacks, so calls arriving during a registration are dropped.
     */
    private boolean isLogining = false;
    /**
     * Created once by removeToken and reused across calls; its callback is attached only at
     * creation.
     */
    LoginImpl2 loginImpl2 = null;

    @JavascriptInterface
    public void updateUser(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                if (jsonObject != null) {
                    String type = jsonObject.getString("type");
                    String token = jsonObject.getString("token");
                    String imId = jsonObject.getString("imId");
                    // The value "2" clears the login; any other type stores token, type and imId
                    // exactly as given, even when null, e.g. {"type":"1","token":"t","imId":"i"}
                    // stores all three. Both branches post LOGIN_INFO_REFRESH, and parse errors
                    // are swallowed.
                    if ("2".equals(type)) {// 注销
                        HawkUtil.setLoginOut();
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
                    } else {
                        HawkUtil.setToken2(token);
                        HawkUtil.setLoginType(type);
                        HawkUtil.setIMID(imId);
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    // 退出
    @JavascriptInterface
    public void loginOut() {
        // Same effect as logout: both clear the stored login without telling the page or posting
        // an event.
        HawkUtil.setLoginOut();
    }

    // 注销
    @JavascriptInterface
    public void logout() {
        HawkUtil.setLoginOut();
    }

    @JavascriptInterface
    public void removeToken(String token) {
        // Re-registers by MAC only when HawkUtil.getLoginMacOrNone is true; an empty MAC or a
        // false flag clears the guard at once without any request.
        if (!isLogining) {
            isLogining = true;
            if (HawkUtil.getLoginMacOrNone()) {
                if (loginImpl2 == null) {
                    loginImpl2 = new LoginImpl2(activity, false);
                    loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                        @Override
                        public void loginSuccess() {
                            // On a successful registration the layout's refresh is triggered, then
                            // the guard is released so a later call can register again.
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.autoRefresh();
                            }
                            isLogining = false;
                        }

                        @Override
                        public void loginFailed() {
                            isLogining = false;
                        }
                    });
                }
                String mac = LoginImpl2.getMac();
                if (!TextUtils.isEmpty(mac)) {
                    loginImpl2.registerByMac("1111", mac);
                } else {
                    isLogining = false;
                }
            } else {
                isLogining = false;
            }
        }
    }

    // 切换到首页到底部tab
    @JavascriptInterface
    public void switchTab(int tabIndex) {
        // Posts the tab index for the home screen, then finishes the BaseWebActivity instances
        // that AppManager tracks.
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.SWITCH_TAB, tabIndex));
        if (AppManager.getInstance().containActivity(BaseWebActivity.class)) {
            AppManager.getInstance().finishActivity(BaseWebActivity.class);
        }
    }

    // 跳转手机的系统应用权限页面
    @JavascriptInterface
    public void getUserAuth() {
        // Opens the system app-details settings for this package; any failure is swallowed and the
        // page is not told.
        if (activity != null) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @JavascriptInterface
    public void setUp() {
    }

    @JavascriptInterface
    public void loginIn() {
    }

    @JavascriptInterface
    public void productAlbum() {
        ProductPhotosActivity40.open(activity, 1);
    }

    @JavascriptInterface
    public void myMusic() {
        MyMusicActivity.open(activity);
    }

    @JavascriptInterface
    public void getProductList() {

    }

    @JavascriptInterface
    public void productGuide() {

    }

    @JavascriptInterface
    public void switchVersions() {
        // To the earlier (classic) interface, whose side menu switches back to this one.
        HawkUtil.setIsClassicUi(true);
        activity.startActivity(null, MainActivity.class);
    }

    // h5要求去展示一个toast，在android的这里弹出一个系统自己的toast
    @JavascriptInterface
    public void openSysToast(String data) {
        try {
            if (TextUtils.isEmpty(data)) return;
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                String msg = jsonObject.getString("msg");
                String type = jsonObject.getString("type");
                // Any type other than "white", including a missing one, shows the black-background
                // toast.
                if ("white".equals(type)) { //白底
                    ToastUtils.showMessageWhiteBg(msg);
                } else {
                    ToastUtils.showMessageBlackBg(msg);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "openSysToast" + e.getMessage());
        }
    }

    /**
     * Writes the bitmap as JPEG quality 100 into the external cache under the given name,
     * defaulting to shareAppInlands.jpg and overwriting earlier content, then opens a share
     * chooser. Every failure is caught and logged.
     */
    private void shareImage(String fileName, Bitmap bitmap) {
        try {
            String fileNameReal = "shareAppInlands.jpg";
            if (TextUtils.isEmpty(fileName)) {
                fileNameReal = "shareAppInlands.jpg";
            } else {
                fileNameReal = fileName;
            }
            // getExternalCacheDir can return null when external storage is unavailable; the
            // resulting exception reaches the outer catch and nothing is shared.
            File sdfile = new File(activity.getExternalCacheDir().getAbsolutePath(), fileNameReal);
            if (!sdfile.exists()) {
                sdfile.createNewFile();
            }
            Intent intent = new Intent();
            if (sdfile.exists()) {
                // A null bitmap is replaced with a bundled image chosen by the language resource,
                // zh-rcn getting the domestic image.
                if (bitmap == null) {
                    if ("zh-rcn".equals(activity.getResources().getString(R.string.language))) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_inland);
                    } else {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_forien);
                    }
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(sdfile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // HarmonyOS and API 29 and above use the FileProvider authority of package name plus
            // ".fileprovider"; API 24 to 28 use a content URI from ImageToUriUtil; below API 24
            // the bare path is parsed into a Uri without a scheme.
            String imagePath = sdfile.getAbsolutePath();
            Uri imageUri = null;
            if (SystemUtil.isHarmony(activity.getApplicationContext())) { // 鸿蒙系统
                imageUri = FileProvider.getUriForFile(activity.getBaseContext(),
                        activity.getPackageName() + ".fileprovider", sdfile);   // 分享的文件
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// android q
                imageUri = FileProvider.getUriForFile(activity.getBaseContext(),
                        activity.getPackageName() + ".fileprovider", sdfile);   // 分享的文件
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // 小于 android 7
                    imageUri = Uri.parse(imagePath);
                } else {
                    imageUri = ImageToUriUtil.getImageContentUri(activity.getBaseContext(), imagePath, "image/*");
                }
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            Intent chooser = Intent.createChooser(intent, activity.getResources().getString(R.string.productPhotoAlbum_share));
            activity.startActivity(chooser);
        } catch (Exception e) {
            Log.e("productPhotosAc", e.getMessage());
        }
    }

    @JavascriptInterface
    public void payForProduct(String productJson) {//支付
        payForProductAction(productJson);
    }

    // h5发起来的支付，统一使用这个方法
    private void payForProductAction(String jsonStr) {
        // Notifies nextPageUrlCallBack before any wallet checks, so the callback fires even when
        // the wallet app is missing or payType matches neither branch.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        if (jsonObject != null) {
            String url = jsonObject.getString("url");
            String productName = jsonObject.getString("productName");
            String orderId = jsonObject.getString("orderId");
            String postSaleId = jsonObject.getString("postSaleId");
            String payType = jsonObject.getString("payType");
            if (nextPageUrlCallBack != null) {
                nextPageUrlCallBack.nextPageUrlCall(url, orderId, postSaleId, jsonStr);
            }
            if ("0".equals(payType)) {//微信支付
                // With a null WeChat API object nothing happens at all; with the app missing only
                // a toast appears.
                if (AppApplication.getInstance().iwxapi != null) {
                    if (!AppApplication.getInstance().iwxapi.isWXAppInstalled()) {
                        ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.tip_no_wx));
                    } else {
                        wxPrePay(productName, orderId, payType, postSaleId);
                    }
                }
            } else if ("1".equals(payType)) { //支付宝
                // Checks that some installed activity handles the alipays scheme, then forwards
                // the whole parsed JSON to aliPrePay.
                Uri uri = Uri.parse("alipays://platformapi/startApp");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    aliPrePay(jsonObject);
                } else {
                    ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.tip_no_alipay));
                }
            }
        }
    }

    // 下拉刷新
    @JavascriptInterface
    public void dropDownRefresh() {
        // Reloads the current URL through the agent; with no agent the call does nothing.
        if (agent != null) {
            agent.getUrlLoader().reload();
        }
    }

    // 清除缓存
    @JavascriptInterface
    public void clearCache() {
        if (agent != null) {
            agent.clearWebCache();
        }
    }


    // 在线咨询， 电话是固定的
    @JavascriptInterface
    public void phoneConsultation() {
        // Picks one of two fixed numbers by the language resource. ACTION_DIAL only opens the
        // dialer with the number filled in and does not place the call.
        String phone = "";
        if ("zh-rcn".equals(activity.getResources().getString(R.string.language))) {
            phone = "+8613800000000";
        } else {
            phone = "+86(0755)00000000";
        }
        if (!TextUtils.isEmpty(phone)) {
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    //带有电话号码的
    @JavascriptInterface
    public void phoneConsultation(String phoneNumber) {
        // Same as the no-argument version, but the number comes from the page; an empty number is
        // ignored.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Public flag set to true by each downImg call and cleared by a five-second timer bound to the
     * activity's destroy event.
     */
    public boolean downImgByUser = false;

    // 点击h5上的保存image按钮，触发的方法，将base64数据保存到相册
    @JavascriptInterface
    public void downImg(String base64) {
        downImgByUser = true;
        // Each call starts its own timer, so with calls at 0 s and 3 s the first timer clears the
        // flag at 5 s, only 2 s after the second call.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        downImgByUser = false;
                    }
                });
        try {
            if (TextUtils.isEmpty(base64)) return;
            String base64Value = base64;
            // A data URL prefix such as "data:image/png;base64," is dropped by keeping the text
            // after the first comma; plain Base64 is used as is.
            if (base64.contains(",")) {
                base64Value = base64.split(",")[1];
            }
            Bitmap base64Bp = Base64Utils.base64ToBitmap(base64Value);
            if (base64Bp == null) return;
            // Saves the decoded bitmap to a file first; the album insert and the toast happen only
            // when that file exists, and all errors are swallowed.
            String imagePath = Base64Utils.saveBitmap(activity.getApplicationContext(), base64Bp);
            File imagePathFile = new File(imagePath);
            if (imagePathFile.exists()) {
                // android 10及以上需要重新插入到相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.insertImageNewVersion(imagePathFile);
                } else {
                    List<String> addFiles = new ArrayList<>();
                    addFiles.add(imagePathFile.getAbsolutePath());
                    activity.insertImageToAlbum(addFiles, BaseConfig.PHOTO_PATH_NEW);
                }
                ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.downloaded_to_album));
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void openRecording() {
        Log.e("LHF", "openRecording = ");
        // Permission handling and recording start run on the UI thread; recording starts only when
        // requestAudioPermission returns true, otherwise this call ends without recording.
        activity.runOnUiThread(()->{
            boolean hasPermission = PermissionUtil4.requestAudioPermission(activity);
            if (hasPermission) {
                Log.e("LHF", "openRecording222 = ");
                AppApplication application = AppApplication.getInstance();
                AIRecordUtils.startRecord(application);
            }
        });
    }

    @JavascriptInterface
    public void stopRecording(String json) {
        // The JSON is parsed before recording stops, and the listener reads its action only once
        // the file is ready.
        JSONObject object = JSONObject.parseObject(json);
        Log.e("LHF", "stopRecording = " + json);
        AIRecordUtils.stopRecord(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                Log.e("LHF", "RecordResultListener onStateChange = ");
                String action = object.getString("action");//cancel取消上传发送 send发送 convert转文字
                // cancel deletes the file, while send and convert both upload it with the action
                // echoed back to the page; any other action leaves the file in place.
                switch (action) {
                    case "cancel" : {
                        // 停止录音并删除文件
                        if(result != null && (!result.exists() || result.isFile())) {
                            // Runs for a regular file and also for a path that no longer exists,
                            // where delete simply returns false.
                            result.delete();
                        }
                        break;
                    }
                    case "send" : {
                        uploadAIRecordFile(result, action);
                        break;
                    }
                    case "convert" : {
                        uploadAIRecordFile(result, action);
                        break;
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("LHF", "RecordResultListener onError = " + error);
                //录音失败
            }
        });
    }

    public void uploadAIRecordFile(File file, String action) {
        // A null or missing file sends nothing, and the page receives no onRecordingResult.
        if (file != null && file.exists()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            MultipartBody multipartBody =
                    builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("text/plain"), file)).addFormDataPart("attachType", "customer-file")
                    .build();
            // Uploads the file as form part "file" with attachType customer-file through the
            // picture upload API, on an IO thread with the result delivered on the main thread.
            Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).upLoadPic2(multipartBody)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                        @Override
                        public void success(JSONObject data, String error, String code) throws JSONException {
                            // Null data ends silently; otherwise the page's onRecordingResult
                            // receives action, data, code and msg, e.g.
                            // {"action":"send","data":{...},"code":"...","msg":"..."}. Failures
                            // are only logged.
                            if (data == null) {
                                return;
                            } else {
                                JSONObject callObject = new JSONObject();
                                callObject.put("action", action);
                                callObject.put("data", data);
                                callObject.put("code", code);
                                callObject.put("msg", error);
                                Log.e("LHF", callObject.toJSONString());
                                if (agent != null) {
                                    agent.getJsAccessEntrace().quickCallJs("onRecordingResult", callObject.toJSONString());
                                }
                            }
                        }

                        @Override
                        public void fail(String code, String failMsg, JSONObject data) {
                            Log.e("LHF", "文件上传失败：" + code);
                        }

                        @Override
                        public void tokenError() {

                        }
                    });
        }
    }

    // 从常见问题页返回时，按条件弹出在线客服的弹框
    private void backListener() {
        // Today's date string is both the key checked and the value stored, so whether the dialog
        // appears depends on what HawkUtil recorded for earlier dates.
        String today = TimeUtils.getDate();
        // Outside China with the foreign online service switched off, the page closes without a
        // dialog.
        if (!AppApplication.getInstance().getIsInChina() && !HawkUtil.getForienServiceOnLine()) {
            activity.finishNomal();
        } else {// 需要显示在线客服的时候
            // When the dialog is due, today is stored before it shows. Both buttons dismiss it and
            // close the page; confirm first opens the online-service web page.
            if (HawkUtil.getNeedShowOnLineDialog(today)) {
                HawkUtil.setShowDays(today);
                // 弹出框
                new OnlineDialog(activity, activity.getResources().getString(R.string.have_is_salved), activity.getResources().getString(R.string.have_not_saled), activity.getResources().getString(R.string.have_salved), new OnlineDialog.TipDialogOnCancel() {
                    @Override
                    public void onCancel(OnlineDialog onlineDialog) {
                        if (onlineDialog != null) {
                            onlineDialog.dismiss();
                        }
                        activity.finishNomal();
                    }
                }, activity.getResources().getString(R.string.service_online), new OnlineDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(OnlineDialog onlineDialog) {
                        if (onlineDialog != null) {
                            onlineDialog.dismiss();
                        }
                        //跳转在线服务
                        BaseWebActivity.open(activity, BaseConfig.serviceOnLine);
                        activity.finishNomal();
                    }
                }).show();
            } else {
                activity.finishNomal();
            }
        }
    }

    // 微信支付
    private void wxPrePay(String productName, String orderId, String payType, String postSaleId) {
        // Sends orderId when present and otherwise postSaleId, never both, e.g. an empty orderId
        // with postSaleId "p1" gives
        // {"postSaleId":"p1","payType":"0","productName":...,"tradeType":"APP"}.
        JSONObject jo = new JSONObject();
        if (!TextUtils.isEmpty(orderId)) {
            jo.put("orderId", orderId);
        } else {
            jo.put("postSaleId", postSaleId);
        }
        jo.put("payType", payType);
        jo.put("productName", productName);
        jo.put("tradeType", "APP");
        // The request is bound to the activity's destroy event, so a response arriving after the
        // activity is destroyed is dropped.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).prePay(jo)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {

                    @Override
                    public void success(JSONObject data, String error, String code) throws JSONException {
                        // Copies the server's prepay fields one-to-one into a PayReq and hands it
                        // to the WeChat API; the payment result is not handled here.
                        if (data != null) {
                            String appId = data.getString("appId");
                            String nonceStr = data.getString("nonceStr");
                            String packageValue = data.getString("packageValue");
                            String partnerId = data.getString("partnerId");
                            String prepayId = data.getString("prepayId");
                            String sign = data.getString("sign");
                            String timeStamp = data.getString("timeStamp");
                            PayReq payReq = new PayReq();
                            payReq.appId = appId;
                            payReq.partnerId = partnerId;
                            payReq.prepayId = prepayId;
                            payReq.packageValue = packageValue;
                            payReq.nonceStr = nonceStr;
                            payReq.timeStamp = timeStamp;
                            payReq.sign = sign;
                            //支付操作
                            if (AppApplication.getInstance().iwxapi != null) {
                                AppApplication.getInstance().iwxapi.sendReq(payReq);
                            }
                        }
                    }

                    @Override
                    public void fail(String code, String failMsg, JSONObject data) {
                        ToastUtils.showMessageBlackBg(failMsg);
                    }

                    @Override
                    public void tokenError() {
                        // A token error clears the stored login instead of showing a message.
                        HawkUtil.setLoginOut();
                    }
                });
    }

    // 支付宝的支付接口
    public void aliPrePay(JSONObject jo) {
        // A null argument ends the flow before any request is sent.
        if (jo == null) {
            return;
        }
        // Adds sourceType to the caller's own JSON object, so the object passed in is changed as
        // well.
        jo.put("sourceType", "app");
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).aliPrePay(jo)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String error, String code) throws JSONException {
                        if (data != null) {
                            // The returned body is passed as the order string to payV2; null data,
                            // failures (shown as a toast) and token errors end the flow.
                            String body = data.getString("body");
                            payV2(body);
                        }
                    }

                    @Override
                    public void fail(String code, String failMsg, JSONObject data) {
                        ToastUtils.showMessageBlackBg(failMsg);
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the payment finishes, so it runs on a new thread and hands
        // its result map to aliPayHandler as a SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates this object. A status of 9000 posts event 257; every other status posts
     * 258 with a cancel or failure message, e.g. "4000" posts 258 with the failure text.
     */
    private Handler aliPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new EventCenter(257, "支付完成"));
                    } else {
                        // 6001 为用户取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            EventBus.getDefault().post(new EventCenter(258, "支付取消"));
                        } else {
                            EventBus.getDefault().post(new EventCenter(258, "支付失败"));
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives payForProductAction's url, orderId, postSaleId and the unparsed JSON before the
     * wallet is launched.
     */
    public interface NextPageUrlCallBack {
        void nextPageUrlCall(String url, String orderId, String postSaleId, String productJson);
    }

    /**
     * Queried synchronously on each getContextInfo call; returning null or an empty string leaves
     * screenshots out.
     */
    public interface GetBitmapInterface {
        String getBitmapCallback();
    }

    /**
     * Replaces any earlier provider; passing null stops screenshots from being sent.
     */
    public void setGetBitmapInterface(GetBitmapInterface getBitmapInterface) {
        this.getBitmapInterface = getBitmapInterface;
    }
}
