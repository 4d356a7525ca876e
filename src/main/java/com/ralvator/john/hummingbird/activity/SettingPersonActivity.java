/*
 * Shows the personal settings list: two web-page rows built from SettingBean items, a language
 * row, and a button that either logs out or goes to login depending on stored login state. A
 * language change arrives as a CHANGE_LLANGUAGE event, which sets languageChanged and recreates
 * the screen. The flag survives recreation through the saved-instance bundle. Closing through back
 * or the toolbar icon returns the flag to the caller as the "changeLanguage" extra.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.dtos.SettingBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingPersonActivity extends BaseActivity {

    @BindView(R.id.view_top_status)
    public View view_top_status;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.tv_login_out)
    public TextView tv_login_out;
    @BindView(R.id.tv_language_right)
    public TextView tv_language_right;
    private BaseQuickAdapter<SettingBean, BaseViewHolder> adapter;

    /**
     * Becomes true once a language-change event has been seen here, including before a recreate,
     * and is reported in the result.
     */
    public boolean languageChanged = false;

    public static void open(BaseActivity activity) {
        // No bundle is passed. 264 is the request code the result returns under.
        activity.startActivityForResult(null, SettingPersonActivity.class, 264);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flag that would otherwise be lost when recreate builds a fresh instance, so
        // the result still reports the change.
        if (savedInstanceState != null) {
            languageChanged = savedInstanceState.getBoolean("languageChanged", languageChanged);
        }
        hideNavigationWhiteBackground(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("languageChanged", languageChanged);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ((LinearLayout.LayoutParams) view_top_status.getLayoutParams()).height = getStatusBarHeight();
        setTitleBar(true, getResources().getString(R.string.set_set), true, true);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // An empty stored language falls back to the language string resource for the label.
        String language = HawkUtil.getCurrentSelectLanguage();
        if (TextUtils.isEmpty(language)) {
            language_local = getResources().getString(R.string.language);
        } else {
            language_local = language;
        }
        adapter = new BaseQuickAdapter<SettingBean, BaseViewHolder>(R.layout.item_set_personal) {

            @Override
            protected void convert(BaseViewHolder helper, SettingBean item) {
                try {
                    helper.setText(R.id.tv_title, item.getTitle());
                    // The item's listener goes on the row container, so tapping anywhere on the
                    // row triggers it.
                    helper.getView(R.id.rl_top).setOnClickListener(item.getOnClickListener());
                    // Only items flagged as the language row show a right-hand value, and only
                    // when language_local is non-empty. getLanguageName turns language_local into
                    // the displayed name.
                    if (item.isLanguage() && !TextUtils.isEmpty(language_local)) {
                        helper.setText(R.id.tv_right_content, LanguageConstants.getLanguageName(activity, language_local));
                    }

                } catch (Exception e) {
                }
            }
        };

        List<SettingBean> lists = initData();
        // Items are added to the adapter's list before it is attached, so the first layout already
        // includes them.
        adapter.getData().addAll(lists);
        recyclerview.setAdapter(adapter);


        Drawable drawable = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_999),
                1, 5);
        tv_login_out.setBackground(drawable);

        // The button reads as logout only when the token is non-empty and the login type is "1";
        // any other case offers login.
        String token = HawkUtil.getToken2();
        if (!TextUtils.isEmpty(token)) {
            String loginType = HawkUtil.getLoginType();
            tv_login_out.setText(getResources().getString("1".equals(loginType) ? R.string.set_login_out : R.string.login_to_login));
        } else {
            tv_login_out.setText(getResources().getString(R.string.login_to_login));
        }


    }

    /**
     * Read by the adapter's convert and by onActivityResult. It is set in initActivity and
     * replaced by CHANGE_LLANGUAGE payloads.
     */
    String language_local = "";

    /**
     * Each row carries its title, a flag, a BaseConfig page address, and a click handler that
     * opens that address in BaseWebActivity.
     */
    private List<SettingBean> initData() {
        List<SettingBean> data = new ArrayList<>();
        data.add(new SettingBean(getResources().getString(R.string.set_address_mannerger), false, BaseConfig.record_addresses, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.open(activity, BaseConfig.record_addresses);
            }
        }));
        data.add(new SettingBean(getResources().getString(R.string.set_feedback), false, BaseConfig.feed_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.open(activity, BaseConfig.feed_back);
            }
        }));
        return data;
    }

    @Override
    public void initListener() {
        tv_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginType = HawkUtil.getLoginType();
                // Uses the same condition as the label in initActivity, so the click does what the
                // button says.
                if (!TextUtils.isEmpty(HawkUtil.getToken2()) && "1".equals(loginType)) {
                    new TipDialog(activity, getResources().getString(R.string.set_login_out), getResources().getString(R.string.set_login_out_hint), "", null, "", new TipDialog.TipDialogOnConfirm() {
                        @Override
                        public void onConfirm(TipDialog tipDialog) {
                            // Finishes MainActivityScience if it is open, clears login state,
                            // broadcasts LOGIN_OUT, opens the login screen and closes this one.
                            if (AppManager.getInstance().containActivity(MainActivityScience.class)) {
                                AppManager.getInstance().finishActivity(MainActivityScience.class);
                            }
                            HawkUtil.setLoginOut();
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_OUT));
                            LoginByAccountActivity.open(activity, true);
                            tipDialog.dismiss();
                            finish();
                        }
                    }).show();
                } else {
                    // Without a logged-in account, nothing is cleared or broadcast. The same
                    // screen switch happens directly, with no dialog.
                    if (AppManager.getInstance().containActivity(MainActivityScience.class)) {
                        AppManager.getInstance().finishActivity(MainActivityScience.class);
                    }
                    LoginByAccountActivity.open(activity, true);
                    finish();
                }

            }
        });
        try {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSet();
                }
            });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.rl_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_language:
                LanguageActivity.open(activity);
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result refreshes the language label, whatever the request code.
        if (resultCode == RESULT_OK) {
            tv_language_right.setText(LanguageConstants.getLanguageName(activity, language_local));
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // The payload's toString becomes the new language. recreate rebuilds the screen:
        // onSaveInstanceState carries languageChanged across, while the new instance reads
        // language_local afresh in initActivity.
        if (eventCenter.getEventCode() == EventBusConst.CHANGE_LLANGUAGE) {
            language_local = eventCenter.getData().toString();
            languageChanged = true;
            recreate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_personal;
    }

    @Override
    public void onBackPressed() {
        finishSet();
    }

    /**
     * The result carries whether the language changed and is tagged
     * BaseConfig.SETTING_PERSONAL_CODE.
     */
    private void finishSet() {
        Intent intent = new Intent();
        intent.putExtra("changeLanguage", languageChanged);
        finishResult(intent, BaseConfig.SETTING_PERSONAL_CODE);
    }
}
