/*
 * Holds the global server choice and builds the Retrofit instances that API interfaces are created
 * from. The static serviceEnvironment value (1 production, 2 development, 3 test, anything else
 * production) drives four getters that pick the web, page, API and picture URLs. initHttpBuild
 * must run first: it stores one instance whose constructor builds the main client and then a
 * shorter-timeout client, both passing requests through RequestTokenInterceptor2 and then
 * RequestLogInterceptor2. Each createApi call rebuilds its Retrofit with the current base URL, so
 * a changed serviceEnvironment takes effect on the next call.
 */
package com.ralvator.library.http2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Httpbuild2 {
    //测试服务器
    public final static String baseUrlWebTest = "https://test.example:63043/test/mall/";
    /**
     * The three API base URLs are non-final, so other code may reassign them; getBaseUrl reads
     * them at call time.
     */
    public static String BaseUrlTest = "https://test.example:63043/test-api/";
    public final static String webUrlTest = "https://test.example:63043/test/";
    public final static String pictureBaseUrlTest = "https://test.example:63043/sys-attach";
    //开发服务器
    public final static String baseUrlWebDevlop = "https://dev.example:62043/dev/mall/";//商城webview
    public static String BaseUrlDevelop = "https://dev.example:62043/dev-api/";
    public final static String webUrlDevelop = "https://dev.example:62043/dev/";
    public final static String pictureBaseUrlDev = "https://dev.example:62043/sys-attach";
    //正式服务器
    public final static String baseUrlWeb = System.getProperty("hummingbird.api.url", "https://prod.example/") + "v6/mall/";
    /**
     * When the hummingbird.api.url system property is set, its value P replaces each default:
     * baseUrlWeb becomes P + v6/mall/, webUrl and BaseUrl both become P, and pictureBaseUrl
     * becomes P + sys-attach, so P needs a trailing slash.
     */
    public final static String webUrl = System.getProperty("hummingbird.api.url", "https://prod.example/");
    public static String BaseUrl = System.getProperty("hummingbird.api.url", "https://prod.example/prod-api/");
    public final static String pictureBaseUrl = System.getProperty("hummingbird.api.url", "https://static.example/") + "sys-attach";

    public static boolean isLogCook = true;

    public static boolean isLog = false;
    public static boolean isTest = false;
    //服务器环境 1:正式环境 2:开发环境 3:测试环境
    public static int serviceEnvironment = 1;
    public static boolean isShowLogBtn = false;

    public static Context context;
    public static boolean isCheckId = false;
    public static boolean isWebDebug;
    /**
     * Any value other than 2 or 3 falls back to production; for example, serviceEnvironment 5
     * returns baseUrlWeb. The three getters below use the same mapping.
     */
    public static String getWebBaseUrl() {
        if (Httpbuild2.serviceEnvironment == 1) {
            return baseUrlWeb;
        } else if (Httpbuild2.serviceEnvironment == 2){
            return baseUrlWebDevlop;
        } else if (Httpbuild2.serviceEnvironment == 3){
            return baseUrlWebTest;
        } else {
            return baseUrlWeb;
        }
    }
    //动态切换服务器
    public static String getWebBaseUrl2() {
        if (Httpbuild2.serviceEnvironment == 1) {
            return webUrl;
        } else if (Httpbuild2.serviceEnvironment == 2){
            return webUrlDevelop;
        } else if (Httpbuild2.serviceEnvironment == 3){
            return webUrlTest;
        } else {
            return webUrl;
        }
    }
    //动态切换服务器
    public static String getBaseUrl() {
        if (Httpbuild2.serviceEnvironment == 1) {
            return BaseUrl;
        } else if (Httpbuild2.serviceEnvironment == 2){
            return BaseUrlDevelop;
        } else if (Httpbuild2.serviceEnvironment == 3){
            return BaseUrlTest;
        } else {
            return BaseUrl;
        }
    }
    //动态切换服务器（图片）
    public static String getPictureUrl() {
        if (Httpbuild2.serviceEnvironment == 1) {
            return pictureBaseUrl;
        } else if (Httpbuild2.serviceEnvironment == 2){
            return pictureBaseUrlDev;
        } else if (Httpbuild2.serviceEnvironment == 3){
            return pictureBaseUrlTest;
        } else {
            return pictureBaseUrl;
        }
    }
    /**
     * Replaced on every createApi call. createApi(service, baseUrl) stores its custom URL here,
     * but the next createApi(service) restores getBaseUrl().
     */
    private Retrofit mRetrofit;
    private Retrofit mRetrofitTest;
    private OkHttpClient client, clientTest;
    /**
     * httpBuild stays null until this runs. Calling it again replaces the stored instance with
     * newly built clients.
     */
    public static void initHttpBuild(Context context) {
        httpBuild = new Httpbuild2(context);
    }
    public Httpbuild2(Context context) {
        // The response cache is a package-named subdirectory of the app cache dir, capped at 10 *
        // 1024 * 1024 = 10,485,760 bytes.
        File httpCacheDirectory = new File(context.getApplicationContext().getCacheDir(), context.getApplicationContext().getPackageName());
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//默认链接时间
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(cache);
        // Interceptors run in the order added, so the log interceptor sees the request after the
        // token and device headers are attached.
        okhttpBuilder.addInterceptor(new RequestTokenInterceptor2(context))
                .addInterceptor(new RequestLogInterceptor2());
        client = okhttpBuilder.build();
        // Retrofit requires the base URL to end with a slash. The built-in defaults do, but a
        // system property value may not.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        // Runs after client is assigned, so the second client reuses that Cache object instead of
        // opening the same directory twice, which OkHttp does not allow.
        initHttpTestInternet(context);
    }

    public void initHttpTestInternet(Context context) {
        File httpCacheDirectory2 = new File(context.getApplicationContext().getCacheDir(), context.getApplicationContext().getPackageName());
        Cache cache2 = client != null ? client.cache() : new Cache(httpCacheDirectory2, 10 * 1024 * 1024);
        // Only the read timeout is shortened, to 5 seconds; connect and write keep OkHttp's
        // defaults.
        OkHttpClient.Builder okhttpBuilder2 = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .cache(cache2);

        okhttpBuilder2.addInterceptor(new RequestTokenInterceptor2(context))//请求头统一配置
                .addInterceptor(new RequestLogInterceptor2());//添加自定义的日志拦截器
        clientTest = okhttpBuilder2.build();

        mRetrofitTest = new Retrofit.Builder()
                .client(clientTest)
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }


    public static  Httpbuild2 httpBuild;


    public <T> T createApi(Class<T> service) {
        // newBuilder keeps the client, converter and call adapter and swaps only the base URL.
        mRetrofit = mRetrofit.newBuilder().baseUrl(getBaseUrl()).build();
        return mRetrofit.create(service);
    }

    public <T> T createApi(Class<T> service, String baseUrl) {
        mRetrofit = mRetrofit.newBuilder().baseUrl(baseUrl).build();
        return mRetrofit.create(service);
    }

    public <T> T createApiTestInternet(Class<T> service) {
        // Same as createApi, but over clientTest with its 5-second read timeout.
        mRetrofitTest = mRetrofitTest.newBuilder().baseUrl(Httpbuild2.getBaseUrl()).build();
        return mRetrofitTest.create(service);
    }


    /**
     * 获取header中的token对象
     **/
    public static Map<String, String> getHeaderMap(String token) {
        // Returns an empty map for a null or empty token; otherwise the map holds one token entry.
        Map<String, String> headerMap = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headerMap.put("token", token);
        }
        return headerMap;
    }


    /**
     * Returns the lowercase hex MD5 of val's bytes in the platform default charset. It returns an
     * empty string for null or empty input, or when MD5 is unavailable.
     */
    public static String toMd5(String val) {
        if (TextUtils.isEmpty(val)) {
            return "";
        }
        StringBuilder md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(val.getBytes());
            byte[] m = messageDigest.digest();
            md5 = new StringBuilder();
            for (byte b : m) {
                // Masking with 0xFF maps a negative byte into 0..255, so byte -1 becomes 255 and
                // prints as ff. A one-digit result such as a (for 10) gets a leading 0, so every
                // byte takes two characters and the 16-byte digest gives 32.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                md5.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = new StringBuilder();
        }
        return md5.toString();
    }
}
