/*
 * Centered tip dialog with a title, body text, a close control and a confirm button whose optional
 * callback runs after dismissal. The constructor inflates the layout, wires every control in
 * initView and lets outside taps close the dialog.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvator.library.R;
import com.ralvator.library.utils.DrawableUtils;

public class MyCommonDialog extends CommonDialog {

    private TipDialogOnConfirm tipDialogOnConfirm;

    /**
     * Holds the same context as CommonDialog's field; initView reads this one for colours.
     */
    private Context context;

    public MyCommonDialog(@NonNull Context context, String title, String content, String confirmText) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_mycommon);
        this.context = context;
        // The superclass already inflated this layout; the fresh inflation replaces mRootView and
        // the content view, and initView binds to this visible copy.
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_mycommon, null);
        setContentView(mRootView);
        initView(title, content, confirmText);
        setCanceledOnTouchOutside(true);
    }

    private void initView(String title, String content, String confirmText) {

        TextView mTvTitle = mRootView.findViewById(R.id.tv_title);
        // An empty title or confirm text keeps whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        TextView mTvContent = mRootView.findViewById(R.id.tv_content);
        mTvContent.setText(content);

        TextView close = mRootView.findViewById(R.id.tv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        TextView mBtnCommit = mRootView.findViewById(R.id.btn_commit);
        if (!TextUtils.isEmpty(confirmText)) {
            mBtnCommit.setText(confirmText);
        }
        mBtnCommit.setBackground(DrawableUtils.getSelectors(context.getResources().getColor(R.color.btn_background2), context.getResources().getColor(R.color.btn_background2_pressed), 18));
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs with the dialog already closed; the
                // close control dismisses without calling it.
                dismiss();
                if (tipDialogOnConfirm != null) {
                    tipDialogOnConfirm.onConfirm();
                }
            }
        });

    }

    public void setTipDialogOnConfirm(TipDialogOnConfirm tipDialogOnConfirm) {
        this.tipDialogOnConfirm = tipDialogOnConfirm;
    }

    public interface TipDialogOnConfirm {
        void onConfirm();
    }
}
