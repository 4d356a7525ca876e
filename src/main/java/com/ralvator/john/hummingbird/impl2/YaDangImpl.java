/*
 * Reports a stored product record to the server and turns the server's reply into a count that is
 * broadcast over EventBus. postYaDangList needs a login token and IM ID. It sends the record only
 * if it is not marked as sent, and refreshes the stored record on success. getYaDangList queries
 * by the stored record's UUID and picks the entry matching this device's UUID, or else the first
 * one. It then posts an EventCenter with code 656 carrying a count from 1 to 3; failures and empty
 * lists post the same code with 0.
 */
package com.ralvator.john.hummingbird.impl2;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.YaDangDb;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.HawkUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class YaDangImpl {

    private BaseActivity activity;
    private String TAG = "YaDangImpl";

    public YaDangImpl(BaseActivity activity) {
        this.activity = activity;
    }

    public void postYaDangList() {
        // Both the login token and the IM ID are required; without either, nothing is sent and no
        // event is posted.
        if(TextUtils.isEmpty(HawkUtil.getToken2())){
            return;
        }
        if(TextUtils.isEmpty(HawkUtil.getIMID())){
            return;
        }

        JSONArray objects = new JSONArray();
        // A missing record or any error while reading it is caught and leaves the array empty,
        // which ends the method at the size check below.
        try{
            YaDangDb yaDangDb = HawkUtil.getYaDangProducts50();
            // Only a record not yet marked as sent is added, so the array holds at most one
            // object.
            if (!yaDangDb.isHaveSendService()) {
                JSONObject portProductWill = new JSONObject();
                portProductWill.put("imId", HawkUtil.getIMID());
                portProductWill.put("uuid", yaDangDb.getUuid());
                portProductWill.put("productName", yaDangDb.getProductName());
                portProductWill.put("startTime", yaDangDb.getStartTime());
                objects.add(portProductWill);
            }

        }catch (Exception e){

        }
        if (objects.size() == 0) {//全部拿到权益了
            return;
        }


        // No observeOn is applied here, so these callbacks are not moved to the main thread.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).postYaDangeList(objects)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data1, String msg, String code) throws JSONException {
                        // The refresh runs before the null check, so it happens on every success,
                        // even with an empty body.
                        HawkUtil.refreshYaDangProduct50();
                        if (data1 == null) {
                            return;
                        }
                        Log.e(TAG, data1.toJSONString());
                    }

                    @Override
                    public void tokenError() {

                    }

                    @Override
                    public void fail(String msg, String error_info, JSONObject data) {
                        Log.e(TAG, error_info);
                        // A failed report posts code 656 with a count of 0, the same event
                        // getYaDangList posts on failure.
                        EventBus.getDefault().post(new EventCenter<>(656, 0));
                    }
                });

    }

    /**
     * Unlike postYaDangList, this needs no token or IM ID, only a stored record, whose UUID is
     * sent as a one-element list.
     */
    public void getYaDangList() {

        YaDangDb yaDangDb = HawkUtil.getYaDangProducts50();
        if (yaDangDb == null) {
            return;
        }

        List<String> uuids = new ArrayList<>();
        uuids.add(yaDangDb.getUuid());
        if (uuids.size() == 0) {
            return;
        }



        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getYaDangList(uuids)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中访问操作
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data1, String s, String s1) throws JSONException {
                        if(data1==null){
                            return;
                        }

                        Log.e(TAG, "亚当权益:" + data1.toJSONString());

                        JSONArray list = data1.getJSONArray("list");
                        if (list == null || list.isEmpty()) {
                            // An empty or missing list posts a count of 0, while a null body
                            // returns without posting anything.
                            EventBus.getDefault().post(new EventCenter<>(656, 0));
                            return;
                        }
                        String local_uuid = BoardUtils.getLocalUUid();

                        JSONObject product=null;
                        // When the local UUID is empty or matches no entry, the first list entry
                        // is used instead.
                        if(!TextUtils.isEmpty(local_uuid)){
                            for (int m=0;m<list.size();m++){
                                JSONObject jsonObject = list.getJSONObject(m);
                                String uuid = jsonObject.getString("uuid");
                                if(local_uuid.equals(uuid)){
                                    product=jsonObject;
                                    break;
                                }
                            }
                        }

                        if(product==null){
                            product = list.getJSONObject(0);
                        }

                        if(product==null){
                            return;
                        }

                        int num=1;

                        String returnStatus2 = product.getString("returnStatus");
                        String qualityStatus2 = product.getString("qualityStatus");

                        // Everything from the first dot on is cut, so a status sent as "1.0"
                        // compares as "1". A null or empty status becomes "" and never matches.
                        String   returnStatus = TextUtils.isEmpty(returnStatus2) ? "" : returnStatus2.replaceFirst("\\..*", "");
                        String   qualityStatus = TextUtils.isEmpty(qualityStatus2) ? "" : qualityStatus2.replaceFirst("\\..*", "");

                        // The count starts at 1, becomes 2 when returnStatus is 1, and grows by
                        // one more when qualityStatus is 1. Example: "1.0" and "1" give 3, only
                        // qualityStatus "1" gives 2, and neither gives 1.
                        if ("1".equalsIgnoreCase(returnStatus)) {
                            num = 2;
                        }

                        if ("1".equalsIgnoreCase(qualityStatus)) {
                            num++;
                        }
                        Log.e(TAG, "权益数量" + num);

                        EventBus.getDefault().post(new EventCenter<>(656, num));

                    }

                    @Override
                    public void fail(String msg, String error_info, JSONObject data) {
                        Log.e(TAG, error_info);
                        // A failed query is logged and posts a count of 0.
                        EventBus.getDefault().post(new EventCenter<>(656, 0));
                    }

                    @Override
                    public void tokenError() {

                    }
                });

    }
}
