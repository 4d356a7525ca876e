/*
 * Middleware layer for AgentWeb's chrome client that logs JavaScript alerts and progress changes,
 * then passes every call to MiddlewareWebChromeBase unchanged.
 */
package com.ralvator.library.client;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class MiddlewareChromeClient extends MiddlewareWebChromeBase {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        /**
         * @param view
         * @param url    发起请求的 url
         * @param message   js 信息
         * @param result    用户返回结果
         */
        Log.i("Info","onJsAlert:"+url);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Logs after super runs and leaves out newProgress, so the log only records that an update
        // happened.
        Log.i("Info","onProgressChanged:");
    }
}
