/*
 * Turns the string body of an HTTP response into a typed result and passes it to a ResultCallback.
 * If the JSON body has a "data" field, that field is AES-decrypted with the key held by
 * MiguHomeInit. The decrypted text is then rebuilt with "code" and "msg" into a new JSON string,
 * which Gson maps onto the caller's Result subtype. A "000000" code counts as success. For the
 * activate, login and binding endpoints, the security code and channel ID are also saved to shared
 * preferences before onSuccess runs. Start, finish and error events are forwarded to the same
 * callback.
 */
package com.rich.homeplatformlibrary.manager;

import com.rich.gson.JsonSyntaxException;
import com.rich.homeplatformlibrary.bean.LoginCallBackDataResult;
import com.rich.homeplatformlibrary.bean.Result;
import com.rich.homeplatformlibrary.http.callback.StringCallback;
import com.rich.homeplatformlibrary.http.model.Response;
import com.rich.homeplatformlibrary.http.request.base.Request;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.homeplatformlibrary.util.AesUtil;
import com.rich.homeplatformlibrary.util.DesUtils;
import com.rich.homeplatformlibrary.util.GsonUtil;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.homeplatformlibrary.util.MiguHttpLog;
import com.rich.homeplatformlibrary.util.ObjectUtils;
import com.rich.homeplatformlibrary.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticResultByPost<T extends Result> extends StringCallback {// 将实体类作为回调泛型，返回类型

    private ResultCallback<T> callback;// 结果回调接口
    private Class<T> clazz;//结果解析
    private DesUtils desUtils;

    /**
     * Only clazz is null-checked here; callback is used by every event handler without a check.
     */
    AnalyticResultByPost(ResultCallback<T> callback, Class<T> clazz) {
        ObjectUtils.checkNull(clazz, "Class");
        this.callback = callback;
        this.clazz = clazz;
    }

    private void parseData(Response<String> response) {
        // Stays empty if the body is not JSON, lacks code or msg, or fails to decrypt, and is
        // still handed to json2bean in that case.
        String result1 = "";
        try {
            String key = MiguHomeInit.getInstance().getKey();
            try {
                JSONObject jsonObject1 = new JSONObject(response.body());
                if (jsonObject1.has("data")) {
                    // data 字段为 AES 加密内容，解密后重新组装
                    String data = jsonObject1.getString("data");
                    // getString throws JSONException when "code" or "msg" is missing; the outer
                    // handler catches it and result1 is left empty.
                    String code = jsonObject1.getString("code");
                    String msg = jsonObject1.getString("msg");
                    HashMap<String, String> map=new HashMap<>();
                    map.put("code",code);
                    map.put("msg",msg);

                    String result = null;
                    try {
                        result = AesUtil.decrypt(data, key);
                        // Removes one pair of surrounding quotes, so a decrypted value of "abc"
                        // with its quotes becomes abc before it is stored under "data".
                        if (result.startsWith("\"") && result.endsWith("\"")) {
                            result = result.substring(1, result.length() - 1);
                        }
                        map.put("data",result);
                        JSONObject jsonObject = GsonUtil.getJsonObject(map);
                        result1 = jsonObject.toString();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result1 = response.body();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A body Gson cannot parse throws JsonSyntaxException, which the outer catch reports
            // as error 90000 along with result1.
            T entity = GsonUtil.json2bean(result1, clazz);
            if (entity == null) {
                callback.onFailed(HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable! entity == null" + result1);
            } else if (HttpConstant.HTTP_SUCCESS.equals(entity.getCode())) {

                String url = response.getRawResponse().request().url().toString();
                MiguHttpLog .d( "url" + url);
                // The comparison is an exact match on the whole request URL, so a query string or
                // a different base URL means nothing is saved.
                if (url.equals(HttpConstant.url + "/sdk/device/activate")
                        || url.equals(HttpConstant.url + "/sdk/device/login")
                        || url.equals(HttpConstant.url + "/sdk/device/binding")) {
                    // Runs before onSuccess so the stored security code and channel ID exist by
                    // the time the caller reacts.
                    saveHeaderSafeCode(result1);
                }

                callback.onSuccess(entity);

            } else {
                // Passes the server's own code together with the full rebuilt JSON text.
                callback.onFailed(entity.getCode(), result1);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onFailed( HttpConstant.HTTP_SERVICE_UNKNOW_ERROR, "service data not applicable! = " + result1);
        }
    }


    /**
     * Parses the same rebuilt JSON a second time, as a login result, and stores its security code
     * and channel ID under fixed preference keys.
     */
    private void saveHeaderSafeCode(String result1) {
        LoginCallBackDataResult loginCallBackDataResult = GsonUtil.json2bean(result1, LoginCallBackDataResult.class);

        String securityCode = loginCallBackDataResult.getData().getSecurityCode();
        String channelId1 = loginCallBackDataResult.getData().getChannelId();
        MgSharedPreferencesUtil.put(Utils.getApp(), "KeyHomePlatformSecurityCode", securityCode);
        MgSharedPreferencesUtil.put(Utils.getApp(), "KeyHomePlatformChannelId", channelId1);

    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        MiguHttpLog .d("onFailed");
        // Transport-level errors are always reported with the 70000 response-error code and the
        // exception text.
        callback.onFailed(HttpConstant.HTTP_SERVICE_RESPONSE_ERROR, response.getException().toString());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MiguHttpLog .d("onFinish");
        callback.onFinish();
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        callback.onStart();
        MiguHttpLog .d("onStart");
    }

    @Override
    public void onSuccess(Response<String> response) {
        MiguHttpLog .d("onSuccess");
        // All parsing and callback dispatch for a completed request happens here.
        parseData(response);

    }
}
