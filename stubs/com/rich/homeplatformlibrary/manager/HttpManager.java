// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): sends a request to the home platform (HttpConstant.url) with the device's headers and parses
// the answer with AnalyticResultByPost; the usage reports go to HttpConstant.url_amber, whose answers succeed with "200".
package com.rich.homeplatformlibrary.manager;

import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.http.MiguHttp;
import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.homeplatformlibrary.util.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {

    public static <T extends Result> void post(String path, JSONObject body, Class<T> clazz, ResultCallback<T> callback) {
        MiguHttp.getInstance().post(HttpConstant.url + path, headers(), body.toString(), new AnalyticResultByPost<>(callback, clazz));
    }

    public static void postAmber(JSONObject body, ResultCallback<Result> callback) {
        MiguHttp.getInstance().post(HttpConstant.url_amber, headers(), body.toString(), new StringCallback() {
            @Override
            public void onStart(com.rich.homeplatformlibrary.http.request.base.Request<String, ? extends com.rich.homeplatformlibrary.http.request.base.Request> request) {
                callback.onStart();
            }

            @Override
            public void onSuccess(Response<String> response) {
                Result result;
                try {
                    result = GsonUtil.json2bean(response.body(), Result.class);
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result != null && HttpConstant.HTTP_AMBER_SUCCESS.equals(result.getCode())) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(result == null ? HttpConstant.HTTP_SERVICE_UNKNOW_ERROR : result.getCode(), response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                callback.onFailed(HttpConstant.HTTP_SERVICE_RESPONSE_ERROR, String.valueOf(response.getException()));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    private static Map<String, String> headers() {
        MiguHomeInit init = MiguHomeInit.getInstance();
        Map<String, String> h = new HashMap<>();
        h.put("appKey", init.getAppKey());
        h.put("sn", init.getSn());
        h.put("version", HttpConstant.VERSION_CODE);
        if (Utils.getApp() != null) {
            h.put("securityCode", (String) MgSharedPreferencesUtil.get(Utils.getApp(), "KeyHomePlatformSecurityCode", ""));
            h.put("channelId", (String) MgSharedPreferencesUtil.get(Utils.getApp(), "KeyHomePlatformChannelId", ""));
        }
        return h;
    }
}
