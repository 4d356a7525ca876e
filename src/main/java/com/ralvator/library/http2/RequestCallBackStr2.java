/*
 * Base RxJava Observer that turns a JsonResultStr2 response or a stream error into calls on the
 * abstract fail, success and tokenError hooks. onNext calls successWidthCode and then success when
 * isOk holds, and fail otherwise. onError recovers a code and message from the HTTP error body and
 * then calls fail. Both paths then compare the code with four token codes and, when
 * HawkUtil.getLoginMacOrNone() returns true, log out through HawkUtil and call tokenError.
 */
package com.ralvator.library.http2;

import android.text.TextUtils;

import com.ralvator.library.http.JsonUtil;
import com.ralvator.library.utils.HawkUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 请求返回处理
 *
 */
public abstract class RequestCallBackStr2<T> implements Observer<JsonResultStr2<T>> {

    Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(JsonResultStr2<T> response) {
        // Once the subscription is disposed, later responses reach no hook.
        if (disposable != null && disposable.isDisposed()) {
            return;
        }
        // Exceptions from the hooks are caught and printed here and never reach onError. If
        // successWidthCode throws, success is skipped.
        try {
            //  返回数据
            if (response == null) {
                fail("-1", "网络异常，请检查网络设置!", response.data);
            } else if (response.isOk()) {
                successWidthCode(response.code);
                success(response.data, response.msg, response.code);
            } else {
                // fail runs before the token check, so a subclass sees the failure even when a
                // logout follows.
                fail(response.code, response.msg, response.data);

                if (errorTokenException.equals(response.code) || erroTokenPastDue.equals(response.code) || errorTokenA0201.equals(response.code)) {
                    if(HawkUtil.getLoginMacOrNone()){
                        HawkUtil.setLoginOut();
                        tokenError();
                    }
                } else if(errorTokenB0007.equals(response.code)){
                    if(HawkUtil.getLoginMacOrNone()){
                        HawkUtil.setLoginOut();
                        tokenError();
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
            // The error body can be read only once; if its JSON parses, it supplies the code and
            // msg. For example, an HTTP 401 whose body holds code A0230 and an empty msg ends with
            // code A0230, the default message and a logout.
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
                        // Retrofit's HttpException message reads HTTP, then the status code, then
                        // the reason. So a 500 or 404 whose body has no msg gets the server-error
                        // text.
                        if (s.contains("500") || s.contains("404")) {
                            errorMsg = "服务器异常";
                        }
                    }

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        } else {
            // Non-HTTP failures, such as timeouts or no connection, keep code -1 and the default
            // message.
            e.printStackTrace();
        }
        fail(code, errorMsg, null);

        if (errorTokenException.equals(code) || erroTokenPastDue.equals(code) || errorTokenA0201.equals(code)) {
            if(HawkUtil.getLoginMacOrNone()){
                HawkUtil.setLoginOut();
                tokenError();
            }
        } else if(errorTokenB0007.equals(code)){
            if(HawkUtil.getLoginMacOrNone()){
                HawkUtil.setLoginOut();
                tokenError();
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
    //token异常
    public abstract void tokenError();

    /**
     * 请求成功时先回调返回码
     */
    public void successWidthCode(String code) throws Exception {

    }

    /**
     * These are instance fields, so a subclass may change the token codes for its own callbacks
     * only.
     */
    public String errorTokenException = "A0202";//token异常
    public String erroTokenPastDue = "A0230";//token过期
    public String errorTokenA0201 = "A0201";
    public String errorTokenB0007 = "B0007";
}
