/*
 * Shows a centered tip dialog with bold content text and one confirm button. The button's label is
 * replaced only when a non-empty string is given. Pressing confirm runs the optional callback
 * first and then dismisses. A close icon, when the layout has one, only dismisses and skips the
 * callback. All lookup and wiring happen in the constructor.
 */
package com.ralvator.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvator.library.R;
import com.ralvator.library.utils.DrawableUtils;

public class TipSecondDialog extends CommonDialog {

    private TextView tv_tip_content;
    private TextView tv_sure;


    /**
     * Invoked on confirm, just before the dialog is dismissed.
     */
    public interface ClickCallback {
        void clickCall();
    }


    public TipSecondDialog(Context context, String content, String sure, ClickCallback clickCallback) {
        super(context, R.style.dialog_theme_center_dispay, R.layout.dialog_my_tip_second);
        tv_tip_content = (TextView) findViewByRootView(R.id.tv_tip_content);
        tv_sure = (TextView) findViewByRootView(R.id.tv_sure);
        tv_tip_content.getPaint().setFakeBoldText(true);
        tv_tip_content.setText(content);
        // A null or empty sure keeps the label from the layout.
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }
        tv_sure.setBackground(DrawableUtils.getShapeDrawable(context.getResources().getColor(R.color.btn_background2),
                context.getResources().getColor(R.color.btn_background2), 0.0f, 5.0f));
        // Any exception while wiring the clicks is swallowed, so the dialog is still built but may
        // lack its listeners.
        try{
            ImageView iv_close_dialog = (ImageView) findViewByRootView(R.id.iv_close_dialog);
            // The close icon is wired only when the layout contains it.
            if(iv_close_dialog!=null){
                iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickCallback!=null) {
                        clickCallback.clickCall();
                    }
                    dismiss();
                }
            });
        } catch (Exception e){}
    }

}
