/*
 * Builds a screen-width recording tip popup with a 0.4-alpha dimmed background and shows it so
 * that its lower edge rests a chosen distance above an anchor's bottom edge. Dismissal is reported
 * through the PopCallBack passed to the constructor.
 */
package com.ralvator.john.hummingbird.popupwindows;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.views.CustomPopWindow;

/**
 * 录制提示弹窗
 */

public class RecordTipPopupwindow {
    private String TAG = RecordTipPopupwindow.class.getSimpleName();
    public CustomPopWindow popupWindow = null;
    public RecordTipPopupwindow(Context context, final PopCallBack popCallBack){
        WindowManager wm = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_work_record_tip, null);
        popupWindow= new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // A null callback is allowed; the popup then just closes with no report.
                        if (popCallBack!=null) popCallBack.dismiss();
                    }
                })
                .create();
        popupWindow.getPopupWindow().setWidth(screenWidth);
    }

    /**
     * A y offset of minus (popup height + offset) places the popup's top that far above the
     * anchor's bottom, so its bottom ends offset pixels above that edge; offset is in pixels, for
     * example from dp2px.
     */
    public void showPopupwindow(View anchor, int offset){
        if (popupWindow!=null) {
            /**
             * 从底部弹出效果
             */
            popupWindow.showAsDropDown(anchor,0, -(popupWindow.getHeight()+offset));
        }
    }
    /**
     * Uses the system display density rather than the context's and truncates; e.g. 12 dp at
     * density 2.75 gives 33 px.
     */
    public int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
    //点击或是消失回调
    public interface PopCallBack{
        void dismiss();
    }
}
