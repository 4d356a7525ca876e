/*
 * Keeps the SDK settings in one process-wide instance: terminal type, key, serial number, app key,
 * debug level and request timeout. It also wires up the HTTP stack. init builds an OkHttpClient
 * from the debug flag and timeout, hands it to MiguHttp with caching off, and then initialises
 * Utils. Call setDebugMode and setCUSTOM_MILLISECONDS before init, because init reads their
 * effects only once. The key is read again for each response that AnalyticResultByPost decrypts.
 */
package com.rich.homeplatformlibrary.manager;

import android.app.Application;
import android.util.Log;

import com.rich.homeplatformlibrary.http.MiguHttp;
import com.rich.homeplatformlibrary.http.cache.CacheMode;

import com.rich.homeplatformlibrary.http.interceptor.HttpLoggingInterceptor;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.Utils;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * 需要初始化的第三方库均在此初始化
 *
 */
public class MiguHomeInit {

    /**
     * The default is "1" (no debug), but HttpConstant.DEBUG_MODE changes only when setDebugMode is
     * called.
     */
    private String debugMode = HttpConstant.DEBUG_MODE_LEVEL_NO_DEBUG;
    /**
     * The value -1 means "use the built-in 10000 ms" for the connect, read and write timeouts.
     */
    private long CUSTOM_MILLISECONDS = -1L;
    private String terminalType,key,sn,appKey;

    public static MiguHomeInit getInstance() {
        // The enum constant builds the single instance when the enum is first initialised, and the
        // JVM does that exactly once.
        return Instance.CZLYINIT.getMiguHomeInit();
    }

    private MiguHomeInit() {
    }

    private enum Instance {
        CZLYINIT;

        private MiguHomeInit miguHomeInit = null;

        Instance() {
            miguHomeInit = new MiguHomeInit();
        }

        public MiguHomeInit getMiguHomeInit() {
            return miguHomeInit;
        }
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }


    /**
     * Sets up HTTP first and utilities second, then returns this so calls can be chained.
     */
    public MiguHomeInit init(Application application) {

        miguHttpInit(application);
        utilInit(application);

        return this;
    }

    private void utilInit(Application application) {

        Utils.init(application);

    }



    private void miguHttpInit(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The body-level logging interceptor is attached only if debug mode was enabled before
        // this call.
        if (HttpConstant.DEBUG_MODE) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("MiguHttp");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }

        // Any value other than -1 goes straight to OkHttp: 0 means no timeout, and a negative
        // value makes OkHttp throw IllegalArgumentException.
        if (CUSTOM_MILLISECONDS == -1L) {
            //全局的连接超时时间
            builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);

            //全局的读取超时时间
            builder.readTimeout(10000L, TimeUnit.MILLISECONDS);

            //全局的写入超时时间
            builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        }else {
            //全局的连接超时时间
            builder.connectTimeout(CUSTOM_MILLISECONDS, TimeUnit.MILLISECONDS);

            //全局的读取超时时间
            builder.readTimeout(CUSTOM_MILLISECONDS, TimeUnit.MILLISECONDS);

            //全局的写入超时时间
            builder.writeTimeout(CUSTOM_MILLISECONDS, TimeUnit.MILLISECONDS);

        }

        // No caching is used, the cache time is -1, and each request gets one retry on timeout.
        MiguHttp.getInstance()//
                .init(application)                               //必须调用初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1L)                              //全局统一缓存时间
                .setRetryCount(1);                               //全局统一超时重连次数
    }

    public String getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(String debugMode) {
        this.debugMode = debugMode;
        // Only level "2" turns logging on; "1", "3" or any other value turns it off. For example,
        // setDebugMode("3") leaves DEBUG_MODE false.
        if (HttpConstant.DEBUG_MODE_LEVEL_2.equals(debugMode)) {
            MiguHttpLog.debug(true);
            HttpConstant.DEBUG_MODE = true;
            Log.e("MiguVersionName", HttpConstant.VERSION_CODE);
        } else {
            MiguHttpLog.debug(false);
            HttpConstant.DEBUG_MODE = false;
        }
    }

    /**
     * 自定义单次访问超时时间
     */
    public void setCUSTOM_MILLISECONDS(long CUSTOM_MILLISECONDS) {
        // Affects only init calls made after this, since the OkHttpClient is built inside init.
        this.CUSTOM_MILLISECONDS = CUSTOM_MILLISECONDS;
    }

    public long getCUSTOM_MILLISECONDS() {
        return CUSTOM_MILLISECONDS;
    }
}
