/*
 * Reacts to AgentWeb page-load events for a BaseActivity. On a main-frame error it notifies an
 * optional callback, shows the error overlay of an attached UserWebLayout and closes the
 * activity's progress dialog after a delay. When the main frame shows, it does the reverse at
 * once. The callback and the layout are both optional and set through setters, so every use of
 * them is null-checked. It also replaces the library's item prompt with a two-entry action sheet,
 * and sends the choice or the cancellation back through a Handler.Callback.
 */
package com.ralvator.john.hummingbird.agentweb;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;
import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.ActionSheetDialog;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class UIController extends AgentWebUIControllerImplBase {

    /**
     * The host activity supplies the string resources, the progress dialog and the lifecycle that
     * limits the delayed close.
     */
    private BaseActivity activity;

    public UIControllerCallback uiControllerCallback;

    public UserWebLayout userWebLayout;

    public UIController(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);

        Log.i(TAG, "message:" + message);


    }

    @Override
    public void onMainFrameError(WebView view, int errorCode, String webCallbackcode, String notifyMsg) {

        if(uiControllerCallback != null) {
            uiControllerCallback.onMainFrameErrorCallback();
        }

        if(userWebLayout != null) {
            userWebLayout.setErrorVisible(true);
        }

        if(activity != null) {

            // The timer is bound to the activity until DESTROY, so a close that is still pending
            // when the activity is destroyed never runs. Results are observed on the main thread,
            // so closeProgressDialog touches the dialog from the UI thread.
            if(activity.isProgressDialogShowing()) {

                // 延迟一秒关闭加载框
                Observable.timer(1, TimeUnit.SECONDS)
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .toFlowable(BackpressureStrategy.DROP)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                activity.closeProgressDialog();
                            }
                        });

            }

        }

    }

    @Override
    public void onShowMainFrame() {
        if(uiControllerCallback != null) {
            uiControllerCallback.onShowMainFrameCallback();
        }
        // Unlike the error path, the dialog closes immediately and the error overlay is hidden. A
        // successful load after an earlier error therefore clears the error state.
        if(activity != null) {
            if(activity.isProgressDialogShowing()) {
                activity.closeProgressDialog();
            }
        }

        if(userWebLayout != null) {
            userWebLayout.setErrorVisible(false);
        }
    }

    public void setUiControllerCallback(UIControllerCallback uiControllerCallback) {
        this.uiControllerCallback = uiControllerCallback;
    }

    public void setUserWebLayout(UserWebLayout userWebLayout) {
        this.userWebLayout = userWebLayout;
    }

    public UserWebLayout getUserWebLayout() {
        return userWebLayout;
    }

    /**
     * The two labels come from string resources and the data array is not read, so the sheet
     * offers the same two entries whatever the page passed. A click delivers the item's tag from
     * ActionSheetDialog as Message.what.
     */
    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] data, final Handler.Callback callback) {

        String remark1 = activity.getResources().getString(R.string.work_take_photo);
        String remark2 = activity.getResources().getString(R.string.feedback_photo_album);

        ActionSheetDialog dialog = new ActionSheetDialog(activity).addItem(remark1,
                        "#ff33b5e5")
                .addItem(remark2, "#ff33b5e5")
                .setItemClickListener(new ActionSheetDialog.ActionSheetItemClickListener() {
                    @Override
                    public void onItemClick(int tag, String title) {
                        if (callback != null) {
                            Message message = Message.obtain();
                            message.what = tag;
                            callback.handleMessage(message);
                        }
                    }
                })
                .build();

        // If build() returns null, the prompt ends without any callback being made.
        if(dialog == null) {
            return;
        }

        // 取消回调
        dialog.setCancelCallBack(new ActionSheetDialog.CancelCallBack() {
            @Override
            public void onCancel() {
                if(callback != null) {
                    Message message = Message.obtain();
                    // A value of -1 tells the callback that the sheet was dismissed without a
                    // choice.
                    message.what = -1;
                    callback.handleMessage(message);
                }
            }
        });

        dialog.show();

    }

    /**
     * These optional hooks fire before the progress dialog or the error overlay is touched, in
     * both the error path and the success path.
     */
    public interface UIControllerCallback {
        void onMainFrameErrorCallback();

        void onShowMainFrameCallback();
    }
}
