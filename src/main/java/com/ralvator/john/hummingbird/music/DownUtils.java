/*
 * Downloads a URL into a named file inside a directory with OkHttp and reports the outcome through
 * the shared DownloadCallback. downloadFile calls the callback directly on OkHttp's background
 * thread and reports success with an empty path. downloadFile2 wraps the same request in an RxJava
 * 1 Observable so that success or failure reaches the callback on the main thread, with the built
 * file path. Each call creates its own OkHttpClient. The callback field is read only when a
 * response or failure arrives, so it must be set before then.
 */
package com.ralvator.john.hummingbird.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("LongLogTag")
public class DownUtils {
    private String TAG = DownUtils.class.getSimpleName();
    /**
     * Only one callback is stored per instance; because it is read when results arrive, replacing
     * it also redirects downloads that are still pending.
     */
    public DownUtils.DownloadCallback downloadCallback;

    /**
     * @param downUrl      下载链接，获取到歌曲后存到本地
     * @param filePath     路径
     * @param fileName     文件名
     */
    @SuppressLint("LongLogTag")
    public void downloadFile( final String downUrl, final String filePath, final String fileName) {

        // A malformed URL makes the builder throw here, on the caller's thread, before any
        // callback is set up.
        Request request = new Request.Builder().url(downUrl).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its dispatcher thread, so downloadCallback is invoked off
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //下载失败
                Log.e(TAG,  e.getMessage());
                // This covers connection and IO failures before any response; HTTP error statuses
                // arrive in onResponse instead.
                if (downloadCallback!=null)
                    downloadCallback.downloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                File file = null;
                // Errors while preparing the directory or file are ignored here; if the file
                // cannot be opened below, that throws into the catch that reports failure.
                try {
                    //创建文件夹
                    File dict = new File(filePath);
                    if (!dict.exists()) {
                        dict.mkdirs();
                    }
                    file = new File(dict, fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                }
                try {
                    // Turning a non-2xx status into an IOException sends it through the same
                    // delete-and-fail path as write errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP status " + response.code());
                    }
                    // Okio.sink opens the file without append, so any existing content is replaced
                    // by the whole response body.
                    bufferedSink = Okio.buffer(Okio.sink(file));
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
                    // This path reports an empty string, not the saved file's path; a caller that
                    // needs the path must join filePath and fileName itself.
                    if (downloadCallback!=null)
                        downloadCallback.downloadSuccess("");
                } catch (Exception e) {
                    // The partial file is deleted so that a failed download does not leave a
                    // truncated song behind.
                    e.printStackTrace();
                    //删除文件
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    if (downloadCallback!=null)
                        downloadCallback.downloadFailed();
                } finally {
                    /*
                    下载完成，把文件的句柄关闭
                     */
                    response.body().close();
                    // Closing here again covers the case where writeAll threw before the sink was
                    // closed above.
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
        });

    }

    /**
     * @param downUrl      下载链接，获取到歌曲后存到本地
     * @param filePath     路径
     * @param fileName     文件名
     */
    @SuppressLint("LongLogTag")
    public void downloadFile2( final String downUrl, final String filePath, final String fileName) {
        // On subscribe, call runs on Schedulers.io but only enqueues the request; the copy runs on
        // OkHttp's thread, and observeOn moves the terminal events to the main thread.
        rx.Observable.create(new Observable.OnSubscribe<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // The Connection: close header asks the server not to keep the connection open
                    // after this download.
                    Request request = new Request.Builder().url(downUrl).addHeader("Connection", "close").build();
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            InputStream is = null;
                            // The body is copied in 2048-byte chunks; for example, a 5000-byte
                            // body takes reads of 2048, 2048 and 904 bytes, then -1 ends the loop.
                            byte[] buf = new byte[2048];
                            int len;
                            FileOutputStream fos = null;
                            File temp = null;

                            try {
                                is = response.body().byteStream();
                                // The body stream is opened before the status check so the finally
                                // block can close it on this error path too.
                                if (!response.isSuccessful()) {
                                    throw new IOException("Unexpected HTTP status " + response.code());
                                }
                                response.body().contentLength();
                                try {
                                    //创建文件夹
                                    File dict = new File(filePath);
                                    if (!dict.exists()) {
                                        dict.mkdirs();
                                    }
                                    temp = new File(dict, fileName);
                                    if (!temp.exists()) {
                                        temp.createNewFile();
                                    }
                                } catch (Exception e) {
                                }
                                // FileOutputStream without append truncates an existing file of
                                // the same name.
                                fos = new FileOutputStream(temp);
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                }
                                fos.flush();

                            } catch (Exception e) {
                                e.printStackTrace();
                                //删除文件
                                if (temp != null && temp.exists()) {
                                    temp.delete();
                                }
                                if (subscriber != null)
                                    subscriber.onError(e);
                            } finally {
                                try {
                                    if (is != null)
                                        is.close();
                                } catch (IOException e) {
                                }
                                try {
                                    if (fos != null)
                                        fos.close();
                                } catch (IOException e) {
                                }
                                // Completion is signalled from finally, after both streams are
                                // closed; onCompleted is what triggers downloadSuccess with the
                                // built path.
                                if (subscriber != null)
                                    subscriber.onCompleted();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Only setup errors such as a malformed URL reach this block; they are logged
                    // and no terminal event is emitted, so neither callback method runs.
                    Log.e(TAG, e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // The path is joined with no separator, so filePath must already end with
                        // "/"; the overload with a Context guarantees this.
                        if (downloadCallback!=null)
                            downloadCallback.downloadSuccess(filePath+fileName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (downloadCallback!=null)
                            downloadCallback.downloadFailed();
                    }

                    // No items are emitted; only the terminal events matter.
                    @Override
                    public void onNext(String data) {

                    }
                });
    }

    /**
     * downloadFile2 with its callback: the file is saved as filePath/fileName and reported with that path.
     */
    public void downloadFile2(Context context, final String downUrl, final String filePath, final String fileName, DownloadCallback downloadCallback) {
        // The callback is stored before the download starts, so it is in place when the result
        // arrives.
        this.downloadCallback = downloadCallback;
        // A missing trailing slash is added: for "songs" and "a.mp3", success reports
        // "songs/a.mp3".
        downloadFile2(downUrl, filePath.endsWith("/") ? filePath : filePath + "/", fileName);
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public interface DownloadCallback {
        public void downloadSuccess(String filePath);

        public void downloadFailed();
    }
}
