/*
 * Builds a login-agreement footer with a clickable policy sentence, an agreement checkbox, a
 * third-party login icon and an optional bottom action button, all inflated from layout_policy.
 * The two- and three-argument constructors run initView, which reads two XML attributes, sets
 * visibility, builds the spanned policy text and wires the checkbox to AgreementListener. The host
 * is expected to call setBaseActivity so that policy links can open, and it may also set an
 * agreement listener and a bottom button listener. Tapping the login icon sends an auth request
 * through the application's iwxapi, but only when the app is reported installed and the checkbox
 * is ticked.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class PolicyView extends LinearLayout implements View.OnClickListener {
    private String TAG = PolicyView.class.getSimpleName();
    private Context context;

    private LinearLayout ll_third_login;
    private TextView tv_policy_content;
    private CheckBox cb_agreement;
    private ImageView iv_wx_login;
    private TextView tv_bottom_btn;
    private String policy_type;
    private AgreementListener agreementListener;

    /**
     * Only stores the context and never calls initView, so the layout is not inflated and the view
     * fields stay null; the null checks in the setters below cover this case.
     */
    public PolicyView(Context context) {
        super(context);
        this.context = context;
    }

    public PolicyView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public PolicyView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    /**
     * Target for the policy links; while it is null, tapping any policy segment does nothing.
     */
    private BaseActivity activity;
    public void setBaseActivity(BaseActivity activity){
        this.activity = activity;
    }

    private void initView(AttributeSet attr) {
        // Attributes are read by position: index 0 becomes the bottom button text (activonStr) and
        // index 1 the policy type. The array is recycled in finally so it is released even if a
        // read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.PolicyView);
        try {
            activonStr = typedArray.getString(0);
            policy_type = typedArray.getString(1);
        } finally {
            typedArray.recycle();
        }
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_policy, this, true);

        tv_policy_content = findViewById(R.id.tv_policy_content);
       tv_bottom_btn=findViewById(R.id.tv_bottom_btn);
        cb_agreement = findViewById(R.id.cb_agreement);

        iv_wx_login = findViewById(R.id.iv_wx_login);
        iv_wx_login.setOnClickListener(this);

        ll_third_login = findViewById(R.id.ll_third_login);




        // A policy type of "1" hides the third-party login row and the bottom button, and any
        // other value, including a missing attribute, shows both. The bottom button's visibility
        // is decided again further down from activonStr, and that later decision wins.
        if (!TextUtils.isEmpty(policy_type) && "1".equals(policy_type)) {
            ll_third_login.setVisibility(View.GONE);
            tv_bottom_btn.setVisibility(View.GONE);
        } else {
            ll_third_login.setVisibility(View.VISIBLE);
            tv_bottom_btn.setVisibility(View.VISIBLE);
        }


        /**
        * 协议文字处理实现可点击效果
         * */
        if(tv_policy_content!=null){
        StringBuilder str = new StringBuilder();
        String text1 = context.getResources().getString(R.string.login_agreement);
        String text2 = "";
        String text3 = "";
        // The two shop segments are added only when the language resource equals "zh-rcn";
        // otherwise they stay empty and the spans below cover zero characters.
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            text2 = context.getResources().getString(R.string.login_agreement_shop);
            text3 = context.getResources().getString(R.string.login_agreement_shop_policy);
        }
        String text4 = context.getResources().getString(R.string.login_agreement_account);
        String text5 = context.getResources().getString(R.string.login_agreement_account_policy);



        str.append(text1);
        str.append(text2);
        str.append(text3);
        str.append(text4);
        str.append(text5);


        // These are the cumulative end offsets of the segments in the joined string. For example,
        // with text1 of 10 chars, text2 and text3 empty, text4 of 4 chars and text5 of 6, the
        // offsets are 10, 10, 10, 14 and 20, so the first two clickable spans are empty and the
        // last two cover 10–14 and 14–20.
        int len1 = text1.length();
        int len2 = text1.length() + text2.length();
        int len3 = text1.length() + text2.length() + text3.length();
        int len4 = text1.length() + text2.length() + text3.length() + text4.length();
        int len5 = text1.length() + text2.length() + text3.length() + text4.length() + text5.length();

        String registerTerms = str.toString();
        if (!TextUtils.isEmpty(registerTerms)) {
            SpannableStringBuilder style = new SpannableStringBuilder(str.toString());

            // 设置文字的前景色 部分色值
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod routes taps on the TextView to ClickableSpan.onClick; without it
            // the spans would only change colour.
            tv_policy_content.setMovementMethod(LinkMovementMethod.getInstance());

            // Every clickable segment, this one and the three below, opens the same
            // BaseConfig.policy page in BaseWebActivity. updateDrawState replaces the default link
            // style with a fixed colour and no underline.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(activity!=null){
                        BaseWebActivity.open(activity, BaseConfig.policy);
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#999999"));
                    ds.setUnderlineText(false);
                }
            }, len1, len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(activity!=null) {
                        BaseWebActivity.open(activity,  BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#999999"));
                    ds.setUnderlineText(false);
                }
            }, len2, len3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(activity!=null) {
                        BaseWebActivity.open(activity,  BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#999999"));
                    ds.setUnderlineText(false);
                }
            }, len3, len4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(activity!=null) {
                        BaseWebActivity.open(activity,  BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#999999"));
                    ds.setUnderlineText(false);
                }
            }, len4, len5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            tv_policy_content.setText(style);

        }
      }

        // This runs after the policy-type check, so a non-empty action text shows the bottom
        // button even when type "1" hid it, and an empty text hides it in either case.
        if (TextUtils.isEmpty(activonStr)) {
            if (tv_bottom_btn != null) {
                tv_bottom_btn.setVisibility(View.GONE);
            }
        } else {

            if (tv_bottom_btn != null) {
                tv_bottom_btn.setVisibility(View.VISIBLE);
                tv_bottom_btn.setText(activonStr);
            }
        }

        if(cb_agreement!=null){
           // Forwards each check change to the current AgreementListener; changes made before a
           // listener is set are not replayed.
           cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   if(agreementListener!=null){
                       agreementListener.agreementCheckListener(isChecked);
                   }
               }
           });
        }



    }
    String activonStr;

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_wx_login) {
            // The install check comes first, so the agreement toast only appears when login could
            // actually proceed.
            if (!AppApplication.getInstance().iwxapi.isWXAppInstalled()) {
                //提示未安装微信软件
                Toast.makeText(context, context.getResources().getString(R.string.tip_no_wx), Toast.LENGTH_LONG).show();
            } else {
                if (cb_agreement.isChecked()) {
                    // Builds a user-info-scope auth request with a fixed state string; the reply
                    // is not handled in this class.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    AppApplication.getInstance().iwxapi.sendReq(req);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.register_agreement), Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Has no effect on a view built with the one-argument constructor, because tv_bottom_btn is
     * then null.
     */
    public void setBottomActionClickListener(OnClickListener listener){
        if(tv_bottom_btn!=null){
            tv_bottom_btn.setOnClickListener(listener);
        }
    }


    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public interface AgreementListener{
        void agreementCheckListener(boolean isChecked);
    }

}
