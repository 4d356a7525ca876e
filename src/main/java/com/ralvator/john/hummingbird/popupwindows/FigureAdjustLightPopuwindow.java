/*
 * Builds a screen-width tip popup from the light-adjust layout at construction time and shows it
 * below an anchor view on demand. The background is dimmed to 0.4 alpha while it shows, and
 * dismissing it posts a HIDE_NAVIGATION_BAR event on the default EventBus.
 */
package com.ralvator.john.hummingbird.popupwindows;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.CustomPopWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * 调节光线。摆拍，复位功能
 */

public class FigureAdjustLightPopuwindow {
    private String TAG = FigureAdjustLightPopuwindow.class.getSimpleName();
    private CustomPopWindow popupWindow = null;
    public FigureAdjustLightPopuwindow(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is the default display's width in pixels, applied to the underlying PopupWindow
        // after create().
        int screenWidth = dm.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_figure_adjust_light_tip, null);
        popupWindow= new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new EventCenter(EventBusConst.HIDE_NAVIGATION_BAR));
                    }
                })
                .create();
        popupWindow.getPopupWindow().setWidth(screenWidth);
    }
    //显示弹窗
    public void showPopuwindow(View view){
        // The popup sits 10 dp below the anchor's bottom edge, with dp converted by
        // StringUtil.dp2px; nothing is shown if the popup is null.
        if (popupWindow!=null) popupWindow
                .showAsDropDown(view, 0, StringUtil.dp2px(10));
    }
}
