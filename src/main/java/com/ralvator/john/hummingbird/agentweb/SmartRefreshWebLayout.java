/*
 * Supplies AgentWeb with a web view wrapped in a SmartRefreshLayout. The constructor inflates the
 * layout once, and the two getters return the refresh container and the web view inside it.
 */
package com.ralvator.john.hummingbird.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.ralvator.library.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshWebLayout implements IWebLayout {

    private final SmartRefreshLayout mSmartRefreshLayout;
    private final WebView mWebView;

    public SmartRefreshWebLayout(Activity activity) {

        View view = activity.getLayoutInflater().inflate(R.layout.fragment_srl_web, null);
        mSmartRefreshLayout = view.findViewById(R.id.smarkLayout);
        // The web view is looked up inside the refresh layout, so in the layout file it must be a
        // descendant of that container.
        mWebView =  mSmartRefreshLayout.findViewById(R.id.webView);

    }


    @Override
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
