/*
 * Lets the user change a bound phone number or email: the screen opens in one of two modes, asks
 * the server to send a verification code to the new address, then submits that address with the
 * code. open packs the current value and the mode into a Bundle, onGetBundle reads them back, and
 * initActivity builds the matching form through initData. Sending a code is gated by
 * canSendValidateCode, and once the server accepts, a 60-second countdown relabels the send button
 * until it reopens the gate; onDestroy cancels that countdown. While the page is open, skin-switch
 * events recolor the input fields and another event closes it.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40UpdatePhoneBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;

/**
 * One onClick serves every clickable view and tells them apart by view id, so a new button needs
 * both a setOnClickListener call in initActivity and a branch in onClick.
 */
public class UpdatePhoneActivity40 extends BaseActivity implements View.OnClickListener{

    private String TAG = "UpdatePhoneActivity40";

    /**
     * Current phone or email handed in by open; a new value equal to it is refused before any code
     * is requested. It defaults to empty, so the equals checks in onClick never see null.
     */
    private String phoneNumOld = "";
    private int updateType = 1; // 1 手机号， 2 邮箱
    /**
     * Created in initActivity; every other method touches views through it, so none of them may
     * run before initActivity.
     */
    private Activity40UpdatePhoneBinding binding;
    /**
     * The keys written here, "phoneNum" and "updateType", must match the ones onGetBundle reads.
     */
    public static void open(BaseActivity activity, String phoneNum, int type){
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putInt("updateType", type);
        activity.startActivity(bundle, UpdatePhoneActivity40.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // With no bundle the defaults stay in force: an empty old value and phone mode.
        if (bundle != null){
            phoneNumOld = bundle.getString("phoneNum", "");
            // A missing or unknown type falls back to 1, so the screen opens in phone mode unless
            // 2 is passed.
            updateType = bundle.getInt("updateType", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_update_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from the navigation-bar setup is swallowed, so a failure there does
            // not stop the screen from opening.
            NavigationBarUtils.manageNavigation(activity);
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The data-binding layout becomes the content view here, and the binding gets this
        // activity as its lifecycle owner and the shared skin manager for its bindings.
        binding = DataBindingUtil.setContentView(this, R.layout.activity40_update_phone);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        // The top spacer's layout params are changed in place so that the spacer is as tall as the
        // status bar.
        View view_top_status = findViewById(R.id.view_top_status);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view_top_status.getLayoutParams();
        lp.height = getStatusBarHeight();
        binding.tvBtnValidate.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivCloseX.setOnClickListener(this);
        // initData runs before the filters below because it sets the title, tip, visible input row
        // and whitespace filter for the current mode.
        initData();
        // setFilters replaces the whole array, so the 11-character limit is appended to the
        // filters that initData just put on etNewPhone, keeping the whitespace filter.
        InputFilter[] phoneFilters = Arrays.copyOf(binding.etNewPhone.getFilters(), binding.etNewPhone.getFilters().length + 1);
        // In phone mode the result is [whitespace filter, 11-character limit]. In email mode
        // initData put no filter on etNewPhone, so the array is just the length limit.
        phoneFilters[phoneFilters.length - 1] = new InputFilter.LengthFilter(11);
        binding.etNewPhone.setFilters(phoneFilters);
        // Any inserted chunk that holds whitespace is dropped whole: pasting "12 34" adds nothing,
        // while "1234" is accepted, up to the 6-character cap.
        binding.etValicode.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(6)});
        binding.etValicode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button and the commit button follow the code field: both are off while
                // it is empty, and both turn on as soon as one character is present.
                if (TextUtils.isEmpty(charSequence.toString())){
                    binding.ivCloseX.setVisibility(View.INVISIBLE);
                    binding.tvCommit.setEnabled(false);
                }else {
                    binding.ivCloseX.setVisibility(View.VISIBLE);
                    binding.tvCommit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Only non-1 style types are recolored at startup; for style type 1 the fields keep the
        // colors from the layout.
        if (SkinManager.getInstance().currentTheme.get().styleType!=1){
            binding.etValicode.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
            binding.etValicode.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_06));
            // setTextCursorDrawable exists only from API 29 (Android Q), so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.etValicode.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1_ultrax));
            }
            binding.etNewPhone.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
            binding.etNewPhone.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_06));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.etNewPhone.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1_ultrax));
            }
        }

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // 657: skin changed, 659: close this page
        if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH){
            // Same choice as at startup, but both branches are needed here because the theme can
            // flip either way while the page is open.
            if (SkinManager.getInstance().currentTheme.get().styleType == 1){
                binding.etValicode.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.btn_background2));
                binding.etValicode.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.tbn_background2_03));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.etValicode.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1));
                }
                binding.etNewPhone.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.btn_background2));
                binding.etNewPhone.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.tbn_background2_03));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.etNewPhone.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1));
                }
            }else {
                binding.etValicode.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
                binding.etValicode.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_06));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.etValicode.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1_ultrax));
                }
                binding.etNewPhone.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1));
                binding.etNewPhone.setHintTextColor(ActivityCompat.getColor(getBaseContext(), R.color.gray_f1_06));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.etNewPhone.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_curse_1_ultrax));
                }
            }
        }else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE){
            // The other handled event simply closes the page; every other event code is ignored.
            finish();
        }
    }

    /**
     * Only the input row for the active mode stays visible. The email field gets the whitespace
     * filter only in mode 2, and the phone field gets it only in mode 1.
     */
    private void initData(){
        if (updateType == 1){
            binding.tvTitle.setText(ActivityCompat.getString(getBaseContext(), R.string.set_update_phonenun));
            binding.tvContentTip.setText(ActivityCompat.getString(getBaseContext(), R.string.set_update_phone_tip));
            binding.rlInputPhone.setVisibility(View.VISIBLE);
            binding.rlInputEmail.setVisibility(View.GONE);
            // Returning "" rejects the whole inserted chunk if it holds any whitespace, and
            // returning null keeps the input as typed.
            binding.etNewPhone.setFilters(new InputFilter[]{
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            for (int i = start; i < end; i++) {
                                if (Character.isWhitespace(source.charAt(i))) {
                                    return "";
                                }
                            }
                            return null;
                        }
            }});
        }else if (updateType == 2){
            binding.tvTitle.setText(ActivityCompat.getString(getBaseContext(), R.string.set_update_email));
            binding.tvContentTip.setText(ActivityCompat.getString(getBaseContext(), R.string.set_update_email_tip));
            binding.rlInputPhone.setVisibility(View.GONE);
            binding.rlInputEmail.setVisibility(View.VISIBLE);
            binding.etNewEmail.setFilters(new InputFilter[]{
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            for (int i = start; i < end; i++) {
                                if (Character.isWhitespace(source.charAt(i))) {
                                    return "";
                                }
                            }
                            return null;
                        }
                    }});
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v){
        // The new value is trimmed before it is checked, so leading or trailing spaces never reach
        // the pattern or the server.
        if (v.getId() == R.id.tvBtnValidate){
            if (updateType == 1){
                String phoneNumNew = binding.etNewPhone.getText().toString().trim();
                // Patterns.PHONE is the platform's general phone pattern, not one country's
                // format; the 11-character limit on the field is the only length bound.
                boolean isRightPhoneNum = Patterns.PHONE.matcher(phoneNumNew).matches();
                if (isRightPhoneNum) {
                    if (phoneNumOld.equals(phoneNumNew)){
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_phone_same_last));
                        return;
                    }
                    // The gate closes before the request goes out, so quick repeated taps send
                    // only one request. The fail callback or the end of the countdown opens it
                    // again.
                    if (canSendValidateCode){
                        canSendValidateCode = false;
                        getValidateCode(phoneNumNew);
                    }
                }else {
                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_input_right_phone_number));
                }
            }else if (updateType == 2){
                String emailNew = binding.etNewEmail.getText().toString().trim();
                boolean isRightEmail = Patterns.EMAIL_ADDRESS.matcher(emailNew).matches();
                if (isRightEmail){
                    // The email is compared against the same stored old value that phone mode
                    // uses.
                    if (phoneNumOld.equals(emailNew)){
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_email_same_last));
                        return;
                    }
                    if (canSendValidateCode){
                        canSendValidateCode = false;
                        getValidateCodeByEamil(emailNew);
                    }
                }else {
                    ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_input_right_phone_number));
                }
            }
        }else if (v.getId() == R.id.tvCommit){
            if (updateType == 1){
                // The trimmed new value and code go to updatePhone. The commit button is enabled
                // only once the code field has text, but the code's length is not checked here.
                updatePhone(binding.etNewPhone.getText().toString().trim(), binding.etValicode.getText().toString().trim());
            }else if (updateType == 2){
                updatePhone(binding.etNewEmail.getText().toString().trim(), binding.etValicode.getText().toString().trim());
            }
        }else if (v.getId() == R.id.ivBack){
            finish();
        }else if (v.getId() == R.id.ivCloseX){
            // Clearing the field fires the text watcher, which hides this button again and
            // disables commit.
            binding.etValicode.setText("");
        }
    }

    /**
     * Shared between onClick, the request callbacks and the countdown: false from the moment a
     * send starts until it fails or the countdown finishes.
     */
    boolean canSendValidateCode = true;
    /**
     * Full countdown length in seconds. timer equals it only when no countdown has ticked yet or
     * one has just finished.
     */
    int TIMER_COUNT = 60;
    /**
     * Seconds left on the label. The countdown lowers it and onFinish resets it to TIMER_COUNT.
     */
    int timer = 60;
    private CountDownTimer countDownTimer = null;
    private void startTimer() {
        // 60 × 1000 = 60000 ms in total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows timer before it is decremented: the first tick, fired right at
                // start, shows 60, the next 59, and so on.
                binding.tvBtnValidate.setText(String.format(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_again), String.valueOf(timer)));
                // The button color is set only on the first tick, while timer still equals 60,
                // instead of on every tick.
                if (timer == TIMER_COUNT) {
                    if (SkinManager.getInstance().currentTheme.get().styleType == 1){
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                    }else {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                    }
                }
                // Keeps timer from going below zero if extra ticks arrive before onFinish.
                if (timer > 0) {
                    timer--;
                }
            }

            @Override
            public void onFinish() {
                binding.tvBtnValidate.setText(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode));
                if (SkinManager.getInstance().currentTheme.get().styleType == 1){
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color));
                }else {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.bg_color_ultrax));
                }
                // Resetting timer and reopening the gate together lets the next success callback
                // start a fresh countdown.
                timer = TIMER_COUNT;
                canSendValidateCode = true;
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    private void getValidateCode(String phoneNumNew){
        // bindUntilEvent(DESTROY) drops the request when the activity is destroyed. The call runs
        // on the io scheduler and results come back on the main thread, so the callbacks can touch
        // views.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getValidateCode(phoneNumNew)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String info) throws JSONException {
                        // A countdown starts only when timer is at its full value, meaning no
                        // countdown is running, so a late success cannot stack a second timer.
                        if (timer == TIMER_COUNT){
                            startTimer();
                        }
                    }

                    @Override
                    public void fail(String code, String info, JSONObject data) {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_fail));
                        // On failure the gate opens at once so the user can retry without waiting
                        // for a countdown.
                        canSendValidateCode = true;
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }


    private void getValidateCodeByEamil(String emailNew){
        // Same flow as getValidateCode, but it goes through getCodeMessage with the channel
        // "email".
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getCodeMessage("email", emailNew)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String info) throws JSONException {
                        if (timer == TIMER_COUNT){
                            startTimer();
                        }
                    }

                    @Override
                    public void fail(String code, String info, JSONObject data) {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_fail));
                        canSendValidateCode = true;
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }


    private void updatePhone(String phoneNumNew, String validCode){
        // The body carries the new address as "account", the entered code, and "type" set from the
        // mode: "mobile" for 1, "email" for 2.
        com.alibaba.fastjson.JSONObject req = new JSONObject();
        req.put("account", phoneNumNew);
        req.put("code", validCode);
        if (updateType == 1){
            req.put("type", "mobile");
        }else if (updateType == 2){
            req.put("type", "email");
        }
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).bindPhoneOrEmai(req)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String info) throws JSONException {
                        // On success the page closes; nothing stored here is updated with the new
                        // value.
                        finish();
                    }

                    @Override
                    public void fail(String code, String info, JSONObject data) {
                        // Every failure shows the same message, whatever code and info the server
                        // returned.
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.jj_bind_phone_code_error));
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the button after the activity is gone;
        // nulling the field marks that no countdown is active.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
