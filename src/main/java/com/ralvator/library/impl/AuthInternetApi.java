package com.ralvator.library.impl;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.http2.JsonResultStr2;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * Served by Httpbuild2.createApiTestInternet, the client with a short read timeout.
 */
public interface AuthInternetApi {

    @GET("mng-sys/clear/testConnect")
    Observable<JsonResultStr2<JSONObject>> testInternet();
}
