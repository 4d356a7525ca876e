/*
 * Logs the device in with a server-issued verification code tied to its MAC address or UUID,
 * checks the server's app version against the installed one, and uploads stored connection
 * records. isLogin is the entry point. With no stored token it runs getMessage, then login, and if
 * the server answers code "2" it runs register and then login once more; with a token it goes
 * straight to the version check and the record push. A "401" answer from the version or push calls
 * restarts the login chain. The version fields and uiData filled by getVersionNum are read later
 * by downloadApk and by the three dialog factories, so downloadApk needs a completed version
 * response first.
 */
package com.ralvator.john.hummingbird.impl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivity;
import com.ralvator.john.hummingbird.api.AuthInfoApi;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.db.ConnectActionBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.MyCommonDialog;
import com.ralvator.library.downdialog.BaseDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http.RequestCallBackStr;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.utils.WifiUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.litepal.LitePal;

import utils.AESOperator;
import utils.Base64;

/**
 * Holds one activity for its schedulers, progress dialog and resources; set the listener, progress
 * and auto-connect flags before calling isLogin so the callbacks see them.
 */
public class LoginImpl {
    /** The picture and download host, http://203.0.113.10:9000, or the backend -Dhummingbird.api.url names. */
    private static final String fileHost = System.getProperty("hummingbird.api.url", "http://203.0.113.10:9000").replaceAll("/$", "");
    /**
     * Error code compared against the first argument of fail callbacks; a match sends the flow
     * back to loginTokenError.
     */
    public static final String tokenError = "401";
    BaseActivity activity;
    /**
     * Verification code and device id kept from getMessage so that login and register can reuse
     * them after an error.
     */
    private String code;
    private String mac;
    /**
     * Set as soon as any version response arrives, even before its fields are parsed.
     */
    public boolean hasGetVersionSuccess = false;
    private boolean hasNewVersion = false;

    private NewVersionListener newVersionListener;
    private boolean isK10Product = false;
    /**
     * True only until the first pushActionData call finishes, which limits auto-connect to that
     * first push.
     */
    private boolean isCreate = true;
    /**
     * When false, downloadApk returns at once, so a newer version is recorded but no dialog
     * appears.
     */
    private boolean isShowDownLoad = true;
    private boolean isNeedAutoConnect = false;

    /**
     * Receives the result of the non-K10 version check: checkNewVersion when a response was
     * compared, checkFailed when the request failed.
     */
    public interface NewVersionListener{
        void checkNewVersion(boolean hasNew);
        void checkFailed();
    }

    /**
     * Filled by a successful getVersionNum and read by downloadApk, initView and the
     * download-failed dialog; they stay null until that response arrives.
     */
    private String dnlUrl3rd;
    private String loadUrl;
    private String serveVersion;
    private String updateContent;
    private String pageSize;

    /**
     * One UIData reused across calls, so content and download URL from an earlier check stay until
     * they are overwritten.
     */
    UIData uiData = UIData.create();


    public void setNeedAutoConnect(boolean needAutoConnect) {
        isNeedAutoConnect = needAutoConnect;
    }

    public LoginImpl(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * The flags passed here are stored in fields before any request starts, because downloadApk
     * and initView read those fields later.
     */
    public void isLogin(boolean needGetVersion, boolean isK10Product, boolean isShowDownLoad) {
        this.isShowDownLoad = isShowDownLoad;
        String token = HawkUtil.getToken();
        this.isK10Product = isK10Product;
        if (TextUtils.isEmpty(token)) {
            // An empty token means no session, so it requests a code instead of checking the
            // version or pushing records.
            loginTokenError();
        } else {
            if (needGetVersion) {
                getVersionNum(isK10Product);
            }
            pushActionData();
        }
    }

    /**
     * Uses WifiUtil.getNewMac as the device id and falls back to the application UUID when that is
     * empty; with no id at all nothing is requested.
     */
    public void loginTokenError() {
        String macTemp = WifiUtil.getNewMac();

        if (TextUtils.isEmpty(macTemp)) {
            macTemp = WifiUtil.getUuid(AppApplication.getInstance());
        }
        mac = macTemp;
        if (!TextUtils.isEmpty(mac)) {
            getMessage("mac", mac);//获取验证码
        }
    }

    /**
     * needGoOn allows one fallback register on error "2"; register then calls login with false, so
     * a second "2" ends the chain instead of looping.
     */
    private void login(String macTemp, String code,boolean needGoOn) {
        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .login(code, macTemp)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {

                    @Override
                    public void success(JSONObject object, String responseJSONObject) throws JSONException {
                        String token = object.getString("token");
                        HawkUtil.setToken(token);


                        // Passes false, so after a fresh login the non-K10 comparison path runs
                        // whatever was passed to isLogin.
                        getVersionNum(false);
                        pushActionData();
                    }

                    @Override
                    public void fail(String errCode, String error) {
                        // Only error "2" on the first attempt triggers registration; other errors
                        // end the chain silently.
                        if("2".equals(errCode)&&needGoOn){
                            if(!TextUtils.isEmpty(mac)){
                                register(code, "", "", mac, "", "", "");//不用输入验证码
                            }
                        }
                    }
                });
    }

    /**
     * Gates the progress dialog in getVersionNum and getMessage; every success and fail path
     * closes the dialog under the same condition.
     */
    private boolean canShowProgress = false;

    /**
     * 获取版本
     */
    public void getVersionNum(boolean isK10Product) {
        // The branch below reads the isK10Product parameter, while downloadApk and initView read
        // the field set in isLogin.
        if(canShowProgress&&activity!=null){
            activity.showProgressDialog("");
        }
        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .getVersion("0", "0")
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject object, String response) throws JSONException {
                        hasGetVersionSuccess = true;
                        if(canShowProgress&&activity!=null){
                            activity.closeProgressDialog();
                        }
                        loadUrl = object.getString("attachUrl");
                        String serveVersionTemp = object.getString("version");
                        serveVersion = serveVersionTemp;
                        // The non-K10 path uses the server's download link, size and encoded
                        // notes; the K10 path keeps the previous dnlUrl3rd and pageSize values.
                        if(!isK10Product){
                            String contentTemp = object.getString("content");

                            dnlUrl3rd = object.getString("dnlUrl3rd");
                            // The notes arrive Base64-encoded and are decoded to the text shown in
                            // the dialog.
                            updateContent = new String(Base64.decode(contentTemp,2));

                            String pageTemp = object.getString("size");
                            pageSize=pageTemp;
                            String localVersion = getLocalVersion(activity);
                            // An empty server or local version counts as no update, so a failed
                            // getLocalVersion never triggers a download.
                            if(TextUtils.isEmpty(serveVersion)||TextUtils.isEmpty(localVersion)){
                                hasNewVersion = false;
                                if(newVersionListener!=null) {
                                    newVersionListener.checkNewVersion(false);
                                }
                                return;
                            }
                            // compareVersion returns -1 when local is lower, e.g. server "1.2.0"
                            // against local "1.1.9", so downloadApk runs before the listener hears
                            // true.
                            if(compareVersion(serveVersion,localVersion)<0){
                                hasNewVersion = true;
                                downloadApk();
                                if(newVersionListener!=null) {
                                    newVersionListener.checkNewVersion(true);
                                }
                            }else {
                                hasNewVersion = false;
                                if(newVersionListener!=null) {
                                    newVersionListener.checkNewVersion(false);
                                }
                            }
                        }else{
                            // K10 devices always show the download dialog with fixed text and
                            // never compare versions or notify the listener.
                            updateContent = activity.getResources().getString(R.string.app_update_for_k10_content);
                            downloadApk();
                        }

                    }

                    @Override
                    public void fail(String code, String error) {
                        if(canShowProgress&&activity!=null){
                            activity.closeProgressDialog();
                        }
                        // A 401 restarts login; any other failure shows a warning dialog on K10
                        // only, and the listener always gets checkFailed.
                        if (tokenError.equals(code)) {
                            loginTokenError();
                        }else {
                            if(isK10Product) {
                                MyCommonDialog myCommonDialog = new MyCommonDialog(activity,
                                        activity.getResources().getString(R.string.warn_prompt),
                                        activity.getResources().getString(R.string.app_version_tip),
                                        activity.getResources().getString(R.string.work_tip_know));
                                myCommonDialog.show();
                            }
                        }
                        if(newVersionListener!=null) {
                            newVersionListener.checkFailed();
                        }
                    }
                });
    }


    /**
     * 下载 apk
     */
    public void downloadApk() {
        // Builds the dialog data from the fields getVersionNum stored, preferring dnlUrl3rd over
        // fileHost plus the relative loadUrl.
        if(!isShowDownLoad){
            return;
        }
        if(uiData==null){
            uiData = UIData.create();
        }
        uiData.setContent(updateContent);
        if(!isK10Product) {
            uiData.setTitle(activity.getResources().getString(R.string.app_version_new));
        }else{
            uiData.setTitle(activity.getResources().getString(R.string.app_update_for_k10_title));
        }

        if(!TextUtils.isEmpty(dnlUrl3rd)){
            uiData.setDownloadUrl(dnlUrl3rd);
        }else if(!TextUtils.isEmpty(loadUrl)){
            String down = fileHost + loadUrl;
            uiData.setDownloadUrl(down);
        }
        // Without any download URL it shows a toast and never starts the checker.
        if(TextUtils.isEmpty(uiData.getDownloadUrl())){
            ToastUtils.showMessage(activity.getResources().getString(R.string.app_version_empty_loadurl));
            return;
        }
        // The checker's request result is ignored: success returns the prepared uiData, which
        // shows the custom version dialog, and failure shows the warning dialog.
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("https://www.baidu.com")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        return uiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String requestUrl) {
                        MyCommonDialog myCommonDialog = new MyCommonDialog(activity,
                                activity.getResources().getString(R.string.warn_prompt),
                                activity.getResources().getString(R.string.app_version_tip),
                                activity.getResources().getString(R.string.work_tip_know));
                        myCommonDialog.show();
                    }
                })
                .setShowDownloadingDialog(true)
                .setCustomVersionDialogListener(createCustomDialogTwo())
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setShowDownloadFailDialog(true)
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog())
                .executeMission(activity);


    }

    //下载中 dialog
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        // The downloading dialog reuses the version layout in "loading" mode, so its progress
        // frame shows and the commit button is hidden.
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {

                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                        R.layout.activity_check_version);

                initView("loading", baseDialog);

                baseDialog.setCanceledOnTouchOutside(true);
                return baseDialog;
            }


            @SuppressLint("SetTextI18n")
            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                final ProgressBar pb = dialog.findViewById(R.id.pb);
                // The library calls this repeatedly; for progress 42 the label reads "...42%".
                pb.setProgress(progress);
                final TextView tv_percent = dialog.findViewById(R.id.tv_percent);
                tv_percent.setText("..." + progress + "%");
            }
        };
    }

    //版本信息 Dialog
    private CustomVersionDialogListener createCustomDialogTwo() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {

                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                        R.layout.activity_check_version);

                initView("load", baseDialog);

                baseDialog.setCanceledOnTouchOutside(true);
                return baseDialog;

            }

        };
    }
//下载失败 Dialog
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // Before returning the failure dialog it points uiData at fileHost plus loadUrl, so a
        // retry bypasses dnlUrl3rd.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog,
                    R.layout.dialog_downloadapk_failed);
            if(!TextUtils.isEmpty(loadUrl)){
                String down = fileHost + loadUrl;
                if(uiData!=null){
                    uiData.setDownloadUrl(down);
                }
            }

            return baseDialog;
        };
    }

    /**
     * 设置dialog数据
     *
     * @param type 弹框类型
     */
    @SuppressLint("SetTextI18n")
    private void initView(String type, BaseDialog baseDialog) {
        // Fills both version dialogs from the shared fields; serveVersion and updateContent must
        // already be set or the views show "null" or stay empty.
        TextView tv_version_num = baseDialog.findViewById(R.id.tv_version_num);
        TextView tv_version = baseDialog.findViewById(R.id.tv_version);
        if(isK10Product){
            tv_version.setText(activity.getResources().getString(R.string.app_update_for_k10_title));
        }
        tv_version_num.setText(":" + serveVersion);
        TextView tv_version_content = baseDialog.findViewById(R.id.tv_version_content);
        tv_version_content.setText(updateContent);
        TextView tv_version_pageSize = baseDialog.findViewById(R.id.tv_version_pageSize);
        // An empty size hides the whole size row instead of showing a bare colon.
        if(!TextUtils.isEmpty(pageSize)){
            tv_version_pageSize.setText(":"+pageSize);
        }else{
            baseDialog.findViewById(R.id.ll_page_size).setVisibility(View.GONE);
        }

        Button versionchecklib_version_dialog_commit = baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        // "load" styles the commit button; any other type hides it and reveals the progress frame
        // updated by updateUI.
        if (type.equals("load")) {
            versionchecklib_version_dialog_commit.setBackground(DrawableUtils.getSelectors(activity.getResources().getColor(R.color.btn_background),
                    activity.getResources().getColor(R.color.btn_background),
                    23));
        } else {
            versionchecklib_version_dialog_commit.setVisibility(View.GONE);
            FrameLayout fl_progress = baseDialog.findViewById(R.id.fl_progress);
            fl_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取验证码
     *
     * @param type    验证码种类
     * @param product 与种类对应的值
     */
    private void getMessage(String type, String product) {
        if(canShowProgress&&activity!=null){
            activity.showProgressDialog("");
        }
        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .getCodeMessage(type, product)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {

                    @Override
                    public void success(JSONObject object, String result) throws com.alibaba.fastjson.JSONException {
                        if(canShowProgress&&activity!=null){
                            activity.closeProgressDialog();
                        }
                        try {
                            String value = object.getString("verificationCode");
                            String decrypt = AESOperator.getInstance().decrypt(value);

                            // The decrypted string loses its first and last characters, so a
                            // 6-character result gives a 4-character code; 2 characters or fewer
                            // are ignored.
                            if (!TextUtils.isEmpty(decrypt) && decrypt.length() > 2) {
                                code = decrypt.substring(1, decrypt.length() - 1);//获取验证码
                                // Passing true allows one register fallback if the server reports
                                // error "2".
                                login(mac, code,true);
                            }
                        } catch (Exception e) {
                            Log.e("LoginImpl", "verification code handling failed", e);
                        }
                    }

                    @Override
                    public void fail(String time, String error) {
                        if(canShowProgress&&activity!=null){
                            activity.closeProgressDialog();
                        }
                        Log.e("LoginImpl",error);
                        if(isK10Product) {
                            MyCommonDialog myCommonDialog = new MyCommonDialog(activity,
                                    activity.getResources().getString(R.string.warn_prompt),
                                    activity.getResources().getString(R.string.app_version_tip),
                                    activity.getResources().getString(R.string.work_tip_know));
                            myCommonDialog.show();
                        }
                    }
                });
    }

    /**
     * 注册
     */
    private void register(String code, String ages, String email, String mac, String mobile, String openId, String sex) {
        // Only mac carries a value from the current caller; the other profile fields are sent as
        // empty strings.
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("ages", ages);
        mJsonObject.put("email", email);
        mJsonObject.put("mac", mac);
        mJsonObject.put("mobile", mobile);
        mJsonObject.put("openId", openId);
        mJsonObject.put("sex", sex);
        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .register(code, mJsonObject)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>() {


                    @Override
                    public void success(JSONObject response, String result) throws com.alibaba.fastjson.JSONException {
                        // Logs in again with needGoOn false, ending the fallback chain.
                        login(mac, code,false);//登录
                    }

                    @Override
                    public void fail(String time, String error) {

                    }


                });
    }

    /**
     * 推送连接记录，成功后删除本地已推送的记录
     */

    List<ConnectActionBean> listAll = new ArrayList<>();

    public void pushActionData() {
        try {
            listAll.clear();
            // Takes at most 100 stored records per call; the rest stay for a later push.
            List<ConnectActionBean> history = LitePal.limit(100).find(ConnectActionBean.class);
            listAll = history;
            final boolean firstPush = isCreate;

            // Proceeds only when the query returned at least one row; otherwise it goes straight
            // to the auto-connect check.
            if (listAll != null && (listAll == null || listAll.size() != 0)) {
                Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                        .pushActionHistory(listAll)
                        .compose(activity.applySchedulers())
                        .subscribe(new RequestCallBackStr<JSONObject>() {
                            @Override
                            public void success(JSONObject object, String response) throws JSONException {
                                // Auto-connect runs only on the first push, only when enabled, and
                                // only from MainActivity; a failed first push skips it.
                                if(firstPush&&isNeedAutoConnect&&activity instanceof MainActivity) {
                                    ((MainActivity) activity).connectBestWifi();
                                }
                                // Deletes each uploaded record by its hisId so the next push does
                                // not send it again.
                                if (listAll != null && listAll.size() > 0) {
                                    for (ConnectActionBean bean : listAll) {
                                        LitePal.deleteAll(ConnectActionBean.class, "hisId=?", bean.getHisId());
                                    }
                                }
                            }

                            @Override
                            public void fail(String code, String error) {
                                if (tokenError.equals(code)) {
                                    loginTokenError();
                                }

                            }
                        });
            }else{
                if(isCreate&&isNeedAutoConnect&&activity instanceof MainActivity) {
                    ((MainActivity) activity).connectBestWifi();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached even when the try block throws, so later calls never auto-connect.
        isCreate = false;
    }

    /**
     * 比较版本号
     * @return verTag1 大于 verTag2 返回 1，小于返回 -1，相等返回 0
     */
    public  int compareVersion(String verTag2, String verTag1) {
        // verTag1 is the second argument; getVersionNum passes the local version there, so -1
        // means the server is newer.
        if (verTag1.equals(verTag2)) return 0;
        String[] verArr1 = verTag1.split("\\.");
        String[] verArr2 = verTag2.split("\\.");
        int minLen = Math.min(verArr1.length, verArr2.length);
        int diff = 0;
        Log.d("HomePageActivity","verTag2=2222="+verArr1[0]);
        int i = 0;
        // Stops at the first differing segment; a segment that is not an integer makes
        // Integer.parseInt throw.
        for (; i < minLen; i++) {
            diff = Integer.parseInt(verArr1[i]) - Integer.parseInt(verArr2[i]);//如果verTag1大于verTag2 则diff>0
            if (diff != 0) {
                break;
            }
        }
        if (diff != 0) return diff > 0 ? 1 : -1;//如果verTag1大于verTag2 就返回 1
        //前缀相同时，较长版本号中剩余的非零段决定大小
        for (int j = i; j < verArr1.length; j++) {
            // With an equal prefix, "1.2.1" against "1.2" gives 1, while "1.2.0" against "1.2"
            // falls through to 0.
            if (Integer.parseInt(verArr1[j]) > 0) {
                return 1;
            }
        }
        for (int j = i; j < verArr2.length; j++) {
            if (Integer.parseInt(verArr2[j]) > 0) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * 获取本地软件版本号
     */
    public String getLocalVersion(Context ctx) {
        // Returns an empty string when the lookup throws, which getVersionNum treats as no update.
        String versionName = "";
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void setNewVersionListener(NewVersionListener newVersionListener) {
        this.newVersionListener = newVersionListener;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setCanShowProgress(boolean canShowProgress) {
        this.canShowProgress = canShowProgress;
    }
}
