package com.ralvator.figuredoctor.imple;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.figuredoctor.api.FigureDoctorApi;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.JsonResultStr2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;

import org.json.JSONException;

public class DoctorImpl {
    private String TAG = "DoctorImpl";

    public void getDoctorReportNum(BaseActivity baseActivity, DoctorNumInterface numInterface) {
        FigureDoctorApi doctorApi = Httpbuild2.httpBuild.createApi(FigureDoctorApi.class);

        Flowable<JsonResultStr2<JSONObject>> httpData = doctorApi.getDoctorReportNum().toFlowable(BackpressureStrategy.BUFFER);
        httpData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<JSONObject>() {
            @Override
            public void success(JSONObject data, String code, String msg) throws JSONException {
                if(data == null) {
                    return;
                }
                try{
                    String unNum = data.getString("unreadNumber");
                    if(TextUtils.isEmpty(unNum)) {
                        return;
                    }
                    BigDecimal bd = new BigDecimal(unNum);
                    bd.setScale(0).intValue();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void fail(String code, String msg, JSONObject data) {

            }

            @Override
            public void tokenError() {

            }
        });
    }

    /**
     * 获取未读的消息
     * @param baseActivity
     * @param numInterface
     */
    public void getUnReadMsg(BaseActivity baseActivity, DoctorNumInterface numInterface) {
        FigureDoctorApi doctorApi = Httpbuild2.httpBuild.createApi(FigureDoctorApi.class);

        Flowable<JsonResultStr2<JSONObject>> httpData = doctorApi.getCountUnreadMessage().
                compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER);
        httpData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<JSONObject>() {
            @Override
            public void success(JSONObject data, String code, String msg) throws JSONException {
                String ctmNumStr = data.getString("ctmNum");
                String docNumStr = data.getString("doctorNum");
                String yearNumStr = data.getString("earNum");
                int ctmNum = 0;
                if(!TextUtils.isEmpty(ctmNumStr)) {
                    BigDecimal bd = new BigDecimal(ctmNumStr);
                    ctmNum = bd.setScale(0).intValue();
                }
                int docNum = 0;
                if(!TextUtils.isEmpty(docNumStr)) {
                    BigDecimal bd = new BigDecimal(docNumStr);
                    docNum = bd.setScale(0).intValue();
                }
                int yearNum = 0;
                if(!TextUtils.isEmpty(yearNumStr)) {
                    BigDecimal bd = new BigDecimal(yearNumStr);
                    yearNum = bd.setScale(0).intValue();
                }
                if(numInterface != null) {
                    numInterface.doctorNumCallback(ctmNum, docNum, yearNum);
                }
            }

            @Override
            public void fail(String code, String msg, JSONObject data) {
                Log.e(TAG, msg);
            }

            @Override
            public void tokenError() {

            }
        });
    }

    public interface DoctorNumInterface {
        void doctorNumCallback(int ctm, int doctorNum, int earNum);
    }
}
