// Stand-in for Downloader (com.download.library): download callbacks with no-op defaults, overridden as needed.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadingListener {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /**
     * Called on the main thread when the download ends: throwable is null on success and path is the file.
     * Returning true means the listener handled the result, so the file is not opened automatically.
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
