/*
 * Shows a consent notice before the app continues, with two tappable titles that open web pages
 * and agree and disagree buttons. BaseActivity drives the setup through getLayoutId, initActivity
 * and initListener. initActivity calls initView first because initView assigns tvContent, and the
 * styled text is then written into that view. Agreeing stores the consent flag, starts OAID setup
 * on the application, opens IntroduceActivity40 and closes this screen. Disagreeing closes the
 * whole task.
 */
package com.ralvator.john.hummingbird.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity40.IntroduceActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;

public class PrivacyAgreenActivity40 extends BaseActivity implements View.OnClickListener {

    private String TAG = "PrivacyAgreenActivity40";

    /**
     * Starts this screen from another BaseActivity with no extras.
     */
    public static void open(BaseActivity activity2) {
        activity2.startActivity(null, PrivacyAgreenActivity40.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(PrivacyAgreenActivity40.this);

    }

    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_agreen;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initView();
        // The two %s slots receive the bracketed agreement and policy titles, so both titles are
        // sure to occur in the formatted text when their spans are placed below.
        String hyperlinkTxt = "感谢您使用 Acme 可视洁耳仪 App，我们非常重视您的隐私以及个人信息保护，根据最新法律法规要求，我们制定了用户协议和隐私政策，以尽力保护您的个人信息安全。您可以点击链接查看完整版%s和%s以便了解我们收集、使用、存储、分享信息的情况，以及我们对您个人信息的保护措施。";
        hyperlinkTxt = String.format(hyperlinkTxt, "《用户协议》", "《隐私政策》");
        SpannableStringBuilder style = new SpannableStringBuilder(hyperlinkTxt);
        // Makes the agreement title tappable. The span starts at the title's first index and runs
        // 6 characters, which is the title's length with its brackets: 《, four characters, then 》.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // activity comes from BaseActivity, and the check keeps a tap from opening a page
                // while it is null.
                if (activity != null) {
                    BaseWebActivity.open(activity, BaseConfig.user_agreement);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the normal text colour with no background and no underline, so
                // it looks like the surrounding text.
                ds.setColor((ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color)));//设置颜色
                ds.bgColor = Color.TRANSPARENT;
                ds.setUnderlineText(false);//设置下划线
            }
        }, hyperlinkTxt.indexOf("《用户协议》"), hyperlinkTxt.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern for the policy title, opening BaseConfig.policy instead.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (activity != null) {
                    BaseWebActivity.open(activity, BaseConfig.policy);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor((ActivityCompat.getColor(getBaseContext(), R.color.tv_text_color)));//设置颜色
                ds.bgColor = Color.TRANSPARENT;
                ds.setUnderlineText(false);//设置下划线
            }
        }, hyperlinkTxt.indexOf("《隐私政策》"), hyperlinkTxt.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(style);
        // ClickableSpans receive taps only with a link movement method set on the TextView.
        tvContent.setMovementMethod(NoHighlightLinkMovementMethod.getInstance());

    }

    /**
     * Sizes the top spacer to the status bar height, sets the title bar and hides the back arrow,
     * so the screen is left through the two buttons. An exception at any step ends the block, and
     * the steps after it are skipped.
     */
    private void initView() {
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            params.height = getStatusBarHeight();
            ImageView ivBack = findViewById(R.id.iv_back);
            setTitleBar(true, "Acme 用户须知", true, false);
            if (ivBack != null) {
                ivBack.setVisibility(View.INVISIBLE);
            }
            tvContent = findViewById(R.id.tvContent);
        } catch (Exception e) {
        }

    }


    @Override
    public void initListener() {
        // Both buttons go to onClick below, which tells them apart by view id.
        findViewById(R.id.tvDisAgreenPrivacy).setOnClickListener(this::onClick);
        findViewById(R.id.tvAgreenPrivacy).setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvDisAgreenPrivacy) {
            // Ends this activity and removes its task from the recent list, without saving
            // consent.
            finishAndRemoveTask();
        } else if (v.getId() == R.id.tvAgreenPrivacy) {
            // The consent flag is saved before OAID setup and the intro screen run, so both happen
            // only after consent is on record.
            HawkUtil.setAgreenPolicy(true);
            initAndroidOAID();
            IntroduceActivity40.open(activity);
            // Finishing keeps this screen out of the back stack behind the intro.
            finish();
        }
    }

    private void initAndroidOAID() {
        AppApplication.getInstance().initAndroidOAID();
    }

}
