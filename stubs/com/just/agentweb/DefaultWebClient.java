// Stand-in for AgentWeb (com.just.agentweb): the first link of AgentWeb's client chain. It tells the UI controller whether
// the page loaded or failed, and opens links that belong to other apps (intent:, tel:, ...) after asking the user.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DefaultWebClient extends MiddlewareWebClientBase {

    /** How a link of another app is opened. */
    public enum OpenOtherPageWays {
        /**
         * This stub has only ASK, while AgentWeb also offers DERECT and DISALLOW; here a way left
         * unset (null) opens the other app at once, without asking.
         */
        ASK
    }

    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob");

    private final Activity activity;
    private final AgentWebUIControllerImplBase uiController;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private boolean mainFrameError;

    DefaultWebClient(Activity activity, AgentWebUIControllerImplBase uiController, OpenOtherPageWays openOtherPageWays,
                     boolean interceptUnknownUrl) {
        this.activity = activity;
        this.uiController = uiController;
        this.openOtherPageWays = openOtherPageWays;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request) || openOtherApp(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url) || openOtherApp(url);
    }

    /** Returns true when the WebView must not load the URL itself. */
    private boolean openOtherApp(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT))) {
            return false;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return interceptUnknownUrl;
        }
        if (openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("Open this link in another app?")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> start(intent))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            start(intent);
        }
        return true;
    }

    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            uiController.onShowMessage(e.getMessage(), "startActivity");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameError = true;
            uiController.onMainFrameError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameError) {
            uiController.onShowMainFrame();
        }
        super.onPageFinished(view, url);
    }
}
