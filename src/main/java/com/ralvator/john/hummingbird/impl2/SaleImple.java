/*
 * Loads member sale data from the server and caches it through HawkUtil. getHasSale stores the
 * share-sale object, then notifies the optional SaleImpleCallback. getSaleInfo fetches the portal
 * list and keeps the entries of portal type 1. It then either starts a download of the picture URL
 * found among them or clears the stored welcome picture URL. Both requests are bound to the
 * activity's DESTROY event and deliver results on the main thread.
 */
package com.ralvator.john.hummingbird.impl2;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.HawkUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SaleImple {
    private  String TAG="SaleImple";
    /**
     * Set on the first success or failure of getSaleInfo, not when the request is sent, so calls
     * made before a response arrives each send their own request.
     */
    boolean hasGetSaleInfo=false;

    private BaseActivity activity;

    /**
     * Null when the one-argument constructor is used; getHasSale checks for that before calling
     * back.
     */
    private SaleImpleCallback callback;

    public SaleImple(BaseActivity activity) {
        this.activity = activity;
    }

    public SaleImple(BaseActivity activity, SaleImpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Fetches the share activity of the member, keeps it for the share popup and then calls back. The flag is not
     * used by this version.
     */
    public void getHasSale(boolean show) {
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getIsSale()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String s, String s1) {
                        // The callback fires only after the data is stored, so a listener can read
                        // it from HawkUtil at once.
                        HawkUtil.setShareSale(data);
                        if (callback != null) {
                            callback.getSaleCallback();
                        }
                    }

                    @Override
                    public void fail(String msg, String error_info, JSONObject data) {
                        // A failure is only logged: nothing is cached and the callback is not
                        // invoked.
                        Log.e(TAG, error_info);
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    public interface SaleImpleCallback {
        void getSaleCallback();
    }

    /**
     * After a response this object never fetches again, and a failure counts too, so a failed
     * fetch is not retried by the same instance.
     */
    public void getSaleInfo() {
        if(hasGetSaleInfo)
            return;
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getSale()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中访问操作
                .subscribe(new RequestCallBackStr3<JSONArray>() {
                    @Override
                    public void success(JSONArray data1, String s, String s1) throws JSONException {
                        hasGetSaleInfo=true;
                        List<JSONObject> jsonObjects = new ArrayList<>();
                        List<JSONObject> datas = new ArrayList<>();
                        // A null or empty array leaves datas empty and falls through to the final
                        // else, which clears both cached values.
                        if(data1!=null&&data1.size()>0){
                            datas=JSONObject.parseArray(data1.toJSONString(),JSONObject.class);
                        }
                        if(datas!=null&& datas.size()>0){
                            String netUrl="";

                            for (JSONObject jsonObject:datas){
                                int portalType = new BigDecimal(String.valueOf(jsonObject.getInteger("portalType"))).intValue();
                                if(portalType==1){//欢迎页面
                                    String portalPicture = jsonObject.getString("portalPicture");
                                    // netUrl keeps the picture of the last matching entry.
                                    // Example: entries of type 1 with picture A, type 2, and type
                                    // 1 with picture B leave netUrl as B. The stored list is
                                    // rewritten after each match, so it ends holding both type-1
                                    // entries.
                                    netUrl=portalPicture;
                                    jsonObjects.add(jsonObject);
                                    HawkUtil.setSaleInformation(jsonObjects);
                                }
                            }
                            // An empty netUrl here means either no type-1 entry or type-1 entries
                            // with empty pictures. In both cases the kept entries are saved and
                            // the welcome picture URL is cleared.
                            if(!TextUtils.isEmpty(netUrl)){
                                DownLoadPicture downLoadPicture = new DownLoadPicture(activity);
                                downLoadPicture.downLoadStart(netUrl);

                            }else {
                                HawkUtil.setSaleInformation(jsonObjects);
                                HawkUtil.setWellComePictureUrl("");
                            }

                        }else {
                            HawkUtil.setSaleInformation(new ArrayList<>());
                            HawkUtil.setWellComePictureUrl("");
                        }

                    }

                    @Override
                    public void fail(String msg, String error_info, JSONArray data) {
                        hasGetSaleInfo=true;
                        Log.e(TAG,error_info);
                    }

                    @Override
                    public void tokenError() {

                    }
                });

    }
}
