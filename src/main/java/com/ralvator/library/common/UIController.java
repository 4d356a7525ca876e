/*
 * Extends AgentWeb's default web UI controller: message display and select-item prompts go to the
 * base implementation, and each shown message is also written to the info log.
 */
package com.ralvator.library.common;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {

    private Activity mActivity;

    public UIController(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // Runs after the base call, so logging never replaces the default message handling; TAG is
        // inherited.
        Log.i(TAG, "message:" + message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback handlerCallback) {
        super.onSelectItemsPrompt(view, url, items, handlerCallback);

    }
}
