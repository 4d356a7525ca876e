/*
 * Builds a centered two-paragraph tip dialog that explains required permissions, bolding and
 * coloring named permission phrases when the app language is Chinese. The constructor does all the
 * work in order: it inflates a data-bound layout, picks the first paragraph's text by Android
 * version, adds bold and colored spans around each phrase it finds, fills both paragraphs and the
 * title, and wires the cancel and confirm buttons to the caller's listeners. Each listener
 * receives this dialog so it can close or reuse it. setMessage later replaces the first paragraph
 * with plain text and shows the dialog.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.DialogMyTipTwoContentBinding;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;

public class TipTwoContentDialog extends CommonDialog {
    /**
     * Holds this dialog so the anonymous click listeners can pass it to the caller's callbacks.
     */
    private TipTwoContentDialog tipDialog;

    private DialogMyTipTwoContentBinding binding;

    public TipTwoContentDialog(Context context, String title, TipDialogOnCancel cancelListener, String sureStr, TipDialogOnConfirm confirmListener) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip_two_content);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflates the layout through DataBinding with no parent, so the root is attached only by
        // the setContentView call below.
        binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_my_tip_two_content, null, false);
        binding.setSkinManager(SkinManager.getInstance());
        // The lifecycle owner is only set when the context provides one, so the bound skin values
        // refresh for activities and are left static otherwise.
        if (context instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) context);
        }
        // Points the inherited mRootView at the data-bound tree, which is the same tree set as
        // content, so the later lookups find these views.
        mRootView = binding.getRoot();
        setContentView(binding.getRoot());
        tipDialog = this;
        try {
            TextView tv_dialog_title = findViewByRootView(R.id.tv_dialog_title);
        } catch (Exception e) {
        }

        // A null or empty sureStr keeps the confirm label from the layout.
        if (!TextUtils.isEmpty(sureStr)) {
            setText(R.id.tv_sure, sureStr);
        }

        // These defaults describe the location permission alone and are used below API 31.
        String tip1 = ActivityCompat.getString(context, R.string.auto_connect_blutooth_location_content);
        String bold1 = ActivityCompat.getString(getContext(), R.string.permission_location_bold);
        String bold2 = "";
        // From API 31 (S) the text also names the nearby-devices permission, so a second phrase,
        // bold2, is looked up; on older versions bold2 stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            tip1 = ActivityCompat.getString(context, R.string.auto_connect_blutooth_location_nearby_content);
            bold1 = ActivityCompat.getString(getContext(), R.string.permission_location_bold);
            bold2 = ActivityCompat.getString(getContext(), R.string.permission_nearby_bold);
        }

        String bold3 = ActivityCompat.getString(getContext(), R.string.permission_blutooth_bold);
        // The builder always holds the plain text; spans are added only for Chinese, so other
        // languages show the text unstyled.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tip1);
        // The language is read from a string resource, so it follows the resource locale the app
        // resolves, not a stored setting.
        if (LanguageConstants.isChinaLanguage(ContextCompat.getString(context, R.string.language))) {
            int start = tip1.indexOf(bold1);
            int start1 = tip1.indexOf(bold3);
            // start2 begins at 0 so the start2 > 0 test below skips the nearby phrase whenever
            // bold2 is empty.
            int start2 = 0;
            if (!TextUtils.isEmpty(bold2)) {
                start2 = tip1.indexOf(bold2);
            }
            // indexOf gives -1 when the phrase is missing, and the > 0 test also skips a match at
            // index 0; for example, bold1 found at index 12 with length 4 gets styled over 12–16.
            if (start > 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + bold1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span's onClick does nothing; it is there so updateDrawState can recolor the
                // phrase and remove the link underline.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The theme is read on every redraw, so the phrase color follows the
                        // current skin: styleType 1 uses tv_text_color and any other value uses
                        // bg_color_ultrax.
                        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
                        } else {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
                        }
                        ds.setUnderlineText(false);
                    }

                }, start, start + bold1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (start2 > 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start2, start2 + bold2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
                        } else {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
                        }
                        ds.setUnderlineText(false);
                    }

                }, start2, start2 + bold2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (start1 > 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, start1 + bold3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
                        } else {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
                        }
                        ds.setUnderlineText(false);
                    }

                }, start1, start1 + bold3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The first paragraph is set whether or not any spans were added.
        TextView tv_tip_content = findViewByRootView(R.id.tv_tip_content);
        tv_tip_content.setText(spannableString);


        // The second paragraph repeats the same steps with a single phrase, bold5.
        String tipStr2 = ActivityCompat.getString(context, R.string.auto_connect_open_permission_tip);
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(tipStr2);
        if (LanguageConstants.isChinaLanguage(ContextCompat.getString(context, R.string.language))) {
            String bold5 = ActivityCompat.getString(getContext(), R.string.permission_bebird_bold);
            int start5 = tipStr2.indexOf(bold5);
            if (start5 > 0) {
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), start5, start5 + bold5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.tv_text_color));
                        } else {
                            ds.setColor(ActivityCompat.getColor(getContext(), R.color.bg_color_ultrax));
                        }
                        ds.setUnderlineText(false);
                    }

                }, start5, start5 + bold5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextView tv_tip_content2 = findViewByRootView(R.id.tv_tip_content2);
        tv_tip_content2.setText(spannableString2);
        // The title comes from the constructor argument and may be null, which the TextView shows
        // as empty.
        TextView tv_dialog_title = findViewByRootView(R.id.tv_dialog_title);
        tv_dialog_title.setText(title);
        // The close listener is registered first and the custom listener on the same view right
        // after it.
        setCloseDialogListener(R.id.tv_cancel);
        setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cancel listener, closing the dialog is left to that listener; without
                // one, the dialog dismisses itself.
                if (cancelListener != null) {
                    cancelListener.onCancel(tipDialog);
                } else {
                    dismiss();
                }
            }
        });
        setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses here; the listener gets the dialog and decides whether
                // to close it.
                if (confirmListener != null) {
                    confirmListener.onConfirm(tipDialog);
                }
            }
        });
    }

    /**
     * Replaces the first paragraph, spans included, with plain text and then shows the dialog.
     */
    public void setMessage(String message) {
        setText(R.id.tv_tip_content, message);
        show();
    }

    public interface TipDialogOnCancel {
        void onCancel(TipTwoContentDialog thisDialog);
    }

    public interface TipDialogOnConfirm {
        void onConfirm(TipTwoContentDialog tipDialog);
    }
}
