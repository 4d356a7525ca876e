/*
 * Shows a one-tap login that uses the device's own phone number through the JVerification SDK,
 * whose authorization page this activity styles and launches, and logs the user in with the token
 * that page returns. initActivity sizes the login button from the screen width, builds the page's
 * UI config in setConfigUi, then calls loginAuth with settings whose page-event listener keeps
 * agreenPrivacy in step with the privacy checkbox. That flag gates the custom "other phone",
 * WeChat and email entries, which otherwise show a privacy dialog first. A phone token, or a
 * WeChat code arriving over EventBus, is exchanged with the server; the returned token, login type
 * and IM id are stored and LOGIN_INFO_REFRESH is posted, and then the SDK page is dismissed and
 * the activity finishes.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.databinding.Activity40LoginByPhoneBinding;
import com.ralvator.john.hummingbird.dialog.LoginPrivacyDialog40;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.utils.WifiUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The `activity` field used throughout is inherited from BaseActivity, not declared here;
 * lifecycle hooks such as initActivity, onEventComing and onBackPressedMy are overrides of that
 * base.
 */
public class LoginByLocalPhoneActivity40 extends BaseActivity {

    private Activity40LoginByPhoneBinding binding;
    /**
     * Tag shared by the Log and LogCook calls, so all output from this screen can be filtered
     * together.
     */
    private String TAG = "LoginByLocalPhoneActivity40";

    /**
     * 坐标
     */
    private final int loginBtnLeftMargin = 48;
    /**
     * Login button width in dp, passed to setLogBtnWidth. The 280 default holds only when the
     * screen width is unknown; initActivity replaces it with screen width minus 48 dp on each
     * side, e.g. 1080 px at density 3 gives 1080 − 2·144 = 792 px, which is 264 dp.
     */
    private int loginBtnWidth = 280;

    /**
     * 同意协议初始值为false，true已同意，false未同意
     */
    private boolean agreenPrivacy = false;

    /**
     * Read once when the activity is built: styleType 1 selects the base resources, any other
     * value the "_ultrax" variants. A later skin change is not picked up here, but SKIN_SWITCH
     * finishes the activity anyway.
     */
    private boolean isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;

    /**
     * Entry point for other screens; the start itself is delegated to BaseActivity.startActivity.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, LoginByLocalPhoneActivity40.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Sets dark status-bar text and hides the navigation bar; any exception is swallowed,
            // so a failure only leaves the system bars in their default state and the screen still
            // loads.
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .autoNavigationBarDarkModeEnable(true, 0.0F)
                    .navigationBarDarkIcon(true)
                    .navigationBarColorTransform(R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        // Same layout that initActivity inflates again through DataBindingUtil to obtain the
        // binding.
        return R.layout.activity40_login_by_phone;
    }

    /**
     * False until the first onResume; it tells the first resume apart from any later one.
     */
    boolean onResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        // Any resume after the first one closes the screen, e.g. when the user comes back here
        // from the SDK page or from a web page it opened, so the user never lands on this bare
        // screen behind the auth page.
        if (onResumed) {
            finish();
        } else {
            onResumed = true;
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化组件 控件、数据
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The binding exposes the SkinManager to the layout, and setLifecycleOwner lets observable
        // values in it refresh the views.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity40_login_by_phone);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        ((LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams()).height = getStatusBarHeight();
        // The SDK page is its own screen, so it has to be dismissed explicitly as well as this
        // activity finished.
        binding.ivBack.setOnClickListener(v -> {
            JVerificationInterface.dismissLoginAuthActivity();
            finish();
        });

        // widthSc is in pixels; when it is 0 or negative the 280 dp default stays in place.
        if (MainActivityScience.widthSc > 0) {
            loginBtnWidth = StringUtil.px2dip(getBaseContext(), MainActivityScience.widthSc - dp2Pix(getBaseContext(), loginBtnLeftMargin) * 2);
        }
        // Must run before loginAuth, because the SDK reads the custom UI config when it opens the
        // authorization page.
        setConfigUi();

        final LoginSettings settings = new LoginSettings();
        // With auto-finish off the SDK page stays open after a result, so every exit path below
        // calls dismissLoginAuthActivity itself.
        settings.setAutoFinish(false);
        // Timeout is given in milliseconds: 15 seconds.
        settings.setTimeout(15 * 1000);

        //传入AuthPageEventListener监听返回事件
        settings.setAuthPageEventListener(new AuthPageEventListener() {

            @Override
            public void onEvent(int i, String s) {
                Log.e(TAG, "i:" + i + ",s:" + s + "");
                // Both the event code and the text are tested; "unchecked" also contains
                // "checked", so the text alone could not tell the two apart. Code 6 with "checked"
                // sets the flag, code 7 with "unchecked" clears it, and every other event leaves
                // it unchanged.
                if (i == 6 && s.contains("checked")) {
                    agreenPrivacy = true;
                } else if (i == 7 && s.contains("unchecked")) {
                    agreenPrivacy = false;
                }
            }
        });

        /**
         * 本机认证
         */
        JVerificationInterface.loginAuth(activity, settings, new VerifyListener() {
            @Override
            public void onResult(int i, String s, String s1, JSONObject jsonObject) {
                // Code, message and operator text are joined with the JSON (if any) into one
                // string for LogCook, which logs only while Httpbuild2.isLogCook is on.
                String string = i + s + s1;
                if (jsonObject != null) {
                    string += jsonObject.toString();
                }
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "手机号码登录异常:" + string);
                }
                Log.e(TAG, "code:" + i + ",s:" + s + ",s1:" + s1 + ",jsonObject:" + jsonObject);
                // Only result code 6000 goes on to the server; on that path s is passed as the
                // login token. Every other code is just logged and the page stays open.
                if (i == 6000) {
                    login(s);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends the SDK token as "loginToken" to autoLogin. The request runs on the IO scheduler, its
     * result is delivered on the main thread, and bindUntilEvent drops it if the activity is
     * destroyed first.
     */
    private void login(String s) {
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        jsonObj.put("loginToken",s);

        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .autoLogin(jsonObj)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void success(com.alibaba.fastjson.JSONObject jsonObject, String s, String s1) {

                        // A null body returns quietly, leaving the SDK page open so the user can
                        // try again.
                        if (jsonObject == null) {
                            return;
                        }
                        String type = jsonObject.getString("type");
                        String token = jsonObject.getString("token");
                        String imId = jsonObject.getString("imId");
                        // Token, login type and IM id are persisted before the refresh event is
                        // posted, so listeners reading HawkUtil see the new login.
                        HawkUtil.setToken2(token);
                        HawkUtil.setLoginType(type);
                        HawkUtil.setIMID(imId);
                        EventCenter eventCenter = new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH);
                        // This activity is itself an EventBus subscriber, so this post also
                        // reaches its own LOGIN_INFO_REFRESH case, which dismisses and finishes
                        // too.
                        EventBus.getDefault().post(eventCenter);
                        JVerificationInterface.dismissLoginAuthActivity();
                        activity.finish();
                    }

                    @Override
                    public void fail(String s, String s1, com.alibaba.fastjson.JSONObject jsonObject) {
                        // Any server-side failure shows the same generic "login failed" toast;
                        // tokenError below does nothing.
                        ToastUtils.showMessageBlackBg("登录失败");
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    /**
     * Starts WeChat authorization. The installed check only shows a toast on the UI thread; the
     * reply code comes back later as a LOGIN_SUCCESS_WX event handled in onEventComing.
     */
    private void loginByWechat() {
        if (activity != null) {
            if (!isGooglePlayInstalled("com.tencent.mm")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessageBlackBg(activity.getResources().getString(R.string.app_WeChat_not_installed));
                    }

                });
            }
        }


        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the state string travels with the request and comes back
        // with the response.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        // When the app has no WeChat API instance, nothing is sent and no message is shown.
        if (AppApplication.getInstance().iwxapi != null) {
            AppApplication.getInstance().iwxapi.sendReq(req);
        }
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Events arrive only because isBindEventBusHere returns true; unknown codes fall through
        // to default and are ignored.
        switch (eventCenter.getEventCode()) {
            // A device change and a skin switch (below) both close the SDK page and this screen.
            case EventBusConst.DEVICEA_EXCHANGE:
                JVerificationInterface.dismissLoginAuthActivity();
                activity.finish();
                break;
            case EventBusConst.LOGIN_SUCCESS_WX:
                try {
                    // The event data is used as the WeChat code and passed straight to
                    // loginByWechat along with fixed grant and client parameters.
                    String res = eventCenter.getData().toString();
                    com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
                    jsonObj.put("type", "wechat");
                    jsonObj.put("mac", WifiUtil.getMac(activity));
                    jsonObj.put("code", res);
                    Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                            .loginByWechat(res, "password", "open.weixin", "123456", "false")
                            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                            .toFlowable(BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RequestCallBackStr3<com.alibaba.fastjson.JSONObject>() {
                                @Override
                                public void success(com.alibaba.fastjson.JSONObject jsonObject, String s, String s1) throws JSONException {

                                    // Same success handling as login: store the credentials, post
                                    // the refresh, close both screens.
                                    if (jsonObject == null) {
                                        return;
                                    }
                                    String type = jsonObject.getString("type");
                                    String token = jsonObject.getString("token");
                                    String imId = jsonObject.getString("imId");
                                    HawkUtil.setToken2(token);
                                    HawkUtil.setLoginType(type);
                                    HawkUtil.setIMID(imId);
                                    EventCenter eventCenter = new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH);
                                    EventBus.getDefault().post(eventCenter);
                                    JVerificationInterface.dismissLoginAuthActivity();
                                    activity.finish();
                                }

                                // WeChat login failures are silent here, unlike the phone path,
                                // which shows a toast.
                                @Override
                                public void fail(String s, String s1, com.alibaba.fastjson.JSONObject jsonObject) {

                                }

                                @Override
                                public void tokenError() {

                                }
                            });
                } catch (Exception e) {
                }
                break;
            case EventBusConst.SKIN_SWITCH:
                JVerificationInterface.dismissLoginAuthActivity();
                activity.finish();
                break;
            // Also raised by this screen's own successful logins, so a second dismiss and finish
            // can follow the first.
            case EventBusConst.LOGIN_INFO_REFRESH:
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
                break;
            case EventBusConst.LOGIN_FAILED_WX:
                try {
                    // A failed WeChat authorization only shows a message; the SDK page stays open.
                    ToastUtils.showMessageBlackBg(getResources().getString(com.ralvator.library.R.string.authorization_failure));
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Turns on EventBus registration in BaseActivity; without it onEventComing would never be
        // called.
        return true;
    }

    @Override
    public void onBackPressedMy() {
        // Back closes the SDK page first, then this activity, matching the back icon.
        JVerificationInterface.dismissLoginAuthActivity();
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the custom views and the JVerifyUIConfig for the SDK page. Android LayoutParams take
     * pixels, so custom views are sized through dp2Pix, while the builder's setters take plain
     * numbers.
     */
    private void setConfigUi() {

        //自定义其他登录按钮
        TextView tvOtherPhone = new TextView(this);
        tvOtherPhone.setText("其它手机号登录");
        // Each custom view picks its colors and drawables from isBaseStyle, so the page follows
        // the theme that was active when the activity was created.
        if (isBaseStyle) {
            tvOtherPhone.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.btn_background2));
        } else {
            tvOtherPhone.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
        }
        tvOtherPhone.setGravity(Gravity.CENTER);
        tvOtherPhone.setTextSize(16);
        if (isBaseStyle) {
            tvOtherPhone.setBackground(DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.btn_backgroud3), ActivityCompat.getColor(getBaseContext(), R.color.btn_backgroud3), 1, 25f));
        } else {
            tvOtherPhone.setBackground(DrawableUtils.getShapeDrawable(ActivityCompat.getColor(getBaseContext(), R.color.black_26), ActivityCompat.getColor(getBaseContext(), R.color.black_26), 1, 25f));
        }
        RelativeLayout.LayoutParams btnParamsOtherPhone = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dp2Pix(getBaseContext(), 50));
        // Sits under the one-tap button: its offset 328 plus its height 50 is 378 dp, so 394
        // leaves a 16 dp gap.
        btnParamsOtherPhone.topMargin = dp2Pix(getBaseContext(), 394);
        // 48 dp side margins match the one-tap button's X offset and the privacy bar's margins, so
        // these elements line up.
        btnParamsOtherPhone.leftMargin = dp2Pix(getBaseContext(), loginBtnLeftMargin);
        btnParamsOtherPhone.rightMargin = dp2Pix(getBaseContext(), loginBtnLeftMargin);
        tvOtherPhone.setLayoutParams(btnParamsOtherPhone);

        //返回按钮
        ImageView ivBackLeft = new ImageView(this);
        if (isBaseStyle) {
            ivBackLeft.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.iv_back_left));
        } else {
            ivBackLeft.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.iv_back_left_ultrax));
        }
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.leftMargin = dp2Pix(getBaseContext(), 16);
        ivBackLeft.setLayoutParams(btnParams);

        //其它登录方式
        TextView tvOtherWay = new TextView(this);
        tvOtherWay.setText("其他方式登录");
        tvOtherWay.setTextSize(12);
        tvOtherWay.setGravity(Gravity.CENTER);
        if (isBaseStyle) {
            tvOtherWay.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.title_color));
        } else {
            tvOtherWay.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
        }
        RelativeLayout.LayoutParams btnParamsOtherWay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Caption sits 95 dp from the bottom, above the WeChat and email icons at 30 dp.
        btnParamsOtherWay.bottomMargin = StringUtil.dp2px(95);
        btnParamsOtherWay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnParamsOtherWay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParamsOtherWay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvOtherWay.setLayoutParams(btnParamsOtherWay);

        //微信
        ImageView ivWechat = new ImageView(this);
        if (isBaseStyle) {
            ivWechat.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.login_by_wechat40));
        } else {
            ivWechat.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.login_by_wechat40_ultrax));
        }
        RelativeLayout.LayoutParams ivWechatParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivWechatParams.bottomMargin = StringUtil.dp2px(30);
        // Offsets the icon 65 dp left of the screen center; the email icon mirrors this from the
        // right edge. For example 1080 px at density 3 gives 540 − 195 = 345 px, while a widthSc
        // of 0 gives −195 px.
        ivWechatParams.leftMargin = MainActivityScience.widthSc / 2 - StringUtil.dp2px(65);
        ivWechatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivWechat.setLayoutParams(ivWechatParams);

        //邮箱
        ImageView ivEmail = new ImageView(this);
        if (isBaseStyle) {
            ivEmail.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.login_by_email40));
        } else {
            ivEmail.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.login_by_email40_ultrax));
        }
        RelativeLayout.LayoutParams ivEmailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivEmailParams.bottomMargin = StringUtil.dp2px(30);
        // Right margin measured from the right edge (ALIGN_PARENT_RIGHT) keeps the email icon
        // symmetric with the WeChat icon.
        ivEmailParams.rightMargin = MainActivityScience.widthSc / 2 - StringUtil.dp2px(65);
        ivEmailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivEmailParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivEmail.setLayoutParams(ivEmailParams);

        //dialog---------不同意
        TextView tv_disagree_one = new TextView(LoginByLocalPhoneActivity40.this);
        tv_disagree_one.setText("不同意");
        tv_disagree_one.setTextSize(17);
        tv_disagree_one.setGravity(Gravity.CENTER);
        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
            tv_disagree_one.setTextColor(Color.parseColor("#1C405D"));
        } else {
            tv_disagree_one.setTextColor(Color.parseColor("#F1F1F1"));
        }
        // Dialog row layout: this cell spans 0–134 dp, the 0.5 dp divider sits at 134 dp, and the
        // SDK's "agree" button starts at 136 dp and is 134 dp wide, filling the 270 dp dialog
        // width.
        RelativeLayout.LayoutParams btnParams2 = new RelativeLayout.LayoutParams(dp2Pix(getBaseContext(), 134), dp2Pix(getBaseContext(), 44));
        btnParams2.addRule(RelativeLayout.BELOW, 2002);
        btnParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnParams2.topMargin = dp2Pix(getBaseContext(), 0.5f);
        tv_disagree_one.setLayoutParams(btnParams2);

        //dialog1
        View view1 = new View(LoginByLocalPhoneActivity40.this);
        // Horizontal hairline as wide as the 270 dp check dialog, placed like the button row under
        // view 2002.
        RelativeLayout.LayoutParams btnParams3 = new RelativeLayout.LayoutParams(dp2Pix(getBaseContext(), 270), dp2Pix(getBaseContext(), 0.5f));
        view1.setBackgroundColor(Color.parseColor("#553C3C43"));
        btnParams3.addRule(RelativeLayout.BELOW, 2002);
        view1.setLayoutParams(btnParams3);

        //dialog2
        View view2 = new View(LoginByLocalPhoneActivity40.this);
        view2.setBackgroundColor(Color.parseColor("#553C3C43"));
        RelativeLayout.LayoutParams btnParams4 = new RelativeLayout.LayoutParams(dp2Pix(getBaseContext(), 0.5f), dp2Pix(getBaseContext(), 44));
        btnParams4.addRule(RelativeLayout.BELOW, 2002);
        btnParams4.topMargin = dp2Pix(getBaseContext(), 0.5f);
        btnParams4.leftMargin = dp2Pix(getBaseContext(), 134);
        view2.setLayoutParams(btnParams4);

        // Two custom terms are shown in the privacy bar, each with its URL taken from BaseConfig.
        List<PrivacyBean> privacyList = new ArrayList<>();
        //添加自定义协议
        privacyList.add(new PrivacyBean("用户协议", BaseConfig.policyHideTile, ""));
        privacyList.add(new PrivacyBean("隐私政策", BaseConfig.user_agreement_hide_title, ""));


        // 获取Drawable资源
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.login_bebird_icon);
        if (!isBaseStyle) {
            drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.home_top_logo_white);
        }

        // 确保drawable不为null
        if (drawable != null) {
            // 获取图片宽度和高度
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // 打印或使用宽度和高度
            Log.d(TAG, "Width: " + width + ", Height: " + height);
        }


        // Vertical stack of the page from the top: logo at 110, number at 260, one-tap button at
        // 328, "other phone" view at 394, privacy bar at 464. Changing one offset can make
        // elements overlap.
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath(isBaseStyle ? "login_bg40" : "login_bg40_ultrax")//背景图片

                .setStatusBarColorWithNav(false)
                .setStatusBarHidden(false)
                .setStatusBarDarkMode(false)
                //设置状态栏透明
                .setStatusBarTransparent(false)
                //设置虚拟按钮透明
                .setVirtualButtonTransparent(false)
                //授权页导航栏
                .setNavColor(Color.RED)
                .setNavText("标题栏")
                .setNavTextColor(Color.BLACK)
                .setNavTextBold(false)
                .setNavHidden(true)
                .setNavTransparent(true)
                .setNavReturnBtnWidth(64)
                .setNavReturnBtnHeight(35)
                .setNavReturnImgPath(isBaseStyle ? "login40_back" : "iv_back_left_ultrax")
                .setNavReturnBtnHidden(false)
                .setNavReturnBtnOffsetY(20)
                .setNavReturnBtnOffsetX(20)

                .setLogoWidth(153)//logo宽度
                .setLogoHeight(40)//logo高度
                .setLogoHidden(false)//logo是否隐藏
                .setLogoImgPath(isBaseStyle ? "login_bebird_icon" : "home_top_logo_white")//logo图标
                .setLogoOffsetY(110)//logo配置距授权栏顶部偏移
                .setNumberFieldWidth(200)//号码输入框宽度（单位dp）
                .setNumberFieldHeight(40)//号码输入框高度 （单位dp）
                .setNumberColor(ActivityCompat.getColor(getBaseContext(), isBaseStyle ? R.color.title_color : R.color.gray_f1))
                .setNumberSize(28)
                .setNumberTextBold(false)
                .setNumFieldOffsetY(260)
                .addCustomView(ivBackLeft, false, new JVerifyUIClickCallback() {
                    // Custom back icon: closes the SDK page and this activity, like ivBack and
                    // onBackPressedMy.
                    @Override
                    public void onClicked(Context context, View view) {
                        JVerificationInterface.dismissLoginAuthActivity();
                        activity.finish();
                    }
                })
                .addCustomView(tvOtherPhone, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // When the checkbox is ticked, the other-phone web login opens at once;
                        // otherwise the app's own privacy dialog is shown first.
                        if (agreenPrivacy) {
                            BaseWebActivity.open(activity, BaseConfig.login_by_other_phone);
                        } else {
                            // The dialog is attached to whatever activity is in front rather than
                            // to this one, and it is skipped when that activity is missing or
                            // destroyed.
                            Activity topActivity = AppApplication.getInstance().topActivity;
                            if (topActivity != null && !topActivity.isDestroyed()) {
                                LoginPrivacyDialog40 dialog = new LoginPrivacyDialog40(topActivity, new LoginPrivacyDialog40.ClickCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming the dialog opens the page but does not set
                                        // agreenPrivacy, so the checkbox in the SDK page stays as
                                        // it was.
                                        BaseWebActivity.open(activity, BaseConfig.login_by_other_phone);
                                    }

                                    @Override
                                    public void goToBaseWebAc(String url) {
                                        BaseWebActivity.open(activity, url);
                                    }
                                });
                                dialog.show();
                            }

                        }
                    }
                })
                .addCustomView(tvOtherWay, false, null)
                .addCustomView(ivWechat, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Any exception while showing the dialog or starting WeChat is caught and
                        // logged, so a click can never crash the SDK page.
                        try {
                            Activity topActivity = AppApplication.getInstance().topActivity;

                            if (topActivity != null && !topActivity.isDestroyed()) {
                                if (agreenPrivacy) {
                                    loginByWechat();
                                } else {
                                    LoginPrivacyDialog40 dialog = new LoginPrivacyDialog40(topActivity, new LoginPrivacyDialog40.ClickCallback() {
                                        @Override
                                        public void onConfirm() {
                                            loginByWechat();
                                        }

                                        @Override
                                        public void goToBaseWebAc(String url) {
                                            BaseWebActivity.open(activity, url);
                                        }
                                    });
                                    dialog.show();
                                }
                            }

                        } catch (Exception e) {
                            LogCook.e(TAG, "微信登录弹窗失败:" + e.getMessage());
                        }
                    }
                })
                .addCustomView(ivEmail, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Unlike the WeChat case, topActivity is checked only on the dialog path;
                        // a ticked checkbox opens the email page without checking it.
                        Activity topActivity = AppApplication.getInstance().topActivity;

                        if (agreenPrivacy) {
                            BaseWebActivity.open(activity, BaseConfig.login_by_email);
                        } else {
                            if (topActivity != null && !topActivity.isDestroyed()) {
                                LoginPrivacyDialog40 dialog = new LoginPrivacyDialog40(topActivity, new LoginPrivacyDialog40.ClickCallback() {
                                    @Override
                                    public void onConfirm() {
                                        BaseWebActivity.open(activity, BaseConfig.login_by_email);
                                    }

                                    @Override
                                    public void goToBaseWebAc(String url) {
                                        BaseWebActivity.open(activity, url);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                })
                .setSloganTextColor(Color.TRANSPARENT)
                .setSloganTextSize(20)
                .setSloganTextBold(false)
                .setLogBtnWidth(loginBtnWidth)
                .setLogBtnHeight(50)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextBold(true)
                .setLogBtnTextSize(16)
                .setLogBtnOffsetY(328)
                .setLogBtnOffsetX(48)
                .setLogBtnTextColor(isBaseStyle ? Color.WHITE : Color.parseColor("#663900"))
                .setLogBtnImgPath(isBaseStyle ? "selector_btn_blue_24_login" : "selector_btn_24_enable_ultrax_login")
                .enablePrivacyCheckDialog(true)
                .enableHintToast(false, null)

                .setPrivacyWithBookTitleMark(true)
                .setCheckedImgPath(isBaseStyle ? "login_privacy_selected" : "login_privacy_selected_ultrax")
                .setUncheckedImgPath(isBaseStyle ? "login_privacy_unselected" : "login_privacy_unselected_ultrax")

                //设置协议勾选框状态
                .setPrivacyState(false)
                //协议栏在授权页的位置,false:居左,true:居中
                .setPrivacyTextCenterGravity(false)
                .setPrivacyText("我已阅读并同意", "")
                .setPrivacyTextSize(12)

                .setPrivacyCheckboxHidden(false)
                .setPrivacyCheckboxSize(16)
                //设置checkBox在协议栏位置,true:居中,false:居顶
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyTextBold(false)
                .setPrivacyUnderlineText(false)
                .setPrivacyTopOffsetY(464)
                .setVirtualButtonColor(0xFFFFFF)
                .setPrivacyNameAndUrlBeanList(privacyList)//其中设置自定义条款集合
                .setAppPrivacyColor(ActivityCompat.getColor(getBaseContext(), isBaseStyle ? R.color.title_color : R.color.gray_f1), ActivityCompat.getColor(getBaseContext(), isBaseStyle ? R.color.tv_text_color : R.color.bg_color_ultrax))
                //协议栏两侧边距
                .setPrivacyMarginL(48)
                .setPrivacyMarginR(48)
                //协议二次弹窗
                .setPrivacyCheckDialogWidth(270)
                .setPrivacyCheckDialogHeight(146)
                .setprivacyCheckDialogGravity(Gravity.CENTER)
                .setPrivacyCheckDialogBackgroundImgPath(isBaseStyle ? "selector_btn_white_14" : "selector_btn_gray_14_ultrax")
                .setPrivacyCheckDialogBackgroundColor(Color.TRANSPARENT)
                .setPrivacyCheckDialogTitleText("服务协议及隐私保护")
                .setPrivacyCheckDialogTitleTextSize(17)
                .setPrivacyCheckDialogTitleTextBold(false)
                .setPrivacyCheckDialogTitleTextColor(isBaseStyle ? Color.parseColor("#282A2F") : Color.WHITE)
                .setPrivacyCheckDialogContentTextSize(13)
                .setPrivacyCheckDialogContentTextGravity(Gravity.CENTER_HORIZONTAL)//设置gravity
                .setPrivacyCheckDialogContentTextPaddingL(16)
                .setPrivacyCheckDialogContentTextPaddingR(16)
                .setPrivacyCheckDialogContentTextPaddingT(0)
                .setPrivacyCheckDialogContentTextPaddingB(18)
                .setPrivacyCheckDialogLogBtnImgPath(isBaseStyle ? "selector_btn_white_14" : "selector_btn_gray_14_ultrax")
                .setPrivacyCheckDialogLogBtnText("同意")
                .setPrivacyCheckDialoglogBtnTextColor(ActivityCompat.getColor(getBaseContext(), isBaseStyle ? R.color.tv_text_color : R.color.bg_color_ultrax))
                .setPrivacyCheckDialogLogBtnMarginL(136)
                .setPrivacyCheckDialogLogBtnMarginT(1)
                .setPrivacyCheckDialogLogBtnMarginB(1)
                .setPrivacyCheckDialogLogBtnWidth(134)
                .setPrivacyCheckDialogLogBtnHeight(44)
                .addCustomViewToCheckDialog(tv_disagree_one, null)
                .addCustomViewToCheckDialog(view1, null)
                .addCustomViewToCheckDialog(view2, null)
                .setNeedStartAnim(false)
                .setNeedCloseAnim(false)
                .setLoadingView(null, null)
                .addCustomView(null, false, null)
                .addNavControlView(null, null)
                .setAppLanguageType(0); //设置当前APP显示语言类型

        // setCustomUIWithConfig must run before loginAuth; the config applies to the authorization
        // page that loginAuth opens next.
        JVerifyUIConfig uiConfig = configBuilder.build();

        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * Converts dp to pixels, rounding to the nearest value: 0.5 dp at density 3 gives 1.5 + 0.5 =
     * 2 px. If the resources cannot be read, the dp value itself is returned as pixels.
     */
    private int dp2Pix(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }


    /**
     * True only when the package is found and enabled. GET_UNINSTALLED_PACKAGES lets the lookup
     * also return packages that are uninstalled but whose data was kept; a null activity or any
     * lookup exception gives false.
     */
    private boolean isGooglePlayInstalled(String packageName) {
        boolean isGoogleInstalled = false;
        if (activity != null) {
            PackageManager manager = activity.getPackageManager();
            try {
                ApplicationInfo info = manager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                isGoogleInstalled = info.enabled;
            } catch (Exception e) {
                isGoogleInstalled = false;
            }
        }

        return isGoogleInstalled;
    }

    /**
     * Set by preLogin to the SDK's network-support check.
     */
    boolean verifyEnable = false;

    /**
     * Runs its checks in order, stopping at the first one that fails: the network supports
     * verification, no valid pre-login cache exists (a repeat shows a toast), and the SDK finished
     * initializing. Only then does it request a pre-login with a 5000 ms timeout.
     */
    private void preLogin() {
        verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        Log.e(TAG, verifyEnable ? "当前网络环境支持认证" : "当前网络环境不支持认证");
        ToastUtils.showMessageBlackBg(!verifyEnable ? "当前网络环境不支持认证" : "当前网络环境支持认证");

        //调用过预登陆接口，且在有效期内，则无需再次调用。
        if (!verifyEnable) {
            return;
        }
        if (JVerificationInterface.isValidePreloginCache(this)) {
            ToastUtils.showMessageBlackBg("请不要重复获取预取号");
            return;
        }
        boolean getPrivacyForSDKAuth = JVerificationInterface.isInitSuccess();
        if (!getPrivacyForSDKAuth) {
            return;
        }
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int i, String s, JSONObject jsonObject) {
                // The pre-login result is only logged; nothing here acts on the code.
                Log.e(TAG, "i:" + i + ",s:" + s + ",jsonObject:" + jsonObject.toString());
            }
        });
    }

}
