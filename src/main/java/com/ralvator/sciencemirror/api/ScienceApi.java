/*
 * Retrofit service declarations for the app's backend. Each method maps a GET or POST on a
 * relative path to an RxJava Observable of JsonResultStr2, which wraps a fastjson JSONArray or
 * JSONObject. Retrofit's RxJava adapter sends the request when the Observable is subscribed.
 */
package com.ralvator.sciencemirror.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.http2.JsonResultStr2;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScienceApi {


    /**
     * This overload takes no arguments and is the only method here whose payload is a JSONArray.
     */
    @GET("mng-sys/videoManagement/query/api/get-equipment-model-list")
    public Observable<JsonResultStr2<JSONArray>> getProductList();


    /**
     * The whole JSONObject is serialized as the request body, so the caller's object decides the
     * paging and filter fields.
     */
    @POST("mng-sys/videoManagement/query/api/video-management-page")
    public Observable<JsonResultStr2<JSONObject>> searchVideos(@Body JSONObject json);

    @GET("mng-sys/videoAddressRecord/query/video-address-record-list/{id}")
    public Observable<JsonResultStr2<JSONObject>> searchVideoInfo(@Path("id") String videoId);

    @GET("auth/send/{sendType}/{to}")
    public Observable<JsonResultStr2<JSONObject>> getCodeMessage(@Path("sendType") String sendType, @Path("to") String to);

    /**
     * The verification code travels as a request header, separate from the JSON body.
     */
    @POST("aiot/user")
    public Observable<JsonResultStr2<JSONObject>> register(@Header("verificationCode") String verificationCode, @Body JSONObject json);

    @GET("auth/login/{aliasName}")
    public Observable<JsonResultStr2<JSONObject>> login(@Path("aliasName") String aliasName);

    @GET("api-member/api/members/get/umsMemerBandInfo")
    public Observable<JsonResultStr2<JSONObject>> getUserInfo();

    @GET("product/catList")
    public Observable<JsonResultStr2<JSONObject>> getCatgoryList();

    @GET("product/search/{from}/{size}")
    public Observable<JsonResultStr2<JSONObject>> getProductList(@Path("from") String from, @Path("size") String size,
                                                                 @Query("name") String name, @Query("catId") String catId,
                                                                 @Query("lastUpdate") String lastUpdate);

}
