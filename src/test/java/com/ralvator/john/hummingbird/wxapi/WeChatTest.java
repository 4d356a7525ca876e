/*
 * Checks WeChat pay and WeChat login from the web page through to the answer that the page or the
 * user receives. start() installs a WeChat package, gives the app's application a fresh IWXAPI
 * registered under the app's appid, and opens the pay page, keeping its WebView and JavaScript
 * interface. request() reads the bundle that the app sent to WeChat from the next started
 * activity. answer() sends a response through MMessageActV2 as WeChat would and builds the entry
 * activity from the intent that this produces, which must finish itself.
 */
package com.ralvator.john.hummingbird.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.common.AndroidInterface;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

/**
 * The test plays the WeChat app: it is installed, takes the SDK's requests and calls the app's entry activities back
 * the way WeChat does. It is not signed by Tencent, so the app's IWXAPI is made without the SDK's signature check.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * The package name of WeChat, used both for installing it and for checking where requests go.
     */
    private static final String WECHAT = "com.tencent.mm";
    private BackendStandIn backend;
    private Context app;
    private WebView webView;
    private AndroidInterface js;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.applicationInfo.metaData = new Bundle();
        // The installed package's metadata gives a pay entry class in WeChat's package under this
        // key.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".PayUI");
        shadowOf(app.getPackageManager()).installPackage(wechat);
        HawkUtil.setAgreenPolicy(true);
        // The application's iwxapi is replaced before the page starts, so the page's WeChat calls
        // go through this instance.
        AppApplication.getInstance().iwxapi = WXAPIFactory.createWXAPI(app, AppApplication.getInstance().appid, false);
        AppApplication.getInstance().iwxapi.registerApp(AppApplication.getInstance().appid);

        // The pay page is opened at the web base URL, and the interface under "android" lets the
        // test call the app as that page.
        Intent intent = new Intent(app, BaseWebActivity.class).putExtra("url", Httpbuild2.getWebBaseUrl() + "#/pages/pay/index");
        webView = Host.webView(Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get());
        js = (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
    }

    @After
    public void stop() {
        AppManager.getInstance().finishAllActivity();
        backend.stop();
    }

    /** What the app asked WeChat for. */
    private Bundle request() {
        // getNextStartedActivity uses up the intent, so every request is read exactly once; the
        // request must go to WeChat's package.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, toWeChat.getComponent().getPackageName());
        return toWeChat.getExtras();
    }

    /** WeChat calls the app's entry activity back with its answer. */
    private <T extends Activity> T answer(BaseResp resp, Class<T> entry) {
        // The message is addressed to the app's own package and to the given entry class, and it
        // carries the response written into a bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The wrapper reports WeChat's package name, so the message carries WeChat as its sender;
        // send has to succeed.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args));
        // The intent that send started becomes the entry activity's launch intent, with one extra
        // added.
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        callback.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        T activity = Robolectric.buildActivity(entry, callback).setup().get();
        // The entry activity has to finish itself once it has handled the response.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void payForProductByWeChatSendsTheBackendsPrepayAndTellsThePageTheResult() throws Exception {
        Host.fromPage(js::versionUpdate);
        Host.run(1500);
        // The page asks for a pay of order 42 with pay type "0".
        Host.fromPage(() -> js.payForProduct("{\"payType\":\"0\",\"orderId\":\"42\",\"productName\":\"Ear tips\"}"));
        Host.run(1500);
        PayReq req = new PayReq();
        // The request bundle is read back into a PayReq so that its fields can be compared.
        req.fromBundle(request());
        // The backend recorded the prepay it created for order 42; the request must carry that
        // prepayId and the backend's app id and merchant id.
        JSONObject prepay = backend.payments.get(0);
        assertEquals("42", prepay.getString("orderId"));
        assertEquals(prepay.getString("prepayId"), req.prepayId);
        assertEquals(backend.wxAppId, req.appId);
        assertEquals(backend.wxMchId, req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        // The signature is computed, so only its length of 32 characters is checked.
        assertEquals(32, req.sign.length());

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful answer carries the prepayId of the request it belongs to.
        resp.prepayId = req.prepayId;
        answer(resp, WXPayEntryActivity.class);
        Host.run(200);
        // The local js here is the last script run in the WebView and hides the js field; it must
        // call orderPay with type "3" for order 42.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("orderPay(") && js.contains("\"type\":\"3\"") && js.contains("\"orderId\":\"42\""));
    }

    @Test
    public void loginByWeChatHandsTheCodeToThePageAndADenialIsToldToTheUser() throws Exception {
        // The login request goes out at once, so it is read without waiting.
        Host.fromPage(() -> js.login("wechat"));
        SendAuth.Req req = new SendAuth.Req(request());
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "081xCode";
        // The answer repeats the request's state, as WeChat does.
        resp.state = req.state;
        answer(resp, WXEntryActivity.class);
        Host.run(200);
        String call = shadowOf(webView).getLastEvaluatedJavascript();
        // The page gets loginCallback with the code from WeChat and the type wechat.
        assertTrue(call, call.startsWith("loginCallback(") && call.contains("\"code\":\"081xCode\"") && call.contains("\"type\":\"wechat\""));

        // The same response is sent again, now as a denial, which must show the authorization
        // failure toast instead of calling the page.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answer(resp, WXEntryActivity.class);
        Host.run(200);
        assertEquals(app.getString(R.string.authorization_failure), ShadowToast.getTextOfLatestToast());
    }
}
