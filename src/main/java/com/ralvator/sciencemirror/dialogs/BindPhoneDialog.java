/*
 * Builds a dialog from the bind-phone layout. The close icon dismisses it, and a rounded bind
 * button hands the dialog to the confirm callback. The dialog does not dismiss itself on confirm,
 * so the callback decides whether to close it. Setup runs once in the constructor. The title and
 * the button are each skipped when the layout lacks them.
 */
package com.ralvator.sciencemirror.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.sciencemirror.R;

/**
 * 绑定手机号
 */
public class BindPhoneDialog extends CommonDialog {
    /**
     * Self reference so the anonymous button listener can pass the dialog to onConfirm; inside
     * that listener, this is the listener.
     */
    private BindPhoneDialog tipDialog = this;
    private TipDialogOnConfirm tipDialogOnConfirm;
    public interface TipDialogOnConfirm {
        void onConfirm(BindPhoneDialog tipDialog);
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is registered there.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close_dialog) {  //关闭
                dismiss();
            }
        }
    };
    public interface TipDialogOnCancel {
        void onCancel(BindPhoneDialog tipDialog);
    }

    public BindPhoneDialog(Context context, TipDialogOnConfirm tipDialogOnConfirm) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_bind_phone);
        this.tipDialogOnConfirm = tipDialogOnConfirm;
        setOnClickListener(R.id.iv_close_dialog, clickListener);

        try {
            TextView tvDialogTitle = (TextView) findViewByRootView(R.id.tv_dialog_title);
            if (tvDialogTitle!=null)
                tvDialogTitle.getPaint().setFakeBoldText(true);

            TextView tv_to_bind_phone = (TextView) findViewByRootView(R.id.tv_to_bind_phone);
            if (tv_to_bind_phone!=null) {
                tv_to_bind_phone.setBackground(DrawableUtils.getShapeDrawable(context.getResources().getColor(R.color.btn_background2), 27, 27));

                tv_to_bind_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipDialogOnConfirm != null) {
                            tipDialogOnConfirm.onConfirm(tipDialog);
                        }
                    }
                });
            }
        }catch (Exception e){

        }

    }


}
