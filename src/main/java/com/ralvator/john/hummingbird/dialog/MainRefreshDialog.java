/*
 * Shows a refresh prompt with a black shape background on its top area. Tapping its refresh icon
 * dismisses the prompt and then calls the supplied TipDialogOnConfirm.
 */
package com.ralvator.john.hummingbird.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.utils.DrawableUtils;

public class MainRefreshDialog extends CommonDialog {
    /**
     * Exceptions during view lookup are swallowed, so a missing view leaves the prompt shown
     * without that behaviour. A null listener makes the icon simply close the prompt.
     */
    public MainRefreshDialog(BaseActivity activity, final TipDialogOnConfirm confirmListener) {
        super(activity, R.style.dialog_theme_center_dispay, R.layout.dialog_disconnect_refresh);
        try {
            ImageView iv_refresh =findViewByRootView(R.id.iv_refresh);
            LinearLayout ll_top = findViewByRootView(R.id.ll_top);

            if (ll_top!=null && activity!=null){
                ll_top.setBackground(DrawableUtils.getShapeDrawable(activity.getResources().getColor(R.color.black),activity.getResources().getColor(R.color.black),0,5));
            }

            if (iv_refresh!=null){
                iv_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt dismisses before notifying the listener, so it is already
                        // closing when onConfirm runs.
                        dismiss();
                        if (confirmListener!=null) {
                            confirmListener.onConfirm();
                        }
                    }
                });
            }

        }catch (Exception e){

        }
    }

    /**
     * onConfirm takes no arguments, so a caller that wants to close another dialog must keep its
     * own reference to it.
     */
    public interface TipDialogOnConfirm{
        void onConfirm();
    }

}
