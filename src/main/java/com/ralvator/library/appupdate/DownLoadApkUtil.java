/*
 * Downloads an APK from a URL into an "upload" folder under the app's external files directory and
 * reports the result through three abstract callbacks that a subclass implements. downLoadApk
 * waits 500 ms on an RxJava timer bound to the activity's destroy event. It then enqueues an
 * OkHttp request whose callback streams the body into the shared file field. Progress percentages
 * and a final 100 travel as Message.what values to the handler, which calls progress and
 * downloadSuccess on its own thread, while downloadFailed is called straight from the OkHttp
 * thread. cancelLoad sets the shared flag that stops the copy loop.
 */
package com.ralvator.library.appupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralvator.library.activitys.BaseActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载APK更新
 */

public abstract class DownLoadApkUtil {

    private String TAG = "DownLoadApkUtil";
    /**
     * Set by cancelLoad from any thread and read by the copy loop on the OkHttp thread;
     * downLoadApk resets it to false so an earlier cancel does not stop a new download.
     */
    private AtomicBoolean cancelLoad = new AtomicBoolean(false);

    /**
     * Uses the looper of the thread that creates the instance, so that thread must have a Looper
     * and receives the progress and downloadSuccess calls; returning false lets Handler's own
     * handleMessage run too.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return false;
            }
            // The download thread posts only 1 to 99 for progress and 100 for completion; any
            // value above 100 is ignored.
            if (msg.what < 100) {
                progress(msg.what);
            } else if (msg.what == 100) {
                progress(100);
                // Reads the file field set by the download thread, which has already closed its
                // stream before posting 100.
                downloadSuccess(file.getAbsolutePath());
            }

            return false;
        }
    });

    /**
     * Deletes the cached APK path from FileHelper when AppUtils.checkAPKIsExists reports false for
     * it; any exception is swallowed and the file is left in place.
     */
    public void checkAndDeleteAPK(Context context) {
        try {
            String downLoadFilePath = FileHelper.getDownloadApkCachePath(context);
            if (!AppUtils.checkAPKIsExists(context, downLoadFilePath)) {
                String fileName = String.format("%s.apk", context.getPackageName());
                Log.e("版本信息", "删除本地apk");
                File oldApk = new File(downLoadFilePath);
                oldApk.delete();
            }
        } catch (Exception e) {
        }
    }

    File file = null;
    String fileName = "appUpdate.apk";

    /**
     * Returns at once and starts the request later on an io thread. If the activity is destroyed
     * within the 500 ms delay, no request is made, but once enqueued the call is no longer tied to
     * the activity.
     */
    public void downLoadApk(BaseActivity context, String downUrl) {
        cancelLoad.set(false);
        try {
            String filePath = context.getExternalCacheDir().getAbsolutePath() + "/upload/";
            File oldFile = new File(filePath + fileName);
            // Only marks the cache-directory file for deletion at process exit; errors are ignored
            // so they never block the download.
            oldFile.deleteOnExit();
        } catch (Exception e) {
        }

        try {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {

                            String filePath = context.getExternalFilesDir("").getAbsolutePath() + "/upload/";
                            OkHttpClient okHttpClient = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url(downUrl)
                                    .addHeader("Connection", "close")
                                    .build();
                            Call call = okHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    e.printStackTrace();
                                    downloadFailed();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // A non-2xx status closes the response and reports failure
                                    // without touching any file on disk.
                                    if (!response.isSuccessful()) {
                                        response.close();
                                        downloadFailed();
                                        return;
                                    }
                                    InputStream is = null;
                                    byte[] buf = new byte[2048];
                                    int len = 0;
                                    FileOutputStream fos = null;
                                    file = null;
                                    int downLoadProgress = 0;

                                    try {
                                        is = response.body().byteStream();
                                        // OkHttp reports -1 when the length is unknown; the
                                        // progress math and the check after the loop both allow
                                        // for that.
                                        long total = response.body().contentLength();
                                        // Errors creating the folder or file are swallowed here,
                                        // so a real problem only surfaces when the stream is
                                        // opened below and lands in the outer catch.
                                        try {
                                            File dir = new File(filePath);
                                            if (!dir.exists()) {
                                                dir.mkdirs();
                                            }
                                            file = new File(dir, fileName);
                                            if (!file.exists()) {
                                                file.createNewFile();
                                            }
                                        } catch (Exception e) {
                                        }
                                        fos = new FileOutputStream(file);
                                        long sum = 0;
                                        // The read runs before the cancel check, so a cancel drops
                                        // the chunk just read and leaves len not equal to -1.
                                        while ((len = is.read(buf)) != -1
                                                && !cancelLoad.get()) {
                                            fos.write(buf, 0, len);
                                            sum += len;
                                            Message msg;
                                            // With total 1,000,000 this gives 0 after 2,048 bytes
                                            // and 50 after 500,000, and the last chunk gives
                                            // exactly 100. If total is -1 the result is negative,
                                            // and if it is 0 the float division gives Infinity,
                                            // which the cast turns into Integer.MAX_VALUE.
                                            int progress = (int) (sum * 1.0f / total * 100);
                                            downLoadProgress = progress;
                                            // Only 1 to 99 are posted here; 100 is kept for the
                                            // finally block so completion is reported after the
                                            // streams are closed.
                                            if(progress > 0 && progress < 100 && handler != null) {
                                                msg = Message.obtain();
                                                msg.what = progress;
                                                if (handler != null) {
                                                    handler.sendMessage(msg);
                                                }
                                            }
                                        }
                                        // With an unknown or zero length, reaching end of stream
                                        // without a cancel counts as complete.
                                        if (total <= 0 && len == -1) {
                                            downLoadProgress = 100;
                                        }
                                        fos.flush();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Removes the partial file so a broken APK is not left
                                        // behind.
                                        if (file != null && file.exists()) {
                                            file.delete();
                                        }
                                        downloadFailed();
                                    } finally {
                                        try {
                                            if (is != null)
                                                is.close();
                                        } catch (IOException e) {
                                        }
                                        try {
                                            if (fos != null) fos.close();
                                        } catch (IOException e) {
                                        }
                                        // Success needs the progress to have reached 100 and no
                                        // cancel; a cancelled download ends with neither
                                        // downloadFailed nor downloadSuccess.
                                        if (downLoadProgress == 100 && !cancelLoad.get()) {
                                            Message msg = Message.obtain();
                                            msg.what = 100;
                                            if (handler != null) {
                                                handler.sendMessage(msg);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Called on the OkHttp callback thread for connection failures, non-2xx responses and stream
     * errors.
     */
    public abstract void downloadFailed();

    /**
     * Receives the absolute path of the downloaded APK on the handler's thread.
     */
    public abstract void downloadSuccess(String filePath);

    /**
     * Receives 1 to 99 during the copy and then 100 just before downloadSuccess, on the handler's
     * thread.
     */
    public abstract void progress(int progress);

    /**
     * Drops queued progress and completion messages, then sets the flag; the HTTP call itself is
     * not aborted, and the copy loop simply stops after its next read.
     */
    public void cancelLoad() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelLoad.set(true);
    }

}
