/*
 * Runs a phone-number and SMS-code login screen. The user types a phone number, which is
 * reformatted as they type into 3-4-4 digit groups, requests a six-character code, ticks the
 * agreement box and submits. initActivity binds the layout and builds the clickable agreement
 * text, initListener wires the fields so edits in either one re-evaluate whether submit is
 * enabled, and onClick dispatches the four buttons. Sending a code is gated by canSendValidateCode
 * and by a 60-second CountDownTimer, which share the timer field. A successful login stores the
 * returned token, login type and IM id, posts a login refresh event and closes the screen; a
 * reactivation dialog retries the same request with loginFlag set to true.
 */
package com.ralvator.john.hummingbird.activiteslogins;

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
import com.ralvator.john.hummingbird.databinding.Activity40LoginByOtherPhoneBinding;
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
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PhoneNumberUtil;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class LoginByOtherPhone40 extends BaseActivity implements View.OnClickListener {

    private String TAG = "LoginByOtherPhone40";

    /**
     * Theme style type cached in initActivity. A value of 1 selects the plain drawables and
     * colours, and any other value selects the ultrax variants.
     */
    private int isBaseStyle = 1;

    private Activity40LoginByOtherPhoneBinding binding;

    /**
     * Whether the agreement box is ticked. It starts false, each tap on rbSelectedMark flips it,
     * and onClick checks it before sending a login.
     */
    boolean agreenPrivacy = false;
    boolean haveSendCodeSuccess = false;

    /**
     * Launch source passed in through the "type" extra. When it is 1, a finished login also opens
     * MainActivityScience before this screen closes.
     */
    int comeType = 1;
    /**
     * Stops a second code request while one is in flight or the countdown is running. It is
     * cleared when a code is sent, and set again on failure or when the countdown finishes.
     */
    boolean canSendValidateCode = true;
    /**
     * Countdown length in seconds. timer holds the seconds still to show and equals TIMER_COUNT
     * whenever no countdown runs; the send-success callback uses that equality to decide whether
     * to start one.
     */
    int TIMER_COUNT = 60;
    int timer = TIMER_COUNT;

    /**
     * Kept so onDestroy can cancel a running countdown. onFinish sets it back to null.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * Starts this screen from another BaseActivity and passes comeType under the "type" key, which
     * onGetBundle reads back.
     */
    public static void open(BaseActivity from, int comeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", comeType);
        from.startActivity(bundle, LoginByOtherPhone40.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Styles the system bars by theme, and both branches hide the navigation bar. Style
            // type 1 gets dark status text and a white navigation bar without dark icons; other
            // types get light status text and an ultrax-coloured bar with dark icons. Any
            // exception here is swallowed so the screen still opens.
            boolean isDarkStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;

            if (isDarkStyle) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.white)
                        .autoNavigationBarDarkModeEnable(false, 0.2f)
                        .navigationBarDarkIcon(false)
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.btn_background2_ultrax)
                        .autoNavigationBarDarkModeEnable(false, 0.2f)
                        .navigationBarDarkIcon(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_login_by_other_phone;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing extra falls back to 1, the same value as the field default.
            int findDetail = bundle.getInt("type", 1);
            comeType = findDetail;
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Read once and used by initView, the focus listeners, refreshPrivacy and the agreement
        // link colours.
        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType;
        // The layout gets SkinManager as a binding variable and this activity as its lifecycle
        // owner.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity40_login_by_other_phone);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());

        // onCreate makes the status bar transparent, so this spacer view is sized to the status
        // bar height to keep the content below it.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams();
        linearParams.height = getStatusBarHeight();
        binding.viewTopStatus.setLayoutParams(linearParams);

        initPrivacy();

        initView();
    }

    private void initView() {
        // Both the outer phone row and the phone field get the themed rounded background.
        if (isBaseStyle == 1) {
            binding.rlPhoneInput.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12));
            binding.etNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12));
        } else {
            binding.rlPhoneInput.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_ultrax));
            binding.etNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_ultrax));
        }

        // Draws the unticked box, because agreenPrivacy starts false.
        refreshPrivacy();
    }

    @Override
    public void initListener() {
        // All four buttons go to onClick, which branches on the view id.
        binding.rbSelectedMark.setOnClickListener(this::onClick);
        binding.tvCommit.setOnClickListener(this::onClick);
        binding.ivBack.setOnClickListener(this::onClick);
        binding.tvBtnValidate.setOnClickListener(this::onClick);

        binding.etValicode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses type 2, which checks the phone with PhoneNumberUtil rather than by its
                // length.
                checkLoginEnable(2);
            }
        });

        // 验证码限制只能输入6位
        binding.etValicode.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Worked example: with "1234" already typed and "5678" pasted at the end,
                        // dstart=dend=4, so the room left is 6-(4-0)=2 and only "56" is kept. A
                        // selection being replaced is added back through dend-dstart, so
                        // overwriting all six characters with six new ones is accepted.
                        int destLeng = dest.length();
                        int sourceLeng = end - start;
                        int dend_start = dend - dstart;//老输入的也算上 避免下面重复输入..

                        int myInputAbleMaxCount = 6 - (destLeng - dend_start);//目标还可以输入多少
                        // No room is left, so the whole insertion is rejected.
                        if (myInputAbleMaxCount <= 0) {
                            return "";
                        }
                        if (myInputAbleMaxCount >= sourceLeng) {
                            return null;//输入内容没超过可以输入的长度
                        }
                        // Otherwise the inserted text is cut to the room that is left.
                        return source.subSequence(start, myInputAbleMaxCount + start);
                    }
                }
        });

        binding.etValicode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing highlights the box and hides any earlier error while the user edits.
                if (hasFocus) {
                    if (isBaseStyle == 1) {
                        binding.llCode.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus));
                    } else {
                        binding.llCode.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus_ultrax));
                    }
                    binding.tvValidateErrorTip.setVisibility(View.GONE);
                    checkLoginEnable(2);
                } else {
                    // On losing focus, a code of 1 to 5 characters (spaces ignored) marks the box
                    // as an error. Empty or exactly six characters clears it.
                    String validCode = binding.etValicode.getText().toString().replaceAll(" ", "");
                    if (validCode.length() != 6 && validCode.length() != 0) {
                        binding.llCode.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_error));
                        binding.tvValidateErrorTip.setVisibility(View.VISIBLE);
                    } else {
                        binding.llCode.setBackground(null);
                        binding.tvValidateErrorTip.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Same truncating filter as the code field, but capped at 13 characters: 11 digits plus
        // the two spaces the phone watcher inserts, as in "123 4567 8901".
        binding.etNewPhone.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        int destLeng = dest.length();
                        int sourceLeng = end - start;
                        int dend_start = dend - dstart;//老输入的也算上 避免下面重复输入..

                        int myInputAbleMaxCount = 13 - (destLeng - dend_start);//目标还可以输入多少
                        if (myInputAbleMaxCount <= 0) {
                            return "";
                        }
                        if (myInputAbleMaxCount >= sourceLeng) {
                            return null;//输入内容没超过可以输入的长度
                        }
                        return source.subSequence(start, myInputAbleMaxCount + start);
                    }
                }
        });

        binding.etNewPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing highlights the phone box and hides its error tip.
                if (hasFocus) {
                    if (isBaseStyle == 1) {
                        binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus));
                    } else {
                        binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus_ultrax));
                    }
                    binding.tvPhoneErrorTip.setVisibility(View.GONE);
                } else {
                    String phoneNum = getPhoneNum();
                    // An empty field is not flagged, so leaving it blank shows no error. Any other
                    // text must pass PhoneNumberUtil.
                    if (PhoneNumberUtil.isPhoneNumValid(phoneNum) || TextUtils.isEmpty(phoneNum)) {
                        binding.llNewPhone.setBackground(null);
                        binding.tvPhoneErrorTip.setVisibility(View.GONE);
                    } else {
                        binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_error));
                        binding.tvPhoneErrorTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The watcher reformats the digits and updates the submit button after every change.
        binding.etNewPhone.addTextChangedListener(getPhoneWatcher());
    }

    /**
     * Applies the focused phone-box background that matches the cached style.
     */
    private void setInputBg() {
        if (isBaseStyle == 1) {
            binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus));
        } else {
            binding.llNewPhone.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_bg_white_12_focus_ultrax));
        }
    }

    /**
     * Enables submit only when the code is exactly six characters after spaces are removed and the
     * phone passes a check. Type 1 accepts any 11-character phone; other types require
     * PhoneNumberUtil.isPhoneNumValid. Example: "123 4567 8901" with code "123456" becomes
     * "12345678901", 11 characters, so type 1 enables the button.
     */
    private void checkLoginEnable(int type) {
        String validCode = binding.etValicode.getText().toString().replaceAll(" ", "");
        String phoneNum = getPhoneNum();
        boolean codeValid = ((validCode.length() == 6));

        if (type == 1) {
            if (codeValid && phoneNum.length() == 11) {
                binding.tvCommit.setEnabled(true);
            } else {
                binding.tvCommit.setEnabled(false);
            }
        } else {
            if (PhoneNumberUtil.isPhoneNumValid(phoneNum) && codeValid) {
                binding.tvCommit.setEnabled(true);
            } else {
                binding.tvCommit.setEnabled(false);
            }
        }
    }


    /**
     * The movement method is what makes taps on the ClickableSpans in the agreement text fire.
     */
    private void initPrivacy() {
        binding.tvLoginPrivacy.setText(getStringBuilder());
        binding.tvLoginPrivacy.setMovementMethod(NoHighlightLinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rbSelectedMark) {
            // Each tap flips the agreement, then redraws the box.
            agreenPrivacy = !agreenPrivacy;
            refreshPrivacy();
        } else if (v.getId() == R.id.tvCommit) {
            // The phone is sent without its formatting spaces, while the code is only trimmed.
            String phoneNumNew = getPhoneNum();
            String validCode = binding.etValicode.getText().toString().trim();
            if (agreenPrivacy) {
                loginByPhoneWithCode(phoneNumNew, validCode, false);
            } else {
                // Without agreement, the agreement text is shown in a dialog. Confirming ticks the
                // box through callOnClick, which runs the rbSelectedMark branch above, and then
                // submits the same phone and code.
                SpannableStringBuilder getStringBuilder = getStringBuilder();
                String rightText = ActivityCompat.getString(getBaseContext(), R.string.login_unagreen_now);
                String leftText = ActivityCompat.getString(getBaseContext(), R.string.warn_confirm);
                new TipNoTitleDialog(activity, getStringBuilder,
                        rightText,
                        null, leftText, new TipNoTitleDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipNoTitleDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        binding.rbSelectedMark.callOnClick();
                        loginByPhoneWithCode(phoneNumNew, validCode, false);
                    }
                }).show();

            }

        } else if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvBtnValidate) {
            String phoneNum = getPhoneNum();

            // Unless the phone is valid, the code button only shows a toast.
            if (!PhoneNumberUtil.isPhoneNumValid(phoneNum)) {
                ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_by_phone_empty_tip));
                return;
            }

            // The flag is cleared before the request so repeated taps send only one.
            // getValidateCode sets it again on failure, and the countdown sets it again when it
            // finishes.
            if (canSendValidateCode) {
                canSendValidateCode = false;
                getValidateCode(phoneNum);
            }
        }
    }

    /**
     * Returns the field text with the formatting spaces removed, never null, so an empty field
     * gives "".
     */
    private String getPhoneNum() {
        String phoneNumOrg = binding.etNewPhone.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNumOrg)) {
            phoneNumOrg = "";
        }
        return phoneNumOrg;
    }

    /**
     * Picks the ticked or unticked image from agreenPrivacy and the cached style.
     */
    private void refreshPrivacy() {
        if (agreenPrivacy) {
            if (isBaseStyle == 1) {
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_selected));
            } else {
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_selected_ultrax));
            }
        } else {
            if (isBaseStyle == 1) {
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_unselected));
            } else {
                binding.rbSelectedMark.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_privacy_unselected_ultrax));
            }
        }
    }

    /**
     * Posts a password-grant login with the phone as account and the SMS code. reActive is sent as
     * loginFlag "true" when the reactivation dialog retries. The request is disposed when the
     * activity is destroyed, and results arrive on the main thread.
     */
    private void loginByPhoneWithCode(String newPhone, String validCode, boolean reActive) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("client_id", "mobile");
        jsonObject.put("grant_type", "password");
        jsonObject.put("client_secret", "CLIENT_SECRET_PLACEHOLDER");
        jsonObject.put("loginFlag", reActive ? "true" : "false");
        jsonObject.put("code", validCode);
        jsonObject.put("account", newPhone);


        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .loginWithCode(jsonObject)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String message) throws JSONException {
                        closeProgressDialog();

                        // A null body still counts as success: the toast, navigation and refresh
                        // event still happen, but nothing is stored.
                        if (data != null) {
                            String loginType = data.getString("type");
                            String tokenTemp = data.getString("token");
                            String imID = data.getString("imId");
                            HawkUtil.setToken2(tokenTemp);
                            HawkUtil.setLoginType(loginType);
                            HawkUtil.setIMID(imID);
                        }
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_success_tip));

                        // Launch source 1 also opens MainActivityScience; any other source just
                        // finishes this screen.
                        if (comeType == 1) {
                            MainActivityScience.open(activity);
                        }
                        // Posts LOGIN_INFO_REFRESH on the default EventBus before finishing.
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_INFO_REFRESH));
                        finish();
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject data) {
                        closeProgressDialog();
                        // Code "-2" shows the network error tip. "A0231" opens the reactivation
                        // dialog with the same phone and code, "B0008" shows
                        // login_fail_valicode_error, and any other code shows the generic login
                        // failure.
                        if ("-2".equals(code)) {
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                        } else {
                            if ("A0231".equals(code)) {
                                showReActiveDialog(newPhone, validCode);
                            } else if ("B0008".equals(code)) {
                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_fail_valicode_error));
                            } else {
                                ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_fail_str));
                            }
                        }
                    }

                    @Override
                    public void tokenError() {

                    }

                });
    }

    /**
     * Asks about account reactivation. Cancel leaves the way a success does, opening
     * MainActivityScience for launch source 1, posting the refresh event and finishing, but stores
     * no token. Confirm repeats the login with reActive true.
     */
    private void showReActiveDialog(String phone, String validCode) {
        String tipTitle = ActivityCompat.getString(getBaseContext(), R.string.login_reactive_account);
        String tipContent = ActivityCompat.getString(getBaseContext(), R.string.login_unregister_account_tip);


        String cancle = ActivityCompat.getString(getBaseContext(), R.string.productPhotoAlbum_cancel);
        String confirm = ActivityCompat.getString(getBaseContext(), R.string.confirm);

        new TipDialog(activity, tipTitle, tipContent, cancle, new TipDialog.TipDialogOnCancel() {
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
                loginByPhoneWithCode(phone, validCode, true);
            }
        }).show();

    }


    /**
     * Requests an SMS code for the space-free phone. Success starts the countdown only when timer
     * is back at TIMER_COUNT, so a countdown that is already running is not restarted. Failure
     * shows a toast and allows sending again.
     */
    private void getValidateCode(String phoneNumOrg) {
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .getValidateCode(phoneNumOrg)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String message) throws JSONException {
                        if (timer == TIMER_COUNT) {
                            startTimer();
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject data) {
                        if ("-2".equals(code)) {
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.internet_error_tip));
                        } else {
                            ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.login_send_code_fail_phone));
                        }
                        canSendValidateCode = true;
                    }

                    @Override
                    public void tokenError() {

                    }

                });
    }

    /**
     * Cancels the countdown so its callbacks stop touching the binding after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs a countdown of timer seconds that ticks once per second. Each tick shows the current
     * value and then decrements it, so the button reads "60s", "59s" and so on, and the first tick
     * greys the button text. onFinish restores the label and colour, resets timer and allows
     * sending again.
     */
    private void startTimer() {
        haveSendCodeSuccess = true;
        // timer equals TIMER_COUNT whenever this is called from getValidateCode, so the duration
        // is 60 * 1000 ms.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long l) {
                String waitTimeString = String.format("%ss", String.valueOf(timer));
                binding.tvBtnValidate.setText(waitTimeString);

                if (timer == TIMER_COUNT) {
                    canSendValidateCode = false;
                    // Reads the theme again here instead of the cached field.
                    boolean isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
                    if (isBaseStyle) {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.placehold_color));
                    } else {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_03));
                    }
                }
                // Keeps timer from going below zero if an extra tick arrives.
                if (timer > 0) {
                    timer--;
                }
            }

            @Override
            public void onFinish() {
                binding.tvBtnValidate.setText(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode));
                boolean isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
                if (isBaseStyle) {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.btn_background2));
                } else {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                }

                // Reset before sending is allowed again, so the next successful send passes the
                // timer == TIMER_COUNT check.
                timer = TIMER_COUNT;

                canSendValidateCode = true;
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Reformats the phone field as the user types. Non-digits are stripped, the digits are capped
     * at 11, and a space is inserted before the fourth and the eighth digit, so "12345678901"
     * becomes "123 4567 8901".
     */
    private TextWatcher getPhoneWatcher() {
        return new TextWatcher() {

            // Set while the watcher rewrites the text itself. s.replace fires afterTextChanged
            // again, and this flag makes that nested call return at once.
            private boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (isUpdating) return;

                    String originalText = s.toString();

                    // 移除所有非数字字符
                    String digitsOnly = originalText.replaceAll("[^0-9]", "");
                    // Extra digits, for example from a paste, are dropped from the end.
                    if (digitsOnly.length() > 11) {
                        digitsOnly = digitsOnly.substring(0, 11);
                    }

                    // 格式化手机号
                    StringBuilder formatted = new StringBuilder();
                    for (int i = 0; i < digitsOnly.length(); i++) {
                        if (i == 3 || i == 7) {
                            formatted.append(" ");
                        }
                        formatted.append(digitsOnly.charAt(i));
                    }

                    String formattedText = formatted.toString();

                    // Rewrites only when formatting changed something, which also ends the cycle
                    // once the text is already in 3-4-4 form.
                    if (!formattedText.equals(originalText)) {
                        isUpdating = true;

                        // 替换整个文本
                        s.replace(0, s.length(), formattedText);

                        // 计算新的光标位置
                        int newCursorPosition = calculateCursor(formattedText, digitsOnly, originalText);

                        // 恢复光标位置
                        try {
                            // The cursor is clamped to the new length, and if setSelection throws
                            // it moves to the end.
                            binding.etNewPhone.setSelection(Math.min(newCursorPosition, s.length()));
                        } catch (Exception ex) {
                          binding.etNewPhone.setSelection(s.length());
                        }
                        isUpdating = false;
                    }

                    // Runs after every edit, whether it was reformatted or not. An exception
                    // anywhere above is logged and skips this call.
                    checkLoginEnable(1);
                } catch (Exception e) {
                    LogCook.e(TAG, e.getMessage());
                }
            }
        };
    }

    /**
     * Counts the digits in originalText before the field's current selection end, then walks
     * formattedText until that many digits have passed. Example: "1234" with the selection at 4
     * gives 4 digits; in "123 4" the walk passes '1','2','3',' ','4' and returns 5, which is after
     * the last digit.
     */
    private int calculateCursor(String formattedText, String digitsOnly, String originalText) {
        // 计算原始文本中光标之前的数字个数
        int originalCursor = binding.etNewPhone.getSelectionEnd();
        int digitCount = 0;
        for (int i = 0; i < originalCursor && i < originalText.length(); i++) {
            if (Character.isDigit(originalText.charAt(i))) {
                digitCount++;
            }
        }

        // 在格式化后的文本中找到对应位置
        int newCursor = 0;
        int count = 0;
        // Spaces are stepped over without counting, so the cursor lands just after the matching
        // digit.
        for (int i = 0; i < formattedText.length() && count < digitCount; i++) {
            if (Character.isDigit(formattedText.charAt(i))) {
                count++;
            }
            newCursor++;
        }

        return newCursor;
    }

    // 构建带有用户协议和隐私政策可点击链接的文本
    private SpannableStringBuilder getStringBuilder() {
        // Fills the template with a plain replace rather than String.format: "%s" becomes the
        // privacy title and "%m" the user-rule title.
        String privacyString = ActivityCompat.getString(getBaseContext(), R.string.login_privacy_content);
        String userRule = ActivityCompat.getString(getBaseContext(), R.string.wellcom_protocol_title);
        String privacy = ActivityCompat.getString(getBaseContext(), R.string.wellcom_privacy_title);
        try {
            privacyString = privacyString.replace("%s", privacy);
            privacyString = privacyString.replace("%m", userRule);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // Spans go on the first place each title occurs.
        int indexParivacyStart = privacyString.indexOf(privacy);

        int indexUserRuleStart = privacyString.indexOf(userRule);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacyString + "");
        // Links are added only when both titles occur and they are not both at index 0. If either
        // title is missing, the text comes back with no links.
        if ((indexParivacyStart > 0 && indexUserRuleStart >= 0) || (indexParivacyStart >= 0 && indexUserRuleStart > 0)) {

            // The privacy title opens BaseConfig.policy in BaseWebActivity.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (activity != null) {
                        BaseWebActivity.open(activity, BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Link colour follows the cached style, and bgColor 0 clears any background
                    // drawn behind the link text.
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                    }
                    ds.bgColor = 0;
                    ds.setUnderlineText(false);// 去掉下划线
                }
            }, indexParivacyStart, privacy.length() + indexParivacyStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The user-rule title opens BaseConfig.user_agreement, styled the same way.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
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
                    ds.bgColor = 0;
                    ds.setUnderlineText(false);// 去掉下划线
                }
            }, indexUserRuleStart, userRule.length() + indexUserRuleStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

}
