// Stand-in for AgentWeb (com.just.agentweb): a caller-made layout that holds the WebView AgentWeb should use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
