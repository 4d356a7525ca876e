// Stand-in for AgentWeb (com.just.agentweb): the UI AgentWeb shows for a page (messages, main-frame error/shown, item choice).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {

    protected String TAG = getClass().getSimpleName();
    private Activity activity;

    void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void onShowMessage(String message, String from) {
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The page itself failed to load. */
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        onShowMessage(description, "onMainFrameError");
    }

    /** The page loaded without a main-frame error; the base controller shows nothing over it. */
    public void onShowMainFrame() {
    }

    /** Lets the user pick one of items; callback gets the index as Message.what, or -1 when cancelled. */
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> reply(callback, which))
                .setOnCancelListener(dialog -> reply(callback, -1))
                .show();
    }

    private static void reply(Handler.Callback callback, int what) {
        if (callback != null) {
            Message message = Message.obtain();
            message.what = what;
            callback.handleMessage(message);
        }
    }
}
