/*
 * Registers this device's push registration ID with the server once the user has allowed it.
 * uploadUserInfo first checks four gates in order: the stored push setting, policy consent,
 * notification permission and a live activity. After a short delay it reads the ID from
 * JPushInterface and posts it with the device MAC through AuthInfo2Api. The delay and the request
 * are both bound to the activity's DESTROY event, so destroying the screen cancels them. The
 * pushedUserInfo flag is set only by a successful upload and turns later calls into no-ops.
 */
package com.ralvator.john.hummingbird.impl2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PushImpl {


    private BaseActivity activity;
    private String TAG = "PushImpl";
    /**
     * Becomes true only in the success callback. A failed request or a skipped upload leaves it
     * false, so calling uploadUserInfo again retries.
     */
    public boolean pushedUserInfo=false;

    public PushImpl(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Can be called repeatedly. Once an upload has succeeded it returns at once, and each gate
     * below just returns without scheduling a retry.
     */
    public void uploadUserInfo() {
        if (pushedUserInfo) return;
        // Any exception thrown while checking the gates or subscribing is caught and dropped, so
        // the caller never sees a failure.
        try{
            boolean send = HawkUtil.getService_push();
            if (!send) {//未开启推送
                return;
            }

            boolean agreenPolicy = HawkUtil.getAgreenPolicy();
            if (!agreenPolicy) {//未同意隐私政策
                return;
            }
            Context context = activity.getApplicationContext();
            boolean notifation = PermissionUtil2.isNotificationEnabled(context);
            if (!notifation) {//未授权通知
                return;
            }
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Waits 800 ms, then handles the single tick on the main thread. If the activity is
            // destroyed first, the binding disposes the timer and nothing is sent.
            Observable.timer(800L, TimeUnit.MILLISECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            String id = "";
                            // A failure to read the ID is swallowed and leaves id empty, which the
                            // next check turns into a silent return.
                            try {
                                id = JPushInterface.getRegistrationID(AppApplication.getInstance());
                            } catch (Exception e) {

                            }
                            if (TextUtils.isEmpty(id)) {
                                return;
                            }
                            // Without a stored login token the upload is skipped, and the flag
                            // stays false so a later call can try again.
                            if (TextUtils.isEmpty(HawkUtil.getToken2())) {
                                return;
                            }
                            if (Httpbuild2.isLog) {
                                Log.e(TAG, "推送id:" + id);
                            }
                            // The body carries the device MAC from LoginImpl2, the registration ID
                            // and the fixed platform value "android".
                            JSONObject object = new JSONObject();
                            object.put("mac", LoginImpl2.getMac());
                            object.put("registrationId", id);
                            object.put("equipmentType", "android");
                            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                                    .uploadPushUserInfo(object)
                                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                                    .toFlowable(BackpressureStrategy.BUFFER)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                                        @Override
                                        public void success(JSONObject data, String msg, String code) throws JSONException {
                                            pushedUserInfo=true;
                                        }

                                        @Override
                                        public void fail(String msg, String errorCode, JSONObject data) {

                                        }

                                        @Override
                                        public void tokenError() {
                                            if (activity == null) {
                                                return;
                                            }
                                            // A token error hands over to LoginImpl2's token-error
                                            // handling for this activity, and pushedUserInfo stays
                                            // false.
                                            new LoginImpl2(activity, false).loginByTokenError();
                                        }
                                    });
                        }
                    });

        }catch (Exception e){

        }

    }
}
