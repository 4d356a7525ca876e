/*
 * Verifies the user's current phone number or email before letting them change it. A caller starts
 * it through open, which packs the value and a type flag into a bundle that onGetBundle unpacks;
 * initActivity then builds the view, sets the titles and wires the code field and buttons. The
 * send button requests a code through the phone or email API, and a successful request starts a
 * sixty-second countdown; the shared canSendValidateCode and timer fields block resending until it
 * ends. Submitting the typed code calls the check API; on success the same value and type go to
 * UpdatePhoneActivity40 and this screen closes.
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
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40ValidatePhoneBinding;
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

public class ValidatePhoneActivity40 extends BaseActivity implements View.OnClickListener {
    private String TAG = "ValidatePhoneActivity40";
    private Activity40ValidatePhoneBinding binding;
    /**
     * The value being verified: for type 2 it holds an email address despite the name, and it is
     * sent as-is to the APIs and shown in tvPhoneNum.
     */
    private String phoneNum = "";
    private int updateType = 1;//1 代表手机号验证   2代表邮箱验证
    /**
     * Trimmed contents of the code field, refreshed on every text change and submitted by the
     * commit button.
     */
    private String validateCode = "";
    /**
     * Guards the send button: cleared before a code request goes out and set again only when the
     * request fails or the countdown finishes, so repeated taps send one request.
     */
    boolean canSendValidateCode = true;
    /**
     * Countdown length in seconds; timer equal to this value means no countdown has ticked yet,
     * which the tick handler and the request callbacks use as their idle test.
     */
    int TIMER_COUNT = 60;
    /**
     * Seconds left on the countdown, decremented once per tick and reset to TIMER_COUNT in
     * onFinish.
     */
    int timer = 60;
    /**
     * Kept so onDestroy can cancel a running countdown; null when none is active.
     */
    private CountDownTimer countDownTimer = null;

    /**
     * Both values travel under the keys that onGetBundle reads, so the key strings must stay in
     * step.
     */
    public static void open(BaseActivity activity, String phoneNum, int updateType) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putInt("updateType", updateType);
        activity.startActivity(bundle, ValidatePhoneActivity40.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // A missing bundle or key leaves the defaults: an empty value and type 1.
        if (null != bundle) {
            phoneNum = bundle.getString("phoneNum", "");
            updateType = bundle.getInt("updateType", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_validate_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the navigation bar setup is swallowed so the screen still opens.
        try {
            NavigationBarUtils.manageNavigation(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity40_validate_phone);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        ((LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams()).height = getStatusBarHeight();
        // initData must run after the binding exists, since it writes into the title views.
        initData();
        binding.tvPhoneNum.setText(phoneNum);
        // The later setOnClickListener(this) replaces this listener, and both paths end in finish.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //过滤空白字符
        binding.etValicode.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any inserted character is whitespace the whole insertion is rejected by
                // returning an empty string, so pasting "12 34" inserts nothing rather than
                // "1234"; returning null keeps the input unchanged.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {// 判断是否为空格
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(6)});//验证码最多输入6个字符
        binding.etValicode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "onTextChanged");
                // The clear icon and the commit button both follow whether the trimmed text is
                // empty, so an empty code cannot be submitted from the button.
                validateCode = charSequence.toString().trim();
                if (TextUtils.isEmpty(validateCode)) {
                    binding.ivCloseX.setVisibility(View.INVISIBLE);
                    binding.tvCommit.setEnabled(false);
                } else {
                    binding.ivCloseX.setVisibility(View.VISIBLE);
                    binding.tvCommit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "afterTextChanged");
            }
        });
        binding.ivCloseX.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvBtnValidate.setOnClickListener(this::onClick);
        binding.tvCommit.setOnClickListener(this::onClick);
        // Style types other than 1 get light gray text, hint and cursor; type 1 keeps the layout's
        // own colors at start-up, while onEventComing sets explicit colors for both cases after a
        // theme switch.
        if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
            binding.etValicode.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.gray_f1));
            binding.etValicode.setHintTextColor(ActivityCompat.getColor(getBaseContext(),R.color.gray_f1_06));
            //修改光标颜色  系统版本大于28
            if (Build.VERSION.SDK_INT >= 29) {
                binding.etValicode.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(),R.drawable.shape_curse_1_ultrax));
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A theme switch while the screen is open repaints the code field, whose colors were set
        // by hand in initActivity.
        if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH) {
            //切换主题要重新设置颜色 透明UI，普通UI
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                binding.etValicode.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.btn_background2));
                binding.etValicode.setHintTextColor(ActivityCompat.getColor(getBaseContext(),R.color.tbn_background2_03));
                //修改光标颜色  系统版本大于28
                if (Build.VERSION.SDK_INT >= 29) {
                    binding.etValicode.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(),R.drawable.shape_curse_1));
                }
            } else {
                binding.etValicode.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.gray_f1));
                binding.etValicode.setHintTextColor(ActivityCompat.getColor(getBaseContext(),R.color.gray_f1_06));
                //修改光标颜色  系统版本大于28
                if (Build.VERSION.SDK_INT >= 29) {
                    binding.etValicode.setTextCursorDrawable(ActivityCompat.getDrawable(getBaseContext(),R.drawable.shape_curse_1_ultrax));
                }
            }
        } else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
            finish();
        }
    }

    private void initData() {
        // Any type other than 1 or 2 leaves the layout's default texts.
        if (updateType == 1) {
            binding.tvTitle.setText(ActivityCompat.getString(getBaseContext(), R.string.set_verify_phone_number));
            binding.tvContentTip.setText(ActivityCompat.getString(getBaseContext(), R.string.set_update_phone_tip));
            binding.tvNumberTip.setText(ActivityCompat.getString(getBaseContext(), R.string.set_current_phone_number));
        } else if (updateType == 2) {
            binding.tvTitle.setText(ActivityCompat.getString(getBaseContext(), R.string.set_verify_email));
            binding.tvContentTip.setText(ActivityCompat.getString(getBaseContext(), R.string.set_update_email_tip));
            binding.tvNumberTip.setText(ActivityCompat.getString(getBaseContext(), R.string.set_current_email));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivCloseX) {
            // Clearing the text triggers onTextChanged, which hides this icon and disables commit
            // again.
            binding.etValicode.setText("");
        } else if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.tvBtnValidate) {
            // The flag is cleared before the request so a second tap cannot send another; for a
            // type other than 1 or 2 nothing is sent and the flag stays set.
            if (canSendValidateCode) {
                if (updateType == 1) {
                    canSendValidateCode = false;
                    getValidateCode(phoneNum);
                } else if (updateType == 2) {
                    canSendValidateCode = false;
                    getValidateCodeByEamil(phoneNum);
                }
            }
        } else if (view.getId() == R.id.tvCommit) {
            // The commit button is only enabled when the code is non-empty, so this always sends
            // at least one character.
            checkCode(phoneNum, validateCode);
        }
    }

    /**
     * Runs for timer seconds with a one-second interval: with timer at 60 the first tick shows 60
     * and leaves 59, so the label counts down until onFinish restores the send label.
     */
    private void startTimer() {
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvBtnValidate.setText(String.format(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_again),
                        String.valueOf(timer)));
                // Only the first tick sees timer at its full value, so the button color is set
                // once per countdown, chosen by the current style type.
                if (timer == TIMER_COUNT) {
                    if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.tv_text_color));
                    } else {
                        binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.bg_color_ultrax));
                    }
                }
                // Keeps timer from going below zero if a tick arrives after it reaches zero.
                if (timer > 0) {
                    timer--;
                }
            }

            @Override
            public void onFinish() {
                binding.tvBtnValidate.setText(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode));
                if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.tv_text_color));
                } else {
                    binding.tvBtnValidate.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.bg_color_ultrax));
                }
                // Resetting timer and the flag and dropping the reference return the screen to its
                // idle state, ready for the next send.
                timer = TIMER_COUNT;
                canSendValidateCode = true;
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * 发送验证码
     */
    private void getValidateCode(String phone) {
        // The request is disposed when the activity is destroyed, runs on an IO thread and
        // delivers its callbacks on the main thread, where they touch the views.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).
                getValidateCode(phone).
                compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).
                toFlowable(BackpressureStrategy.BUFFER).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject json, String desc, String message) throws JSONException {
                        // The countdown starts only from the idle state, so a second success
                        // cannot start a second timer over a running one.
                        if (timer == TIMER_COUNT) {
                            startTimer();
                        }
                    }

                    @Override
                    public void fail(String code, String desc, JSONObject json) {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_fail));
                        // Re-enabling the flag lets the user try again at once, since no countdown
                        // was started.
                        canSendValidateCode = true;
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    /**
     * 邮箱获取验证码
     */
    private void getValidateCodeByEamil(String phone) {
        // Same flow as getValidateCode, but the value goes to the generic code endpoint with the
        // "email" channel.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getCodeMessage("email", phone).
                compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).
                toFlowable(BackpressureStrategy.BUFFER).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject json, String desc, String message) throws JSONException {
                        // As in getValidateCode, a countdown starts only from the idle state.
                        if (timer == TIMER_COUNT) {
                            startTimer();
                        }
                    }

                    @Override
                    public void fail(String code, String desc, JSONObject json) {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_fail));
                        canSendValidateCode = true;
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    /**
     * 验证验证码
     */
    private void checkCode(String phoneNum, String code) {
        // The same check endpoint is used for both phone and email values.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).checkValidateCode(phoneNum, code).compose((activity).bindUntilEvent(ActivityEvent.DESTROY)).
                toFlowable(BackpressureStrategy.BUFFER).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject json, String desc, String message) throws JSONException {
                        //验证通过
                        UpdatePhoneActivity40.open(activity, phoneNum,updateType);
                        // Closing after opening the next screen removes this one from the back
                        // stack, so back from the update screen does not return here.
                        finish();
                    }

                    @Override
                    public void fail(String code, String desc, JSONObject json) {
                        // On a wrong code the field and commit button stay as they are, so the
                        // user can correct the code and submit again.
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
        // Cancelling stops further ticks, which would otherwise keep writing to the binding after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onBackPressedMy() {
        // Back simply closes the screen; any running countdown is cancelled in onDestroy.
        finish();
    }
}
