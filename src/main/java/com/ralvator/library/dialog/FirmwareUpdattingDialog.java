/*
 * Shows a fixed fade-in themed updating layout that outside taps do not close; the three-argument
 * constructor passes theme and layout through and leaves that setting unchanged.
 */
package com.ralvator.library.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralvator.library.R;

public class FirmwareUpdattingDialog extends CommonDialog {

    public FirmwareUpdattingDialog(@NonNull Context context) {
        super(context, R.style.dialog_theme_fade_in, R.layout.dialog_updatting);
        setCanceledOnTouchOutside(false);
    }

    public FirmwareUpdattingDialog(@NonNull Context context, int themeResId, int layoutId) {
        super(context, themeResId, layoutId);
    }


}
