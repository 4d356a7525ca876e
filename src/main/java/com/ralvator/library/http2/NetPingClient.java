/*
 * Checks real reachability by sending a HEAD request to a fixed production host through its own
 * OkHttp client, which has 2-second limits and no retries. getInstance lazily creates one shared
 * instance. pingInternet blocks the calling thread. pingInternetAsync first asks NetworkUtil for a
 * WiFi or cellular transport, then pings on a new thread and posts the result to the main thread.
 */
package com.ralvator.library.http2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetPingClient {
    private static final int PING_TOTAL_TIMEOUT = 2; // 总超时
    private static NetPingClient sInstance;
    private final OkHttpClient mPingClient;

    private NetPingClient(Context context) {
        // callTimeout caps the whole call, connect plus read plus write, at PING_TOTAL_TIMEOUT
        // seconds. Turning retry off stops a failed connection from being attempted again.
        this.mPingClient = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .callTimeout(PING_TOTAL_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    public static NetPingClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetPingClient(context.getApplicationContext());
        }
        return sInstance;
    }

    public static NetPingClient getInstance() {
        if (sInstance == null) {
            sInstance = new NetPingClient(null);
        }
        return sInstance;
    }

    /**
     * 检查一下是否可以联网
     */
    public boolean pingInternet() {
        Log.e("NetPingClient", "检测网络开始："+System.currentTimeMillis()/1000);
        // The call is blocking. On the Android main thread it throws NetworkOnMainThreadException,
        // which the generic catch turns into false.
        Request request = new Request.Builder()
                .url("https://prod.example")
                .head()
                .build();
        try (Response response = mPingClient.newCall(request).execute()) {
            Log.e("NetworkCheckInterceptor", "pingInternet = " + response.isSuccessful());
            Log.e("NetPingClient", "检测网络结束："+System.currentTimeMillis()/1000);
            // isSuccessful is true only for status 200 to 299, so a host that answers 404 or 500
            // counts as offline. Try-with-resources closes the response.
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e("NetPingClient", "检测网络结束："+System.currentTimeMillis()/1000);
            Log.e("NetworkCheckInterceptor", "e = " + e.getMessage());
            return false;
        } catch (Exception ignore) {
            return false;
        }
    }

    public void pingInternetAsync(Context context,PingCallback callback) {
        // Without a WiFi or cellular transport the callback is never invoked, so callers must not
        // wait for it.
        if(!NetworkUtil.isNetworkEnabled(context)){
            return;
        }

        new Thread(() -> {
            boolean result = pingInternet();
            // 主线程回调
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.result(result);
                }
            });
        }).start();
    }

    public interface PingCallback {
        void result(boolean isSuccess);
    }
}
