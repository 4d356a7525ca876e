/*
 * Offers three rating choices in a dialog and reports the chosen one to the confirm callback as a
 * number from 1 to 3. One shared listener routes every click by view id. The close icon dismisses
 * the dialog without calling back. After a rating the dialog stays open, leaving dismissal to the
 * callback.
 */
package com.ralvator.sciencemirror.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.sciencemirror.R;

/**
 * 评价
 */
public class EstimateDialog extends CommonDialog {
    /**
     * Set to this in the constructor, so the shared listener passes the dialog, not itself, to
     * onConfirm.
     */
    private EstimateDialog tipDialog;
    private TipDialogOnConfirm tipDialogOnConfirm;
    public interface TipDialogOnConfirm {
        void onConfirm(EstimateDialog tipDialog, int messageNum);
    }


    /**
     * Created by a field initializer before the constructor body runs, so it exists when it is
     * registered. tipDialogOnConfirm is read at click time, after the constructor has assigned it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close_dialog) {  //关闭
                dismiss();
            }else if(v.getId() == R.id.tv_good){//好评 1
                if (tipDialogOnConfirm != null) {
                    tipDialogOnConfirm.onConfirm(tipDialog, 1);
                }
            }else if(v.getId() == R.id.tv_normal){//一般  2
                if (tipDialogOnConfirm != null) {
                    tipDialogOnConfirm.onConfirm(tipDialog, 2);
                }
            }else if(v.getId() == R.id.tv_not_good){//差评  3
                if (tipDialogOnConfirm != null) {
                    tipDialogOnConfirm.onConfirm(tipDialog, 3);
                }
            }
        }
    };
    public interface TipDialogOnCancel {
        void onCancel(EstimateDialog tipDialog);
    }

    /**
     * The title is bolded in a separate try block, so a failure while wiring the clicks still lets
     * the title be styled.
     */
    public EstimateDialog(Context context, TipDialogOnConfirm tipDialogOnConfirm) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_estimate);

        try {
            this.tipDialog = this;
            this.tipDialogOnConfirm = tipDialogOnConfirm;
            setOnClickListener(R.id.iv_close_dialog, clickListener);
            setOnClickListener(R.id.tv_good,clickListener);
            setOnClickListener(R.id.tv_normal,clickListener);
            setOnClickListener(R.id.tv_not_good,clickListener);
        }catch (Exception e){

        }

        try {
            TextView tvDialogTitle = (TextView) findViewByRootView(R.id.tv_dialog_title);
            if (tvDialogTitle!=null)
                tvDialogTitle.getPaint().setFakeBoldText(true);
        }catch (Exception e){

        }

    }


}
