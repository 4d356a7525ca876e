// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the SDK's HTTP client on OkHttp. post() sends a JSON body and calls the StringCallback on
// the main thread.
package com.rich.homeplatformlibrary.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.rich.homeplatformlibrary.http.cache.CacheMode;
import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class MiguHttp {

    private static final MiguHttp INSTANCE = new MiguHttp();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount;

    public static MiguHttp getInstance() {
        return INSTANCE;
    }

    public MiguHttp init(Application application) {
        return this;
    }

    public MiguHttp setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public MiguHttp setCacheMode(CacheMode mode) {
        return this;
    }

    public MiguHttp setCacheTime(long time) {
        return this;
    }

    public MiguHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public void post(String url, Map<String, String> headers, String json, StringCallback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) builder.header(h.getKey(), h.getValue());
        }
        okhttp3.Request request = builder.build();
        main.post(() -> callback.onStart(new Request<String, Request>(url)));
        send(request, callback, retryCount);
    }

    private void send(okhttp3.Request request, StringCallback callback, int retries) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0) {
                    send(request, callback, retries - 1);
                    return;
                }
                finish(callback, new Response<String>(null, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) throws IOException {
                String body = raw.body() == null ? "" : raw.body().string();
                boolean ok = raw.isSuccessful();
                finish(callback, new Response<>(body, raw, ok ? null : new IOException("HTTP " + raw.code())), ok);
            }
        });
    }

    private void finish(StringCallback callback, Response<String> response, boolean ok) {
        main.post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
