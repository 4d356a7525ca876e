/*
 * Runs the figure-doctor entry screen. It shows how many people have been helped and offers one
 * button that leads to the agreement screen, a login flow or a web page, depending on stored
 * state. During setup it binds the process to a network that has internet capability, starts
 * connectivity monitoring, loads the helped-people count and, one second later, checks whether a
 * right still needs confirming. getHelpedPeople always hands off to getHealthAssesment, whose
 * array size picks the page that goByHaveInternet opens. The flags needRefreshData and
 * goImmediately let events and connectivity changes put off that reload until the window next
 * gains focus.
 */
package com.ralvator.figuredoctor.activies;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.api.FigureDoctorApi;
import com.ralvator.figuredoctor.databinding.ActivityFigureMainBinding;
import com.ralvator.figuredoctor.dialogs.FigureRightTipDialog;
import com.ralvator.figuredoctor.imple.DoctorImpl;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.PreLoginUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;

import org.json.JSONException;

/**
 * Screen state lives in plain fields that are only touched from main-thread callbacks: lifecycle,
 * click, event and Rx results observed on the main thread.
 */
public class FigureMainActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "FigureMainActivity";

    /**
     * 是否有网络
     */
    boolean haveInternet = true;

    /**
     * Created lazily on the first window focus gain, and only while still null.
     */
    DoctorImpl doctorImple = null;

    /**
     * Mirrors the latest window focus. The connectivity callback reads it to choose between
     * reloading now and setting needRefreshData for the next focus gain.
     */
    boolean hasFoucs = false;
    /**
     * Set true on the first focus change and never reset.
     */
    boolean isInit = false;
    /**
     * Guards the login branch of goByHaveInternet. The first call without a token sets it and
     * starts the pre-login check. A second such call while it is still true only clears it and
     * returns. A call with a token also clears it.
     */
    boolean isLogining = false;

    /**
     * Cleared by the connectivity callback whenever internet is reported.
     */
    boolean isConfigingInternet = false;

    /**
     * 进入类型
     */
    int goType = 1;

    /**
     * 是否需要刷新数据
     */
    boolean needRefreshData = false;

    /**
     * 是否马上进入
     */
    boolean goImmediately = false;

    ActivityFigureMainBinding binding;


    /**
     * 剩余次数
     */
    int remainTimes = 8;

    /**
     * 评估人数
     */
    int assesmentPeopleNum = 0;

    /**
     * Created in initActivity and unregistered in onDestroy. Its callback keeps haveInternet and
     * the visible status up to date.
     */
    InternetUtils internetUtils;

    /**
     * Non-null only when setup found no internet-capable network and asked for a cellular one
     * instead. onDestroy unregisters and clears it.
     */
    ConnectivityManager.NetworkCallback cellularCallback = null;

    /**
     * Stores the flag under "internet", which onGetBundle reads back first, and starts this screen
     * for a result with request code 264.
     */
    public static void open(BaseActivity context, boolean internet) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("internet", internet);
        context.startActivityForResult(bundle, FigureMainActivity.class, 264);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("internet")) {
                haveInternet = bundle.getBoolean("internet");
            } else if (getIntent().getBundleExtra("washToFigureBundle") != null) {
                Bundle washToFigureBundle = getIntent().getBundleExtra("washToFigureBundle");
                haveInternet = washToFigureBundle.getBoolean("internet");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_figure_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hasFoucs = hasFocus;
        if (hasFocus) {
            if (doctorImple == null) {
                doctorImple = new DoctorImpl();
            }
            if (needRefreshData) {
                getHelpedPeople();
            }
        }

        if (!isInit) {
            isInit = true;
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The binding must exist before setStatus and the click listener below use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_figure_main);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());

        setTitleBar(true, "", true, false);
        // The title-bar tweaks are wrapped so that a missing back button or title layout cannot
        // stop the rest of setup. The title's top margin is set on its existing layout params to
        // clear the status bar.
        try {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishResult(BaseConfig.FIGURE_MAIN_ACTIVITY_CODE);
                }
            });

            RelativeLayout rl_title = findViewById(R.id.rl_title);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
            params.topMargin = getStatusBarHeight();
        } catch (Exception e) {

        }

        try {
            // On Android 10 (Q) and above, the loop binds the whole process to the first network
            // that reports INTERNET capability, so later requests go through it. Below Q, bindTo
            // stays null and the cellular request path runs.
            final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            Network bindTo = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        bindTo = network;
                        break;
                    }
                }
            }

            if (bindTo != null) {
                connectivityManager.bindProcessToNetwork(bindTo);
                InternetUtils.setHaveBindToInternet(true);
            } else {
                // The callback binds the process to the network when the system offers one. It is
                // kept in a field so onDestroy can unregister it.
                cellularCallback = new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                connectivityManager.bindProcessToNetwork(network);
                                InternetUtils.setHaveBindToInternet(true);
                            }
                        };
                // Removing NOT_METERED lets the request be satisfied by a metered cellular link
                // rather than only unmetered ones.
                connectivityManager.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                                .build(),
                        cellularCallback);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


        internetUtils = new InternetUtils(activity);
        Log.e(TAG, "检测网洛开始：" + DateUtil.getCurrentDateYMDHMS());
        internetUtils.setInternetCallback(new InternetUtils.InternetCallback() {
            @Override
            public void getInternetCallback(boolean isHaveInternet) {
                // When internet is reported and the window is focused, data reloads at once.
                // Otherwise the reload waits for focus, and goImmediately is cleared so that
                // deferred reload only refreshes and does not navigate. setStatus runs whatever
                // the result.
                haveInternet = isHaveInternet;
                Log.e(TAG, "检测网洛结束：" + DateUtil.getCurrentDateYMDHMS());
                if (isHaveInternet) {
                    isConfigingInternet = false;

                    if (hasFoucs) {
                        getHelpedPeople();
                    } else {
                        goImmediately = false;
                        needRefreshData = true;
                    }

                    Log.e(TAG, "检查权限");

                }

                setStatus();
            }
        });
        internetUtils.registerConnectivity();

        binding.llGotoEstimate.setOnClickListener(this);
        // The first status reflects haveInternet from the bundle, before monitoring has reported
        // anything.
        setStatus();

        // The first load starts even when offline. The progress dialog inside it is only shown
        // when haveInternet is true.
        getHelpedPeople();
        // checkFigureRight runs on the main thread one second (1000 ms) after setup, via a delayed
        // post on rlTop.
        binding.rlTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkFigureRight();
            }
        }, 1000);

    }

    /**
     * Online shows the helped-people and help-content views with the start-estimate label. Offline
     * hides both and shows the go-experience label.
     */
    private void setStatus() {
        if (haveInternet) {
            binding.tvHaveHelpPeople.setVisibility(View.VISIBLE);
            binding.tvGotoExperience.setText(getResources().getString(R.string.figure_doctor_start_estimate));
            binding.tvHelpContent.setVisibility(View.VISIBLE);
        } else {
            binding.tvHaveHelpPeople.setVisibility(View.GONE);
            binding.tvGotoExperience.setText(getResources().getString(R.string.figure_doctor_go_experience));
            binding.tvHelpContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only llGotoEstimate is registered here. Setting goType to 1 makes a later
        // BASE_WEB_FINISH mark data for refresh instead of finishing the screen.
        if (view.getId() == R.id.llGotoEstimate) {
            goType = 1;
            goByExperience();
        }
    }

    /**
     * Until the stored flag says the agreement was accepted, the agreement screen opens. Its
     * result returns through onActivityResult, which calls this method again.
     */
    private void goByExperience() {
        if (!HawkUtil.getAcceptFigureAgreement()) {
            FigureAgreementActivity.open(activity);
        } else {
            goByHaveInternet();
        }
    }

    /**
     * With a token, the page depends on assesmentPeopleNum. For example, an assessment array of 2
     * entries gives 2, so selectExperiencer opens; 0 opens createPersonalRecord. Without a token,
     * the pre-login check picks one-tap local-phone login or the web login/register page.
     */
    private void goByHaveInternet() {
        String token = HawkUtil.getToken2();
        if (TextUtils.isEmpty(token)) {
            if (isLogining) {
                isLogining = false;
                return;
            }
            isLogining = true;

            PreLoginUtil.getCanLoginByOneBtn(getBaseContext(), new PreLoginUtil.PreLoginInterface() {
                @Override
                public void preLoginResult(boolean isCanLoginByOneBtn) {
                    if (isCanLoginByOneBtn) {
                        ARouter.getInstance().build("/app/activiteslogins/LoginByLocalPhoneActivity40").navigation();
                    } else {
                        ARouter.getInstance().build("/app/activity/baseWebAc").withString("url", BaseConfig.login_register).navigation();
                    }
                }
            });
        } else {
            isLogining = false;
            if (assesmentPeopleNum > 0) {
                ARouter.getInstance().build("/app/activity/baseWebAc").withString("url", BaseConfig.selectExperiencer).navigation();
            } else {
                ARouter.getInstance().build("/app/activity/baseWebAc").withString("url", BaseConfig.createPersonalRecord).navigation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == BaseConfig.FIGURE_AGREEMENT_ACTIVITY_CODE) {
            if (data != null) {
                boolean agree = data.getBooleanExtra("agree", false);
                if (agree) {
                    goByExperience();
                } else {
                    finish();
                }
            } else {
                goByExperience();
            }
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onBackPressedMy() {
        finishResult(BaseConfig.FIGURE_MAIN_ACTIVITY_CODE);
    }

    @Override
    public void onDestroy() {
        // Both registrations are released before super.onDestroy. The cellular callback is nulled
        // afterwards, so a repeated call skips unregistering.
        if (internetUtils != null) {
            internetUtils.unRegisterConnectivity();
        }
        if (cellularCallback != null) {
            try {
                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(cellularCallback);
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
            }
            cellularCallback = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            switch (eventCenter.getEventCode()) {
                case EventBusConst.BASE_WEB_FINISH:
                    // goType 2 would finish on web close. With goType 1, the close only schedules
                    // a refresh for the next focus gain.
                    if (goType == 2) {
                        finishResult(BaseConfig.FIGURE_MAIN_ACTIVITY_CODE);
                    } else {
                        needRefreshData = true;
                    }
                    break;
                case EventBusConst.DEVICEA_EXCHANGE:
                    finish();
                    break;
                case EventBusConst.LOGIN_INFO_REFRESH:
                case EventBusConst.CONFIG_INTERNET_SUCCESS:
                    goImmediately = true;
                    needRefreshData = true;
                    break;
                case EventBusConst.SWITCH_TAB:
                    finishResult(BaseConfig.FIGURE_MAIN_ACTIVITY_CODE);
                    break;
            }
        }catch (Exception e){
            
        }
    }

    private void getHelpedPeople() {
        // Cleared before the request so that a focus gain while it is in flight does not start a
        // second load, unless something sets the flag again.
        needRefreshData = false;

        if (haveInternet) {
            showProgressFlowerDialog();
        }

        // The request runs on the io scheduler and its result is handled on the main thread.
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).haveHelpedPeople().toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<JSONObject>() {
            @Override
            public void success(JSONObject data, String code, String msg) throws JSONException {
                // Even with no body, the assessment load still runs with the current
                // goImmediately, which is then consumed.
                if (data == null) {
                    getHealthAssesment(goImmediately);
                    goImmediately = false;
                    return;
                }

                try {
                    Log.e(TAG, data.toJSONString());
                    // A non-empty peopleHelpedNumber shows the server is reachable, so
                    // haveInternet is forced true and the online layout is restored.
                    String number = data.getString("peopleHelpedNumber");
                    if (!TextUtils.isEmpty(number)) {
                        haveInternet = true;
                        setStatus();

                        String template = getResources().getString(R.string.figure_have_help_people);
                        // setScale(0) without a rounding mode throws ArithmeticException when the
                        // fraction is non-zero: "1200.0" becomes 1200, but "12.5" throws. The
                        // catch below then logs, and getHealthAssesment is not reached.
                        BigDecimal bigDecimal = new BigDecimal(number);
                        int numScale = bigDecimal.setScale(0).intValue();
                        String helpPeople = String.valueOf(numScale);
                        String str = String.format(template, helpPeople);
                        // The span covers exactly the digits inside the formatted text. For
                        // example, helpPeople "1200" spans four characters starting at the index
                        // where they appear.
                        int start = str.indexOf(helpPeople);
                        int end = start + helpPeople.length();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);

                        // The span's click does nothing; it only styles the number. Theme
                        // styleType 1 uses btn_background2, other themes use gray_f1. The number
                        // is bold, not underlined and 14dp.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                                    ds.setColor(activity.getResources().getColor(R.color.btn_background2));
                                } else {
                                    ds.setColor(activity.getResources().getColor(R.color.gray_f1));
                                }
                                ds.setUnderlineText(false);
                                ds.setFakeBoldText(true);
                                ds.setTextSize(StringUtil.dp2px(14.0F));
                            }
                        };
                        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.tvHaveHelpPeople.setText(spannableStringBuilder);
                        binding.tvHaveHelpPeople.setMovementMethod(NoHighlightLinkMovementMethod.getInstance());
                    }

                    // goImmediately is read here and reset right after, so only this one reload
                    // may navigate.
                    getHealthAssesment(goImmediately);
                    goImmediately = false;
                } catch (Exception e) {
                    Log.e(TAG, "解析异常" + e.getMessage());
                }
            }

            @Override
            public void fail(String code, String msg, JSONObject data) {
                if (activity != null) {
                    activity.closeProgressFlowerDialog();
                }
            }

            @Override
            public void tokenError() {

            }
        });

    }

    /**
     * goHealthAssesment is captured at call time because the caller resets goImmediately before
     * the response arrives. Both success and failure close the progress dialog that
     * getHelpedPeople opened.
     */
    private void getHealthAssesment(boolean goHealthAssesment) {
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).getHealthAssesment().toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<JSONArray>() {
            @Override
            public void success(JSONArray data, String code, String msg) throws JSONException {
                if (activity != null) {
                    activity.closeProgressFlowerDialog();
                }

                if (data == null) {
                    return;
                }

                if (data != null) {
                    Log.e(TAG, data.toJSONString());

                    // The array size becomes the count that goByHaveInternet uses to choose
                    // between the selection page and the record-creation page.
                    assesmentPeopleNum = data.size();
                    if (goHealthAssesment) {
                        goByHaveInternet();
                    }
                }
            }

            @Override
            public void fail(String code, String msg, JSONArray data) {
                if (activity != null) {
                    activity.closeProgressFlowerDialog();
                }
            }

            @Override
            public void tokenError() {

            }
        });
    }

    /**
     * Turns the used-experience count into what remains out of 10, clamped at zero. For example, 3
     * gives 7 and 12 gives 0. Until a response arrives, remainTimes holds 8.
     */
    private void getExperienceTimes() {
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).getExperienceTimes().toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<Integer>() {
            @Override
            public void success(Integer data, String code, String msg) throws JSONException {
                if (data != null) {
                    int time = data;
                    String text = getResources().getString(R.string.residual_degree);
                    remainTimes = 10 - time;
                    if (remainTimes < 0) {
                        remainTimes = 0;
                    }
                }
            }

            @Override
            public void fail(String code, String msg, Integer data) {
            }

            @Override
            public void tokenError() {

            }
        });
    }

    /**
     * bindUntilEvent(DESTROY) drops the response once the screen is destroyed. A true result shows
     * nothing. A false result shows the tip dialog, and dismissing it triggers the confirmation
     * request.
     */
    private void checkFigureRight() {
        JSONObject params = new JSONObject();
        params.put("userId", HawkUtil.getIMID());

        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).checkFigureRight().compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<Boolean>() {
            @Override
            public void success(Boolean data, String code, String msg) throws JSONException {
                Log.e(TAG, "有权限");
                if (!data) {
                        new FigureRightTipDialog(activity, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The language comes from the current locale's language string
                                // resource. The toast is shown only when that value counts as a
                                // Chinese language.
                                String language = ActivityCompat.getString(activity, R.string.language);
                                confirmGetFigureRight();
                                if (LanguageConstants.isChinaLanguage(language)) {
                                    ToastUtils.showMessageBlackBg(ContextCompat.getString(activity, R.string.can_viewed_my_rights));
                                }
                            }
                        }).show();
                }
            }

            @Override
            public void fail(String code, String msg, Boolean data) {
                Log.e(TAG, "没有权限");
            }

            @Override
            public void tokenError() {

            }
        });
    }

    /**
     * Sends the IM user id in the JSON body. Success and failure are only logged, so the screen
     * state does not change either way.
     */
    private void confirmGetFigureRight() {
        JSONObject params = new JSONObject();
        params.put("userId", HawkUtil.getIMID());

        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class).confirmGetFigureRight(params).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<Boolean>() {
            @Override
            public void success(Boolean data, String code, String msg) throws JSONException {
                Log.e(TAG, "确认成功");
            }

            @Override
            public void fail(String code, String msg, Boolean data) {
                Log.e(TAG, "确认失败");
            }

            @Override
            public void tokenError() {

            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
