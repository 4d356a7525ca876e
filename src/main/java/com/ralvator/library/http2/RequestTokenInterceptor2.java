/*
 * Application interceptor that rebuilds each request with identifying headers before sending it.
 * It adds the stored token (except for URLs containing one of five listed paths), the device mac,
 * a language from the app's string resources, an imId, a phoneModel description and a fixed brand.
 * Optional headers are skipped when empty, and most lookups that throw are swallowed so the
 * request still goes out. It also logs the method, URL and body when Httpbuild2.isLog is true.
 */
package com.ralvator.library.http2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralvator.library.R;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.WifiUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 获取token和RequestBody、param参数,
 * 把 token放置请求头里面
 */
public class RequestTokenInterceptor2 implements Interceptor {
    //以下接口不携带token
    private final String send_mac = "api/members/send";
    private final String register_email = "api/members/saveByEmail";
    private final String register_mac = "api/members/saveByMac";
    private final String login = "common-oauth2/oauth/token";
    //自动登陆
    private final String autoLogin = "common-oauth2/oauth/autoLogin";
    /**
     * Cached across requests for this interceptor instance. It stays null until a lookup succeeds,
     * and while null the phoneModel header ends in the text null.
     */
    String appVersion;
    private Context context;

    public RequestTokenInterceptor2(Context context) {
        this.context = context;
    }


    private static final Charset UTF8 = Charset.forName("UTF-8");


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        StringBuffer paramsStr = new StringBuffer();

        Request.Builder requestBuiler = request.newBuilder();
        String token = HawkUtil.getToken2();
        HttpUrl httpUrl = request.url();
        // When HawkUtil.getToken2() is empty, no token header is added at all.
        if(!TextUtils.isEmpty(token)){
            try {
                String queryUrl = httpUrl != null ? httpUrl.toString() : "";
                // Matching is a substring test on the full URL, so a query string that contains
                // one of these paths also drops the token.
                if (!TextUtils.isEmpty(queryUrl) && (queryUrl.contains(send_mac)
                        || queryUrl.contains(register_email)
                        || queryUrl.contains(register_mac)
                        || queryUrl.contains(login))
                        ||queryUrl.contains(autoLogin)) {
                    // 登录相关接口不添加token
                } else {
                    // addHeader appends rather than replaces, so a token header already on the
                    // request would be sent twice.
                    requestBuiler.addHeader("token", token);
                }
            } catch(Exception e){
                // If the URL check throws, the token is still attached.
                requestBuiler.addHeader("token", token);
            }
        }
        try {
            String deviceMac = WifiUtil.getMac(context);
            if(!TextUtils.isEmpty(deviceMac)){
                requestBuiler.addHeader("mac", deviceMac);
            }
        } catch (Exception e){
        }
        // The value comes from the R.string.language resource. Unlike the other lookups this one
        // is not wrapped in try, so any exception it throws leaves intercept.
        String language = context.getResources().getString(R.string.language);
        requestBuiler.addHeader("language", language);

        String imId = HawkUtil.getIMID();
        if(!TextUtils.isEmpty(imId)){
            requestBuiler.addHeader("imId", imId);
        }
        try {
            String phoneBrand = Build.BRAND;//品牌
            String phoneModel = Build.MODEL;//型号
            String phoneDevice = Build.DEVICE;//设备代号
            String osVersionRelease = Build.VERSION.RELEASE; //系统版本号
            try {
                if(TextUtils.isEmpty(appVersion)){
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                    if (info != null) {
                        appVersion = info.versionName;
                    }
                }
            }catch (Exception e){
            }
            // Same brand|model|device|release|version layout as DeviceInfo.getPhoneModel.
            String phoneInfo = phoneBrand+"|"+phoneModel+"|"+phoneDevice+"|"+osVersionRelease+"|"+appVersion;
            requestBuiler.addHeader("phoneModel", phoneInfo);
        } catch (Exception e){
        }

        requestBuiler.addHeader("brand", "examplebrand");

        // 打印请求信息
        StringBuilder postInfo = new StringBuilder();
        postInfo.append(request.method());
        postInfo.append(request.url());
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Writing the body into a Buffer reads it for the log. postInfo is the method and URL
            // joined with no separator, then ?, then the body decoded as UTF-8.
            requestBody.writeTo(buffer);
            postInfo.append("?").append(paramsStr).append(buffer.readString(UTF8));
        }

        if(Httpbuild2.isLog){
            Log.e("请求信息",postInfo.toString());
        }
        Request newRequest = requestBuiler.build();
        return chain.proceed(newRequest);
    }
}
