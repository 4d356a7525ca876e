/*
 * Asks the server's test-internet endpoint whether it answers and reports the outcome through an
 * InternetCallback, recording the same value in hasInternet. The request is subscribed on the IO
 * scheduler with no observeOn, so the callback is not switched to the main thread. It is bound to
 * the activity's DESTROY event, so the stream ends when the activity is destroyed.
 */
package com.ralvator.john.hummingbird.broadcast;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;

public class CheckInternetUtil {
    private String TAG= CheckInternetUtil.class.getSimpleName();


    public interface InternetCallback {
        void internetAble(boolean hasInternet);
    }

    private BaseActivity activity;

    public CheckInternetUtil(BaseActivity activity){
        this.activity=activity;
    }

    /**
     * Starts false, so until the first success response arrives the object reports no connection;
     * it is written from the response callbacks.
     */
    boolean hasInternet=false;

    public void checkServerStatus(InternetCallback callback) {
         // Subscribing here starts the request; each call sends a new request and the callback is
         // invoked once per response.
         Httpbuild2.httpBuild.createApiTestInternet(AuthInfo2Api.class).testInternet()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String msg, String code) throws JSONException {
                        if (callback != null) {
                            callback.internetAble(true);
                        }
                        hasInternet = true;
                    }

                    @Override
                    public void fail(String msg, String code, JSONObject mData) {
                        if (callback != null) {
                            callback.internetAble(false);
                        }
                        hasInternet = false;
                    }

                    // A token error leaves both the callback and hasInternet untouched, so the
                    // caller gets no answer in that case.
                    @Override
                    public void tokenError() {

                    }
                });
    }
}
