package com.ralvator.sciencemirror.dialogs;

import android.content.Context;

import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.sciencemirror.R;

/**
 * The tip shown on entering the tweezers mode, turned by the screen's angle; a tap on it closes it.
 */
public class TweerStatusRecordTipDialog extends CommonDialog {

    public TweerStatusRecordTipDialog(Context context, int angle) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_tweezer_record_tip);
        refreshRotateAngle(angle);
        findViewByRootView(R.id.tv_i_know).setOnClickListener(v -> dismiss());
    }

    public void refreshRotateAngle(int angle) {
        findViewByRootView(R.id.ll_tip_content).setRotation(angle);
    }
}
