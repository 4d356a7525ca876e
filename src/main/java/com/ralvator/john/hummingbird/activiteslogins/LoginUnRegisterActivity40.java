/*
 * Account-cancellation screen. A tick toggles the shared enable flag, which both enables the
 * cancel button and drives the icon and text colours in switchTextColor. Pressing the button shows
 * a TipDialog, and only its confirm callback sends applyCloseAccount. On success the stored login
 * is cleared and the screen closes; on failure the message is only logged. The screen also takes
 * event-bus events: it repaints on a skin switch, closes on DEVICEA_EXCHANGE, and links to
 * UnRegisterPrivacyActivity40 for the notice text.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.Activity40LoginUnRegisterBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.NavigationBarUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;

/**
 * File: LoginUnRegisterActivity40
 * Description: 注销
 */

public class LoginUnRegisterActivity40 extends BaseActivity {
    private String TAG = "LoginUnRegisterActivity40";
    private Activity40LoginUnRegisterBinding binding;
    /**
     * Whether the user has ticked the mark. It starts false, so the cancel button stays disabled
     * until the first tap.
     */
    boolean enable = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity40_login_un_register;
    }

    public static void open(BaseActivity activity){
        activity.startActivity(null, LoginUnRegisterActivity40.class);
    }

    @Override
    protected boolean isBindEventBusHere(){
        return true;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        binding.setSkinManager(SkinManager.getInstance());
        setTitleBar(true, ActivityCompat.getString(getBaseContext(), R.string.set_unregister_account), true, false);

        LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
        topViewParams.height = getStatusBarHeight();

        binding.rbSelectedMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so that both setEnabled and switchTextColor read the
                // new value.
                enable = !enable;
                binding.tvUnRegister.setEnabled(enable);
                switchTextColor();
            }
        });

        binding.tvUnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = ActivityCompat.getString(getBaseContext(), R.string.set_unregister_title);
                String content = ActivityCompat.getString(getBaseContext(), R.string.set_unregister_content);
                // The request is sent only from onConfirm, so leaving the dialog any other way
                // leaves the account untouched.
                new TipDialog(activity, title, content, "", null, ActivityCompat.getString(getBaseContext(), R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog tipDialog) {
                        loginOut();
                    }
                }).show();
            }
        });

        binding.tvUnRegisterPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnRegisterPrivacyActivity40.open(activity);
            }
        });

        // The first paint runs with enable false, so the unselected icon and dimmed text show
        // before any tap.
        switchTextColor();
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
    protected void onEventComing(EventCenter eventCenter) {
        // A skin switch repaints using the current tick state, without resetting it.
        if (eventCenter.getEventCode() == EventBusConst.SKIN_SWITCH){
            switchTextColor();
        }else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE){
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Picks the icon and the button text colour from two inputs: skin style (1 or any other) and
     * enable. For example, style 1 with enable true gives the selected icon and white text. Any
     * other style with enable false gives the unselected ultrax icon and white_02.
     */
    private void switchTextColor() {
        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
            binding.rbSelectedMark.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), enable ? R.drawable.login_privacy_selected : R.drawable.login_privacy_unselected));
            binding.tvUnRegister.setTextColor(ActivityCompat.getColor(getBaseContext(), enable ? R.color.white : R.color.white_03));
        } else {
            binding.rbSelectedMark.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), enable ? R.drawable.login_privacy_selected_ultrax : R.drawable.login_privacy_unselected_ultrax));
            binding.tvUnRegister.setTextColor(ActivityCompat.getColor(getBaseContext(), enable ? R.color.bg_color_ultrax : R.color.white_02));
        }
    }


    private void loginOut() {
        // bindUntilEvent(DESTROY) drops the result if the screen is destroyed first. The request
        // runs on the io scheduler and the callbacks run on the main thread, so the finish and UI
        // calls inside them are made on the UI thread.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).applyCloseAccount()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String code, String msg) throws JSONException {
                        try {
                            // Clears the stored login, then closes the screen. An exception from
                            // either step is caught and ignored.
                            HawkUtil.setLoginOut();
                            finish();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void fail(String s, String s1, JSONObject data) {
                        // Failure is only logged: no toast is shown, and the screen stays open
                        // with the button still enabled.
                        Log.e(TAG, s1);
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }
}
