/*
 * Shows the account-and-security screen, which fetches the user's profile each time it resumes and
 * lets the user bind a phone number or go to account deregistration. On resume, a true value from
 * HawkUtil.getLoginMacOrNone() returns a -1 result and closes the screen; otherwise getUserInfo
 * fills the shared profile fields that the click handlers read. A WeChat login event arrives
 * through the event bus, goes to bindAccount, and then getUserInfo runs again. setInternet binds
 * the process to a network with internet access. It runs at setup and on skin switches, and the
 * callback it may register is released in onDestroy.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40AccountAndQulityBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;

public class AccountAndQulityActivity40 extends BaseActivity implements View.OnClickListener {

    private String TAG = AccountAndQulityActivity40.class.getSimpleName();
    /**
     * Only set below API 29, where setInternet registers a network request; kept so it can be
     * unregistered on the next call or in onDestroy.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private Activity40AccountAndQulityBinding binding;

    public static void open(BaseActivity context) {
        // Opened for a result under MINE_SET_ACTIVITY_CODE; onResume may end it with a result of
        // -1.
        context.startActivityForResult(null, AccountAndQulityActivity40.class, BaseConfig.MINE_SET_ACTIVITY_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_account_and_qulity;

    }

    private final String WECHAT = "wechat";
    private final String GOOGLE = "google";

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            NavigationBarUtils.manageNavigation(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the bind or validate screens reloads the profile
        // and the phone row.
        if (HawkUtil.getLoginMacOrNone()) {
            Intent intent = new Intent();
            intent.putExtra("result", -1);
            finishResult(intent, BaseConfig.ACCOUNT_AND_QULITY_ACTIVITY_CODE);
        } else {
            getUserInfo();
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity40_account_and_qulity);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        // The title comes from a string resource, so it follows the app language.
        setTitleBar(true, ActivityCompat.getString(getBaseContext(),
                R.string.set_account_quality), true, false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
        // Sizes the top spacer view to the status bar height so the content sits below it.
        params.height = getStatusBarHeight();
        //注销账号
        binding.rlUnRegisterAccount.setOnClickListener(this);
        //绑定手机
        binding.rlBindingPhone.setOnClickListener(this::onClick);


        //用网络不好的时候：
        setInternet();

        // The layout gets country 1 for Chinese and 2 for any other language.
        if (LanguageConstants.isChinaLanguage(getResources().getString(R.string.language))) {//中文
            binding.setCountry(1);
        } else {
            binding.setCountry(2);
        }
    }

    String nickName = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlBindingPhone) {//绑定手机
            // Read from the last getUserInfo; data.getString gives null for a missing key, and
            // isEmpty treats null and "" alike, so both open the phone input screen.
            if (TextUtils.isEmpty(phoneMobile)) {//未绑定，跳转填写手机号码
                BindPhoneInputPhoneActivity40.open(activity);
            } else {//已绑定，验证手机号码
                ValidatePhoneActivity40.open(activity, phoneMobile, 1);
            }
        } else if (v.getId() == R.id.rlUnRegisterAccount) {//注销账号
            LoginUnRegisterActivity40.open(activity);
        }
    }

    /**
     * Filled only by getUserInfo's success callback; until it returns, the phone number is "" and
     * a tap on the phone row goes to the input screen.
     */
    String phoneMobile = "", wechat = "", wechatId = "", email = "", googleId = "";

    private final String LOGIN_TYPE_WX = "open.weixin", LOGIN_TYPE_EMAIL = "email",
            LOGIN_TYPE_MOBILE = "mobile", LOGIN_TYPE_GOOGLE = "google";

    @Override
    protected void onEventComing(EventCenter event) {
        try {
            // Any exception here is swallowed, for example if event data is null when toString is
            // called.
            switch (event.getEventCode()) {
                case EventBusConst.LOGIN_SUCCESS_WX://微信授权成功
                    // The event data string is sent as the WeChat openId with an empty nickname.
                    bindAccount(WECHAT, event.getData().toString(), "", "");
                    break;

                case EventBusConst.SKIN_SWITCH:
                    setInternet();
                    break;
                case EventBusConst.DEVICEA_EXCHANGE:
                    finish();
                    break;
            }
        } catch (Exception ex) {
        }
    }

    private void getUserInfo() {
        // The dialog is closed in both success and fail, but not in tokenError.
        showProgressFlowerDialog();
        // The subscription is disposed when the activity is destroyed, and callbacks run on the
        // main thread, so they can touch the binding directly.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getUserInfo()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String resCode, String resMsg) throws JSONException {
                        closeProgressFlowerDialog();
                        try {
                            if (data != null) {
                                String unbind = ActivityCompat.getString(getBaseContext(), R.string.set_unbind);
                                ActivityCompat.getString(getBaseContext(), R.string.set_have_bind);
                                Log.e(TAG, "用户信息：" + data.toJSONString());
                                phoneMobile = data.getString("phoneMobile");
                                wechat = data.getString("wechat");
                                wechatId = data.getString("unionId");
                                googleId = data.getString("google");
                                email = data.getString("email");
                                nickName = data.getString("nickName");

                                String type = data.getString("type");//登录方式

                                // The phone row is made visible only when the current login type
                                // is "mobile"; for other types this code leaves it as it is.
                                if (LOGIN_TYPE_MOBILE.equals(type)) {//当前登录方式为手机号码
                                    binding.rlBindingPhone.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(phoneMobile)) {
                                        binding.tvBindPhotStatus.setText(unbind);
                                    } else {
                                        // Masks the number, for example "12345678901" becomes
                                        // "123****8901".
                                        binding.tvBindPhotStatus.setText(hideMiddleFourRegex(phoneMobile));
                                    }
                                }
                            }
                            // Runs even when data is null, so an empty success still hides the
                            // no-data view and shows the deregister row.
                            binding.noData.setVisibility(View.GONE);
                            binding.rlUnRegisterAccount.setVisibility(View.VISIBLE);

                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void fail(String resCode, String resMsg, JSONObject data) {
                        Log.e(TAG, resMsg);
                        // On failure, the deregister row is hidden and the no-data view is shown
                        // instead.
                        binding.noData.setVisibility(View.VISIBLE);
                        binding.rlUnRegisterAccount.setVisibility(View.GONE);
                        closeProgressFlowerDialog();
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(
                                getBaseContext(), R.string.internet_error_tip));
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    /**
     * 绑定
     *
     * @param bindType 绑定的方式参数
     */
    private void bindAccount(String bindType, String value, String userId, String data) {
        JSONObject param = new JSONObject();
        // The JSON fields depend on bindType, but both kinds go through the same bindWechat
        // endpoint.
        if (WECHAT.equals(bindType)) {
            param.put("type", "open");
            param.put("openId", value);
            param.put("nickName", data);
        } else if (GOOGLE.equals(bindType)) {
            param.put("type", "google");
            param.put("googleId", userId);
            param.put("nickName", data);
        }
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).bindWechat(param)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String resCode, String resMsg) throws JSONException {
                        try {
                            // On success, the profile is fetched again so the screen shows the new
                            // binding.
                            getUserInfo();

                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void fail(String resCode, String resMsg, JSONObject data) {
                        Log.e(TAG, resMsg);
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(
                                getBaseContext(), R.string.set_bind_fail));
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    public String hideMiddleFourRegex(String source) {
        // Replaces each run of 3+4+4 digits and keeps the outer groups. A string without 11 digits
        // in a row is returned unchanged; for a longer run, only its first 11 digits are
        // rewritten.
        return source.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    private void setInternet() {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            int versionCode = Build.VERSION.SDK_INT;
            // On API 29 and above, the process is bound to the first network reporting internet
            // capability. If none does, nothing is bound, and the method returns without a
            // request.
            if (versionCode >= 29) {
                Network[] networkList = connectivityManager.getAllNetworks();
                for (Network network : networkList) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        connectivityManager.bindProcessToNetwork(network);
                        InternetUtils.setHaveBindToInternet(true);
                        break;
                    }
                }
                return;
            }
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);// 网络分类。
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);//需要可访问互联网
            // Removing NOT_METERED lets a metered cellular network satisfy the request.
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);//移除-不计流量的要求
            if (networkCallback != null) {
                // Drops any earlier request before adding a new one, so repeated calls do not pile
                // up callbacks.
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Runs each time a matching network becomes available, rebinding the process
                    // to it.
                    connectivityManager.bindProcessToNetwork(network);
                    InternetUtils.setHaveBindToInternet(true);
                }
            };
            connectivityManager.requestNetwork(builder.build(), callback);
            networkCallback = callback;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the request before super.onDestroy so the process is not rebound to a
        // network after the screen is gone.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedMy() {
        finish();
    }
}
