/*
 * Loading dialog on a centered theme that outside taps close, with an optional message line.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvator.library.R;

public class LoadingFlowerDialog extends CommonDialog {
    private TextView content;

    /**
     * This form keeps the theme's dimming, and text appears only after setMessage is called.
     */
    public LoadingFlowerDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog_theme_center_noblack_dispay, R.layout.dialog_flower_loading);
        setCanceledOnTouchOutside(true);
    }

    public LoadingFlowerDialog(@NonNull Context context) {
        super(context, R.style.dialog_theme_center_noblack_dispay, R.layout.dialog_flower_loading);

        // 背景不变暗
        getWindow().setDimAmount(0f);
        setCanceledOnTouchOutside(true);
    }

    public void setMessage(String message) {
        // Null or empty hides the content view with GONE, so it takes no space; any other text
        // makes it visible before setting it.
        if (TextUtils.isEmpty(message)) {
            findViewByRootView(R.id.content).setVisibility(View.GONE);
        } else {
            findViewByRootView(R.id.content).setVisibility(View.VISIBLE);
            setText(R.id.content, message);
        }
    }
}
