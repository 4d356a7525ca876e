/*
 * Declares a Retrofit endpoint that exchanges a WeChat auth code for an access token. A GET to
 * /access_token sends appid, secret, code and grant_type as query parameters and emits the parsed
 * WXAccessTokenBean as an RxJava Observable.
 */
package com.ralvator.john.hummingbird.wxapi;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WxApi {

    /**
     * Because the path starts with a slash, Retrofit resolves it against the host root of the base
     * URL and drops any path segment the base URL has.
     */
    @GET("/access_token")
    Observable<WXAccessTokenBean> accessToken(@Query("appid") String appId,
                                              @Query("secret") String secret,
                                              @Query("code") String code,
                                              @Query("grant_type") String grantType);


}
