/*
 * Logs the URL of each load the WebView asks about, then leaves the decision to the next client in
 * the middleware chain.
 */
package com.ralvator.john.hummingbird.common;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

public class MiddlewareWebViewClient extends MiddlewareWebClientBase {

    public MiddlewareWebViewClient() {
        super();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("Info", "shouldOverrideUrlLoading:" + request.getUrl());
        return super.shouldOverrideUrlLoading(view, request);
    }
}
