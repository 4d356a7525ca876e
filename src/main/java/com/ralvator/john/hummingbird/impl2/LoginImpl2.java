/*
 * Handles the app's account and device traffic with its backend: MAC and password login, email
 * registration, verification codes, upload of locally stored connection and usage records, region
 * and feature-switch lookups, app update checks and firmware download. Each request is built
 * through Httpbuild2 against AuthInfo2Api, bound to the owning activity's DESTROY event,
 * subscribed on an io thread and, except in getForienService, delivered on the main thread.
 * Results go back through LoginCallback, PushDataCallback, NewVersionListener or
 * FirmDownloadInterface supplied by the caller, and lasting values are kept through HawkUtil and
 * LitePal tables. Login flows chain: getCode with type mac and loginByTokenError call
 * registerByMac, whose success calls loginByMac, and register calls login. compareVersion is the
 * shared version test for both the app and the firmware checks.
 */
package com.ralvator.john.hummingbird.impl2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.db.ConnectActionBean;
import com.ralvator.john.hummingbird.db.UseActionBean;
import com.ralvator.john.hummingbird.dialog.DownLoadApkDialog;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.appupdate.AppUtils;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.http5.RequestCallBackStr5;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.SystemUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.utils.WifiUtil;
import com.ralvator.library.views.ValidateCodeView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.litepal.LitePal;

import com.ralvator.john.hummingbird.music.DownUtils;

public class LoginImpl2 {

    private String TAG = "LoginImpl2";
    private boolean isUserLogin = true;
    /**
     * Set by getNewVersion to the same value as dnlUrl3rd; the update dialog is only built when it
     * is non-empty.
     */
    private String loadUrl;
    public ActiveCallback activeCallback;
    private String dnlUrl3rd;
    private Handler handler = new Handler(Looper.getMainLooper());
    private LoginCallback loginCallback;
    private NewVersionListener newVersionListener;
    /**
     * pageSize, serveVersion and updateContent are overwritten by every non-null getNewVersion
     * response; serveVersion is compared against the installed version and updateContent is the
     * text handed to the download dialog.
     */
    private String pageSize;
    private String serveVersion;
    private String updateContent;
    /**
     * Cached MAC that registerByMac puts in its request body; it stays empty until registerByMac
     * fills it from getMac or getCode with type mac assigns it, and once non-empty it is reused
     * instead of being read again.
     */
    String mac = "";
    /**
     * Copied from the latest getNewVersion call and read only when that call's response arrives,
     * so a second call before then changes which value decides whether the dialog opens.
     */
    private boolean isK10Product = false;
    /**
     * Every request method calls activity.bindUntilEvent, so the activity passed to the
     * constructor must be non-null before any request is made.
     */
    private BaseActivity activity;

    public LoginImpl2(BaseActivity activity, boolean isUserLogin) {
        this.activity = activity;
        this.isUserLogin = isUserLogin;
    }


    /**
     * 获取手机wifi地址
     *
     * @return
     */
    public static String getMac() {
        // Reads the Wi-Fi MAC through WifiUtil with the application context, so it works without
        // an activity; registerByMac and loginByTokenError treat an empty result as no MAC and
        // make no request.
        return WifiUtil.getMac(AppApplication.getInstance());
    }

    /**
     * Same lookup as getMac, also with the application context.
     */
    public static String getMacForMigu() {
        return WifiUtil.getMac(AppApplication.getInstance());
    }

    /**
     * 登陆主接口
     */
    public void registerByMac(String querySource, String macMigu) {
        // Registers the device by MAC and, on success, logs in with it through loginByMac; the
        // body is built from the field mac, so a caller chooses the MAC by assigning that field
        // first, as getCode does.
        JSONObject object = new JSONObject();
        // With no cached MAC one is read and cached; if WifiUtil also returns empty the method
        // returns with no request and without calling loginCallback, so a waiting caller hears
        // nothing.
        if (TextUtils.isEmpty(mac)) {
            mac = getMac();
            if (TextUtils.isEmpty(mac)) {
                return;
            }
            object.put("mac", mac);//mac放入body
        } else {
            object.put("mac", mac);//mac放入body
        }
        // The DESTROY binding ends the stream if the activity goes away first, so none of these
        // handlers then runs; while it lives, results arrive on the main thread.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .registerByMac(object)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String code, String msg) throws JSONException {
                        // Uses the field, which holds the address just registered.
                        loginByMac(mac);
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        Log.e(TAG, msg);//异常
                        // A failed registration reaches the caller as loginFailed, and loginByMac
                        // is not attempted.
                        if (loginCallback != null) {
                            loginCallback.loginFailed();
                        }
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    public void loginByMac(String macAddrs) {
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .loginByMac(macAddrs, "password", "mac", "123456")
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String code, String msg) throws JSONException {

                        // Only this success path closes the progress dialog; the fail path below
                        // does not.
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }

                        // Token, IM id and the fixed login type "2" are stored only when the
                        // response carries a non-empty token.
                        if (response != null) {
                            String token = response.getString("token");//获取token
                            String imId = response.getString("imId");//IMID
                            if (!TextUtils.isEmpty(token)) {
                                HawkUtil.setToken2(token);
                                HawkUtil.setLoginType("2");
                                HawkUtil.setIMID(imId);
                            }
                        }

                        // Called even when no token was stored, so a listener cannot take this as
                        // proof that a token was saved.
                        if (loginCallback != null) {
                            loginCallback.loginSuccess();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        if (loginCallback != null) {
                            loginCallback.loginFailed();
                        }
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }


    public static String getAppVersionType() {
        // Picks the update channel by region: getIsInChina true gives the domestic identifier,
        // false the Google one.
        if (AppApplication.getInstance().getIsInChina()) {//国内
            return "bebird.android";
        } else {
            return "bebirdgoogle.android";
        }
    }

    /**
     * 得到当前板子的本地激活时间
     *
     * @return
     */
    private String getLocalActiveDate() {
        String activeDateStr;
        // The first call ever stores the current time; every later call returns that stored value,
        // so all records repaired in pushActionData share one fallback activation date across
        // runs.
        if (TextUtils.isEmpty(HawkUtil.getBoardActiveDate())) {//本地未存储激活时间，取当前时间并保存
            activeDateStr = DateUtil.getCurrentDateYMDHMS();
            HawkUtil.setBoardActiveDate(activeDateStr);
        } else {
            activeDateStr = HawkUtil.getBoardActiveDate();
        }
        return activeDateStr;
    }


    /**
     * Batch of at most 20 connection records being uploaded; the success handler reads this field
     * when the response arrives, so starting another push before then replaces the list whose rows
     * get deleted.
     */
    List<ConnectActionBean> listAll = new ArrayList<>();
    /**
     * Set only after a non-empty switch list arrives; later getForienService calls on this
     * instance then return at once, while an empty or failed reply leaves it false so the next
     * call retries.
     */
    private boolean haveGetService = false;

    /**
     * Uploads stored connection records and deletes them once accepted; pushDataFinish fires when
     * there is nothing to send, on success and on fail, but not on tokenError or when an exception
     * reaches the outer catch.
     */
    public void pushActionData(PushDataCallback pushDataCallback) {
        try {
            listAll.clear();
            // The same first 20 rows come back on each call until a successful upload deletes
            // them, so a caller can call again from pushDataFinish until the table is empty.
            listAll = LitePal.limit(20).find(ConnectActionBean.class);//每次最多取20条数据
            if (listAll == null || listAll != null && listAll.size() == 0) {//空则直接
                if (pushDataCallback != null) {
                    pushDataCallback.pushDataFinish();
                }
                return;
            }
            if (Httpbuild2.isLogCook) {
                Log.e(TAG, "打印所有历史数据" + JSONObject.toJSONString(listAll));//全部的数据
            }
            try {
                // Each record's activation date is normalized before upload: result 1 keeps it, 2
                // rewrites it with getRightDateStrYMDHMSByDate, any other result or an empty date
                // takes the local activation date, and each change is saved so it survives a
                // failed upload.
                for (ConnectActionBean bean : listAll) {//循环检测激活时间是否正常
                    String activeDate = bean.getActivationDate();
                    if (!TextUtils.isEmpty(activeDate)) {//自带激活时间
                        int verifyResult = DateUtil.isDateVail(activeDate);
                        if (verifyResult == 2) {//需要校正的时间
                            bean.setActivationDate(DateUtil.getRightDateStrYMDHMSByDate(activeDate));
                            bean.save();
                        } else if (verifyResult != 1) {//无效时间，改用本地激活时间
                            bean.setActivationDate(getLocalActiveDate());
                            bean.save();
                        }
                    } else {//激活时间为空，使用本地激活时间
                        bean.setActivationDate(getLocalActiveDate());
                        bean.save();
                    }
                }
            } catch (Exception e) {
                // Any exception while repairing drops this batch and the whole table, so the
                // method then ends through the empty-list check below.
                listAll.clear();
                LitePal.deleteAll(ConnectActionBean.class);//清空错误的历史数据
            }
            if (listAll.size() == 0) {
                if (pushDataCallback != null) {
                    pushDataCallback.pushDataFinish();
                }
                return;
            }
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, JSONObject.toJSONString(listAll));
            }
            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                    .pushHisData(listAll)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                        @Override
                        public void success(JSONObject response, String code, String msg) throws JSONException {

                            // 上传成功后，清除该记录
                            if (listAll != null && listAll.size() > 0) {
                                // Deletion is by hisId, so every stored row sharing a hisId with a
                                // batch row is removed, not only the batch row itself.
                                for (ConnectActionBean bean : listAll) {
                                    String mHisId = bean.getHisId();
                                    LitePal.deleteAll(ConnectActionBean.class, "hisId=?", mHisId);
                                }
                            }
                            if (pushDataCallback != null) {
                                pushDataCallback.pushDataFinish();
                            }

                        }

                        @Override
                        public void fail(String code, String msg, JSONObject response) {
                            // A failed upload keeps all rows, so they are sent again on the next
                            // call.
                            Log.e(TAG, msg);//异常
                            if (pushDataCallback != null) {
                                pushDataCallback.pushDataFinish();
                            }
                        }

                        @Override
                        public void tokenError() {
                            // An expired token clears the login state and tries a MAC re-login;
                            // pushDataFinish is not called on these two paths.
                            HawkUtil.setLoginOut();
                            loginByTokenError();
                        }
                        @Override
                        public void tokenErrorByMac() {
                            HawkUtil.setLoginOut();
                            loginByTokenError();
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    public void pushUseAppRecord(PushDataCallback pushDataCallback) {
        // Works like pushActionData for usage records, with no date repair; the batch is a local
        // list captured by the callback, rows are removed with bean.delete() on success, and
        // tokenError does nothing, so pushDataFinish is not called there.
        List<UseActionBean> actionBeans = LitePal.limit(20).find(UseActionBean.class);//每次最多取20条数据

        if (actionBeans != null && actionBeans.size() > 0) {
            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                    .pushAppRecord(actionBeans)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                        @Override
                        public void success(JSONObject response, String code, String msg) throws JSONException {
                            // 上传成功后，清除该记录
                            if (actionBeans != null && actionBeans.size() > 0) {
                                //上传成功我们把数据删除
                                for (UseActionBean bean : actionBeans) {
                                    bean.delete();
                                }
                            }
                            if (pushDataCallback != null) {
                                pushDataCallback.pushDataFinish();
                            }
                        }

                        @Override
                        public void fail(String code, String msg, JSONObject response) {
                            if (pushDataCallback != null) {
                                pushDataCallback.pushDataFinish();
                            }
                        }

                        @Override
                        public void tokenError() {
                        }
                    });
        } else {
            if (pushDataCallback != null) {
                pushDataCallback.pushDataFinish();
            }
        }
    }

    /**
     * 上传替换mac
     */
    public void replaceMac() {//只需要调用一次
        // Sends the stored board MAC for replacement only while the sent flag is exactly "0";
        // success sets it to "1", a failure leaves "0" so the next call retries, and any other
        // flag value skips the request.
        String board_macrd = HawkUtil.getBoard_macrd();
        if (TextUtils.isEmpty(board_macrd)) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("replaceMac", board_macrd);
        if ("0".equals(HawkUtil.getHave_send_board_mac())) {//没有传递过，走服务接口
            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                    .replaceMac(object)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                        @Override
                        public void success(JSONObject response, String code, String msg) throws JSONException {
                            HawkUtil.setHave_send_board_mac("1");
                        }

                        @Override
                        public void fail(String code, String msg, JSONObject response) {
                        }

                        @Override
                        public void tokenError() {
                        }
                    });
        }
    }

    /**
     * 获取用户所在国家地址
     */
    public void getMemberAddress() {
        // Runs only while no country is stored; after a one-second timer it requests the address
        // and stores country only when the reply carries a non-empty value, so an empty or failed
        // reply leaves the next call to try again.
        if (TextUtils.isEmpty(HawkUtil.getMember_country())) {
            // The timer is bound to DESTROY as well, so destroying the activity within that second
            // drops the request before it is sent.
            Observable.timer(1, TimeUnit.SECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                                    .getMemberAddress()
                                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                                    .toFlowable(BackpressureStrategy.BUFFER)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                                        @Override
                                        public void success(JSONObject response, String code, String msg) throws JSONException {
                                            if (response != null) {
                                                if (response.containsKey("country")) {
                                                    String country = response.getString("country");
                                                    if (!TextUtils.isEmpty(country)) {
                                                        HawkUtil.setMemberCountry(country);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void fail(String code, String msg, JSONObject response) {
                                        }

                                        @Override
                                        public void tokenError() {
                                        }
                                    });
                        }
                    });
        }
    }


    /**
     * check uuid状态
     */

    public void checkUuid(String uuid) {
        // Runs only when Httpbuild2.isCheckId is set. The result is recorded per uuid as "1" for
        // available or "2" for unavailable and the pending uuid is cleared; a reply without a data
        // key, a failure or an exception leaves the pending uuid in place.
        if (Httpbuild2.isCheckId) {
            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                    .checkUUID(uuid)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr5<JSONObject>() {
                        @Override
                        public void success(JSONObject response, String code, String msg) throws JSONException {
                            if (response == null) {
                                return;
                            }
                            try {
                                Log.e(TAG, "response:" + response.toJSONString());
                                if (response.containsKey("data")) {
                                    // getBooleanValue yields false for a missing or null value,
                                    // which is recorded as unavailable.
                                    boolean data = response.getBooleanValue("data");
                                    if (data) {//available
                                        HawkUtil.setHaveCheckedUUids(uuid, "1");
                                    } else {//unavailable
                                        HawkUtil.setHaveCheckedUUids(uuid, "2");
                                    }
                                    HawkUtil.setNeedCheckedUuId("");
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void fail(String code, String msg) {
                        }

                        @Override
                        public void tokenError() {
                        }
                    });
        }
    }


    /**
     * 激活回调
     */
    public interface ActiveCallback {
        /**
         * Callback stored by setActiveCallback in the public field activeCallback.
         */
        void activeCallback(String type);
    }

    /**
     * 结果回调
     */
    public interface PushDataCallback {
        /**
         * Signals that one push attempt has ended; it carries no success or failure result.
         */
        void pushDataFinish();
    }

    /**
     * 海外是否上线特殊功能，包括穿戴
     */

    public void getForienService() {
        if (haveGetService) {
            return;
        }
        // No observeOn is applied, so these handlers are not moved to the main thread; they only
        // write values through HawkUtil.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .getForienService("bebirdFunctionSwitch")
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestCallBackStr3<JSONArray>() {
                    @Override
                    public void success(JSONArray dataArray, String code, String msg) throws JSONException {
                        try {
                            // Each object whose values include bebirdFunctionSwitch is searched
                            // for a dictionaryContent array, and each entry in it whose values
                            // include customerServiceFunction or healthModule sets the matching
                            // flag from its value field.
                            if (dataArray != null && dataArray.size() > 0) {
                                haveGetService = true;
                                Log.e(TAG, dataArray.toJSONString());
                                List<JSONObject> globalList = dataArray.toJavaList(JSONObject.class);
                                if (globalList != null && globalList.size() > 0) {
                                    for (JSONObject globalObject : globalList) {
                                        // containsValue looks at the object's values, not its
                                        // keys, so the switch name matches under any key.
                                        boolean isBebirdFunctionSwitch = globalObject.containsValue("bebirdFunctionSwitch");
                                        if (isBebirdFunctionSwitch) {
                                            if (globalObject.containsKey("dictionaryContent")) {
                                                JSONArray itemsArray = globalObject.getJSONArray("dictionaryContent");
                                                if (itemsArray != null && itemsArray.size() > 0) {
                                                    List<JSONObject> results = itemsArray.toJavaList(JSONObject.class);
                                                    if (results != null && results.size() > 0) {
                                                        for (JSONObject object : results) {
                                                            if (object.containsValue("customerServiceFunction")) {//客服
                                                                // The customer-service flag is written only outside
                                                                // China; there, only the exact string "true" turns
                                                                // it on, and any other or empty value turns it off.
                                                                if (!AppApplication.getInstance().getIsInChina()) {
                                                                    String value = object.getString("value");
                                                                    if (!TextUtils.isEmpty(value)) {
                                                                        if ("true".equals(value)) {//true代表开关开启
                                                                            HawkUtil.setForienServiceOnLine(true);
                                                                        } else {
                                                                            HawkUtil.setForienServiceOnLine(false);
                                                                        }
                                                                    } else {
                                                                        HawkUtil.setForienServiceOnLine(false);
                                                                    }
                                                                }
                                                            } else if (object.containsValue("healthModule")) {//固件穿戴功能 1是开启，0是不开启
                                                                // Only the exact string "1" enables the health
                                                                // module and any other or empty value disables it;
                                                                // this flag is written in every region.
                                                                String healthModule = object.getString("value");
                                                                if (!TextUtils.isEmpty(healthModule)) {
                                                                    if ("1".equals(healthModule)) {
                                                                        HawkUtil.setHealthStatus(true);
                                                                    } else {
                                                                        HawkUtil.setHealthStatus(false);
                                                                    }
                                                                } else {//非开启
                                                                    HawkUtil.setHealthStatus(false);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parsing exception turns the foreign service flag off outside
                            // China, while the health flag keeps whatever was stored before.
                            if (!AppApplication.getInstance().getIsInChina()) {
                                HawkUtil.setForienServiceOnLine(false);
                            }
                        }

                    }

                    @Override
                    public void fail(String code, String msg, JSONArray response) {
                    }

                    @Override
                    public void tokenError() {
                        // Only the login state is cleared; unlike pushActionData, no MAC re-login
                        // follows.
                        HawkUtil.setLoginOut();
                    }
                });
    }

    /**
     * 获取验证码；type 为 mac 时，发送成功后按该 mac 注册并登录
     */
    public void getCode(String type, String to, ValidateCodeView codeView) {
        // For type mac the caller's to value becomes the cached MAC and the register-then-login
        // chain runs, ending in loginCallback; for other types success starts codeView and failure
        // shows the server message.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .getCodeMessage(type, to)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String msg, String code) throws JSONException {
                        if ("mac".equals(type)) {
                            // registerByMac builds its body from this field, so it has to be
                            // assigned before that call.
                            mac = to;
                            registerByMac("", to);
                        } else if (codeView != null) {
                            codeView.start();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        if ("mac".equals(type)) {
                            if (loginCallback != null) {
                                loginCallback.loginFailed();
                            }
                        } else {
                            ToastUtils.showMessageBlackBg(msg);
                        }
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    /**
     * 邮箱注册，成功后用该账号登录
     */
    public void register(String code, String email, String password) {
        // The body's mac comes from getMac and may be empty. Success logs in with the same email
        // and password, so loginCallback gets the final outcome from login; failure shows the
        // message and reports loginFailed.
        JSONObject object = new JSONObject();
        object.put("email", email);
        object.put("code", code);
        object.put("password", password);
        object.put("mac", getMac());
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .register(object)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String msg, String code) throws JSONException {
                        login(email, password);
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        ToastUtils.showMessageBlackBg(msg);
                        if (loginCallback != null) {
                            loginCallback.loginFailed();
                        }
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    /**
     * 账号（手机或邮箱）密码登录
     */
    public void login(String account, String password) {
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .login(account, password, "password", account.contains("@") ? "email" : "mobile", "123456", "false")
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String msg, String code) throws JSONException {
                        // Token, type and IM id are stored and LOGIN_INFO_REFRESH is posted only
                        // with a non-empty token; loginSuccess is still called without one.
                        if (response != null && !TextUtils.isEmpty(response.getString("token"))) {
                            HawkUtil.setToken2(response.getString("token"));
                            HawkUtil.setLoginType(response.getString("type"));
                            HawkUtil.setIMID(response.getString("imId"));
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
                        }
                        if (loginCallback != null) {
                            loginCallback.loginSuccess();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        ToastUtils.showMessageBlackBg(msg);
                        if (loginCallback != null) {
                            loginCallback.loginFailed();
                        }
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    /**
     * 检查APP新版本；isShowDownload 时有新版本（K10 产品总是）弹出下载框
     */
    public void getNewVersion(String packages, boolean isShowDownload, boolean isK10Product) {
        this.isK10Product = isK10Product;
        // The listener is told the result first; a null response or a failed request calls
        // checkFailed instead, and an expired token goes to loginByTokenError with no listener
        // call.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .getNewVersion(packages)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject response, String msg, String code) throws JSONException {
                        if (response == null) {
                            if (newVersionListener != null) {
                                newVersionListener.checkFailed();
                            }
                            return;
                        }
                        serveVersion = response.getString("version");
                        updateContent = response.getString("content");
                        dnlUrl3rd = response.getString("dnlUrl3rd");
                        loadUrl = dnlUrl3rd;
                        pageSize = response.getString("size");
                        String localVersion = SystemUtil.getLocalVersion(activity);
                        // compareVersion returns a negative value when its first argument is
                        // higher, so this is true only when the server version is above the
                        // installed one; empty on either side counts as not new. Server 2.1.0
                        // against local 2.0.9 gives -1, so it is new.
                        boolean isNewVersion = !TextUtils.isEmpty(serveVersion) && !TextUtils.isEmpty(localVersion)
                                && compareVersion(serveVersion, localVersion) < 0;
                        if (newVersionListener != null) {
                            newVersionListener.checkNewVersion(isNewVersion, serveVersion, response);
                        }
                        // For a K10 product the dialog opens even when the versions match, as long
                        // as isShowDownload is set and a download URL exists.
                        if (isShowDownload && (isNewVersion || LoginImpl2.this.isK10Product) && !TextUtils.isEmpty(loadUrl)) {
                            DownLoadApkDialog dialog = new DownLoadApkDialog(activity, loadUrl, updateContent);
                            // Only download completion acts here, closing the progress dialog and
                            // installing the file; declining and the store option do nothing.
                            dialog.setDownLoadCompleteInterface(new DownLoadApkDialog.DownLoadCompleteInterface() {
                                @Override
                                public void downloadComplete(String localUrl, CommonDialog downloadDialog) {
                                    if (downloadDialog != null) {
                                        downloadDialog.dismiss();
                                    }
                                    AppUtils.installApk(activity, new File(localUrl));
                                }

                                @Override
                                public void donotDownApk() {
                                }

                                @Override
                                public void goToGoolePlay() {
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        if (newVersionListener != null) {
                            newVersionListener.checkFailed();
                        }
                    }

                    @Override
                    public void tokenError() {
                        loginByTokenError();
                    }
                });
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        // Callbacks read these fields when a response arrives, so a listener set after a request
        // starts still receives its result, and a null listener is skipped.
        this.loginCallback = loginCallback;
    }

    public void setActiveCallback(ActiveCallback activeCallback) {
        this.activeCallback = activeCallback;
    }

    public void setNewVersionListener(NewVersionListener newVersionListener) {
        this.newVersionListener = newVersionListener;
    }


    /**
     * 更新APP版本结果回调
     */
    public interface NewVersionListener {
        /**
         * getNewVersion calls only this three-argument form; by default it drops the response and
         * falls to the two-argument form, which drops the version and falls to the empty
         * one-argument form, so an implementer overrides whichever form it needs.
         */
        default void checkNewVersion(boolean isNewVersion, String serveVersion, JSONObject objectNow) {
            checkNewVersion(isNewVersion, serveVersion);
        }

        // The forms the listeners of the earlier screens implement.
        default void checkNewVersion(boolean isNewVersion, String serveVersion) {
            checkNewVersion(isNewVersion);
        }

        default void checkNewVersion(boolean isNewVersion) {
        }

        /**
         * The only method every listener must implement; called for a null response or a failed
         * request.
         */
        void checkFailed();
    }

    /**
     * 登录
     */
    public interface LoginCallback {
        /**
         * loginSuccess is reached from loginByMac and login; loginFailed from failures of
         * registerByMac, loginByMac, getCode with type mac, register and login.
         */
        void loginSuccess();

        void loginFailed();
    }

    public void loginByTokenError() {
        // Re-logs in by MAC only when getLoginMacOrNone is true and a MAC can be read;
        // registerByMac uses the cached field when set and otherwise reads the address again, and
        // nothing is reported if either check fails.
        if (HawkUtil.getLoginMacOrNone()) {
            String mac = getMac();
            if (!TextUtils.isEmpty(mac)) {
                registerByMac("1111", mac);
            }
        }
    }

    /**
     * 固件升级：检测并下载新固件
     *
     * @param localFirmwareInterface
     */
    public void getFirmwareVersion(FirmDownloadInterface localFirmwareInterface) {
        //先检测当前板子是否符合要求
        JSONObject hfBoardInfo = HawkUtil.getHfBoardInfo();
        // Without stored board info the method returns without calling the callback.
        if (hfBoardInfo == null) {
            return;
        }
        // LocalFirmwareData decides whether this board can take an upgrade; one that cannot
        // reports 2, meaning no download needed.
        boolean hfBoradAndUpable = LocalFirmwareData.isHfBoradAndUpable(hfBoardInfo);
        if (!hfBoradAndUpable) {//不符合则提前返回，暂不请求
            Log.e(TAG, "不满足更新固件条件");
            if (localFirmwareInterface != null) {
                localFirmwareInterface.firmDownloadCallback(2);
            }
            return;
        }
        Log.e(TAG, "false");
        String currFirmwareVersion = hfBoardInfo.getString("firmware");
        String boardModel = BoardUtils.getModelNameByJson(hfBoardInfo);
        String manufacturer = hfBoardInfo.getString("manufacturer");
        // Firmware version, model and manufacturer must all be present; otherwise the else branch
        // reports 2 without a request.
        if (!TextUtils.isEmpty(currFirmwareVersion) && !TextUtils.isEmpty(boardModel) && !TextUtils.isEmpty("bebird") && !TextUtils.isEmpty(manufacturer)) {
            JSONObject object = new JSONObject();
            object.put("brand", "bebird");//蜂鸟设备为bebird
            object.put("model", boardModel);
            object.put("firmwareVersion", currFirmwareVersion);
            object.put("firm", manufacturer);
            object.put("upversion", "update1");
            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                    .getFirmwareVersion(object)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                        @Override
                        public void success(JSONObject downObject, String code, String msg) throws JSONException {
                            // A null body ends here with no callback.
                            if (downObject == null) {
                                return;
                            }
                            try {
                                if (Httpbuild2.isLog) {
                                    Log.e(TAG, downObject.toJSONString());
                                }
                                String filePath = downObject.getString("firmwareDownloadAddress");
                                String resourceId = downObject.getString("id");
                                String firmwareVersion = downObject.getString("firmwareVersion");

                                if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(firmwareVersion)) {//描述不完整，直接返回用户
                                    if (localFirmwareInterface != null) {
                                        localFirmwareInterface.firmDownloadCallback(0);
                                    }
                                    return;
                                }
                                // Same argument order as the app check, so a negative result means
                                // the server firmware is higher. Server 1.0.3 against board 1.0.3
                                // gives 0, and server 1.0 against board 1.0.0 also gives 0 since
                                // trailing zero segments are ignored; both report 2.
                                int compareVersion = compareVersion(firmwareVersion, currFirmwareVersion);//对比下新旧版本
                                if (compareVersion >= 0) {//服务器版本小于等于本地版本不需要下载
                                    if (Httpbuild2.isLog) {
                                        Log.e(TAG, "服务器版本小于等于本地版本无需现在");
                                    }
                                    if (localFirmwareInterface != null) {
                                        localFirmwareInterface.firmDownloadCallback(2);
                                    }
                                    return;
                                }
                                // A resource id that LocalFirmwareData already holds reports 2
                                // instead of downloading again.
                                if (LocalFirmwareData.getExitFirmwareById(resourceId)) {//这里避免重复下载
                                    if (Httpbuild2.isLog) {
                                        Log.e(TAG, resourceId + "已存在");
                                    }
                                    if (localFirmwareInterface != null) {
                                        localFirmwareInterface.firmDownloadCallback(2);
                                    }
                                } else {
                                    String localModelName = LocalFirmwareData.getManufacturerName(manufacturer);
                                    String endWith = "";
                                    //Note5和亚当直接为.rbl结尾
                                    if ("Home 30S".equalsIgnoreCase(boardModel)) {
                                        endWith = ".bin";
                                    } else if ("Note5".equalsIgnoreCase(boardModel) || BoardUtils.getIsYaDang(boardModel)) {
                                        endWith = ".rbl";
                                    }
                                    // Models other than Home 30S, Note5 and those matched by
                                    // getIsYaDang get no extension and return here without any
                                    // callback.
                                    if (TextUtils.isEmpty(endWith)) {
                                        return;
                                    }
                                    String finalEndWith = endWith;
                                    // Joins the manufacturer name from LocalFirmwareData, the
                                    // model and the extension, so a name M with model Note5 gives
                                    // M_Note5.rbl, saved in a firm folder under the app's external
                                    // files directory.
                                    String fileName = localModelName + "_" + boardModel + finalEndWith;
                                    new DownUtils().downloadFile2(activity, filePath, activity.getExternalFilesDir("").getAbsolutePath() + "/firm", fileName, new DownUtils.DownloadCallback() {
                                        @Override
                                        public void downloadSuccess(String realPath) {
                                            if (Httpbuild2.isLog) {
                                                Log.e(TAG, "固件下载完成");
                                            }
                                            //下载完成后直接更新固件信息
                                            JSONObject refreshObject = new JSONObject();
                                            refreshObject.put("localPath", realPath);
                                            refreshObject.put("fileName", fileName);
                                            refreshObject.put("id", resourceId);
                                            refreshObject.put("firmwareVersionService", firmwareVersion);
                                            HawkUtil.refreshLocalFirmwareInfo(refreshObject);

                                            if (localFirmwareInterface != null) {
                                                localFirmwareInterface.firmDownloadCallback(1);
                                            }
                                        }

                                        @Override
                                        public void downloadFailed() {
                                            // A failed download clears the stored firmware info
                                            // before reporting 0.
                                            HawkUtil.clearFirmwareInfo();
                                            if (localFirmwareInterface != null) {
                                                localFirmwareInterface.firmDownloadCallback(0);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Exceptions in this handler, including a non-numeric version
                                // segment thrown from compareVersion, are only logged and no
                                // callback fires.
                                Log.e(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void fail(String code, String msg, JSONObject downObject) {
                            Log.e(TAG, "请求失败");
                            if (localFirmwareInterface != null) {
                                localFirmwareInterface.firmDownloadCallback(0);
                            }
                        }
                        @Override
                        public void tokenError() {
                        }
                    });
        } else {
            if (localFirmwareInterface != null) {
                localFirmwareInterface.firmDownloadCallback(2);
            }
        }
    }

    /**
     * 比较版本
     *
     * @param str2 str2
     * @param str1 str1
     * @return int
     */
    public int compareVersion(String str2, String str1) {
        // Returns 1 when str1 is the higher version, -1 when str2 is, and 0 when they are equal or
        // either is empty; dot-separated segments are compared as integers from the left. For str2
        // 1.2.10 and str1 1.2.9, segments 1 and 2 match, then 9 minus 10 gives -1.
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str1)) {
            return 0;
        }
        if (str1.equals(str2)) {
            return 0;
        } else {
            String[] str1ToArray = str1.split("\\.");
            String[] str2ToArray = str2.split("\\.");
            int equalLength = Math.min(str1ToArray.length, str2ToArray.length);
            int flag = 0;
            int nowFlag = 0;
            while (nowFlag < equalLength) {
                // flag keeps the latest difference str1 minus str2 and the loop stops at the first
                // non-zero one; Integer.parseInt throws NumberFormatException on a segment such as
                // 2-beta, and accepts 01 as 1.
                if ((flag = Integer.parseInt(str1ToArray[nowFlag]) - Integer.parseInt(str2ToArray[nowFlag])) == 0) {
                    nowFlag++;
                } else {
                    break;
                }
            }
            //判断最后一个循环结束是flag>0还是flag==0，如果flag==0表示前面的值都相等。最终结果由长的字符串决定
            if (flag == 0) {

                for (int i = nowFlag; i < str1ToArray.length; i++) {
                    if (Integer.parseInt(str1ToArray[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = nowFlag; i < str2ToArray.length; i++) {
                    if (Integer.parseInt(str2ToArray[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return flag > 0 ? 1 : -1;
            }
        }
    }


    /**
     * getFirmwareVersion reports at most one code per call, and none for missing board info, a
     * null body, an unsupported model or an exception.
     */
    public interface FirmDownloadInterface {
        void firmDownloadCallback(int downResult);//0为失败，1为成功，2为无需下载
    }


}
