/*
 * Shows a tip whose text is formatted with a percentage and offers two actions. One closes the
 * dialog; the other hands it to the AdjustLightInterface callback without closing it. The
 * constructor pins the window to the bottom and stretches it to match the parent in both
 * directions, then init finds the views, styles the improve button and wires both buttons to
 * onClick. The steps sit in nested try blocks, so a failure stops the remaining steps of its block
 * while the dialog is still constructed.
 */
package com.ralvator.sciencemirror.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvator.library.R;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.utils.DrawableUtils;

/**
 * 手机 拍照 处理
 */

public class LowLightDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Style comes from com.ralvator.library.R and the layout and ids from the app's R, hence the
     * fully qualified names.
     */
    private RelativeLayout rl_top;

    private TextView tv_improve_light;

    private TextView tv_tip_content;

    private TextView tv_i_know;

    private Context context;

    /**
     * Holds this so that improveLight receives the dialog; it is assigned in the constructor.
     */
    private CommonDialog commonDialog = null;

    private AdjustLightInterface adjustLightInter;

    /**
     * 初始设备光度
     */
    public LowLightDialog(Context context, int light, AdjustLightInterface adjustLightInter, int percentage) {
        super(context, R.style.dialog_theme_fade_in, com.ralvator.sciencemirror.R.layout.dialog_low_light);
        this.context = context;
        try {
            this.commonDialog = this;
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Matching the parent on both axes lets the window fill the screen, with gravity
                // already set to the bottom.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
            }
            this.adjustLightInter = adjustLightInter;

            // Runs after the callback is stored; init only wires the views, and clicks read
            // adjustLightInter later.
            init(percentage);
        } catch (Exception e) {
        }

    }

    private void init(int percentage){
        try{
            rl_top = (RelativeLayout) findViewByRootView(com.ralvator.sciencemirror.R.id.rl_top);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            tv_improve_light = (TextView) findViewByRootView(com.ralvator.sciencemirror.R.id.tv_improve_light);
            Drawable shapeDrawable = DrawableUtils.getShapeDrawable(Color.parseColor("#E8E8E8"), 5, 5);
            tv_improve_light.setBackground(shapeDrawable);

            tv_tip_content = (TextView) findViewByRootView(com.ralvator.sciencemirror.R.id.tv_tip_content);
            try {
                String content = getContext().getResources().getString(com.ralvator.sciencemirror.R.string.work_camera_low_content);
                // The percentage gets a percent sign and is substituted into the resource's
                // format, so 35 becomes 35%. If formatting fails, the exception is caught and the
                // label keeps its layout text.
                String per = percentage + "%";
                tv_tip_content.setText(String.format(content, per));
            } catch (Exception e) {
            }
            tv_i_know = (TextView) findViewByRootView(com.ralvator.sciencemirror.R.id.tv_i_know);

            // Both buttons share onClick, which branches on the view id.
            tv_improve_light.setOnClickListener(this);
            tv_i_know.setOnClickListener(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == com.ralvator.sciencemirror.R.id.tv_i_know){
            this.dismiss();
        }else if(v.getId() == com.ralvator.sciencemirror.R.id.tv_improve_light){
            if(adjustLightInter!=null){
                // The dialog stays open here; the callback decides whether to dismiss it.
                adjustLightInter.improveLight(commonDialog);
            }
        }
    }

    /**
     * Returns an unrounded float, so 4dp at density 2.625 gives 10.5.
     */
    public static float dp2px(float dp) {
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Implemented by the caller to react to the improve action; it receives this dialog.
     */
    public interface AdjustLightInterface{
        public void improveLight(CommonDialog dialog);
    }
}
