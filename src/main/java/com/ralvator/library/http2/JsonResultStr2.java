package com.ralvator.library.http2;

/**
 * The body of every API answer: {"code": "00000", "msg": "...", "data": ...}. "00000" means
 * success; any other code is an error code such as A0202 (token error).
 */
public class JsonResultStr2<T> {

    public static final String CODE_OK = "00000";

    public String code;
    public String msg;
    public T data;

    public boolean isOk() {
        return CODE_OK.equals(code);
    }
}
