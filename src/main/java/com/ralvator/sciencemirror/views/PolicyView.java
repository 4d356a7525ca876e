/*
 * Builds a consent row: this LinearLayout inflates its own layout, reads an action_bottom label
 * from XML attributes, and renders a five-part agreement sentence. The first part is plain grey
 * and the other four are un-underlined clickable spans that only log when tapped. A bottom text
 * button is shown only when the label is non-empty, and the host supplies its click listener
 * later. Checkbox changes go to whichever AgreementListener is registered at the moment the box
 * toggles.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvator.sciencemirror.R;

public class PolicyView extends LinearLayout {

    private TextView tv_policy_content;
    private String TAG = PolicyView.class.getSimpleName();

    private Context context;
    private TextView tv_bottom_btn;
    private CheckBox cb_agreement;
    /**
     * Bottom button label from the action_bottom attribute; it is null when the attribute is
     * absent, which hides the button.
     */
    String activonStr;
    private AgreementListener agreementListener;

    /**
     * Skips initView, so no layout is inflated and the child fields stay null; both setters below
     * then do nothing, and the view shows no content.
     */
    public PolicyView(Context context) {
        super(context);
        this.context = context;
    }

    public PolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before initView, which reads this field for resources and styled
        // attributes.
        this.context = context;
        initView(attrs);
    }

    public PolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);

    }

    /**
     * Inflates the layout, fills the policy text, configures the bottom button and hooks up the
     * checkbox; each child is null-checked because findViewById returns null when the layout lacks
     * that id.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_policy, this, true);
        tv_policy_content = findViewById(R.id.tv_policy_content);
        tv_bottom_btn = findViewById(R.id.tv_bottom_btn);
        cb_agreement = findViewById(R.id.cb_agreement);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PolicyView);
        try {
            activonStr = typedArray.getString(R.styleable.PolicyView_action_bottom);

        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            typedArray.recycle();
        }


        if (tv_policy_content != null) {
            StringBuilder str = new StringBuilder();
            String user_str0 = context.getResources().getString(R.string.login_agreement);
            String user_str1 = context.getResources().getString(R.string.login_agreement_shop);
            String user_str1_1 = context.getResources().getString(R.string.login_agreement_shop_policy);
            String user_str2 = context.getResources().getString(R.string.login_agreement_account);
            String user_str2_1 = context.getResources().getString(R.string.login_agreement_account_policy);
            str.append(user_str0);
            str.append(user_str1);
            str.append(user_str1_1);
            str.append(user_str2);
            str.append(user_str2_1);

            // Span bounds are cumulative segment ends: lengths 10, 6, 6, 6, 6 give grey 0–10 and
            // links 10–16, 16–22, 22–28, 28–34, so each link covers exactly one appended string.
            int start2User1 = user_str0.length() + user_str1.length();
            int start2Policy1 = start2User1 + user_str1_1.length();

            int start2User2 = start2Policy1 + user_str2.length();
            int start2User2End = start2User2 + user_str2_1.length();

            // False only when all five strings are empty, in which case the TextView keeps its
            // layout text.
            if (!TextUtils.isEmpty(str.toString())) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(str.toString());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, user_str0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView never passes taps to the ClickableSpans
                // below.
                tv_policy_content.setMovementMethod(LinkMovementMethod.getInstance());
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Log.e(TAG, "示例商城用户协议");
                    }

                    // Replaces the default link look with a grey darker than the lead-in text and
                    // no underline.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#999999"));
                        ds.setUnderlineText(false);
                    }
                }, user_str0.length(), start2User1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Log.e(TAG, "示例商城隐私策略");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#999999"));
                        ds.setUnderlineText(false);
                    }
                }, start2User1, start2Policy1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Log.e(TAG, "示例账户用户协议");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#999999"));
                        ds.setUnderlineText(false);
                    }
                }, start2Policy1, start2User2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Log.e(TAG, "示例账号隐私政策");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#999999"));
                        ds.setUnderlineText(false);
                    }
                }, start2User2, start2User2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_policy_content.setText(spannableString);
            }

        }
        // A missing or empty label hides the button with GONE, so it takes no space; otherwise the
        // button shows the label.
        if (TextUtils.isEmpty(activonStr)) {
            if (tv_bottom_btn != null) {
                tv_bottom_btn.setVisibility(GONE);

            }
        } else {
            if (tv_bottom_btn != null) {
                tv_bottom_btn.setVisibility(VISIBLE);
                tv_bottom_btn.setText(activonStr);

            }
        }
        if (cb_agreement != null) {
            cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener is read at toggle time, so setAgreementListener may be called
                    // after inflation; toggles that happen before it is set are dropped.
                    if (agreementListener != null) {
                        agreementListener.agreementCheckListener(isChecked);
                    }
                }
            });

        }
    }

    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
        }
    }

    /**
     * Does nothing if the layout has no bottom button or if the view came from the one-argument
     * constructor.
     */
    public void setBottomActionClickListener(OnClickListener onClickListener) {
        if (tv_bottom_btn != null) {
            tv_bottom_btn.setOnClickListener(onClickListener);
        }
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public interface AgreementListener {
        void agreementCheckListener(boolean agree);
    }
}
