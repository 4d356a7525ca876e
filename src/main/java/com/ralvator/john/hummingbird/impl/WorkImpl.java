/*
 * Checks whether the connected Wi-Fi's MAC address is already known to the server and registers it
 * as a device when it is not. getDeviceInfo makes the lookup and calls registerDevice only on an
 * empty answer.
 */
package com.ralvator.john.hummingbird.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.api.AuthInfoApi;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http.RequestCallBackStr;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.WifiUtil;

import org.json.JSONException;

public class WorkImpl {
    public BaseActivity activity;

    public WorkImpl(BaseActivity activity) {
        this.activity = activity;
    }

    protected void getDeviceInfo() {
        // The same MAC is passed to registerDevice as its uuid.
        String mac = WifiUtil.getConnectedWifiMacAddress(AppApplication.getInstance().getApplicationContext());

        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .getDeviceInfo(mac)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {

                    @Override
                    public void success(JSONObject object, String responseJSONObject) throws JSONException {
                        // A null or empty object means no device record exists; any other answer
                        // leaves things unchanged, and failures are ignored.
                        if (object == null || object.isEmpty()) {
                            registerDevice(mac);
                        }
                    }

                    @Override
                    public void fail(String errCode, String error) {

                    }
                });
    }

    private void registerDevice(String uuid) {
        // City fields are sent empty, and the product comes from the id HawkUtil has stored.
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("city", "");
        mJsonObject.put("cityId", "");
        mJsonObject.put("productId", HawkUtil.getCurrentProductId());
        mJsonObject.put("uuid", uuid);

        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .register_device_no(mJsonObject)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String result) throws com.alibaba.fastjson.JSONException {


                    }

                    @Override
                    public void fail(String time, String error) {

                    }
                });
    }
}
