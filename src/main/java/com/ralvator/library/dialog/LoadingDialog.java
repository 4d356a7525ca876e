/*
 * Loading dialog on a centered theme whose message falls back to a string resource when no text is
 * given.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralvator.library.R;

public class LoadingDialog extends CommonDialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_loading);
        // 背景不变暗
        getWindow().setDimAmount(0f);
    }

    /**
     * Unlike the one-argument form, this keeps the theme's default dimming.
     */
    public LoadingDialog(@NonNull Context context, int themeResId, int layoutId) {
        super(context, themeResId, layoutId);
    }

    public void setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Expects the layout to contain a TextView with id tv_msg.
            setText(R.id.tv_msg, msg);
        } else {
            setText(R.id.tv_msg, getContext().getResources().getString(R.string.jj_refresh_loading));
        }
    }
}
