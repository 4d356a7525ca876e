// Stand-in for AgentWeb (com.just.agentweb): puts a WebView (its own or the IWebLayout's) into a parent, applies the
// settings, the client chains (first link, middleware, caller's client) and the JS objects, loads the URL, and passes
// the activity's lifecycle and back key on to the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AgentWeb {

    /**
     * Only STRICT_CHECK exists here, while AgentWeb also has DEFAULT_CHECK; leaving the type unset
     * in this stub skips the object check altogether.
     */
    public enum SecurityType {
        /** Only objects with @JavascriptInterface methods may be added for JavaScript. */
        STRICT_CHECK
    }

    private final WebView webView;
    private final PermissionInterceptor permissionInterceptor;
    private final SecurityType securityType;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder builder) {
        Activity activity = builder.activity;
        permissionInterceptor = builder.permissionInterceptor;
        securityType = builder.securityType;
        ViewGroup layout = null;
        if (builder.webLayout != null) {
            layout = builder.webLayout.getLayout();
            webView = builder.webLayout.getWebView();
        } else {
            webView = new WebView(activity);
        }
        View content = layout != null ? layout : webView;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        View indicator = null;
        if (builder.indicatorHeightDp > 0) {
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            indicator = new View(activity);
            indicator.setBackgroundColor(builder.indicatorColor);
            indicator.setPivotX(0);
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            content = frame;
        }
        builder.parent.addView(content, builder.layoutParams);

        // The default settings here turn on only the five options in
        // AbsAgentWebSettings.toSetting, far fewer than AgentWeb's own defaults.
        IAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        settings.toSetting(webView);
        // In this stub the permission interceptor reaches only the download listener; AgentWeb's
        // own chrome client also asks it before the page's location and other permission requests.
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(webView, new DefaultDownloadImpl(activity, webView, permissionInterceptor));
        }

        AgentWebUIControllerImplBase uiController = builder.uiController != null ? builder.uiController : new AgentWebUIControllerImplBase();
        uiController.bindActivity(activity);
        MiddlewareWebClientBase client = new DefaultWebClient(activity, uiController, builder.openOtherPageWays, builder.interceptUnknownUrl);
        webView.setWebViewClient(client);
        for (MiddlewareWebClientBase middleware : builder.clientMiddlewares) {
            client.next = middleware;
            client = middleware;
        }
        client.next = builder.webViewClient;

        View progress = indicator;
        MiddlewareWebChromeBase chrome = new MiddlewareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    // The bar is a plain View scaled from its left edge to each progress value and
                    // hidden at 100, with no animation, unlike AgentWeb's own indicator, which
                    // animates.
                    progress.setScaleX(newProgress / 100f);
                    progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(chrome);
        for (MiddlewareWebChromeBase middleware : builder.chromeMiddlewares) {
            chrome.next = middleware;
            chrome = middleware;
        }
        chrome.next = builder.webChromeClient;
    }

    /**
     * Nothing happens here because the constructor has already built and set up the view, unlike
     * AgentWeb, whose ready step is where the settings, clients and view are applied.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                throw new IllegalArgumentException(object.getClass().getName() + " has no @JavascriptInterface method");
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    /** Calls method(params...) in the page; a JSON object or array goes in as a value, any other text as a string. */
    public JsAccessEntrace getJsAccessEntrace() {
        return (method, params) -> {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                js.append(i > 0 ? "," : "").append(params[i] == null ? "null" : isJson(params[i]) ? params[i] : JSONObject.quote(params[i]));
            }
            String script = js.append(')').toString();
            onMain(() -> webView.evaluateJavascript(script, null));
        };
    }

    /** The WebView takes calls on the main thread only: a call from another thread (the page's bridge) is posted there. */
    private void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            new Handler(Looper.getMainLooper()).post(work);
        }
    }

    private static boolean isJson(String text) {
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            return (value instanceof JSONObject || value instanceof JSONArray) && tokener.nextClean() == 0;
        } catch (JSONException e) {
            return false;
        }
    }

    public IUrlLoader getUrlLoader() {
        return () -> onMain(webView::reload);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    /** The back key goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /**
     * Only the page history is checked; AgentWeb's own back first leaves a full-screen video.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        onMain(() -> webView.clearCache(true));
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private IWebLayout webLayout;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType;
        private AgentWebUIControllerImplBase uiController;
        private final List<MiddlewareWebChromeBase> chromeMiddlewares = new ArrayList<>();
        private final List<MiddlewareWebClientBase> clientMiddlewares = new ArrayList<>();
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress bar of the given color and height (dp) over the top of the page; none when the height is 0. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public Builder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            chromeMiddlewares.add(middleware);
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            clientMiddlewares.add(middleware);
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links no app can open are not loaded. */
        public Builder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
