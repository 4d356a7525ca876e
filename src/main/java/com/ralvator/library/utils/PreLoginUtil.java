/*
 * Decides whether one-tap number login can be offered and reports the answer through
 * PreLoginInterface. getCanLoginByOneBtn first requires a Chinese app language, then binds the
 * whole process to an internet-capable network. It then asks the JVerification SDK whether the
 * environment supports verification and whether a cached pre-login is still valid. Otherwise it
 * starts an asynchronous pre-login. The answer arrives either synchronously or later on the SDK
 * listener, and any exception turns into false. The static networkCallback persists across calls,
 * so each new request below Q releases the previous one.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.ralvator.library.R;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.launguages.utils.LanguageConstants;

import org.json.JSONObject;

/**
 *
 * 预登陆类
 */
public class PreLoginUtil {

    private static String TAG = "PreLoginUtil" ;

    private static boolean verifyEnable ; //一键登录是否可用

    /**
     * Outstanding cellular network request from the last call below Q, kept so the next call can
     * unregister it before requesting again.
     */
    private static ConnectivityManager.NetworkCallback networkCallback ;

    /**
     * The listener may be null; every result path checks it before calling.
     */
    public static void getCanLoginByOneBtn(final Context context ,final PreLoginInterface preLoginInterface){
        try {
            String language = ContextCompat.getString(context, R.string.language);
            // The language is read from the R.string.language resource; any non-Chinese value
            // reports false without touching the network or the SDK.
            if(LanguageConstants.isChinaLanguage(language)){
                //只有中国语言才能进行一键登陆
                try {
                    //绑定到可上网的网络后进行预登录
                    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // From Q the first network with internet capability is bound at once. Below Q
                    // a metered cellular network is requested (the previous request is released
                    // first) and bound in onAvailable, which can run after the checks below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        for (Network network : connectivityManager.getAllNetworks()) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                                // bindProcessToNetwork routes all of this process's later sockets
                                // over that network, and InternetUtils records that a binding was
                                // made.
                                connectivityManager.bindProcessToNetwork(network);
                                InternetUtils.setHaveBindToInternet(true);
                                break ;
                            }
                        }
                    } else {
                        if (networkCallback != null) {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                            networkCallback = null;
                        }
                        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                connectivityManager.bindProcessToNetwork(network);
                                InternetUtils.setHaveBindToInternet(true);
                            }
                        };
                        // Requires cellular transport with internet; removing NOT_METERED from the
                        // request lets a metered mobile-data link qualify.
                        connectivityManager.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build(), callback);
                        networkCallback = callback;
                    }
                }catch (Exception e){
                    // Binding failures are only logged, so the SDK checks below still run without
                    // a binding.
                    Log.e(TAG ,e.getMessage());
                }

                boolean enable = JVerificationInterface.checkVerifyEnable(context);
                LogCook.e(TAG,enable?"当前网络环境支持认证":"当前网络环境不支持认证");
                // An unsupported network environment or carrier ends the flow with false before
                // any cache or pre-login work.
                if(!enable){
                    if(preLoginInterface!=null){//网络环境或者运营商不支持
                        preLoginInterface.preLoginResult(false);
                    }
                    return ;
                }
                // A still-valid cached pre-login answers true at once, with no new pre-login call.
                final boolean isValid = JVerificationInterface.isValidePreloginCache(context);
                if(isValid){
                    if(preLoginInterface!=null){ //有效缓存返回true
                        preLoginInterface.preLoginResult(true);
                    }
                }else{
                    // Pre-login is attempted only when the SDK reports successful initialisation;
                    // otherwise the answer is false.
                    if(JVerificationInterface.isInitSuccess()){
                        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
                            @Override
                            public void onResult(int code,String content, JSONObject jsonObject) {
                                // Builds the log text from the code, the message and the optional
                                // JSON; it is logged only when Httpbuild2.isLogCook is set.
                                String contentStr =  "" + code + content;
                                if(jsonObject!=null){
                                    contentStr =  contentStr + jsonObject.toString();
                                }
                                if(Httpbuild2.isLogCook){
                                    LogCook.e(TAG ,"预登录异常：" + contentStr);
                                }
                                //结果码为7000时预登录成功
                                if(code == 7000){
                                    if(preLoginInterface!=null){
                                        preLoginInterface.preLoginResult(true);
                                    }
                                }else{
                                    if(preLoginInterface!=null){
                                        preLoginInterface.preLoginResult(false);
                                    }
                                }
                            }
                        });
                    }else{
                        if(preLoginInterface!=null){
                            preLoginInterface.preLoginResult(false);
                        }
                    }
                }
            }else{
                if(preLoginInterface!=null){
                    preLoginInterface.preLoginResult(false);
                }
            }
        }catch (Exception e){
            // Any exception in the whole flow, including the resource lookup and the SDK calls,
            // reports false.
            if(preLoginInterface!=null){
                preLoginInterface.preLoginResult(false);
            }
        }
    }


    /**
     * Receives true when one-tap login can go ahead and false otherwise.
     */
    public interface PreLoginInterface{
        void preLoginResult(boolean canLogin);
    }



}
