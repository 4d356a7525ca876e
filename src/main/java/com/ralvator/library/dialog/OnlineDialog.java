/*
 * Centered dialog with title, content, cancel and confirm buttons and a close icon; callers pass
 * listeners that receive this dialog, so they decide when it closes.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvator.library.R;

public class OnlineDialog extends CommonDialog {

    /**
     * Refers to this instance so the anonymous listeners can pass the dialog to the callbacks.
     */
    private OnlineDialog tipDialog = OnlineDialog.this;


    public OnlineDialog(Context context, String title, String content,String cancel,
                             final TipDialogOnCancel cancelListener, String confrim, final TipDialogOnConfirm confirmListener) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_online_service);
        if (!TextUtils.isEmpty(title)) {
            setText(R.id.tv_dialog_title, title);
        }
        setText(R.id.tv_tip_content, content);
        if (!TextUtils.isEmpty(confrim)) {
            setText(R.id.tv_sure, confrim);
        }
        if (!TextUtils.isEmpty(cancel)) {
            setText(R.id.tv_cancel, cancel);
        }
        // A view holds one click listener, so the handler set just below replaces this dismiss
        // listener.
        setCloseDialogListener(R.id.tv_cancel);

        setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cancel listener the dialog stays open unless the listener dismisses it.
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
                // Confirm never dismisses on its own; with no listener the tap does nothing.
                if (confirmListener != null) {
                    confirmListener.onConfirm(tipDialog);
                }
            }
        });
        setOnClickListener(R.id.iv_close_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public interface TipDialogOnConfirm {
        void onConfirm(OnlineDialog dialog);
    }

    public interface TipDialogOnCancel {
        void onCancel(OnlineDialog dialog);
    }

    /**
     * Replaces the content text and shows the dialog in one call.
     */
    public void setMessage(String message) {
        setText(R.id.tv_tip_content, message);
        show();
    }

}
