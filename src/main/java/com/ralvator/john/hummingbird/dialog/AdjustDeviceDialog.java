/*
 * Shows the adjust tip layout in a dialog pinned just below an anchor view. The caller passes the
 * anchor's screen position and height. The window's top-left corner is placed at the anchor's x
 * and 10 dp under its bottom edge. Touching outside the dialog dismisses it.
 */
package com.ralvator.john.hummingbird.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.utils.StringUtil;

public class AdjustDeviceDialog extends com.ralvator.library.dialog.CommonDialog{

    private AdjustDeviceDialog tipDialog;

    public AdjustDeviceDialog(Context context, int[] location,int height) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.popupwindow_work_adjust_tip);

        tipDialog = AdjustDeviceDialog.this;

        // location must hold at least two entries, x then y.
        int realX = location[0];
        int realY = location[1];

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.x = realX;
        // For example, location[1] = 200 and height = 50 give y = 250 plus the pixel value of
        // dp2px(10.0F).
        params.y = realY+height+StringUtil.dp2px(10.0F);
        // With TOP | START gravity, x and y are offsets from the top-left of the screen rather
        // than from its centre.
        params.gravity = Gravity.TOP | Gravity.START;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }
}
