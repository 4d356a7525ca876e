/*
 * Receives WeChat SDK callbacks for sign-in and turns the outcome into an EventBus event before
 * closing itself. Both onCreate and onNewIntent pass the launching intent to the app-wide IWXAPI
 * held by AppApplication, which calls back into onResp. onResp posts LOGIN_SUCCESS_WX carrying the
 * auth code, or LOGIN_FAILED_WX, and then calls finish(). applySchedulers is a separate RxJava
 * helper that this class's own code does not call.
 */
package com.ralvator.john.hummingbird.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = "WXEntryActivity";
    private Context context;

    public int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar styling sits in its own try block, so a styling failure cannot stop the intent from
        // being handled below.
        try {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.gray_ddd)
                    .barAlpha(0.1f)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_wx_entry);
        context = this;

        // If the shared API has not been created yet, the intent is not dispatched and onResp is
        // not reached.
        if (AppApplication.getInstance().iwxapi != null)
            AppApplication.getInstance().iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls return this newest launch
        // instead of the first one.
        setIntent(intent);
        if (AppApplication.getInstance().iwxapi != null)
            AppApplication.getInstance().iwxapi.handleIntent(intent, this);
    }


    /**
     * Requests sent from WeChat to the app are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only ERR_OK produces a success event; denial, cancel and every other code post the same
        // failure event.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e(TAG, "用户拒绝了");
                EventBus.getDefault().post(new EventCenter(EventBusConst.LOGIN_FAILED_WX));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e(TAG, "用户取消了登录");
                EventBus.getDefault().post(new EventCenter(EventBusConst.LOGIN_FAILED_WX));
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // The cast requires a SendAuth.Resp. A response of any other type makes it
                    // throw, the empty catch absorbs that, and neither an event nor finish()
                    // follows.
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new EventCenter(EventBusConst.LOGIN_SUCCESS_WX, code));
                    finish();
                } catch (Exception e) {

                }

                break;
            default:
                EventBus.getDefault().post(new EventCenter(EventBusConst.LOGIN_FAILED_WX));
                finish();
                break;
        }
    }

    /**
     * Meant for compose(): the upstream subscribes on the io scheduler, buffers items under
     * backpressure, and delivers them on the Android main thread.
     */
    public <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .onBackpressureBuffer()
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
