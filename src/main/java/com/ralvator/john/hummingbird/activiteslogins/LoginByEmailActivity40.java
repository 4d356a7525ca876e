/*
 * Email-and-code sign-in screen: the user enters an email and a four-character code, and input
 * filters, focus listeners and text watchers keep the commit button enabled only while both are
 * valid. The send-code button requests a code and, on success, starts a 60-second CountDownTimer
 * that shares timer and canSendValidateCode with the click handler so repeat sends are blocked.
 * Committing needs the privacy mark ticked, or a confirming dialog that ticks it. On success the
 * login request stores the returned token, type and IM id, posts a login-refresh event and
 * finishes, while error A0231 offers to retry with loginFlag set to true.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40LoginByEmailBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.dialog.TipNoTitleDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PhoneNumberUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 邮箱登录
 */
public class LoginByEmailActivity40 extends BaseActivity implements  View.OnClickListener{

    private Activity40LoginByEmailBinding binding;

    private String TAG = "LoginByEmailActivity40";

    /**
     * Skin style read from SkinManager in initActivity; 1 selects the base drawables and colours,
     * any other value the alternate ("ultrax") set.
     */
    private int isBaseStyle = 1;

    /**
     * Whether the user has ticked the privacy mark; toggled by each click on rbSelectedMark and
     * read when committing.
     */
    boolean agreenPrivacy = false;

    boolean haveSendCodeSuccess = false;

    /**
     * Entry type passed to open(); when it is 1, a finished login or a declined re-activation also
     * opens MainActivityScience.
     */
    int comeType = 1;

    /**
     * Makes the tablet width adjustment in onWindowFocusChanged run only on the first gain of
     * focus.
     */
    boolean initByFocus = false;


    /**
     * Guard against duplicate code requests: cleared on click before the request, restored by
     * fail, tokenError or the end of the countdown, but left cleared after a successful send until
     * the timer finishes.
     */
    boolean canSendValidateCode = true;

    /**
     * timer holds the seconds left in the countdown and equals TIMER_COUNT only when no countdown
     * has ticked yet, which getValidateCode and onTick use as the "not running" test.
     */
    int TIMER_COUNT = 60;
    int timer = 60;//发送时间60S
    private CountDownTimer countDownTimer = null;

    /**
     * Passes the entry type under the key "type", which onGetBundle reads back into comeType.
     */
    public static void open(BaseActivity baseActivity, int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        baseActivity.startActivity(bundle, LoginByEmailActivity40.class);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bar styling follows the skin: style 1 uses dark status icons with
        // a white navigation bar, other styles use light status icons; both hide the navigation
        // bar, and any exception from the styling is swallowed so the screen still opens.
        try {
            if(SkinManager.getInstance().currentTheme.get().styleType == 1){
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.white)
                        .autoNavigationBarDarkModeEnable(false, 0.2f)
                        .navigationBarDarkIcon(false)
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }else {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.btn_background2_ultrax)
                        .autoNavigationBarDarkModeEnable(false, 0.2f)
                        .navigationBarDarkIcon(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Missing key falls back to 1, the same default as the field.
            comeType = bundle.getInt("type", 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity40_login_by_email;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Read before anything else so that initView, refreshPrivacy, the focus listeners and the
        // privacy link colours all see the current skin.
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity40_login_by_email);
        binding.setLifecycleOwner(this);
         binding.setSkinManager(SkinManager.getInstance());

        //沉浸式，填充状态栏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams();
        // The layout params object is edited in place so the spacer view is as tall as the status
        // bar, keeping content below the transparent bar.
        layoutParams.height = getStatusBarHeight();
        initPrivacy();


        initView();
    }


    /**
     * Only the input backgrounds depend on the skin here; refreshPrivacy then draws the privacy
     * mark in its initial unticked state.
     */
    private void initView() {
        if (isBaseStyle == 1) {
            binding.rlPhoneInput.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12));
            binding.etNewEmail.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12));
        } else {
            binding.rlPhoneInput.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_ultrax));
            binding.etNewEmail.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_ultrax));
        }
        refreshPrivacy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initByFocus) {
            initByFocus = true;
            // On screens whose smallest width is 600dp or more, the send-code button may grow.
            // Example: if widthPixels is 1200 and dp2px gives 90, 156 and 480 for 30, 52 and 160,
            // singleWidth is (1200 - 90) / 3 + 156 = 526, which exceeds 480, so the button's max
            // width becomes 526.
            if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                //是平板或者折叠屏
                int widthPixels = getResources().getDisplayMetrics().widthPixels;

                int dx30 = StringUtil.dp2px(30);
                int dx52 = StringUtil.dp2px(52);
                int singleWidth = (widthPixels - dx30 ) / 3 + dx52;
                if (singleWidth > StringUtil.dp2px(160)) {
                    binding.tvBtnValidate.setMaxWidth(singleWidth);
                }
            }
        }
    }



    @Override
    public void initListener() {

        binding.rbSelectedMark.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvBtnValidate.setOnClickListener(this);


        binding.etValicode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the code re-evaluates whether the commit button may be enabled.
                checkLoginEnable(2);
            }
        });

        // 自定义过滤器，屏蔽空格
        InputFilter filter = new InputFilter() {
            // Rejects the whole inserted text if any of its characters is whitespace, so pasting
            // "a b" inserts nothing rather than "ab".
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // 自定义最大输入长度为 254 的过滤器
        InputFilter maxLengthFilter = new InputFilter() {
            private final int maxChars = 254;
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // keep is the room left after removing the replaced range. Example: with 250
                // characters present and nothing selected, pasting 10 characters gives keep = 254
                // - 250 = 4, so only the first 4 are inserted; at 254 characters keep is 0 and the
                // input is dropped.
                int keep = maxChars - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    return null;
                } else {
                    return source.subSequence(start, start + keep);
                }
            }
        };

        // 应用过滤器到 etNewEmail
        binding.etNewEmail.setFilters(new InputFilter[]{filter, maxLengthFilter});

        // Same trimming rule as the email length filter, with a limit of 4. Example: with 3
        // characters present, pasting "5678" inserts only "5".
        binding.etValicode.setFilters(new InputFilter[]{
                new InputFilter() {
                    private final int maxChars = 4;
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        int keep = maxChars - (dest.length() - (dend - dstart));
                        if (keep <= 0) {
                            return "";
                        } else if (keep >= end - start) {
                            return null;
                        } else {
                            return source.subSequence(start, start + keep);
                        }
                    }
                }
        });

        binding.etValicode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus shows the focus background and hides any earlier error; losing
                // focus shows the error only for a partial code, since an empty or complete
                // (4-character) code counts as fine.
                if (b) {
                    if (isBaseStyle == 1) {
                        binding.llCode.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus));
                    } else {
                        binding.llCode.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus_ultrax));
                    }
                    binding.tvValidateErrorTip.setVisibility(View.GONE);
                    checkLoginEnable(2);
                } else {
                    String newValiCode = binding.etValicode.getText().toString().replaceAll(" ", "");
                    if (newValiCode.length() == 4 || newValiCode.length() == 0) {
                        binding.llCode.setBackground(null);
                        binding.tvValidateErrorTip.setVisibility(View.GONE);
                    } else {
                        binding.llCode.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_error));
                        binding.tvValidateErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.etNewEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus an empty email is not flagged, so the error appears only for
                // non-empty text that fails isEmailValid.
                if (b) {
                    if (isBaseStyle == 1) {
                        binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus));
                    } else {
                        binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus_ultrax));
                    }
                    binding.tvPhoneErrorTip.setVisibility(View.GONE);

                } else {
                    String email = getEmail();
                    if (PhoneNumberUtil.isEmailValid(email) || TextUtils.isEmpty(email)) {
                        binding.llNewPhone.setBackground(null);
                        binding.tvPhoneErrorTip.setVisibility(View.GONE);
                    } else {
                        binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_error));
                        binding.tvPhoneErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        binding.etNewEmail.addTextChangedListener(getEmailWatcher());
    }


    /**
     * The button is enabled only when the space-stripped email passes isEmailValid and the
     * space-stripped code is exactly 4 characters long.
     */
    private void checkLoginEnable(int type) {
        String valicode = binding.etValicode.getText().toString().replaceAll(" ", "");
        boolean phoneValid = PhoneNumberUtil.isEmailValid(getEmail());
        boolean codeValid = valicode.length() == 4;
        if (phoneValid && codeValid) {
            binding.tvCommit.setEnabled(true);
        } else {
            binding.tvCommit.setEnabled(false);
        }
    }


    private void initPrivacy(){
        // The link movement method is what makes the ClickableSpans from getStringBuilder respond
        // to taps.
        binding.tvLoginPrivacy.setText(getStringBuilder());
        binding.tvLoginPrivacy.setMovementMethod(NoHighlightLinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rbSelectedMark){
            agreenPrivacy = !agreenPrivacy;
            refreshPrivacy();
        }else  if(v.getId() == R.id.tvCommit){
            String email = getEmail();
            String valiCode = binding.etValicode.getText().toString().trim();
            // Without agreement a dialog shows the same privacy text; confirming it clicks the
            // mark, which flips agreenPrivacy from false to true and redraws it, and then logs in
            // with the values captured before the dialog was shown.
            if (agreenPrivacy) {
                loginByEmail(email, valiCode, false);
            } else {
                SpannableStringBuilder message = getStringBuilder();
                String cancel = ActivityCompat.getString(getBaseContext(), R.string.login_unagreen_now);
                String confirm = ActivityCompat.getString(getBaseContext(), R.string.warn_confirm);
                new TipNoTitleDialog(activity, message, cancel, null, confirm, new TipNoTitleDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipNoTitleDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // 手动点击标签
                        binding.rbSelectedMark.callOnClick();
                        loginByEmail(email, valiCode, false);
                    }
                }).show();
            }
        }else if(v.getId() == R.id.tvBtnValidate){
            String newEmail = binding.etNewEmail.getText().toString().trim();
            // The request is skipped with a toast unless the trimmed email passes isEmailValid;
            // the flag is then cleared before the call so taps during the request or countdown
            // send nothing.
            if (!PhoneNumberUtil.isEmailValid(newEmail)) {
                ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_by_email_empty_tip));
                return;
            }
            if (canSendValidateCode) {
                canSendValidateCode = false;
                getValidateCode(newEmail);
            }
        }else if(v.getId() == R.id.ivBack){
            finish();
        }
    }

    /**
     * Strips spaces so the value matches what the validity checks and the login request use; an
     * empty result is returned as "".
     */
    private String getEmail() {
        String email = binding.etNewEmail.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(email)) {
            return "";
        } else {
            return email;
        }
    }

    private void refreshPrivacy() {
        if (agreenPrivacy) {
            if (isBaseStyle == 1){
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_selected));
            } else {
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_selected_ultrax));
            }
        } else {
            if(isBaseStyle == 1){
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_unselected));
            } else {
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_unselected_ultrax));
            }
        }
    }


    /**
     * loginFlag is false on a normal attempt and true only on the retry from the re-activation
     * dialog. The request is tied to the activity's DESTROY event, runs on the IO scheduler and
     * delivers its callbacks on the main thread, so the views can be touched there.
     */
    private void loginByEmail(String emailValue, String code, boolean loginFlag) {
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("client_id", "email");
        jsonBody.put("grant_type", "password");
        jsonBody.put("client_secret", "<CLIENT_SECRET>");
        jsonBody.put("loginFlag", loginFlag ? "true" : "false");
        jsonBody.put("code", code);
        jsonBody.put("account", emailValue);


        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).loginWithCode(jsonBody)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String s, String msg) throws JSONException {
                        closeProgressDialog();

                        //登录成功返回的数据
                        // With no data, no token is stored, but the success toast, navigation and
                        // finish still happen.
                        if (data != null) {
                            String mType = data.getString("type");
                            String mToken = data.getString("token");
                            String mImId = data.getString("imId");
                            // The token, login type and IM id returned by the server are kept
                            // through HawkUtil for later requests.
                            HawkUtil.setToken2(mToken);
                            HawkUtil.setLoginType(mType);
                            HawkUtil.setIMID(mImId);
                        }
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_success_tip));
                        if (comeType == 1) {
                            MainActivityScience.open(activity);
                        }
                        // Other screens listening on EventBus for LOGIN_INFO_REFRESH update their
                        // login state before this screen closes.
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
                        finish();
                    }

                    @Override
                    public void fail(String errorCode, String msg, JSONObject data) {
                        closeProgressDialog();
                        // "-2" means a network error, "A0231" leads to the re-activation dialog,
                        // "B0008" means a wrong code, and any other code shows the generic failure
                        // text.
                        if("-2".equals(errorCode)){
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                        }else if("A0231".equals(errorCode)){
                            showReActiveDialog(emailValue, code);
                        }else if("B0008".equals(errorCode)){
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_fail_valicode_error));
                        }else{
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_fail_str));
                        }
                        Log.e(TAG, "登录失败");
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    /**
     * Cancel leaves the screen as a finished login would, opening the main screen for comeType 1,
     * posting the refresh event and finishing, but without storing any token; confirm repeats the
     * same email and code with loginFlag set to true.
     */
    private void showReActiveDialog(String email, String code) {
        String title = ActivityCompat.getString(getBaseContext(), R.string.login_reactive_account);
        String content = ActivityCompat.getString(getBaseContext(), R.string.login_unregister_account_tip);
        String cancel = ActivityCompat.getString(getBaseContext(), R.string.productPhotoAlbum_cancel);
        String confirm = ActivityCompat.getString(getBaseContext(), R.string.confirm);

        new TipDialog(activity, title, content, cancel, new TipDialog.TipDialogOnCancel() {
            @Override
            public void onCancel(TipDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (comeType == 1) {
                    MainActivityScience.open(activity);
                }
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
                finish();
            }
        }, confirm, new TipDialog.TipDialogOnConfirm() {
            @Override
            public void onConfirm(TipDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                loginByEmail(email, code, true);
            }
        }).show();
    }




    private void getValidateCode(String email){
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getValicodeByEmail(email)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String s, String msg) throws JSONException {
                        // The countdown starts only if none has ticked yet, so a success delivered
                        // while a countdown runs does not start a second timer.
                        if (timer == TIMER_COUNT) {
                            startTimer();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject data) {

                        if("-2".equals(code)){
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                        }else{
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_send_code_fail_email));
                        }
                        // A failed or token-rejected request re-allows sending at once, because no
                        // countdown was started.
                        canSendValidateCode = true;
                    }

                    @Override
                    public void tokenError() {
                        canSendValidateCode = true;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick/onFinish calls that would touch the binding after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startTimer() {
        haveSendCodeSuccess = true;
        // With timer at 60 this counts 60000 ms in 1000 ms steps.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows the value before it is decremented, so the first tick reads
                // "60s"; the first tick also greys the button and keeps the send flag cleared.
                binding.tvBtnValidate.setText(String.format("%ss", String.valueOf(timer)));
                if (timer == TIMER_COUNT) {
                    canSendValidateCode = false;
                    if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.placehold_color));
                    } else {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_03));
                    }
                }
                // The guard keeps timer from going below zero if more ticks arrive than expected.
                if (timer > 0) {
                    timer--;
                }
            }

            @Override
            public void onFinish() {
                binding.tvBtnValidate.setText(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode));
                if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                } else {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                }
                // Resetting timer to TIMER_COUNT is what lets the next successful send start a new
                // countdown, and nulling the field tells onDestroy there is nothing to cancel.
                timer = TIMER_COUNT;
                canSendValidateCode = true;
                countDownTimer = null;
            }
        }.start();
    }



    private TextWatcher getEmailWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Email edits re-check the commit button the same way code edits do.
                checkLoginEnable(1);
            }
        };
    }


    private SpannableStringBuilder getStringBuilder() {
        String pricacyContent = ActivityCompat.getString(getBaseContext(), R.string.login_privacy_content);
        String serviceAgreeMent = ActivityCompat.getString(getBaseContext(), R.string.wellcom_protocol_title);
        String privacyAgreeMent = ActivityCompat.getString(getBaseContext(), R.string.wellcom_privacy_title);
        try {
            // The template uses %s for the privacy title and %m for the service title. Both are
            // plain text replacements, not format calls, so every occurrence is replaced.
            pricacyContent = pricacyContent.replace("%s", privacyAgreeMent);
            pricacyContent = pricacyContent.replace("%m", serviceAgreeMent);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }

        // indexOf finds the first occurrence, so if a title's text also appears earlier in the
        // template, its span is attached there.
        int privacyIndex = pricacyContent.indexOf(privacyAgreeMent);
        int serviceIndex = pricacyContent.indexOf(serviceAgreeMent);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("" + pricacyContent);
        // Spans are added only when both titles are found (index 0 or more) and they do not both
        // start at index 0; if either is missing the text is returned without links.
        if ((privacyIndex > 0 && serviceIndex >= 0) || (privacyIndex >= 0 && serviceIndex > 0)) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        BaseWebActivity.open(activity, BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Link colour follows the skin, with no background highlight and no underline;
                    // the service-agreement span below uses the same styling.
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                    }
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, privacyIndex, privacyIndex + privacyAgreeMent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Opens BaseConfig.user_agreement for the service title, as the span above opens
            // BaseConfig.policy for the privacy title.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        BaseWebActivity.open(activity, BaseConfig.user_agreement);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                    }
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);
                }
            }, serviceIndex, serviceIndex + serviceAgreeMent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;


    }


}
