/*
 * Declares the Retrofit endpoints of one backend. They cover OAuth token login in several
 * variants, verification codes and registration, member data, payment prepay, activity reporting,
 * uploads and version checks. Each method returns a cold RxJava Observable, so a request is sent
 * only when it is subscribed. Paths are relative and are resolved against the base URL of the
 * Retrofit instance that creates the interface. Most responses use the JsonResultStr2 wrapper
 * around fastjson values. getQuests and uploadPic use JsonResultStr, and checkUUID uses
 * JsonResultStr5.
 */
package com.ralvator.john.hummingbird.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.db.ConnectActionBean;
import com.ralvator.john.hummingbird.db.UseActionBean;
import com.ralvator.library.http.JsonResultStr;
import com.ralvator.library.http2.JsonResultStr2;
import com.ralvator.library.http5.JsonResultStr5;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AuthInfo2Api {

    @GET("common-oauth2/oauth/token")
    Observable<JsonResultStr2<JSONObject>> login(@Query("username") String username,
                                                 @Query("password") String password,
                                                 @Query("grant_type") String grant_type,
                                                 @Query("client_id") String client_id,
                                                 @Query("client_secret") String client_secret,
                                                 @Query("loginFlag") String loginFlag);

    /**
     * Authenticates with the device MAC alone, sending no username, password or loginFlag.
     */
    @GET("common-oauth2/oauth/token")
    Observable<JsonResultStr2<JSONObject>> loginByMac(@Query("mac") String mac,
                                                 @Query("grant_type") String grant_type,
                                                 @Query("client_id") String client_id,
                                                 @Query("client_secret") String client_secret);

    /**
     * loginByWechat and loginByWx send the same query names to the same path and differ only in
     * their method names.
     */
    @GET("common-oauth2/oauth/token")
    Observable<JsonResultStr2<JSONObject>> loginByWechat(@Query("code") String code,
                                                         @Query("grant_type") String grant_type,
                                                         @Query("client_id") String client_id,
                                                         @Query("client_secret") String client_secret,
                                                         @Query("loginFlag") String flag);

    @GET("common-oauth2/oauth/token")
    Observable<JsonResultStr2<JSONObject>> loginByWx(@Query("code") String code,
                                                 @Query("grant_type") String grant_type,
                                                 @Query("client_id") String client_id,
                                                 @Query("client_secret") String client_secret,
                                                     @Query("loginFlag") String flag);

    /**
     * This is the only call on the token path sent as a POST, with a JSON body in place of query
     * parameters.
     */
    @POST("common-oauth2/oauth/token")
    Observable<JsonResultStr2<JSONObject>> loginWithCode(@Body JSONObject object);

    /**
     * Each map entry becomes a query parameter, and Retrofit rejects a null key or a null value in
     * the map.
     */
    @GET("common-oauth2/oauth/token")
    Observable<JsonResultStr2<JSONObject>> loginByOtherPhone(@QueryMap Map<String, Object> params);

    /**
     * The email fills a path segment, and Retrofit URL-encodes it before it is inserted.
     */
    @GET("api-member/api/members/send/email/{email}")
    Observable<JsonResultStr2<JSONObject>> getValicodeByEmail(@Path("email") String email);

    /**
     * The Java parameter sendType fills the {type} segment and to fills {to}, so the Java names
     * and the path names differ.
     */
    @GET("api-member/api/members/send/{type}/{to}")
    Observable<JsonResultStr2<JSONObject>> getCodeMessage(@Path("type") String sendType, @Path("to") String to);

    @GET("api-member/api/members/check/verificationCode")
    Observable<JsonResultStr2<JSONObject>> checkValidateCode(@Query("account") String account,
                                                             @Query("code") String code);

    @GET("api-member/api/members/send/phoneMobile")
    Observable<JsonResultStr2<JSONObject>> getValidateCode(@Query("phoneMobile") String phoneMobile);

    @POST("api-member/api/members/saveByEmail")
    Observable<JsonResultStr2<JSONObject>> register(@Body JSONObject object);

    @POST("api-member/api/members/saveByMac")
    Observable<JsonResultStr2<JSONObject>> registerByMac(@Body JSONObject object);

    /**
     * getSale and getForienService are the only calls in this interface whose payload is a
     * JSONArray rather than a JSONObject.
     */
    @GET("mng-mall/activityPortal/query/api/activity-portal-configuration-list")
    Observable<JsonResultStr2<JSONArray>> getSale();

    @GET("mng-sys/data-dictionary/admin/list")
    Observable<JsonResultStr2<JSONArray>> getForienService(@Query("dictionaryName") String dictionaryName);

    /**
     * The explicit Content-Type header applies to this request only. It is also the only PUT in
     * the interface.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("common-oauth2/oauth/replace/memberMac")
    Observable<JsonResultStr2<JSONObject>> replaceMac(@Body JSONObject object);

    @POST("common-oauth2/oauth/autoLogin")
    Observable<JsonResultStr2<JSONObject>> autoLogin(@Body JSONObject object);

    /**
     * Unlike the neighbouring calls, this one returns the JsonResultStr wrapper instead of
     * JsonResultStr2.
     */
    @GET("cs/question/list")
    Observable<JsonResultStr<JSONObject>> getQuests();

    @POST("mng-sys/official-website/listPage")
    Observable<JsonResultStr2<JSONObject>> getUnRegisterPrivacy(@Body JSONObject object);

    @POST("api-member/api/members/uploadPushUserInfo")
    Observable<JsonResultStr2<JSONObject>> uploadPushUserInfo(@Body JSONObject jsonObject);


    /**
     * The list is sent as the request body and serialized by the converter of the Retrofit
     * instance, one element per ConnectActionBean.
     */
    @POST("api-aiot/aiot/history")
    Observable<JsonResultStr2<JSONObject>> pushHisData(@Body List<ConnectActionBean> connectActionBeanList);


    @GET("api-member/api/members/get/umsMemerBandInfo")
    Observable<JsonResultStr2<JSONObject>> getUserInfo();

    @GET("common-oauth2/oauth/get/MemberAddre")
    Observable<JsonResultStr2<JSONObject>> getMemberAddress();

    @GET("api-pay/api/v3/orders/stat")
    Observable<JsonResultStr2<JSONObject>> getUserOrderInfo();

    /**
     * bindWechat and unBindWechat both POST a JSON body built by the caller to the oauth bind and
     * unbind paths.
     */
    @POST("common-oauth2/oauth/bind/member")
    Observable<JsonResultStr2<JSONObject>> bindWechat(@Body JSONObject jsonObject);

    @POST("common-oauth2//oauth/unBind/member")
    Observable<JsonResultStr2<JSONObject>> unBindWechat(@Body JSONObject jsonObject);

    @GET("mng-sys/softwares/getSoftware")
    Observable<JsonResultStr2<JSONObject>> getNewVersion(@Query("packages") String packages);


    @GET("mng-mall/members/api/lougout")
    Observable<JsonResultStr2<JSONObject>> applyCloseAccount();


    //  修改绑定手机邮箱
    @POST("api-member/api/members/replace/bandAccount")
    Observable<JsonResultStr2<JSONObject>> bindPhoneOrEmai(@Body JSONObject jsonObject);


    /**
     * pushStatus travels as a string query value, so the caller decides how a status is written
     * out.
     */
    @GET("api-member/api/members/save/pushStatus")
    Observable<JsonResultStr2<JSONObject>> setPushStatus(@Query("pushStatus") String pushStatus);


    /**
     * The delete is identified by query parameters: uuid, plus the Java argument item sent under
     * the name type.
     */
    @DELETE("api-member/api/privileges/delete")
    Observable<JsonResultStr2<JSONObject>> deleteUserRightItem(@Query("uuid") String uuid, @Query("type") String item);


    // 支付
    @POST("api-pay/api/wxPay/wxPrepay")
    Observable<JsonResultStr2<JSONObject>> prePay(@Body JSONObject jsonObject);


    /**
     * Takes the same body-only shape as prePay but posts to the aliPay prepay path. The caller
     * builds the fields of the JSON object.
     */
    @POST("api-pay/api/aliPay/prepay")
    Observable<JsonResultStr2<JSONObject>> aliPrePay(@Body JSONObject jsonObject);


    // 健康知识库列表
    @GET("mng-mall/app-api/hlth-knowledge-base/page")
    Observable<JsonResultStr2<JSONObject>> getHealthKnowLedgeBaseList(@QueryMap Map<String, Object> params);

    // 活动是否开启
    @GET("api-mall/shareActivityHistory/query/api/share-activity-History")
    Observable<JsonResultStr2<JSONObject>> getIsSale();

    // 分享专享
    @POST("api-mall/usersShareExclusiveChain/save/users_share_exclusive_chain")
    Observable<JsonResultStr2<JSONObject>> shareSale(@Body JSONObject jsonObject);

    // 活动点击
    @GET("api-mall/api/mallBrows/activityBuried")
    Observable<JsonResultStr2<JSONObject>> activityBuried(@Query("activityType") String activityType,
                                                          @Query("accessType") String accessType,
                                                          @Query("pageName") String pageName,
                                                          @Query("activivtyId") String activityId);


    // 插入共享亚档
    @POST("api-member/api/privileges/batchSave")
    Observable<JsonResultStr2<JSONObject>> postYaDangeList(@Body JSONArray jsonArray);


    // 查询共享亚档
    @POST("api-member/api/privileges/getList")
    Observable<JsonResultStr2<JSONObject>> getYaDangList(@Body List<String> uuidList);


    // 上传图片
    @POST("mng-sys/attachs/upload_")
    Observable<JsonResultStr<JSONObject>> uploadPic(@Body JSONObject jsonObject);


    // 推送App的操作频率
    @POST("mng-mall/appBuriedRecord/api/save/app-buried-record")
    Observable<JsonResultStr2<JSONObject>> pushAppRecord(@Body List<UseActionBean> beanList);

    // 获取固件版本信息
    @POST("mng-sys/firmware-version-management/query-firmware-versions-last")
    Observable<JsonResultStr2<JSONObject>> getFirmwareVersion(@Body JSONObject object);

    // 测试是否可以连接外网
    @GET("mng-sys/clear/testConnect")
    Observable<JsonResultStr2<JSONObject>> testInternet();


    // 神态产品凭证信息查询
    @GET("hfzz-order/productQuality/service/check-uuid")
    Observable<JsonResultStr5<JSONObject>> checkUUID(@Query("uuid") String uuid);

}
