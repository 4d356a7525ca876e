/*
 * Runs the first login screen, which offers phone, email, Google, Facebook and WeChat sign-in. The
 * layout depends on the UI language and the icons on the skin theme. Clicks route through onClick,
 * and the three third-party paths first need the privacy checkbox, asking through a dialog that
 * ticks it and then continues. Each third-party path gathers an identity into a parameter map: a
 * Google ID token, a Facebook user, or a WeChat code that arrives later as an event. It sends that
 * map through the shared login method, which stores the returned token and leaves the screen. A
 * server refusal for a deregistered account offers reactivation, which resends the request with
 * loginFlag set to true.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PasswordCredential;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.databinding.DataBindingUtil;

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
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.broadcast.CheckInternetUtil;
import com.ralvator.john.hummingbird.databinding.ActivityLoginFirstBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.NetPingClient;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.GooglePlayHelper;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.SystemUtils;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.utils.WifiUtil;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFirstActivity40 extends BaseActivity implements View.OnClickListener {
    private String TAG = "LoginFirstActivity40";

    private ActivityLoginFirstBinding binding;
    /**
     * Skin style cached from the current theme in initActivity. A value of 1 selects the normal
     * drawables and colours, and any other value the ultrax ones, including for the privacy link
     * colours.
     */
    private int isBaseStyle = 1;
    /**
     * Records where the screen was opened from. Only the value 1 changes behaviour: the back arrow
     * is hidden, and a successful login or a declined reactivation opens the main screen before
     * finishing. Any other value just finishes back to the caller. The default 2 holds when no
     * bundle arrives, while a bundle without a "type" key yields 1.
     */
    int comeType = 2;
    /**
     * Privacy consent state, false on every new screen. Only the rbSelectedMark click flips it,
     * including the programmatic click made by the consent dialog.
     */
    boolean agreenPrivacy = false;
    /**
     * Created for each Facebook login attempt and kept in this field so onActivityResult can hand
     * the Facebook activity result to it. While it is null, results go only to the superclass.
     */
    public CallbackManager callbackManager = null;
    /**
     * Set once the user agrees to reactivate a deregistered account during WeChat login. After
     * that, loginByWxSuccess sends loginFlag "true" for every later code on this screen instance,
     * since nothing resets it.
     */
    private boolean loginFlagForWX = false;

    /**
     * 启动登录页面
     *
     * @param activity BaseActivity
     * @param type     来源类型，为 1 时登录后打开主页
     */
    public static void open(BaseActivity activity, int type) {
        // Only the "type" key is passed, and onGetBundle reads it back into comeType.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        activity.startActivity(bundle, LoginFirstActivity40.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bar styling follows the skin. Style 1 gets dark status icons on a white navigation bar,
        // and other styles get light status icons on the ultrax colour; both hide the navigation
        // bar. Any exception is swallowed so a styling failure does not stop the screen from
        // opening.
        try {
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).autoNavigationBarDarkModeEnable(false, 0.2f).navigationBarDarkIcon(false).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
            } else {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).navigationBarColor(R.color.btn_background2_ultrax).autoNavigationBarDarkModeEnable(false, 0.2f).navigationBarDarkIcon(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // getInt falls back to 1 when the key is absent, which differs from the field's
            // default of 2.
            comeType = bundle.getInt("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_first;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Read before the layout and initView, which both branch on it. It is assigned only here,
        // so the screen keeps this style even if the theme changes later.
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_first);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        // The back arrow is shown only when comeType is not 1.
        binding.setShowBack(comeType != 1);

        // Puts the consent sentence with its tappable policy and agreement links into the checkbox
        // label. The same builder logic also supplies the consent dialog's body.
        initPrivacy();

        //设置topView的状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.viewTopStatus.getLayoutParams();
        // The spacer view takes exactly the status bar height, since onCreate makes the status bar
        // transparent and the content would otherwise sit under it.
        params.height = getStatusBarHeight();
        binding.viewTopStatus.setLayoutParams(params);

        initView();
        // 实例化
        checkInternetUtil = new CheckInternetUtil(activity);
    }

    @Override
    public void initListener() {
        // Every button shares onClick, which dispatches on the view id.
        binding.tvSkip.setOnClickListener(this::onClick);
        binding.rbSelectedMark.setOnClickListener(this::onClick);
        binding.rlLoginMain.setOnClickListener(this::onClick);
        binding.ivLoginByEmail2.setOnClickListener(this::onClick);
        binding.ivLoginByFacebook.setOnClickListener(this::onClick);
        binding.ivLoginByWeChat.setOnClickListener(this::onClick);
        binding.ivBack.setOnClickListener(this::onClick);
    }


    private void initView() {
        // A Chinese UI language shows the China layout with the phone-login row. Any other
        // language shows the foreign layout, where the main button becomes Google sign-in,
        // matching the rlLoginMain branch in onClick.
        if (LanguageConstants.isChinaLanguage(getBaseContext())) {
            binding.llLoginInChina.setVisibility(View.VISIBLE);
            binding.llLoginInForien.setVisibility(View.GONE);
            // 主题相关
            if (isBaseStyle != 1) {
                // In the China layout, only the ultrax skin replaces the left phone icon; style 1
                // keeps the one from the layout.
                binding.ivLoginLeftIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_phone_left_icon_ultrax));
            }
        } else {
            binding.llLoginInChina.setVisibility(View.GONE);
            binding.llLoginInForien.setVisibility(View.VISIBLE);
            // The main button label is switched to the Google sign-in text, with an icon chosen by
            // skin below.
            String tvLoginByOther = ActivityCompat.getString(getBaseContext(), R.string.login_by_google_id);
            binding.tvLoginByOther.setText(tvLoginByOther);

            // 主题相关
            if (isBaseStyle == 1) {  // 普通主题
                binding.ivLoginLeftIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_google_left_icon_normal));
            } else {  // Ultrax主题
                binding.ivLoginLeftIcon.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_google_left_icon_ultrax));

            }
        }

        // 主题相关
        if (isBaseStyle != 1) {
            // Only the ultrax skin swaps in variants of the three small login icons; style 1 keeps
            // the drawables from the layout.
            binding.ivLoginByEmail2.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_by_email40_ultrax));
            binding.ivLoginByFacebook.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_by_facebook40_ultrax));
            binding.ivLoginByWeChat.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_by_wechat40_ultrax));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSkip) {
            // 跳过
            MainActivityScience.open(this.activity);
            // Skip always opens the main screen, whatever comeType is, and then closes this one.
            finish();
        } else if (v.getId() == R.id.rbSelectedMark) {
            // Each tap inverts consent and swaps the checkbox icon for the current skin. The
            // consent dialog's confirm relies on this toggle, so changing it changes that path
            // too.
            agreenPrivacy = !agreenPrivacy;
            if (agreenPrivacy) {
                if (isBaseStyle == 1) {
                    binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_selected));
                } else {
                    binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_selected_ultrax));
                }
            } else {
                if (isBaseStyle == 1) {
                    binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_unselected));
                } else {
                    binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_unselected_ultrax));
                }
            }
        } else if (v.getId() == R.id.rlLoginMain) {
            // 中国内的语言跳转其他的手机登录 ， 其他语言进行谷歌登录
            if (LanguageConstants.isChinaLanguage(getBaseContext())) {
                // The phone and email logins open their own screens without requiring consent
                // here, passing comeType on.
                LoginByOtherPhone40.open(this.activity, comeType);
            } else {
                // Without consent, the chosen provider is remembered as a string key and resumed
                // after the dialog confirms.
                if (!agreenPrivacy) {
                    showAgreeDialog("google");
                } else {
                    loginByGoogle();
                }
            }
        } else if (v.getId() == R.id.ivLoginByEmail2) {
            LoginByEmailActivity40.open(this.activity, comeType);
        } else if (v.getId() == R.id.ivLoginByFacebook) {
            if (!agreenPrivacy) {
                showAgreeDialog("facebook");
            } else {
                loginByFacebook();
            }
        } else if (v.getId() == R.id.ivLoginByWeChat) {
            if (!agreenPrivacy) {
                showAgreeDialog("wechat");
            } else {
                loginByWechat();
            }
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    private void showAgreeDialog(String loginType) {
        // The dialog body reuses the same spanned consent text, so its links open the same pages
        // as the checkbox label.
        SpannableStringBuilder builder = getStringBuilder();
        String title = ActivityCompat.getString(getBaseContext(), R.string.person_protocol_privacy);
        String cancel = ActivityCompat.getString(getBaseContext(), R.string.login_unagreen_now);

        String confirm = ActivityCompat.getString(getBaseContext(), R.string.warn_confirm);
        new TipNoTitleDialog(this.activity,
                builder,
                cancel,
                null,
                confirm,
                new TipNoTitleDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipNoTitleDialog tipDialog) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        // The programmatic click flips agreenPrivacy to true and updates the icon.
                        // This works because the dialog is only shown while consent is false. It
                        // runs before the provider call so that a later tap is not stopped by the
                        // dialog again.
                        binding.rbSelectedMark.callOnClick();
                        // The key must match one of the three strings passed from onClick. Any
                        // other value just closes the dialog after ticking consent.
                        if ("google".equals(loginType)) {
                            loginByGoogle();
                        } else if ("facebook".equals(loginType)) {
                            loginByFacebook();
                        } else if ("wechat".equals(loginType)) {
                            loginByWechat();
                        }
                    }
                }).show();
    }

    private void initPrivacy() {
        binding.tvLoginPrivacy.setText(getStringBuilder());
        // A link movement method is needed for the ClickableSpans in the text to receive taps.
        binding.tvLoginPrivacy.setMovementMethod(NoHighlightLinkMovementMethod.getInstance()); // 这种设置方式支持"超链接和强调显示"
    }

    private void loginByWechat() {
        if (null != this.activity) {
            // A missing WeChat app ends the attempt here with a toast, before any network check.
            if (!SystemUtils.isAppInstalled(this.activity, "com.tencent.mm")) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessageBlackBg(LoginFirstActivity40.this.activity.getResources().getString(R.string.install_weixin));
                    }
                });
                return;
            }
            // Reachability is tested asynchronously first. Only when the network is usable is an
            // authorization request sent through the application-wide WeChat API object. This
            // method yields no result; the authorization code is consumed in onEventComing under
            // LOGIN_SUCCESS_WX.
            NetPingClient.getInstance().pingInternetAsync(AppApplication.getInstance().getBaseContext(), new NetPingClient.PingCallback() {
                @Override
                public void result(boolean isNetWorkUsable) {
                    if (isNetWorkUsable) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "diandi_wx_login";
                        // If the shared API object was never created, the request is dropped
                        // without any message.
                        if (AppApplication.getInstance().iwxapi != null) {

                            AppApplication.getInstance().iwxapi.sendReq(req);
                        }

                    } else {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                    }
                }
            });
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only the four codes below are handled; any other event code is ignored.
        switch (eventCenter.getEventCode()) {
            case EventBusConst.LOGIN_SUCCESS_WX:
                // 微信返回授权码，继续登录
                try {
                    // The event data is the WeChat authorization code. A null payload throws here
                    // and the catch ignores it, so no login is attempted.
                    String code = eventCenter.getData().toString();
                    loginByWxSuccess(code);
                } catch (Exception e) {
                }
                break;
            case EventBusConst.LOGIN_FAILED_WX:
                // 授权失败
                try {
                    // Authorization failure only shows a toast; the screen stays open for another
                    // try.
                    ToastUtils.showMessageBlackBg(getResources().getString(com.ralvator.library.R.string.authorization_failure));
                } catch (Exception ignore) {
                }
                break;
            case 663:
                // 取消认证授权
                try {
                    ToastUtils.showMessageBlackBg(getResources().getString(com.ralvator.library.R.string.authorization_cancel));
                } catch (Exception ignore) {
                }
                break;
            case EventBusConst.LOGIN_INFO_REFRESH:
                // 关闭登录页
                finish();
                break;
        }
    }

    /**
     * 谷歌登录
     */
    private void loginByGoogle() {
        // Google play 是否安装
        if (!GooglePlayHelper.isGooglePlayInstalled(activity)) {
            // When the Google Play check fails, Google sign-in stops with a toast and the
            // Credential Manager flow is never started.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showMessageBlackBg(LoginFirstActivity40.this.activity.getResources().getString(R.string.app_googleplay_not_installed));
                }
            });
            return;
        }

        startGoogleLogin();
    }

    private void startGoogleLogin() {
        // Below Android 9 (API 28) this method does nothing, so tapping the Google button gives no
        // feedback on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 创建 CredentialManager 实例
            CredentialManager credentialManager = CredentialManager.create(this.activity.getApplicationContext());
            // 创建 GetGoogleIdOption 请求对象
            GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setAutoSelectEnabled(false)
                    .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .build();

            // 创建 GetCredentialRequest 请求对象
            GetCredentialRequest request = new GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build();

            // 创建 CancellationSignal 用于取消操作
            CancellationSignal cancellationSignal = new CancellationSignal();
            // Nothing in this class calls cancel on the signal, so the listener body is empty.
            cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });

            // 创建回调
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> credentialManagerCallback = new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                @Override
                public void onResult(GetCredentialResponse getCredentialResponse) {
                    // The callback already runs on the main executor passed below, so
                    // runOnUiThread executes handleSignIn at once rather than queueing it.
                    LoginFirstActivity40.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleSignIn(getCredentialResponse);
                        }
                    });
                }

                @Override
                public void onError(GetCredentialException e) {
                    // A null exception or a finishing activity drops the error without a message,
                    // since a toast needs a live activity context.
                    if (null == e) {
                        return;
                    }

                    if (null == LoginFirstActivity40.this.activity || LoginFirstActivity40.this.activity.isFinishing() || LoginFirstActivity40.this.activity.isFinishing()) {
                        return;
                    }
                    LoginFirstActivity40.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cancellation is reported directly. Every other error triggers a
                                // network ping, so the toast can say whether the network or the
                                // authorization failed.
                                if (e instanceof GetCredentialCancellationException) {
                                    //用户主动取消了登录
                                    Log.e("Credential", "用户取消了登录");
                                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity, R.string.authorization_cancel));
                                } else {
                                    NetPingClient.getInstance().pingInternetAsync(AppApplication.getInstance().getBaseContext(), new NetPingClient.PingCallback() {
                                        @Override
                                        public void result(boolean isNetWorkUsable) {
                                            // The activity is checked again because the ping
                                            // completes later and the screen may have closed in
                                            // the meantime.
                                            if (null == LoginFirstActivity40.this.activity || LoginFirstActivity40.this.activity.isFinishing() || LoginFirstActivity40.this.activity.isFinishing()) {
                                                return;
                                            }
                                            if (isNetWorkUsable) {
                                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity, R.string.authorization_failure));
                                            } else {
                                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity, R.string.internet_error_tip));
                                            }
                                        }
                                    });
                                }
                            } catch (Exception exception) {
                                Log.e(TAG, exception.getMessage());
                            }
                        }
                    });

                }
            };

            // 调用 getCredential 方法
            credentialManager.getCredentialAsync(
                    activity,
                    request,
                    cancellationSignal,
                    this.activity.getMainExecutor(), // 可以换成 Android 提供的其他 Executor
                    credentialManagerCallback
            );
        }
    }

    private void handleSignIn(GetCredentialResponse result) {
        // Handle the successfully returned credential.
        Credential credential = result.getCredential();
        // A null credential, or one of a class not listed here, shows the failure toast. Passkey
        // and password credentials, and custom credentials of another type, are ignored with no
        // message. Only a Google ID token continues.
        if (null != credential) {
            // 检查凭据是否为 Google ID 令牌
            // 获取 Google ID 凭据
            if (credential instanceof PublicKeyCredential || credential instanceof PasswordCredential) {
                // 此类凭据不做处理
            } else if (credential instanceof CustomCredential) {
                String type = credential.getType();
                if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(type)) {
                    try {
                        // createFrom reads the token and profile fields out of the custom
                        // credential's data bundle. A malformed bundle throws into the catch
                        // below, which shows the failure toast.
                        GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(((CustomCredential) credential).getData());
                        String idToken = googleIdTokenCredential.getIdToken();
                        if (!TextUtils.isEmpty(idToken)) {
                            GsonFactory jsonFactory = new GsonFactory();
                            // The token string is parsed as a JWT to read its claims. The subject
                            // is the Google account id sent as googleId, and the optional
                            // "picture" claim becomes avatar; a missing claim puts null in the
                            // map.
                            GoogleIdToken idTokenObj = GoogleIdToken.parse(jsonFactory, idToken);
                            GoogleIdToken.Payload payload = idTokenObj.getPayload();
                            Map<String, Object> map = new HashMap<>();
                            // loginFlag false marks a normal login; only the reactivation dialog
                            // changes it to true.
                            map.put("loginFlag", false);
                            map.put("client_id", "google");
                            map.put("grant_type", "password");
                            map.put("client_secret", "123456");
                            map.put("loginFlag", false);
                            // The value from WifiUtil.getMac is sent as "mac" with each of the
                            // Google, Facebook and WeChat logins.
                            map.put("mac", WifiUtil.getMac(this.activity));
                            String userId = payload.getSubject();
                            map.put("googleId", userId);
                            String picture = (String) payload.get("picture");
                            map.put("avatar", picture);
                            String nickname = googleIdTokenCredential.getDisplayName();
                            map.put("nickName", nickname);

                            // The type "google" travels with the map so that a reactivation retry
                            // resends through the same path.
                            login(map, "google");
                        } else {
                            ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Google登录失败", e);
                        ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
                    }
                }
            } else {
                ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
            }
        } else {
            ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.authorization_failure));
        }
    }

    /**
     * facebook登录
     */
    private void loginByFacebook() {
        // The login UI is only launched after an asynchronous reachability check succeeds;
        // otherwise the network tip is shown.
        NetPingClient.getInstance().pingInternetAsync(AppApplication.getInstance().getBaseContext(), new NetPingClient.PingCallback() {
            @Override
            public void result(boolean isNetWorkUsable) {
                if (isNetWorkUsable) {
                    LoginManager loginManager = LoginManager.getInstance();
                    // NATIVE_WITH_FALLBACK uses the installed Facebook app when present and a web
                    // login otherwise. The requested read permissions are public_profile and
                    // email.
                    loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK).logInWithReadPermissions(LoginFirstActivity40.this.activity, Arrays.asList("public_profile", "email"));

                    // A fresh CallbackManager is created on each attempt and stored in the field.
                    // onActivityResult forwards the result to it, which in turn invokes the
                    // callback registered below.
                    callbackManager = CallbackManager.Factory.create();
                    loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

                        @Override
                        public void onSuccess(LoginResult result) {
                            // A null result is ignored without any message.
                            if (result != null) {
                                getFacebookUserInfo(result);
                            }
                        }

                        @Override
                        public void onCancel() {
                            Log.e(TAG, "Facebook登录取消");
                            LoginFirstActivity40.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessageBlackBg(getResources().getString(com.ralvator.library.R.string.authorization_cancel));
                                }
                            });
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e(TAG, "Facebook登录失败");
                            if (null == exception) {
                                return;
                            }
                            // Errors are dropped silently when the screen is already closing or
                            // destroyed, since the toast needs a live activity.
                            if (null == LoginFirstActivity40.this.activity || LoginFirstActivity40.this.activity.isFinishing() || LoginFirstActivity40.this.activity.isDestroyed()) {
                                return;
                            }
                            LoginFirstActivity40.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity, R.string.authorization_failure));
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                }


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a Facebook attempt sets callbackManager, so before one, activity results reach only
        // the superclass.
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Facebook授权登录
     */
    private void getFacebookUserInfo(LoginResult loginResult) {
        // Requests the signed-in user's own profile with the access token. The callback below
        // builds the login map from it.
        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                Map<String, Object> map = new HashMap<>();
                map.put("loginFlag", false);
                map.put("client_id", "facebook");
                map.put("grant_type", "password");
                map.put("client_secret", "123456");
                map.put("mac", WifiUtil.getMac(activity));

                // The Facebook id comes from the access token, not from the Graph response, so it
                // is sent even when jsonObject is null, and the login then proceeds without a name
                // or avatar.
                String userId = loginResult.getAccessToken().getUserId();
                map.put("faceBookId", userId);

                if (jsonObject != null) {
                    String nickName = jsonObject.optString("name");
                    // Reads the avatar address from the nested picture.data.url object returned
                    // for the requested picture field.
                    String photoUrl = jsonObject.optJSONObject("picture").optJSONObject("data").optString("url");

                    map.put("nickName", nickName);
                    // The address is skipped when it is empty or the literal text "(null)", so
                    // avatar is simply absent from the map then.
                    if (!TextUtils.isEmpty(photoUrl) && !"(null)".equals(photoUrl)) {
                        map.put("avatar", photoUrl);
                    }
                }
                login(map, "facebook");
            }
        });

        Bundle parameters = new Bundle();
        // Limits the response to id, name and picture, the fields read in the callback above.
        parameters.putString("fields", "id,name,picture");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

    public void loginByWxSuccess(String code) {
        try {
            Map<String, Object> map = new HashMap<>();
            // Unlike the Google and Facebook maps, loginFlag is sent here as the string "true" or
            // "false", taken from loginFlagForWX.
            String loginFlag = loginFlagForWX ? "true" : "false";
            map.put("loginFlag", loginFlag);
            map.put("client_id", "open.weixin");
            // The WeChat authorization code is sent for the server to use; no user profile is
            // gathered on the client for WeChat.
            map.put("code", code);
            map.put("grant_type", "password");
            map.put("client_secret", "123456");
            map.put("mac", WifiUtil.getMac(this.activity));

            login(map, "weixin");
        } catch (Exception ignore) {
        }

    }

    /**
     * 统一登录接口
     *
     * @param map
     */
    private void login(Map<String, Object> map, String type) {
        // Posts the map to the shared login endpoint on the IO scheduler and handles the results
        // on the main thread. bindUntilEvent(DESTROY) ends the request if the screen is destroyed
        // first, so neither callback runs after that.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).loginByOtherPhone(map).compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void success(com.alibaba.fastjson.JSONObject t, String success, String str) throws JSONException {
                // A null body still counts as success: nothing is stored, but goAfterLogin runs.
                if (null != t) {
                    String loginType = t.getString("type");
                    String token = t.getString("token");
                    String imId = t.getString("imId");
                    // The token, login type and imId from the response are persisted through
                    // HawkUtil. A field missing from the response reaches its setter as null.
                    HawkUtil.setToken2(token);
                    HawkUtil.setLoginType(loginType);
                    HawkUtil.setIMID(imId);
                }
                goAfterLogin();
            }


            @Override
            public void fail(String code, String str, com.alibaba.fastjson.JSONObject t) {
                Log.e(TAG, "登录失败");
                // Code "-2" shows the network tip, and "A0231" opens the reactivation dialog with
                // the same map and type. Any other code shows the generic login failure.
                if ("-2".equals(code)) {
                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                } else if ("A0231".equals(code)) {
                    showReActiveDialog(map, type);
                } else {
                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_fail_str));
                }
            }

            @Override
            public void tokenError() {
            }
        });
    }

    /**
     * 该账号已注销，是否需要重新激活？
     */
    private void showReActiveDialog(Map<String, Object> map, String type) {
        String str1 = ActivityCompat.getString(getBaseContext(), R.string.login_reactive_account);
        String str2 = ActivityCompat.getString(getBaseContext(), R.string.login_unregister_account_tip);
        String str3 = ActivityCompat.getString(getBaseContext(), R.string.productPhotoAlbum_cancel);
        String str4 = ActivityCompat.getString(getBaseContext(), R.string.confirm);
        // The title and message ask about reactivating the account; the first button declines and
        // the second confirms.
        new TipDialog(this.activity, str1, str2, str3, new TipDialog.TipDialogOnCancel() {
            @Override
            public void onCancel(TipDialog tipDialog) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }

                // Declining ends the flow the same way a login does: when comeType is 1 the main
                // screen opens first, and otherwise finishing returns to the screen that launched
                // this one.
                if (comeType == 1) {
                    MainActivityScience.open(activity);
                }
                finish();
            }
        }, str4, new TipDialog.TipDialogOnConfirm() {
            @Override
            public void onConfirm(TipDialog tipDialog) {
                if (null != tipDialog) {
                    tipDialog.dismiss();
                }

                // For WeChat, a new authorization round is started instead of resending the map.
                // loginFlagForWX makes the resulting loginByWxSuccess send "true".
                if ("weixin".equals(type)) {
                    loginFlagForWX = true;
                    //调用微信重新激活
                    loginByWechat();
                } else { //调用其他激活
                    // The same map object from the failed request is changed in place and resent
                    // under its original type. A second "A0231" reply would show this dialog
                    // again.
                    map.put("loginFlag", true);
                    login(map, type);
                }

            }
        }).show();

    }

    private void goAfterLogin() {
        // Shared exit after every successful login. When comeType is 1 the main screen opens
        // first; otherwise finishing returns to whatever screen launched this one.
        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_success_tip));
        if (comeType == 1) {
            MainActivityScience.open(this.activity);
        }
        finish();
    }

    /**
     * 创建 我们的服务条款和隐私政策 的样式
     *
     * @return
     */
    private SpannableStringBuilder getStringBuilder() {
        String content = ActivityCompat.getString(getBaseContext(), R.string.login_privacy_content);
        String strService = ActivityCompat.getString(getBaseContext(), R.string.wellcom_protocol_title);
        String strPrivacy = ActivityCompat.getString(getBaseContext(), R.string.wellcom_privacy_title);

        try {
            // The template marks the privacy title with %s and the service title with %m. These
            // are plain text replacements, not format specifiers, so every occurrence is replaced.
            content = content.replace("%s", strPrivacy);
            content = content.replace("%m", strService);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // indexOf gives the first occurrence of each title in the final text. For example, the
        // template "Read %m and %s" with titles "Terms" and "Privacy" becomes "Read Terms and
        // Privacy". That gives a serviceIndex of 5 and a privacyIndex of 15, so the spans cover
        // [15,22) and [5,10).
        int privacyIndex = content.indexOf(strPrivacy);
        int serviceIndex = content.indexOf(strService);
        SpannableStringBuilder builder = new SpannableStringBuilder(content + "");

        // Spans are added only when both titles are found and they do not both sit at index 0. If
        // either title is missing, the text is returned without links.
        if ((privacyIndex > 0 && serviceIndex >= 0) || (privacyIndex >= 0 && serviceIndex > 0)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (null != activity) {
                        // Opens the privacy policy address from BaseConfig in the in-app web
                        // screen.
                        BaseWebActivity.open(activity, BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link colour follows the cached skin style. With a transparent background
                    // and no underline, the link differs from normal text by colour only.
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                    }
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, privacyIndex, privacyIndex + strPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (null != activity) {
                        // The service title opens the user agreement address instead of the
                        // policy.
                        BaseWebActivity.open(activity, BaseConfig.user_agreement);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                    }
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, serviceIndex, serviceIndex + strService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each call builds new span objects, so the checkbox label and the consent dialog never
        // share spans.
        return builder;
    }


    CheckInternetUtil checkInternetUtil;

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true so this screen takes part in event delivery; the WeChat code and the
        // refresh-close handled in onEventComing both arrive that way.
        return true;
    }

}
