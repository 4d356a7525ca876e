/*
 * Adapts the three-argument success and fail callbacks to the two-argument abstract ones that
 * subclasses implement, dropping the code on success and the data on failure.
 */
package com.ralvator.library.http;

import com.ralvator.library.http2.RequestCallBackStr2;

import org.json.JSONException;

/**
 * The callback of the first API version: RequestCallBackStr2 with two-argument success and fail.
 */
public abstract class RequestCallBackStr<T> extends RequestCallBackStr2<T> {

    @Override
    public void success(T data, String msg, String code) throws JSONException {
        success(data, msg);
    }

    @Override
    public void fail(String errorCode, String errorMsg, T data) {
        fail(errorCode, errorMsg);
    }

    /**
     * Empty, so a token error reaches subclasses only if they override this.
     */
    @Override
    public void tokenError() {
    }

    public abstract void success(T data, String msg) throws JSONException;

    public abstract void fail(String code, String msg);
}
