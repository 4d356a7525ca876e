/*
 * Logs JavaScript alerts and page-load progress from a WebView and hands each event to the
 * AgentWeb middleware base, so the base class still decides how alerts and progress are handled.
 */
package com.ralvator.john.hummingbird.common;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class MiddlewareChromeClient extends MiddlewareWebChromeBase {

    public MiddlewareChromeClient() {
        super();
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.i("Info","onJsAlert:" + url);
        // Returns the base result, so logging does not change whether the alert counts as handled.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("Info","onProgressChanged:");
    }
}
