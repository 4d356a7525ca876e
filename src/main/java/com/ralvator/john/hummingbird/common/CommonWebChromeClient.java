/*
 * Logs each page-load progress update, together with the WebView, at info level after AgentWeb's
 * WebChromeClient has handled it.
 */
package com.ralvator.john.hummingbird.common;

import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("CommonWebChromeClient","onProgressChanged:" + newProgress + "  view:" +view);
    }
}
