/*
 * Declares the Retrofit endpoints of another backend, and every response here uses the
 * JsonResultStr wrapper. They cover login and registration carrying a verificationCode header,
 * device number registration, action history, image upload, questions, device and version lookup,
 * code sending and product search. Calls return cold RxJava Observables, so each subscription
 * sends its own request.
 */
package com.ralvator.john.hummingbird.api;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.db.ConnectActionBean;
import com.ralvator.library.http.JsonResultStr;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

public interface AuthInfoApi {

    /**
     * The verification code travels as an HTTP header while aliasName fills the path. Retrofit
     * omits the header when its value is null.
     */
    @GET("auth/login/{aliasName}")
    Observable<JsonResultStr<JSONObject>> login(@Header("verificationCode") String verificationCode,
                                                @Path("aliasName") String aliasName);


    @POST("aiot/user")
    Observable<JsonResultStr<JSONObject>> register(@Header("verificationCode") String verificationCode,
                                                   @Body JSONObject jsonObject);


    @POST("aiot/device/register_no")
    Observable<JsonResultStr<JSONObject>> register_device_no(@Body JSONObject jsonObject);


    // 推送动作频次
    @POST("aiot/actionhistory")
    Observable<JsonResultStr<JSONObject>> pushActionHistory(@Body List<ConnectActionBean> connectActionList);


    // 上传图片
    @POST("attach/upload_")
    Observable<JsonResultStr<JSONObject>> uploadPic(@Body JSONObject jsonObject);


    // 获取问题列表
    @GET("cs/question/list")
    Observable<JsonResultStr<JSONObject>> getQuests();


    @GET("aiot/device/{uuid}")
    Observable<JsonResultStr<JSONObject>> getDeviceInfo(@Path("uuid") String uuid);


    // 获取软件版本信息
    @GET("software/getVersion/{type}/{productId}")
    Observable<JsonResultStr<JSONObject>> getVersion(@Path("type") String type,
                                                     @Path("productId") String productId);


    /**
     * Unlike the other API's getCodeMessage, the path segment names here match the Java parameter
     * names, and the route sits under auth/.
     */
    @GET("auth/send/{sendType}/{to}")
    Observable<JsonResultStr<JSONObject>> getCodeMessage(@Path("sendType") String sendType,
                                                         @Path("to") String to);


    /**
     * from and size are strings placed in the path, so from 0 and size 20 give
     * product/search/0/20. The four filters are query parameters, and any that is null is left
     * out.
     */
    @GET("product/search/{from}/{size}")
    Observable<JsonResultStr<JSONObject>> getProductList(@Path("from") String from, @Path("size") String size,
                                                         @Query("name") String name, @Query("catId") String catId,
                                                         @Query("lastUpdate") String lastUpdate, @Query("terminalType") String terminalType);


    @GET("product/catList")
    Observable<JsonResultStr<JSONObject>> getCatgoryList();


    @POST("cs/question")
    Observable<JsonResultStr<JSONObject>> addQuest(@Body JSONObject jsonObject);


}
