// Stand-in for Downloader (com.download.library): builds one download request and queues it.
package com.download.library;

import android.content.Context;

public class ResourceRequest {

    private final Context context;
    private final Extra extra = new Extra();

    ResourceRequest(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        extra.url = url;
        return this;
    }

    /** Reports progress every 100 ms instead of every second. */
    public ResourceRequest quickProgress() {
        extra.quickProgress = true;
        return this;
    }

    public ResourceRequest addHeader(String name, String value) {
        extra.headers.put(name, value);
        return this;
    }

    /** Shows the download's progress in a notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        extra.enableIndicator = enableIndicator;
        return this;
    }

    /** Opens the downloaded file when done, without an MD5 check. */
    public ResourceRequest autoOpenIgnoreMD5() {
        extra.autoOpen = true;
        return this;
    }

    /** How many more times a failed download is tried. */
    public ResourceRequest setRetry(int retry) {
        extra.retry = retry;
        return this;
    }

    /** How long (ms) the download may wait for data before it fails. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        extra.blockMaxTime = blockMaxTime;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        DownloadImpl.getInstance(context).enqueue(extra, listener);
    }
}
