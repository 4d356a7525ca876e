/*
 * Shows a picker for three work modes, standard, old and child, with the current mode marked by
 * its check icon and highlight background. Each mode has three tappable views, icon, label and
 * selected row, all routed to onClick, which reports the chosen mode constant through
 * PopupClickInterface.connectAuto and then dismisses and drops the popup. Closing posts a
 * HIDE_NAVIGATION_BAR event on the default EventBus.
 */
package com.ralvator.john.hummingbird.popupwindows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.views.CustomPopWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择工作模式popupwindow
 */

public class SelectWorkModePopup implements View.OnClickListener {
    private String TAG = SelectWorkModePopup.class.getSimpleName();
    private CustomPopWindow popupWindow;
    private View viewBgFormal;
    private View viewBgOld;
    private View viewBgChild;
    private ImageView ivStandardSelected;
    private ImageView ivOldSelected;
    private ImageView ivChildSelected;
    /**
     * workMode should be one of the three MODE40 constants; any other value skips the marking
     * step, so no mode is marked by this code.
     */
    public SelectWorkModePopup(Context context, PopupClickInterface popupClickInterface, int workMode){
        this.popupClickInterface = popupClickInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_work_select_mode40, null);
        popupWindow= new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.4f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(new EventCenter(EventBusConst.HIDE_NAVIGATION_BAR));
                    }
                })
                .create();
        viewBgFormal = view.findViewById(R.id.viewBgFormal);
        viewBgOld = view.findViewById(R.id.viewBgOld);
        viewBgChild = view.findViewById(R.id.viewBgChild);
        // All nine listeners share onClick, which tells the modes apart by view id.
        view.findViewById(R.id.ivModeStandard).setOnClickListener(this::onClick);
        view.findViewById(R.id.tvModeStandard).setOnClickListener(this::onClick);
        view.findViewById(R.id.llStandardSelected).setOnClickListener(this::onClick);
        view.findViewById(R.id.ivModeOld).setOnClickListener(this::onClick);
        view.findViewById(R.id.tvModeOld).setOnClickListener(this::onClick);
        view.findViewById(R.id.llOldSelected).setOnClickListener(this::onClick);
        view.findViewById(R.id.ivModeChild).setOnClickListener(this::onClick);
        view.findViewById(R.id.tvModeChild).setOnClickListener(this::onClick);
        view.findViewById(R.id.llChildSelected).setOnClickListener(this::onClick);

        ivStandardSelected = view.findViewById(R.id.ivStandardSelected);
        ivOldSelected = view.findViewById(R.id.ivOldSelected);
        ivChildSelected = view.findViewById(R.id.ivChildSelected);
        // Only the current mode is marked: its check icon and background view become visible, and
        // the other two are left as the layout set them.
        if (workMode==GenerateWorkData.MODE40_STANDARD){
            ivStandardSelected.setVisibility(View.VISIBLE);
            viewBgFormal.setVisibility(View.VISIBLE);
        }else if (workMode==GenerateWorkData.MODE40_OLD){
            ivOldSelected.setVisibility(View.VISIBLE);
            viewBgOld.setVisibility(View.VISIBLE);
        }else if (workMode==GenerateWorkData.MODE40_CHILD){
            ivChildSelected.setVisibility(View.VISIBLE);
            viewBgChild.setVisibility(View.VISIBLE);
        }
        // The top container gets a drawable in #282A2F built by DrawableUtils.getShapeDrawable,
        // replacing any background from the layout.
        int color2 = Color.parseColor("#282A2F");
        Drawable shapeDrawable = DrawableUtils.getShapeDrawable(color2, 20, 20);
        view.findViewById(R.id.rlTopAll).setBackground(shapeDrawable);
    }

    //显示弹窗
    public void showPopupwindow(View topView){
        // Shows the picker 12 dp below topView. It must not be called after a mode tap, because
        // onClick nulls popupWindow; a new instance is needed to show the picker again.
        popupWindow.showAsDropDown(topView,0, dp2px(12),0);
    }
    public PopupClickInterface popupClickInterface;
    @Override
    public void onClick(View v) {
        // Ids are checked against each mode's three views in turn; a null popupClickInterface
        // means the choice is not reported, but the popup still closes.
        if (v.getId()==R.id.ivModeStandard||v.getId()==R.id.tvModeStandard||v.getId()==R.id.llStandardSelected){
            //标准摆拍
            if (popupClickInterface!=null) popupClickInterface.connectAuto(GenerateWorkData.MODE40_STANDARD);
        }else if (v.getId()==R.id.ivModeOld||v.getId()==R.id.tvModeOld||v.getId()==R.id.llOldSelected){
            //成人
            if (popupClickInterface!=null) popupClickInterface.connectAuto(GenerateWorkData.MODE40_OLD);
        }else if (v.getId()==R.id.ivModeChild||v.getId()==R.id.tvModeChild||v.getId()==R.id.llChildSelected){
            //儿童
            if (popupClickInterface!=null) popupClickInterface.connectAuto(GenerateWorkData.MODE40_CHILD);
        }
        // Every tap closes the popup after the callback runs, and clearing the field ends this
        // instance's use.
        popupWindow.dissmiss();
        popupWindow = null;
    }

    /**
     * System density times dp, truncated; e.g. 12 dp at density 3.0 gives 36 px.
     */
    public int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Receives the chosen MODE40 constant, once per tap, before the popup closes.
     */
    public interface PopupClickInterface{
        void connectAuto(int workMode);
    }
}
