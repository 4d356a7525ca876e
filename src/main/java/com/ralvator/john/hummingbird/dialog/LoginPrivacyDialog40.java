/*
 * Shows a login consent dialog whose text holds two bold, tappable, non-underlined links. The
 * constructor inflates the library's tip layout, clears the window background, looks up the views
 * and then builds the spanned text. That order matters because initData writes to tv_tip_content,
 * which initView finds. Link taps and the confirm button go out through ClickCallback, while
 * cancel only dismisses.
 */
package com.ralvator.john.hummingbird.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.databinding.DialogMyTipLoginBinding;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;

public class LoginPrivacyDialog40 extends Dialog implements View.OnClickListener {

    private String TAG = "LoginPrivacyDialog40";
    private TextView tv_dialog_title, tv_tip_content, tv_cancel, tv_sure;
    /**
     * Read once at construction, so a later theme change does not recolour the links.
     */
    private boolean isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType == 1;
    public ClickCallback clickCallback;

    private DialogMyTipLoginBinding binding;

    public LoginPrivacyDialog40(@NonNull Context context, ClickCallback clickCallback) {
        super(context);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_my_tip_login, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        if (context instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) context);
        }
        setContentView(binding.getRoot());
        this.clickCallback = clickCallback;
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
        initData();
    }

    private void initData() {

        // Span offsets count characters in this literal: 《用户协议》 takes indices 7 to 12 and 《隐私政策》
        // takes 13 to 18, so the exclusive ends are 13 and 19; changing the text means recomputing
        // them.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并同意《用户协议》《隐私政策》");

        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not extend the span.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Hands the agreement constant to the caller, which opens it.
                if (null != clickCallback) clickCallback.goToBaseWebAc(BaseConfig.user_agreement);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour follows the theme style read at construction, and the default
                // underline is removed.
                ds.setColor(ContextCompat.getColor(getContext(), isBaseStyle ? R.color.btn_background2 : R.color.bg_color_ultrax));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same handling as the first link, but passes the policy constant.
                if (null != clickCallback) clickCallback.goToBaseWebAc(BaseConfig.policy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), isBaseStyle ? R.color.btn_background2 : R.color.bg_color_ultrax));
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_tip_content.setText(spannableStringBuilder);
        // Without a link movement method the TextView does not deliver taps to ClickableSpan.
        tv_tip_content.setMovementMethod(NoHighlightLinkMovementMethod.getInstance());//设置超链接
    }

    private void initView() {
        tv_dialog_title = this.findViewById(R.id.tv_dialog_title);
        tv_tip_content = this.findViewById(R.id.tv_tip_content);

        tv_cancel = this.findViewById(R.id.tv_cancel);

        tv_sure = this.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {

            // Cancel closes the dialog without calling back.
            this.dismiss();

        } else if (view.getId() == R.id.tv_sure) {

            // Dismisses first, so onConfirm runs after the dialog has begun closing.
            this.dismiss();
            if (clickCallback != null) {
                clickCallback.onConfirm();
            }
        }

    }

    public interface ClickCallback {

        void onConfirm();

        /**
         * Receives the BaseConfig constant of the tapped link.
         */
        void goToBaseWebAc(String userAgrId);

    }

}
