/*
 * Shows the welcome dialog that must be answered before continuing. Its text links the user
 * agreement and the privacy policy to in-app web pages. The constructor reads the skin style once,
 * inflates the data-bound layout, and joins four string resources into one text. It computes each
 * part's end offset from the running lengths and places a clickable span over the protocol part
 * and another over the privacy part. Both buttons dismiss the dialog first and then report to the
 * optional caller callbacks, with this dialog as the argument.
 */
package com.ralvator.john.hummingbird.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.databinding.DialogWellcomeBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.views.NoHighlightLinkMovementMethod;

public class WarnningDialog extends CommonDialog {
    private WarnningDialog warnningDialog;

    private DialogWellcomeBinding binding;

    /**
     * Captured once in the constructor, so link colors keep the style that was active when the
     * dialog was built, even if the skin changes while it is open.
     */
    private int isBaseStyle = 1;

    public WarnningDialog(BaseActivity activity, TipDialogOnCancel tipDialogOnCancel, TipDialogOnConfirm confirmListener) {
        super(activity, R.style.dialog_theme_center_dispay, R.layout.dialog_wellcome);

        isBaseStyle = SkinManager.getInstance().currentTheme.get().styleType;

        LayoutInflater mInflater = LayoutInflater.from(activity);
        warnningDialog = this;
        binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_wellcome, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        if (activity instanceof LifecycleOwner) {
            binding.setLifecycleOwner(activity);
        }
        mRootView = binding.getRoot();
        setContentView(binding.getRoot());
        // The title is a localized prefix followed by the literal text "Bebird".
        setText(R.id.tv_dialog_title, activity.getResources().getString(R.string.warn_wellcom_bebird) + "Bebird");
        // Touches outside do not close the dialog, so it only closes through its buttons.
        setCanceledOnTouchOutside(false);
        try {
            TextView tv_dialog_title = findViewByRootView(R.id.tv_dialog_title);
            TextView tv_content1 = findViewByRootView(R.id.tv_content1);
            TextView sure_tv = findViewByRootView(R.id.tv_sure);
        } catch (Exception e) {
        }

        StringBuilder text = new StringBuilder();
        String tip = activity.getResources().getString(R.string.please_read_and_understand_40);
        String protocol = ActivityCompat.getString(getContext(), R.string.wellcom_protocol_title);
        String privacy = ActivityCompat.getString(getContext(), R.string.wellcom_privacy_title);
        String explain = activity.getResources().getString(R.string.warn_explain);

        // The order of these appends fixes the offsets computed below: tip, then protocol, then
        // privacy, then explain.
        text.append(tip);
        text.append(protocol);
        text.append(privacy);
        text.append(explain);

        // Each end offset adds one part's length to the previous end; for example, a 10-character
        // tip and a 6-character protocol give the range 10–16 for the protocol link.
        int tipEnd = tip.length();
        int protocolEnd = tipEnd + protocol.length();
        int privacyEnd = protocolEnd + privacy.length();
        int explainEnd = privacyEnd + explain.length();

        // The text is empty only when all four resources are empty, and in that case the content
        // keeps the layout's text.
        if (!TextUtils.isEmpty(text.toString())) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text.toString());
            // The first span covers exactly the protocol part, from tip.length() to protocolEnd,
            // and opens the user agreement page.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (activity != null) {
                        BaseWebActivity.open(activity, BaseConfig.user_agreement);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
                    }
                    // Clearing bgColor and the underline makes the link look like colored text
                    // rather than a highlighted hyperlink.
                    ds.bgColor = 0;
                    ds.setUnderlineText(false);
                }
            }, tip.length(), tipEnd + protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second span covers the privacy part, protocolEnd to privacyEnd; the explain part
            // that follows has no link.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (activity != null) {
                        BaseWebActivity.open(activity, BaseConfig.policy);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (isBaseStyle == 1) {
                        ds.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
                    } else {
                        ds.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
                    }
                    ds.bgColor = 0;
                    ds.setUnderlineText(false);
                }

            }, protocolEnd, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The movement method is what makes the clickable spans respond to taps in the
            // TextView.
            setText(R.id.tv_tip_content, spannableString);
            ((TextView) findViewByRootView(R.id.tv_tip_content)).setMovementMethod(NoHighlightLinkMovementMethod.getInstance());
        }

        setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(warnningDialog);
                }
            }
        });

        setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (tipDialogOnCancel != null) {
                    tipDialogOnCancel.onCancel(warnningDialog);
                }
            }
        });
    }

    /**
     * Replaces the linked text with plain text, which drops both links, and then shows the dialog.
     */
    public void setMessage(String message) {
        setText(R.id.tv_tip_content, message);
        show();
    }

    public interface TipDialogOnCancel {
        void onCancel(WarnningDialog thisDialog);
    }

    public interface TipDialogOnConfirm {
        void onConfirm(WarnningDialog thisDialog);
    }

}
