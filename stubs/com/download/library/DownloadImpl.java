// Stand-in for Downloader (com.download.library): downloads a URL with OkHttp into the app's download folder and reports to a listener.
package com.download.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadImpl {

    private static final String TAG = "DownloadImpl";
    private static final String CHANNEL = "download";
    private static DownloadImpl instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadImpl getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadImpl(context);
        }
        return instance;
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }

    void enqueue(Extra extra, DownloadListenerAdapter listener) {
        Thread thread = new Thread(() -> download(extra, listener), "download");
        thread.setDaemon(true);
        thread.start();
    }

    private void download(Extra extra, DownloadListenerAdapter listener) {
        OkHttpClient http = client.newBuilder().readTimeout(extra.blockMaxTime, TimeUnit.MILLISECONDS).build();
        Request.Builder builder = new Request.Builder().url(extra.url);
        for (Map.Entry<String, String> header : extra.headers.entrySet()) {
            // a header without a name cannot be sent
            if (!header.getKey().isEmpty()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        Request request = builder.build();
        IOException error = null;
        for (int attempt = 0; attempt <= extra.retry; attempt++) {
            try {
                fetch(http, request, extra, listener);
                error = null;
                break;
            } catch (IOException e) {
                error = e;
                Log.w(TAG, "download failed: " + extra.url, e);
            }
        }
        Throwable result = error;
        Uri path = result == null ? Uri.fromFile(extra.file) : null;
        mainHandler.post(() -> {
            if (extra.enableIndicator) {
                notify(extra, result == null ? "Download complete" : "Download failed", 0, 0, false);
            }
            if (!listener.onResult(result, path, extra.url, extra) && result == null && extra.autoOpen) {
                open(extra);
            }
        });
    }

    private void fetch(OkHttpClient http, Request request, Extra extra, DownloadListenerAdapter listener) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + extra.url);
            }
            String disposition = response.header("Content-Disposition");
            extra.mimetype = body.contentType() == null ? null : body.contentType().toString();
            long length = body.contentLength();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "download");
            }
            dir.mkdirs();
            extra.file = new File(dir, URLUtil.guessFileName(extra.url, disposition, extra.mimetype));
            String userAgent = request.header("User-Agent");
            mainHandler.post(() -> listener.onStart(extra.url, userAgent, disposition, extra.mimetype, length, extra));

            boolean onMain = progressOnMainThread(listener);
            long interval = extra.quickProgress ? 100 : 1000;
            long start = System.currentTimeMillis();
            long reported = 0;
            long done = 0;
            byte[] buffer = new byte[8192];
            // The file is always rewritten from its first byte and no Range header is sent, so
            // unlike the library's breakpoint download, a retry or a new request never resumes a
            // partial file.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(extra.file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - reported >= interval || done == length) {
                        reported = now;
                        long loaded = done;
                        Runnable progress = () -> {
                            listener.onProgress(extra.url, loaded, length, now - start);
                            if (extra.enableIndicator) {
                                notify(extra, extra.file.getName(), loaded, length, true);
                            }
                        };
                        if (onMain) {
                            mainHandler.post(progress);
                        } else {
                            progress.run();
                        }
                    }
                }
            }
        }
    }

    private static boolean progressOnMainThread(DownloadingListener listener) {
        try {
            return listener.getClass().getMethod("onProgress", String.class, long.class, long.class, long.class)
                    .isAnnotationPresent(DownloadingListener.MainThread.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void notify(Extra extra, String text, long loaded, long length, boolean running) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(running ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(text)
                .setProgress(running ? 100 : 0, length > 0 ? (int) (loaded * 100 / length) : 0, running && length <= 0)
                .setOngoing(running)
                .build();
        manager.notify(extra.url.hashCode(), notification);
    }

    /** Opens the file in a viewer app, through the app's FileProvider ("<package>.fileprovider"). */
    private void open(Extra extra) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", extra.file);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, extra.mimetype)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            Log.w(TAG, "no app opens " + extra.file, e);
        }
    }
}
