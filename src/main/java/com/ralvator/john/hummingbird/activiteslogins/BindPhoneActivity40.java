/*
 * Runs the phone-binding screen for a number passed in through the bundle. It requests a
 * verification code as soon as it opens, and then submits the typed code to bind the number. A
 * successful code request starts a 60-second countdown; canSendValidateCode, timer and
 * countDownTimer share that state and gate the resend button. A failed request re-enables resend
 * at once. A successful bind shows a toast and closes the screen.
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
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40BindPhoneBinding;
import com.ralvator.library.activitys.BaseActivity;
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
 * 绑定手机号码
 */
public class BindPhoneActivity40 extends BaseActivity {

    private String TAG = BindPhoneActivity40.class.getSimpleName();
    private Activity40BindPhoneBinding binding;
    private String phoneNum = "";

    /**
     * The number travels under the "phoneNum" key, which onGetBundle reads back.
     */
    public static void open(BaseActivity context, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNumber);
        context.startActivity(bundle, BindPhoneActivity40.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            // If the key is absent the number stays "", and that empty value is still sent to both
            // requests.
            phoneNum = bundle.getString("phoneNum", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity40_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            NavigationBarUtils.manageNavigation(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity40_bind_phone);
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
        params.height = getStatusBarHeight();

        binding.tvPhoneNum.setText(phoneNum);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvBtnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag starts false and turns true when a countdown finishes or a send fails.
                // While a countdown runs, this tap does nothing.
                if (canSendValidateCode) {
                    //重新发送验证码，成功后开始倒计时
                    getValidateCode(phoneNum);
                }
            }
        });
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String validCode = binding.etValicode.getText().toString().trim();
                // The commit button is enabled only while the field has text, so an empty code
                // normally does not reach here.
                updatePhone(phoneNum, validCode);


            }
        });
        //不能输入空格
        binding.etValicode.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any character in the inserted text is whitespace, the whole insertion is
                // dropped: pasting "12 34" adds nothing, not "1234".
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }});
        binding.etValicode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.tvCommit.setEnabled(false);
                    binding.ivCloseX.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvCommit.setEnabled(true);
                    binding.ivCloseX.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.ivCloseX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etValicode.setText("");
            }
        });

        //发送验证码
        getValidateCode(phoneNum);

        // Themes whose style type is not 1 get light gray text and hint colors on the code field.
        if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
            binding.etValicode.setTextColor(ActivityCompat.getColor(
                    getBaseContext(), R.color.gray_f1));
            binding.etValicode.setHintTextColor(ActivityCompat.getColor(
                    getBaseContext(), R.color.gray_f1_06));
            // setTextCursorDrawable exists only from API 29, so lower versions keep the default
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
                binding.etValicode.setTextCursorDrawable(ActivityCompat
                        .getDrawable(getBaseContext(), R.drawable.shape_curse_1_ultrax));
            }
        }
    }

    private void startTimer() {
        //开启倒计时
        canSendValidateCode = false;
        // The length comes from timer, which is TIMER_COUNT (60) whenever this is reached, so each
        // countdown lasts 60000 ms and ticks once per second.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String again = ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode_again);
                // The label shows the count before it is decremented: 60 on the first tick, then
                // 59, and so on. The guard keeps it from going below 0.
                binding.tvBtnValidate.setText(String.format(again, String.valueOf(timer)));
                if (timer > 0) {
                    timer--;
                }
            }

            @Override
            public void onFinish() {
                binding.tvBtnValidate.setText(ActivityCompat.getString(getBaseContext(), R.string.set_send_validcode));
                // Resets the count so the next countdown starts again from 60 seconds.
                timer = TIMER_COUNT;
                canSendValidateCode = true;
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Length of one resend countdown, in seconds.
     */
    int TIMER_COUNT = 60;
    /**
     * Seconds left to show on the resend button; only startTimer's callbacks change it.
     */
    int timer = TIMER_COUNT;
    /**
     * Starts false, so the resend button does nothing until the first code request ends.
     */
    boolean canSendValidateCode = false;
    private CountDownTimer countDownTimer = null;

    /**
     * 获取验证码
     */
    private void getValidateCode(String account) {
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .getValidateCode(account)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String resCode, String resMsg) throws JSONException {
                        startTimer();
                    }

                    @Override
                    public void fail(String resCode, String resMsg, JSONObject data) {
                        // A failed request allows an immediate retry without a countdown.
                        canSendValidateCode = true;
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(
                                getBaseContext(), R.string.jj_bind_phone_code_error));
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    private void updatePhone(String account, String code) {
        JSONObject param = new JSONObject();
        param.put("account", account);
        param.put("code", code);
        // The type "mobile" tells bindPhoneOrEmai that the account is a phone number.
        param.put("type", "mobile");
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .bindPhoneOrEmai(param)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String resCode, String resMsg) throws JSONException {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(
                                getBaseContext(), R.string.set_update_success));
                        // The screen closes only on success; after a failure the user stays here
                        // to fix the code.
                        finish();
                    }

                    @Override
                    public void fail(String resCode, String resMsg, JSONObject data) {
                        ToastUtils.showMessageBlackBg(ActivityCompat.getString(
                                getBaseContext(), R.string.set_update_fail));
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish calls, which would otherwise keep
        // writing to the binding after the screen is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

}
