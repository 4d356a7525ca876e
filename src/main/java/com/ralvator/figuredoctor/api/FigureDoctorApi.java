package com.ralvator.figuredoctor.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.http2.JsonResultStr2;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 耳医生公共api
 * */
public interface FigureDoctorApi {


    /**
     * 查看待查看报告数接口
     * */
    @POST("api-member/ear-health-assessment-report/query/waiting-to-see-the-number-of-reports")
    Observable<JsonResultStr2<JSONObject>>  getDoctorReportNum();

    /**
     * 获取用户参与过的耳健康评估
     * */
    @POST("api-member/participate-ear-health-assessment/query/participate-ear-health-assessment")
    Observable<JsonResultStr2<JSONArray>>  getHealthAssesment( );

    /**
     * 查询体验次数
     * */
    @POST("api-member/ear-health-assessment-information/query/experience-times")
    Observable<JsonResultStr2<Integer>>  getExperienceTimes();

    /**
     * 上传图片
     * */
    @POST("mng-sys/attachs/upload")
    Observable<JsonResultStr2<JSONObject>>  upLoadPic2(@Body RequestBody file );

    /**
     * 提交耳健康评估信息
     * */
    @POST("api-member/ear-health-assessment-information/save/ear-health-assessment-information")
    Observable<JsonResultStr2<JSONObject>>  upHealthAssessmentInformation(@Body JSONObject jsonObject );

    /**
     * 上传图片（JSON 请求体）
     * */
    @POST("mng-sys/attachs/upload_")
    Observable<JsonResultStr2<JSONObject>> uploadPic(@Body JSONObject base64);

    /**
     * 查看已帮助患者数目
     * */
    @POST("api-member/ear-health-assessment-information/query/number-of-people-helped")
    Observable<JsonResultStr2<JSONObject>>  haveHelpedPeople( );

    /**
     * 检查用户是否可领取
     * */
    @GET("api-member/ear-health-assessment-information/checkClaim")
    Observable<JsonResultStr2<Boolean>>  checkFigureRight();


    /**
     * 领取
     * */
    @POST("api-member/ear-health-assessment-information/claim")
    Observable<JsonResultStr2<Boolean>>  confirmGetFigureRight(@Body JSONObject jsonObject );


    /**
     * 未读消息数
     * */
    @GET("api-member/ctmDataBoard/countUnreadMessage")
    Observable<JsonResultStr2<JSONObject>>  getCountUnreadMessage( );


}
