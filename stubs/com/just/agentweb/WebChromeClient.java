// Stand-in for AgentWeb (com.just.agentweb): the caller's WebChromeClient, the last link of AgentWeb's chrome chain.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends MiddlewareWebChromeBase {

    /** The old WebView's file chooser; without an override no file is chosen. */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        valueCallback.onReceiveValue(null);
    }
}
