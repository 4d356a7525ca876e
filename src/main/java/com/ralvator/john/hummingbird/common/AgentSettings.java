/*
 * Supplies AgentWeb settings that replace the WebView's download handling, so that each download a
 * page starts goes through the download library's request builder instead. bindAgentWebSupport
 * stores the AgentWeb instance, and setDownloader then reads its permission interceptor.
 * setDownloader therefore relies on bindAgentWebSupport having been called first, or mAgentWeb is
 * null.
 */
package com.ralvator.john.hummingbird.common;

import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.WebListenerManager;
import com.ralvator.library.activitys.BaseActivity;

public class AgentSettings extends AbsAgentWebSettings {

    private AgentWeb mAgentWeb;
    private BaseActivity activity;

    public AgentSettings(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {

        return super.setDownloader(webView,
                new DefaultDownloadImpl(activity, webView, mAgentWeb.getPermissionInterceptor()) {
                    @Override
                    protected ResourceRequest createResourceRequest(String url) {
                        DownloadImpl.getInstance(AgentSettings.this.activity.getBaseContext());
                        return DownloadImpl.with(AgentSettings.this.activity.getApplicationContext())
                                .url(url)
                                .quickProgress()
                                .addHeader("", "")
                                .setEnableIndicator(true)
                                .autoOpenIgnoreMD5()
                                .setRetry(5)
                                .setBlockMaxTime(100000L);
                    }


                    @Override
                    protected void taskEnqueue(ResourceRequest resourceRequest) {
                        resourceRequest.enqueue(new DownloadListenerAdapter() {
                            @Override
                            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                            }

                            @Override
                            @DownloadingListener.MainThread
                            public void onProgress(String url, long downloaded, long length, long speed) {
                                super.onProgress(url, downloaded, length, speed);
                            }


                            @Override
                            public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                return super.onResult(throwable, path, url, extra);
                            }
                        });
                    }
                });
    }
}
