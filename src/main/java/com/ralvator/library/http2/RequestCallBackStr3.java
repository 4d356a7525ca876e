/*
 * Same response handling as RequestCallBackStr2, but as a Flowable subscriber and with a different
 * token path. On any of the four token codes, a false HawkUtil.getLoginMacOrNone() leads to logout
 * and tokenError, while true calls the overridable tokenErrorByMac, which does nothing by default.
 * onNext sends an ok response through successWidthCode and success and anything else through fail.
 * onError derives a code and message from the HTTP error body before calling fail.
 */
package com.ralvator.library.http2;

import android.text.TextUtils;

import com.ralvator.library.http.JsonUtil;
import com.ralvator.library.utils.HawkUtil;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * 请求返回处理
 *
 */
public abstract class RequestCallBackStr3<T> implements FlowableSubscriber<JsonResultStr2<T>> {

    Disposable disposable;

    @Override
    public void onSubscribe(Subscription s) {
        if (s != null) {
            // Requests a single item and never asks for more, so at most one onNext is delivered.
            s.request(1);
        }
    }

    @Override
    public void onNext(JsonResultStr2<T> response) {
        if (disposable != null && disposable.isDisposed()) {
            return;
        }
        // Hook exceptions are caught and printed, so a throwing successWidthCode skips success and
        // nothing reaches onError. fail always runs before the token branch.
        try {
            //  返回数据
            if (response == null) {
                fail("-1", "网络异常，请检查网络设置!", response.data);
            } else if (response.isOk()) {
                successWidthCode(response.code);
                success(response.data, response.msg, response.code);
            } else {
                fail(response.code, response.msg, response.data);

                if (errorTokenException.equals(response.code) || erroTokenPastDue.equals(response.code) ||
                        errorTokenA0201.equals(response.code) || errorTokenB0007.equals(response.code)) {
                    if(!HawkUtil.getLoginMacOrNone()){
                        HawkUtil.setLoginOut();
                        tokenError();
                    }else {
                        tokenErrorByMac();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {

        String errorMsg = "网络异常!";
        String code = "-1";
        // 服务器异常，存在错误 / 网络连接异常，没有网络
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // The error body is read once. A non-empty code and msg from its JSON override the
            // defaults: -1 and the network-error text. For example, a 404 whose body has no msg
            // ends with the server-error text, because the exception message reads HTTP 404
            // followed by the reason.
            ResponseBody errorBody = exception.response().errorBody();
            try {
                String response = errorBody.string();
                JsonResultStr2 jsonResultStr2 = JsonUtil.fromJson(response, JsonResultStr2.class);
                if (jsonResultStr2 != null) {

                    if (!TextUtils.isEmpty(jsonResultStr2.code)) {
                        code = jsonResultStr2.code;
                    }

                    if (!TextUtils.isEmpty(jsonResultStr2.msg)) {
                        errorMsg = jsonResultStr2.msg;
                    } else {
                        String s = exception.getMessage();
                        if (s.contains("500") || s.contains("404")) {
                            errorMsg = "服务器异常";
                        }
                    }

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        } else {
            // Non-HTTP errors such as timeouts keep code -1.
            e.printStackTrace();
        }
        fail(code, errorMsg, null);

        if (errorTokenException.equals(code) || erroTokenPastDue.equals(code) ||
                errorTokenA0201.equals(code) || errorTokenB0007.equals(code)) {
            // In onError the false branch logs out and calls tokenError. The true branch
            // calls tokenErrorByMac.
            if(!HawkUtil.getLoginMacOrNone()){
                HawkUtil.setLoginOut();
                tokenError();
            }else {
                tokenErrorByMac();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    //请求失败
    public abstract void fail(String errorCode, String errorMsg, T data);

    //请求成功
    public abstract void success(T data, String msg, String code) throws JSONException;

    public abstract void tokenError();

    /**
     * Called instead of tokenError when HawkUtil.getLoginMacOrNone() returns true; no logout
     * happens on that path.
     */
    public void tokenErrorByMac() {

    }

    /**
     * 请求成功时先回调返回码
     */
    public void successWidthCode(String code) throws Exception {

    }

    /**
     * These are static, so changing a code here affects every RequestCallBackStr3 instance at
     * once.
     */
    public static String errorTokenException = "A0202";//token异常
    public static String erroTokenPastDue = "A0230";//token过期
    public static String errorTokenA0201 = "A0201";
    public static String errorTokenB0007 = "B0007";

}
