/*
 * Receives WeChat SDK payment callbacks and reports the result on EventBus before closing itself.
 * As in the sign-in entry activity, onCreate and onNewIntent hand the intent to the shared IWXAPI,
 * which calls onResp. onResp posts an EventCenter with code 257 on success or 258 otherwise, along
 * with a message string, and then finishes.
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
import com.ralvator.library.constant.EventCenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = "WXPayEntryActivity";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar styling failures are swallowed so that the payment result is still handled.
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

        // If the shared API is null, the intent is dropped and onResp is never called.
        if (AppApplication.getInstance().iwxapi != null)
            AppApplication.getInstance().iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent currently being handled.
        setIntent(intent);
        if (AppApplication.getInstance().iwxapi != null)
            AppApplication.getInstance().iwxapi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Every branch calls finish(), so the activity closes on any result code.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp:------>");
        Log.i(TAG, "error_code:---->" + resp.errCode);

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new EventCenter(257, "支付完成"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel and failure share code 258, so subscribers can tell them apart only by
                // the message text.
                EventBus.getDefault().post(new EventCenter(258, "支付取消"));
                finish();
                break;
            // ERR_COMM takes the same action as the default branch; it is listed separately only
            // for readability.
            case BaseResp.ErrCode.ERR_COMM:
                EventBus.getDefault().post(new EventCenter(258, "支付失败"));
                finish();
                break;
            default:
                EventBus.getDefault().post(new EventCenter(258, "支付失败"));
                finish();
        }
    }



}
