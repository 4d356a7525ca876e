package com.ralvator.library.http5;

import com.ralvator.library.http2.RequestCallBackStr3;

/**
 * RequestCallBackStr3 with a two-argument fail, for the order service.
 */
public abstract class RequestCallBackStr5<T> extends RequestCallBackStr3<T> {

    @Override
    public void fail(String errorCode, String errorMsg, T data) {
        fail(errorCode, errorMsg);
    }

    public abstract void fail(String code, String msg);
}
